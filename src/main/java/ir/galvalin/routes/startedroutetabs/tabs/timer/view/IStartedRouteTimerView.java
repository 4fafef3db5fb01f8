/*
 * Display operations the timer presenter calls on the main thread: live readings, pause and status
 * state, dialogs and navigation.
 */
package ir.galvalin.routes.startedroutetabs.tabs.timer.view;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import org.joda.time.Duration;

public interface IStartedRouteTimerView extends IBaseMVPView<Void> {

	void showTime(Duration time);

	void showAngle(int degreesFinal);

	/**
	 * Receives kilometers already converted from meters; the fragment prints one decimal.
	 */
	void showDistance(float kilometers);

	void showSpeed(int speedKmph);

	void showPaused(boolean paused);

	void showStatus(RouteTrackStatus status);

	void showStatusDialog(RouteTrackStatus status);

	void showEnableGpsDialog();

	void showFinishRideDialog();

	void navigateToFinishTrack();

	void goToGpsSettings();
}
