/*
 * Presents live statistics of a started route. On attach it fills the view with zeros, then
 * subscribes to four model streams (saved status, elapsed time, the unified track part and the
 * abbreviated speed series) and pushes each value to the view on the main thread. The status field
 * is written by the status stream and by onNewStatus and read by the dialog opener, so the dialog
 * opens on the last status the model accepted. Graph-too-big reports and new statuses go to the
 * model as one-shot calls whose subscriptions are handed to untilDispose like the streams.
 */
package ir.galvalin.routes.startedroutetabs.tabs.statistics.presenter;

import android.graphics.PointF;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.routes.startedroutetabs.tabs.statistics.view.IStartedRouteStatisticsView;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.reactivex.onoptional.FlowableUnwrapOptional;

import java.util.Collections;

import org.apache.commons.collections4.IteratorUtils;
import org.joda.time.Duration;

import timber.log.Timber;

public final class StartedRouteStatisticsPresenter extends BasePresenter<Void, IStartedRouteStatisticsView, IStartedRouteModel> implements IStartedRouteStatisticsPresenter {

    /**
     * Passed to the model as the tick period of the elapsed-time stream, in milliseconds.
     */
    private static final Long TIMER_UPDATE_INTERVAL_MILLIS = 500L;

    /**
     * Last status the model accepted. It starts as EMPTY and changes only when the model reports
     * a saved status or updateStatus completes, so the status dialog opens on a saved value.
     */
    private RouteTrackStatus status = RouteTrackStatus.EMPTY;


    public StartedRouteStatisticsPresenter(IStartedRouteStatisticsView view, IStartedRouteModel model) {
        super(view, model);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Zeros go to every widget first, so the screen shows defined values until each stream
        // emits its first item.
        showDefaults();

        // Each stream is moved to the main thread before subscribing because the view methods
        // touch Android widgets; errors are only logged.
        untilDispose(getModel().observeStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedStatus -> {
                    status = savedStatus;
                    getView().showStatus(savedStatus);
                }, Timber::e));

        // Elapsed milliseconds since track start are wrapped in a joda Duration for the view's
        // formatter.
        untilDispose(getModel()
                .observeTimeFromTrackStart(TIMER_UPDATE_INTERVAL_MILLIS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(millis -> getView().showTimer(Duration.millis(millis)), Timber::e));

        untilDispose(getModel().observeUnifiedTrackPart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackPart -> {
                    // Speeds are negated and converted by UnitUtils.mpsToKmphInt into whole
                    // numbers; the accelerations below are negated but passed without unit change.
                    getView().showSpeed(
                            UnitUtils.mpsToKmphInt(-trackPart.averageSpeed()),
                            UnitUtils.mpsToKmphInt(-trackPart.maxSpeed())
                    );
                    getView().showAcceleration(
                            -trackPart.maxForwardAcceleration(),
                            -trackPart.maxBackwardAcceleration()
                    );
                    // Math.round turns each float slope into an int, rounding halves up: 12.5
                    // gives 13 and -12.5 gives -12.
                    getView().showAngles(
                            Math.round(trackPart.leftSlope()),
                            Math.round(trackPart.rightSlope())
                    );
                    getView().showDistance(UnitUtils.mToKm(trackPart.distanceTravelled()));
                    showJumps(trackPart);
                    getView().showTurns(trackPart.turnCount());
                }, Timber::e));

        // Builds graph points from the abbreviated speed series, with x as nanoseconds since the
        // first sample and y as the negated speed; samples at 5000 and 5400 ns give x values 0 and
        // 400. Collections::emptyList is passed as the second argument, and an empty series also
        // maps to an empty list.
        untilDispose(getModel().observeAbbreviatedTrackSpeed()
                .compose(FlowableUnwrapOptional.create(speed -> {
                    // The empty check keeps get(0) from throwing on a series with no samples.
                    long firstTimestampNanos = speed.speeds().isEmpty() ?
                            0 : speed.speeds().get(0).timestampNanos();
                    return IteratorUtils.toList(IteratorUtils.transformedIterator(
                            speed.speeds().iterator(),
                            s -> new PointF((float) (s.timestampNanos() - firstTimestampNanos),
                                    (float) -s.speed())
                    ));
                }, Collections::<PointF>emptyList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::showSpeedGraph, Timber::e));
    }

    /**
     * A missing highest or longest jump is shown as 0, so a track with no jumps shows count 0 with
     * height and length 0.
     */
    private void showJumps(TrackPart trackPart) {
        float jumpHeight = trackPart.highestJump() == null ? 0 : (float) trackPart
                .highestJump().height();
        float jumpLength = trackPart.longestJump() == null ? 0 : (float) trackPart
                .longestJump().length();
        getView().showJumps(trackPart.jumpCount(), jumpHeight, jumpLength);
    }

    /**
     * The status default matches the field's initial RouteTrackStatus.EMPTY, so the icon and the
     * dialog start on the same status.
     */
    private void showDefaults() {
        getView().showSpeed(0, 0);
        getView().showAcceleration(0, 0F);
        getView().showAngles(0, 0);
        getView().showDistance(0F);
        getView().showJumps(0, 0F, 0F);
        getView().showTurns(0);
        getView().showStatus(RouteTrackStatus.EMPTY);
    }

    @Override
    public void onGraphTooBig() {
        // Success needs no action and errors are only logged; no observeOn is used because nothing
        // here touches the view.
        untilDispose(getModel().bumpSpeedGraphOrder().subscribe(() -> {
        }, Timber::e));
    }

    @Override
    public void onPhotoButtonClick() {
    }

    @Override
    public void onStatusButtonClick() {
        // Opens on the last accepted status, not on a choice whose update has not yet completed.
        getView().showStatusDialog(status);
    }

    @Override
    public void onNewStatus(RouteTrackStatus newStatus) {
        // The field and icon change only after the model completes the update; on failure both
        // keep the old status and the user sees a generic error message.
        untilDispose(getModel().updateStatus(newStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    status = newStatus;
                    getView().showStatus(status);
                }, throwable -> {
                    Timber.e(throwable);
                    getView().showUnknownErrorMessage();
                }));
    }

    @Override
    public void onPlaceButtonClick() {
    }
}
