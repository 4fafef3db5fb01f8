/*
 * Drives the map tab of a finished trip, showing the recorded track and the trip's points. On
 * attach it starts two loads from the model: the track's path segments, and the route point ids
 * with their checkpoints. Map readiness is reported separately by the view, so the three can
 * arrive in any order. Each arrival stores its result in a field and calls a try-method that acts
 * only once the map and the data it needs are present. Trips without route point ids get start and
 * finish markers forged from the track's ends; selectedPointId drives marker states, and the
 * camera is fitted once.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.points.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.routes.tripfinishtabs.model.ITripFinishTabsModel;
import ir.galvalin.routes.tripfinishtabs.tabs.points.view.IFinishingTripPointsView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;

import timber.log.Timber;

public final class FinishingTripPointsPresenter extends BasePresenter<Void, IFinishingTripPointsView, ITripFinishTabsModel>
        implements IFinishingTripPointsPresenter {

    /**
     * Ids for the forged start and finish points. They are also stored in selectedPointId to mark
     * which free marker is active, so the two values must stay distinct.
     */
    public static final long UNROUTED_SELECTION_START_ID = -10001;
    public static final long UNROUTED_SELECTION_FINISH_ID = -10002;

    /**
     * Set by onGoogleMapReady; no map drawing happens before it.
     */
    private boolean isGoogleMapReady = false;
    /**
     * Null until the path loads. An empty list means it loaded with no segments.
     */
    private List<List<LatLng>> segments = null;
    /**
     * Null until loaded; an empty list for trips without route point ids.
     */
    private List<PointPlus> checkpoints = null;
    /**
     * Tri-state: null until route point ids are known, true when they were present, false
     * otherwise.
     */
    private Boolean isRouted = null;
    /**
     * Makes tryMoveCamera fit the view only once, so later redraws after a selection change leave
     * the camera where the user put it.
     */
    private boolean isCameraSetOnce = false;
    /**
     * Id of the selected point, or null for none; for free points it is one of the two constants
     * above.
     */
    private Long selectedPointId = null;

    public FinishingTripPointsPresenter(IFinishingTripPointsView view, ITripFinishTabsModel model) {
        super(view, model);
    }

    /**
     * Both loads deliver on the main thread and may finish before or after onGoogleMapReady.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        getTrackPath();
        getCheckpoints();
    }

    /**
     * Replays whatever data has already loaded onto the newly ready map.
     */
    @Override
    public void onGoogleMapReady() {
        isGoogleMapReady = true;
        trySendTrackPath();
        trySendCheckpoints();
    }

    @Override
    public void onChangePointClick() {
        getView().goEditPoint();
    }

    @Override
    public void onDeletePointClick() {
        getView().deletePoint();
    }

    /**
     * Resolves the track id, then its path. Errors are only logged, so segments stays null and
     * nothing is drawn.
     */
    private void getTrackPath() {
        untilDispose(getModel()
                .getTrackId()
                .flatMap(trackId -> getModel().getTrackPath(trackId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(segments -> {
                    this.segments = segments;
                    trySendTrackPath();
                }, Timber::e));
    }

    private void trySendTrackPath() {
        // While isRouted is still null no free points are forged; getCheckpoints later sets it and
        // calls this again through trySendCheckpoints.
        if (isGoogleMapReady && segments != null) {
            if (Boolean.FALSE.equals(isRouted)) {
                sendForgedStartAndFinish();
            }
            getView().showTrackPath(segments);
            tryMoveCamera();
        }
    }

    /**
     * If the points are free
     * they are forged from track's segments' Endpoints
     */
    private void sendForgedStartAndFinish() {
        Objects.requireNonNull(segments);
        // Skipped when there are no segments or when the first segment holds no
        // coordinate.
        if (!segments.isEmpty() && !segments.get(0).isEmpty()) {
            // Example: segments [[a,b],[c,d]] give start a and finish d.
            final LatLng start = Objects.requireNonNull(segments.get(0).get(0));
            final List<LatLng> finishSegment = Objects.requireNonNull(segments.get(segments.size() - 1));
            final LatLng finish = Objects.requireNonNull(finishSegment.get(finishSegment.size() - 1));
            // A free marker is active when selectedPointId holds its constant.
            getView().showFreePoints(start, finish,
                    Objects.equals(selectedPointId, UNROUTED_SELECTION_START_ID),
                    Objects.equals(selectedPointId, UNROUTED_SELECTION_FINISH_ID)
            );
            // Fetches info for both forged ends and turns it into list items for the bottom sheet.
            untilDispose(getModel()
                    .getPointsInfo(Arrays.asList(
                            ITripFinishTabsModel.PointInfoRequest
                                    .builder()
                                    .setPointId(IPointListAdapterItem.Id.createFreeRideEndpointId(UNROUTED_SELECTION_START_ID))
                                    .setPosition(start)
                                    .setPointType(PointType.START)
                                    .build(),
                            ITripFinishTabsModel.PointInfoRequest
                                    .builder()
                                    .setPointId(IPointListAdapterItem.Id.createFreeRideEndpointId(UNROUTED_SELECTION_FINISH_ID))
                                    .setPosition(finish)
                                    .setPointType(PointType.FINISH)
                                    .build()
                    ))
                    .flatMapObservable(Observable::fromIterable)
                    .map(ExtendedPointInfo::pointItem)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getView()::updateBottomSheet, Timber::e));
            tryMoveCamera();
        }
    }

    private void tryMoveCamera() {
        // Needs the path loaded and routing known; routed trips must also have checkpoints loaded.
        // Unrouted trips get an empty checkpoint list, so they pass.
        if (!isCameraSetOnce && segments != null && isRouted != null && !(isRouted.equals(true) && checkpoints == null)) {
            // Returns without setting the flag because LatLngBounds.Builder.build throws when
            // nothing was included.
            if (segments.isEmpty() && Utils.isNullOrEmpty(checkpoints)) return;
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (final List<LatLng> segment : segments) {
                for (final LatLng coordinates : segment) {
                    boundsBuilder.include(coordinates);
                }
            }
            for (final PointPlus p : ListUtils.emptyIfNull(checkpoints)) {
                boundsBuilder.include(p.requirePoint().coordinates().getLatLng());
            }
            getView().moveCameraOver(boundsBuilder.build());
            isCameraSetOnce = true;
        }
    }

    private void getCheckpoints() {
        untilDispose(getModel()
                .getRoutePointIds()
                .flatMap((Optional<List<Long>> pointIdsOptional) -> {
                    // isRouted is assigned inside flatMap, before observeOn, so it is already set
                    // when the main-thread subscriber runs.
                    isRouted = pointIdsOptional.isPresent();
                    if (pointIdsOptional.isPresent()) {
                        isRouted = true;
                        return getModel().getCheckpointsInfo(pointIdsOptional.get());
                    } else {
                        isRouted = false;
                        return Single.just(Collections.<PointPlus>emptyList());
                    }
                })
                .doOnSuccess(list -> getModel().setResidentPointInfoListSize(list.size()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadedCheckpoints -> {
                    this.checkpoints = loadedCheckpoints;
                    trySendCheckpoints();
                }, Timber::e)
        );
    }

    private void trySendCheckpoints() {
        // Runs even before the map is ready, so the sheet appears as soon as nothing is selected.
        if (selectedPointId == null) getView().setBottomSheetVisible(true);
        if (Boolean.FALSE.equals(isRouted)) {
            // Unrouted trips have no checkpoints, so they redraw the track, which forges the free
            // start and finish.
            trySendTrackPath();
            return;
        }
        // An empty checkpoint list draws no markers and requests no info.
        if (isGoogleMapReady && !Utils.isNullOrEmpty(this.checkpoints)) {
            getView().showPoints(checkpoints, selectedPointId);
            untilDispose(getModel()
                    .getPointsInfo(
                            checkpoints
                                    .stream()
                                    .map(checkpoint -> {
                                        final Point point = checkpoint.requirePoint();
                                        return ITripFinishTabsModel.PointInfoRequest
                                                .builder()
                                                .setPointId(IPointListAdapterItem.Id.createPointId(point.pointId()))
                                                .setPosition(point.coordinates().getLatLng())
                                                .setPointType(checkpoint.pointType())
                                                .build();
                                    }).collect(Collectors.toList())

                    )
                    .flatMapObservable(Observable::fromIterable)
                    .map(ExtendedPointInfo::pointItem)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getView()::updateBottomSheet, Timber::e));
            tryMoveCamera();
        }
    }

    /**
     * Clicks on checkpoint markers have no effect.
     */
    @Override
    public void onMarkerClick(final PointPlus pointPlus) {
    }

    @Override
    public void onCardCloseClick() {
        onRouteInputCardClose();
    }

    @Override
    public void onFreeMarkerClick(LatLng coordinates, PointType type) {
        // Throws for any type other than START or FINISH.
        final long id = pointTypeToId(type);
        untilDispose(getModel()
                .getPointsInfo(Collections.singletonList(
                        ITripFinishTabsModel.PointInfoRequest.builder()
                                .setPointId(IPointListAdapterItem.Id.createFreeRideEndpointId(id))
                                .setPosition(coordinates)
                                .setPointType(type)
                                .build()
                ))
                .map(list -> list.get(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointInfo -> {
                    // The selection is set only after the info arrives; on failure it stays
                    // unchanged. Redrawing then switches the markers to active and inactive.
                    this.selectedPointId = id;
                    trySendCheckpoints();
                    getView().setBottomSheetVisible(false);
                    getView().collapseBottomSheet();
                    getView().showPointCard(pointInfo);
                }, throwable -> {
                    Timber.e(throwable);
                    getView().showUnknownErrorMessage();
                })
        );
    }

    private long pointTypeToId(PointType type) {
        switch (type) {
            case START:
                return UNROUTED_SELECTION_START_ID;
            case FINISH:
                return UNROUTED_SELECTION_FINISH_ID;
            default:
                throw new IllegalStateException("unimplemented");
        }
    }

    /**
     * Clears the selection before redrawing, so the markers return to the default state and
     * trySendCheckpoints shows the sheet again.
     */
    private void onRouteInputCardClose() {
        this.selectedPointId = null;
        getView().closeCard();
        trySendCheckpoints();
        getView().collapseBottomSheet();
        getView().setBottomSheetVisible(true);
    }
}
