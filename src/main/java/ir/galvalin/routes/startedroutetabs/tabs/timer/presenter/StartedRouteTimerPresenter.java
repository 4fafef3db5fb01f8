/*
 * Drives the timer tab of a started route. On attach it subscribes to five model streams (status,
 * elapsed time, latest track part, tracker running, distance), converts their values and pushes
 * them to the view on the Android main thread. User actions arrive from the view, and most become
 * model calls whose results go back to the view. The status field caches the last status the model
 * confirmed. screenRotation should be set before a pause/continue toggle, since it is passed to
 * toggleTracking. Every subscription here is handed to untilDispose.
 */
package ir.galvalin.routes.startedroutetabs.tabs.timer.presenter;

import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.routes.startedroutetabs.tabs.timer.view.IStartedRouteTimerView;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.reactivex.onoptional.FlowableUnwrapOptional;

import java.util.Objects;

import org.joda.time.Duration;

import timber.log.Timber;

public final class StartedRouteTimerPresenter extends BasePresenter<Void, IStartedRouteTimerView, IStartedRouteModel>
		implements IStartedRouteTimerPresenter {

	/**
	 * Period in milliseconds passed to the model's elapsed-time stream.
	 */
	private static final Long TIMER_UPDATE_INTERVAL_MILLIS = 500L;

	private final LocationManager locationManager;

	/**
	 * Last status the model confirmed, EMPTY until then; the status dialog opens on this value.
	 */
	private RouteTrackStatus status = RouteTrackStatus.EMPTY;
	/**
	 * Display rotation supplied by the fragment; stays 0 if onScreenRotationSet is never called.
	 */
	private int screenRotation = 0;

	public StartedRouteTimerPresenter(IStartedRouteTimerView view, IStartedRouteModel model,
									  LocationManager locationManager) {
		super(view, model);

		this.locationManager = locationManager;
	}

	@Override
	public void onScreenRotationSet(int rotation) {
		this.screenRotation = rotation;
	}

	@Override
	public void onAttach() {
		super.onAttach();

		untilDispose(
				getModel().observeStatus()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(savedStatus -> {
							status = savedStatus;
							getView().showStatus(savedStatus);
						}, Timber::e)
		);

		untilDispose(
				getModel().observeTimeFromTrackStart(TIMER_UPDATE_INTERVAL_MILLIS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								timeMillis -> getView().showTime(Duration.millis(timeMillis)),
								Timber::e
						)
		);

		untilDispose(
				getModel().observeLatestTrackPart()
						.compose(FlowableUnwrapOptional.create(this::uiDefaults))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(part -> {
							// requireNonNull throws when angle or speed is missing; the error
							// reaches Timber and ends this subscription, so later parts are not
							// shown.
							getView().showAngle(Math.round(Objects.requireNonNull(part.currentAngle()).floatValue()));

							//Do not show negatives, just round them to zero
							int speedKmph = UnitUtils.mpsToKmphInt(-Objects.requireNonNull(part.currentSpeed()).floatValue());
							speedKmph = speedKmph < 0 ? 0 : speedKmph;
							getView().showSpeed(speedKmph);
						}, Timber::e)
		);

		untilDispose(
				getModel().observeTrackerRunning()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(trackerRunning -> getView().showPaused(!trackerRunning), Timber::e)
		);

		untilDispose(
				getModel().observeUnifiedDistance()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(distM -> getView().showDistance(UnitUtils.mToKm(distM)), Timber::e)
		);

		// Shows the last confirmed status, which is EMPTY until the model reports one.
		getView().showStatus(status);
	}

	/**
	 * Supplier given to FlowableUnwrapOptional: an empty TrackPart stamped with the current
	 * wall-clock time as its part start.
	 */
	private TrackPart uiDefaults() {
		return TrackPart.empty().toBuilder()
				.setPartStartTimestamp(System.currentTimeMillis())
				.build();
	}

	@Override
	public void onStatusButtonClick() {
		getView().showStatusDialog(status);
	}

	@Override
	public void onFinishButtonClick() {
		getView().showFinishRideDialog();
	}

	@Override
	public void onPauseContinueButtonClick() {
		// Takes only the current running flag (elementAtOrError(0) errors if the stream completes
		// without one), then decides on the main thread: starting while location is off shows the
		// enable-GPS dialog instead, otherwise tracking is toggled, including pausing with GPS
		// off.
		untilDispose(
				getModel().observeTrackerRunning()
						.elementAtOrError(0)
						.observeOn(AndroidSchedulers.mainThread())
						.flatMapCompletable(trackerRunning -> {
							boolean gpsEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
							if (!trackerRunning && !gpsEnabled) {
								return Completable.fromRunnable(getView()::showEnableGpsDialog);
							} else {
								return getModel().toggleTracking(screenRotation);
							}
						})
						.subscribe(() -> {}, Timber::e)
		);
	}

	@Override
	public void onNewStatus(RouteTrackStatus status) {
		// The field and icon change only after the model saves the status; on failure the previous
		// status stays and an error message is shown.
		untilDispose(
				getModel().updateStatus(status)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								() -> {
									this.status = status;
									getView().showStatus(status);
								},
								e -> {
									Timber.e(e);
									getView().showUnknownErrorMessage();
								}
						)
		);
	}

	@Override
	public void onFinishDecision(boolean finish) {
		// A declined finish does nothing and tracking keeps running.
		if (!finish) {
			return;
		}
		untilDispose(
				getModel().stopTracking()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(getView()::navigateToFinishTrack, Timber::e)
		);
	}

	@Override
	public void onPhotoButtonClick() {
	}

	@Override
	public void onPlaceButtonClick() {
	}

	@Override
	public void onEnableGpsAction(boolean enableGps) {
		if (enableGps) {
			getView().goToGpsSettings();
		}
	}
}
