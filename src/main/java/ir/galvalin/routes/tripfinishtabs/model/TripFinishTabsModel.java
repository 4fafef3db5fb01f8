/*
 * Supplies the trip-finish screens with data about the current track, mostly starting from the
 * current track id that TrackingRepository observes. Most getters take the first value of a live
 * stream and turn it into a one-shot Single, so they error if the stream ends before emitting.
 * Saving, deleting, ranking, path, route point ids and checkpoint details each go to the
 * repository or service that holds that data. Point info lookups reverse-geocode positions and
 * keep results in an LRU cache keyed by point id, which grows to fit the largest list asked for so
 * that entries of one list do not evict each other.
 */
package ir.galvalin.routes.tripfinishtabs.model;

import android.content.Context;
import android.util.LruCache;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.R;
import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.services.PointService;
import ir.galvalin.api.services.TrackService;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.pointlistadapter.model.PointListSimplePointItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.utils.map.AddressUtils;
import ir.galvalin.utils.reactivex.onoptional.FlowableSwitchOnOptional;
import ir.galvalin.utils.reactivex.onoptional.FlowableUnwrapOptional;

import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

public final class TripFinishTabsModel implements ITripFinishTabsModel {
    /**
     * Starting capacity of the point cache, and also the extra room added whenever the cache has
     * to grow.
     */
    private static final int CACHE_SLACK_SIZE = 10;

    private final TrackingRepository trackingRepository;
    private final TrackingStatsRepository trackingStatsRepository;
    private final PointService pointService;
    private final TrackService trackService;
    private final TrackingLocationRepository trackingLocationRepository;
    private final Context context;
    /**
     * Holds successful lookups only, because entries are put in doOnSuccess, so a failed geocoding
     * is tried again on the next request.
     */
    private final LruCache<IPointListAdapterItem.Id, ExtendedPointInfo> pointInfoCache = new LruCache<>(CACHE_SLACK_SIZE);

    public TripFinishTabsModel(
        Context context,
        TrackingRepository trackingRepository,
        TrackingStatsRepository trackingStatsRepository,
        TrackingLocationRepository trackingLocationRepository,
        PointService pointService,
        TrackService trackService) {

        this.context = context;
        this.trackingRepository = trackingRepository;
        this.trackingStatsRepository = trackingStatsRepository;
        this.trackingLocationRepository = trackingLocationRepository;
        this.pointService = pointService;
        this.trackService = trackService;
    }

    @Override
    public Single<TrackPart> getUnifiedTrackPart() {
        // switchMap drops a part stream whose track id has been replaced, and elementAtOrError(0)
        // keeps only the first part, erroring if the stream completes before any arrives.
        return trackingRepository.observeCurrentTrackId()
            .compose(FlowableUnwrapOptional.create())
            .switchMap(trackingStatsRepository::observeUnifiedTrackPart, 1)
            .elementAtOrError(0);
    }

    @Override
    public Single<TracksResponse> getCurrentTrackInfo() {
        // Takes the first current id, then loads that track once.
        return trackingRepository.observeCurrentTrackId()
            .compose(FlowableUnwrapOptional.create())
            .elementAtOrError(0)
            .flatMap(trackingRepository::getTrack);
    }

    @Override
    public Completable saveCurrentTrack() {
        return getUnifiedTrackPart()
            .flatMapCompletable(trackingStatsRepository::finalizeTrackWithTrackingStat);
    }

    @Override
    public Completable deleteCurrentTrack() {
        return trackingRepository.observeCurrentTrackId()
            .compose(FlowableUnwrapOptional.create())
            .elementAtOrError(0)
            .flatMapCompletable(trackingRepository::deleteTrack);
    }

    @Override
    public Single<Boolean> hasDivergedFromRoute() {
        // concatMap stays on the first id's diverged stream until it completes, unlike the
        // switchMap in getUnifiedTrackPart, and only its first value is used.
        return trackingRepository.observeCurrentTrackId()
            .compose(FlowableUnwrapOptional.create())
            .concatMap(trackingRepository::observeDivergedFromRoute)
            .elementAtOrError(0);
    }

    @Override
    public Single<Optional<Long>> getRank(long routeId, long time) {
        return trackingStatsRepository.getRankForTime(routeId, time);
    }

    @Override
    public Single<Long> getTrackId() {
        return trackingRepository.observeCurrentTrackId()
            .compose(FlowableUnwrapOptional.create())
            .elementAtOrError(0);
    }

