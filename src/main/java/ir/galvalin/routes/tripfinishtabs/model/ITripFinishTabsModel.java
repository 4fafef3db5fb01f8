package ir.galvalin.routes.tripfinishtabs.model;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Single;

import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.List;

/**
 * Model for the finish-trip container. TripFinishTabsFragment gives its presenter the same
 * instance it returns from provideModel.
 */
public interface ITripFinishTabsModel extends IBaseModel<Void> {

    /**
     * Deletes current track.
     */
    Completable deleteCurrentTrack();

    /**
     * Saves current track
     */
    Completable saveCurrentTrack();

    /**
     * Gets points along tracking route
     */
    Single<Optional<List<Long>>> getRoutePointIds();

    /**
     * Gets checkpoint info of given {@code ids}.
     *
     * @param ids ids of points
     * @return list of points info.
     */
    Single<List<PointPlus>> getCheckpointsInfo(List<Long> ids);

    /**
     * Gets extended info of points at given {@code info}.
     *
     * @param info points info
     * @return extended info
     * @see #setResidentPointInfoListSize(int)
     */
    Single<List<ExtendedPointInfo>> getPointsInfo(List<PointInfoRequest> info);

    /**
     * Sets resident size of current bottom sheet resident list of points.
     *
     * @param size new resident size
     */
    void setResidentPointInfoListSize(int size);

    /**
     * Gives ride details and info of current trip.
     *
     * @return track info single.
     */
    Single<TracksResponse> getCurrentTrackInfo();

    /**
     * Gets path of track, found by {@code id}.
     *
     * @param id id of track
     * @return list of paths representing track's path
     */
    Single<List<List<LatLng>>> getTrackPath(Long id);

    /**
     * Gets rank of a ride of the given {@code time} in given {@code routeId}.
     *
     * @param routeId id of route in which rank will be calculated
     * @param time duration of the ride in seconds
     * @return optional rank of a ride of that {@code time}
     */
    Single<Optional<Long>> getRank(long routeId, long time);

    /**
     * Gets id of current track
     *
     * @return id of current track
     */
    Single<Long> getTrackId();

    /**
     * Returns if current track has diverged from selected route by user.
     *
     * @return boolean single, emits true if track has diverged from select route, false otherwise
     */
    Single<Boolean> hasDivergedFromRoute();

    /**
     * Gets unified track part, represents current track.
     */
    Single<TrackPart> getUnifiedTrackPart();


    /**
     * Request for one point's extended info. Position, point type and point id are all required
     * and are never null.
     */
    abstract class PointInfoRequest {

        /**
         * Returns an empty builder. build() throws IllegalStateException until all three values
         * are set.
         */
        public static Builder builder() {
            return new AutoValue_ITripFinishTabsModel_PointInfoRequest.Builder();
        }

        public abstract LatLng position();

        public abstract PointType pointType();

        public abstract IPointListAdapterItem.Id pointId();


        /**
         * Builder prefilled with this request's values, for making a changed copy.
         */
        public abstract Builder toBuilder();

        public static abstract class Builder {

            /**
             * Each setter throws NullPointerException on null.
             */
            public abstract Builder setPosition(LatLng position);

            public abstract Builder setPointType(PointType pointType);

            public abstract Builder setPointId(IPointListAdapterItem.Id pointId);

            public abstract PointInfoRequest build();

        }

    }
}
