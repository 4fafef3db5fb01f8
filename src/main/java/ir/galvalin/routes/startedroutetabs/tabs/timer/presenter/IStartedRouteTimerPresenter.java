/*
 * Callbacks the timer tab's view sends to its presenter: button clicks, dialog answers, a newly
 * chosen status and the display rotation read by the view.
 */
package ir.galvalin.routes.startedroutetabs.tabs.timer.presenter;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IStartedRouteTimerPresenter extends IBasePresenter {

	void onScreenRotationSet(int rotation);

	void onPauseContinueButtonClick();

	void onStatusButtonClick();

	void onFinishButtonClick();

	void onNewStatus(RouteTrackStatus status);

	/**
	 * False leaves tracking running; true stops tracking and, once the model completes, opens the
	 * finish screen.
	 */
	void onFinishDecision(boolean decision);

	void onPhotoButtonClick();

	void onPlaceButtonClick();

	void onEnableGpsAction(boolean doAction);
}