    @Override
    public Single<List<List<LatLng>>> getTrackPath(Long trackId) {
        // Each snapped segment becomes its own LatLng list in the same order, so segments stay
        // separate instead of being joined; only the first emitted snapshot is returned.
        return trackingLocationRepository.observeSnappedTrackSegments(trackId)
            .map(trackSegments ->
                IteratorUtils.toList(
                    IteratorUtils.transformedIterator(
                        trackSegments.iterator(),
                        segment -> {
                            return IteratorUtils.toList(IteratorUtils.transformedIterator(
                                segment.locations().iterator(),
                                location -> new LatLng(location.latitude(), location.longitude())
                            ));
                        })))
            .elementAtOrError(0);
    }

    @Override
    public Single<List<ExtendedPointInfo>> getPointsInfo(List<PointInfoRequest> requestList) {
        // Empty input returns at once, without resizing the cache or calling the geocoder.
        if (requestList.isEmpty()) return Single.just(Collections.emptyList());
        // Growing first lets every item of this list stay cached together; for example, 25
        // requests with the cache at 10 resize it to 35.
        growPointInfoCache(requestList.size());

        // getPointInfo reads the cache here, while the list is built, not on subscription, so a
        // point id that appears twice in one list misses both times and is geocoded twice.
        List<Single<ExtendedPointInfo>> singles = requestList.stream()
            .map(this::getPointInfo)
            .collect(Collectors.toList());

        // concatEager subscribes to all lookups at once but emits in list order, so the result
        // lines up index by index with requestList.
        return Single.concatEager(singles).toList(requestList.size());
    }

    private Single<ExtendedPointInfo> getPointInfo(PointInfoRequest request) {
        ExtendedPointInfo cachedItem = pointInfoCache.get(request.pointId());
        if (cachedItem != null) {
            return Single.just(cachedItem);
        }

        // On a miss the position is reverse-geocoded, and the item is built from the street with
        // number, the name for the point type and the full address.
        return AddressUtils.getAddressFromLocation(context, request.position())
            .map(address -> ExtendedPointInfo.create(PointListSimplePointItem.builder()
                .setId(request.pointId())
                .setName(getNameForPointType(request.pointType()))
                .setAddress(AddressUtils.getStreetWithNumberFromAddress(address))
                .setPointType(request.pointType())
                .build(), address))
            .doOnSuccess(item -> pointInfoCache.put(request.pointId(), item));
    }

    /**
     * START and FINISH take their names from string resources.
     */
    private String getNameForPointType(PointType pointType) {
        switch (pointType) {
            case START:
                return context.getResources().getString(R.string.point_name_start);
            case FINISH:
                return context.getResources().getString(R.string.point_name_finish);
            default:
                throw new IllegalStateException("unimplemented");
        }
    }

    @Override
    public Single<Optional<List<Long>>> getRoutePointIds() {
        // With no current id the result is an empty Optional; with one, the track is fetched with
        // its point ids added through the extends map.
        return trackingRepository.observeCurrentTrackId()
            .compose(FlowableSwitchOnOptional.create(
                id -> trackService.getTracks(Collections.singletonList(id), null, null, Extends.create().add("tracks.point_ids").buildMap())
                    .map(Optional::of).toFlowable(),
                () -> Flowable.just(Optional.<TracksResponse>empty())))
            .elementAtOrError(0)
            .map(optional -> optional.flapMap(response -> Optional.ofNullable(response.tracks().get(0).pointIds())));
    }

    @Override
    public Single<List<PointPlus>> getCheckpointsInfo(List<Long> checkpointIds) {
        // Asks the service to extend points, company and club addresses, companies and clubs with
        // the listed fields, then maps the response to PointPlus items.
        return pointService
            .getCheckpointsInfo(
                checkpointIds,
                null,
                null,
                Extends.create()
                    .add("points.group_addr_uri")
                    .add("points.description")
                    .add("points.media_ids")
                    .add("company_addresses.company_id")
                    .add("companies.logo_id")
                    .add("companies.description")
                    .add("companies.sub_uri")
                    .add("club_addresses.club_id")
                    .add("clubs.description")
                    .add("clubs.logo_id")
                    .buildMap())
            .map(MapMapper::toPointPlus);
    }

    @Override
    public void setResidentPointInfoListSize(int listSize) {
        // Lets a caller reserve cache room for a list of this size before requesting it.
        growPointInfoCache(listSize);
    }

    private void growPointInfoCache(int needSlack) {
        // The cache only grows: at size 10, a need of 5 changes nothing, while a need of 10 fails
        // the strict check and resizes the cache to 20.
        if (pointInfoCache.maxSize() > needSlack)
            return;
        pointInfoCache.resize(needSlack + CACHE_SLACK_SIZE);
    }
}
