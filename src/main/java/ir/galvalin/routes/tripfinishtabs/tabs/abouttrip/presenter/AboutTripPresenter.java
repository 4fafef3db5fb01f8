/*
 * Fills the about-trip tab once when attached. It zips track info, the unified track part and the
 * diverged flag, binds them to the view on the main thread, then asks for a rank and binds that
 * too. The route block and the best-metrics block depend on the first route in the track response,
 * and best metrics are not bound when the trip left the route. A wait screen covers the whole
 * load, and any error is logged, shown as a toast and followed by navigating back.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.presenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.pair.Triple;
import ir.galvalin.routes.tripfinishtabs.model.ITripFinishTabsModel;
import ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.AboutTripMapping;
import ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.view.IAboutTripView;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.entity.TrackJump;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.Date;
import java.util.Objects;

import org.joda.time.Duration;

import timber.log.Timber;

public final class AboutTripPresenter extends BasePresenter<Void, IAboutTripView, ITripFinishTabsModel> implements IAboutTripPresenter {

    public AboutTripPresenter(IAboutTripView view, ITripFinishTabsModel model) {
        super(view, model);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        untilDispose(
            Single.zip(
                    getModel().getCurrentTrackInfo(),
                    getModel().getUnifiedTrackPart(),
                    getModel().hasDivergedFromRoute(),
                    Triple::create
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(result -> {
                    TracksResponse trackResponse = result.requireFirst();
                    TrackPart unifiedTrackPart = result.requireSecond();
                    boolean hasDivergedFromRoute = result.requireThird();

                    // With no route, the route block and ranking values are hidden and best
                    // metrics stay unset.
                    if (Utils.isNullOrEmpty(trackResponse.routes())) {
                        bindRoute(null, hasDivergedFromRoute);
                        bindBestMetrics(null, hasDivergedFromRoute);
                    } else {
                        Route route = trackResponse.routes().get(0);
                        bindRoute(route, hasDivergedFromRoute);
                        // Route stats go through AboutTripMapping, so best values come in the same
                        // TrackPart form as the user's own part.
                        bindBestMetrics(AboutTripMapping.metricsToTrackPart(route.stats()), hasDivergedFromRoute);
                    }

                    bindUnifiedTrackPart(unifiedTrackPart);
                    bindTracksResponse(trackResponse);
                })
                .flatMap(result -> {
                    // A rank needs both a route and a part duration; otherwise an empty Optional
                    // hides the ranking values in bindRank.
                    TracksResponse trackResponse = Objects.requireNonNull(result.first());
                    TrackPart unifiedTrackPart = Objects.requireNonNull(result.second());
                    Long duration = unifiedTrackPart.partDuration();

                    if (Utils.isNullOrEmpty(trackResponse.routes()) || duration == null)
                        return Single.just(Optional.<Long>empty());

                    long routeId = trackResponse.routes().get(0).routeId();
                    // Integer division turns the millisecond duration into whole seconds: 125400
                    // ms becomes 125.
                    return getModel().getRank(routeId, duration / 1000);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showWaitScreen())
                .doFinally(getView()::hideWaitScreen)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindRank, this::backOnError));
    }

    private void bindRoute(Route value, boolean hasDivergedFromRoute) {
        if (value == null) {
            getView().setRouteBlockVisibility(false);
            getView().setRankingValuesVisibility(false);
        } else {
            getView().setRouteBlockVisibility(true);
            getView().setRouteName(value.name());
            getView().setDivergedFromRouteError(hasDivergedFromRoute);
        }
    }

    /**
     * Skipped entirely when there is no route or the trip diverged, which leaves the best fields
     * as the view had them.
     */
    private void bindBestMetrics(TrackPart value, boolean hasDivergedFromRoute) {
        boolean isSet = value != null && !hasDivergedFromRoute;
        if (!isSet) return;

        bindBestTime(value);
        getView().setBestDistance(UnitUtils.mToKm(value.distanceTravelled()));
        // Speeds are negated after conversion, which undoes the sign flip that metricsToTrackPart
        // applied.
        getView().setBestAverageSpeed(-UnitUtils.mpsToKmph(value.averageSpeed()));
        getView().setBestMaxSpeed(-UnitUtils.mpsToKmph(value.maxSpeed()));
        getView().setBestAcceleration(value.maxBackwardAcceleration(), value.maxForwardAcceleration());
        getView().setBestLeanAngles(Math.round(value.leftSlope()), Math.round(value.rightSlope()));
        getView().setBestTurns(value.turnCount());
    }

    /**
     * A missing duration passes null to the view rather than a zero duration.
     */
    private void bindBestTime(TrackPart value) {
        Duration bestTime =
            value.partDuration() == null
                ? null
                : Duration.millis(value.partDuration());

        getView().setBestTime(bestTime);
    }

    private void bindTracksResponse(TracksResponse trackResponse) {
        // Only the first bike is named, and an empty or missing bike list gives null.
        getView().setBikeName(Utils.isNullOrEmpty(trackResponse.bikes()) ? null : trackResponse.bikes().get(0).getName());
        getView().setStatus(trackResponse.tracks().get(0).status());
    }

    private void bindUnifiedTrackPart(TrackPart unifiedTrackPart) {
        getView().setDate(new Date(unifiedTrackPart.partStartTimestamp()));
        // Here the duration is required: a null partDuration throws inside doOnSuccess, and the
        // chain ends in backOnError.
        getView().setMyTime(Duration.millis(Objects.requireNonNull(unifiedTrackPart.partDuration())));
        getView().setMyDistance(UnitUtils.mToKm(unifiedTrackPart.distanceTravelled()));
        getView().setMyAverageSpeed(-UnitUtils.mpsToKmph(unifiedTrackPart.averageSpeed()));
        getView().setMyMaxSpeed(-UnitUtils.mpsToKmph(unifiedTrackPart.maxSpeed()));
        getView().setMyAcceleration(unifiedTrackPart.maxBackwardAcceleration(), unifiedTrackPart.maxForwardAcceleration());
        getView().setMyLeanAngles(Math.round(unifiedTrackPart.leftSlope()), Math.round(unifiedTrackPart.rightSlope()));
        getView().setMyTurns(unifiedTrackPart.turnCount());

        getView().setOverallJumps(
            unifiedTrackPart.jumpCount(),
            (float) unifiedTrackPart.averageJump().length(),
            (float) unifiedTrackPart.averageJump().height()
        );

        // Missing highest or longest jumps fall back to TrackJump.empty(), so the view always gets
        // numbers.
        TrackJump highestJump = unifiedTrackPart.highestJump() == null
            ? TrackJump.empty() : unifiedTrackPart.highestJump();

        TrackJump longestJump = unifiedTrackPart.longestJump() == null
            ? TrackJump.empty() : unifiedTrackPart.longestJump();

        getView().setHighestJump((float) highestJump.length(), (float) highestJump.height());
        getView().setLongestJump((float) longestJump.length(), (float) longestJump.height());
    }

    /**
     * An absent rank hides the ranking values; a present one shows them and sets the rank.
     */
    private void bindRank(Optional<Long> rank) {
        getView().setRankingValuesVisibility(rank.isPresent());
        rank.ifPresent(getView()::setRanking);
    }

    /**
     * Receives errors from any step, including exceptions thrown while binding inside doOnSuccess.
     */
    private void backOnError(Throwable throwable) {
        Timber.e(throwable);
        getView().showToast("Unable to get current track data: " + throwable.getMessage());
        getView().navigateBack();
    }
}
