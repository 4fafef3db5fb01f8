/*
 * The model contract for the route-creation screen. It publishes the current route id, a saving
 * status and checkpoint statistics as Flowable streams, and offers methods to set the route id and
 * publish new stats. It creates a route from a name and returns its id as a Single. It holds
 * editable save fields that can be read, updated, validated and finally saved as a Completable.
 * SaveRouteFields and CheckpointStats are immutable values obtained through their static builder
 * methods.
 */
package ir.galvalin.routes.routenew.main.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.utils.Utils;

import java.util.List;

public interface IRouteNewModel extends IBaseModel<Void> {
    Flowable<Long> observeRouteId();

    Flowable<Integer> observeSaving();

    Flowable<CheckpointStats> observeCheckpointStats();

    void setRouteId(long routeId);

    void publishCheckpointStats(CheckpointStats stats);

    Single<Long> createNewRoute(String name);

    // Save route fields

    SaveRouteFields getSaveRouteFields();

    /**
     * The updater is typed on SaveRouteFields.Builder, so changes go through a builder rather than
     * the immutable value.
     */
    void updateSaveRouteFields(Utils.Updater<SaveRouteFields.Builder> updater);

    boolean validateSaveRouteFields();

    Completable saveChanges();

    abstract class SaveRouteFields {

        public abstract String name();

        public abstract String description();

        public abstract List<String> imagesIds();

        public abstract List<String> groupUris();

        public abstract List<Long> placeIds();

        public abstract String ways();

        public abstract List<Long> roadTypeIds();

        public abstract Boolean sPrivacy();

        public abstract int ratingSurface();

        public abstract int ratingBeauty();

        public abstract int ratingDifficulty();

        public abstract String serializedCoordinates();

        public abstract Builder toBuilder();

        /**
         * Each call returns a new, empty builder; build fails until the three ratings and the
         * coordinates are set.
         */
        public static Builder builder() {
            return new AutoValue_IRouteNewModel_SaveRouteFields.Builder();
        }

        /**
         * Shared starting values: every rating is 5, description is never set and so stays null,
         * and the other optional fields are null. Coordinates are an empty string because build
         * refuses an unset value.
         */
        private static final SaveRouteFields DEFAULT = builder()
                .setName(null)
                .setImagesIds(null)
                .setGroupUris(null)
                .setPlaceIds(null)
                .setWays(null)
                .setRoadTypeIds(null)
                .setSPrivacy(null)
                .setRatingSurface(5)
                .setRatingBeauty(5)
                .setRatingDifficulty(5)
                .setSerializedCoordinates("")
                .build();

        /**
         * @return {@link #DEFAULT}
         */
        public static SaveRouteFields getDefault() {
            // Returns the same instance on every call; callers derive changed values through
            // toBuilder rather than altering it.
            return DEFAULT;
        }

        public abstract static class Builder {
            public abstract Builder setName(String name);

            public abstract Builder setDescription(String description);

            public abstract Builder setImagesIds(List<String> imagesIds);

            public abstract Builder setGroupUris(List<String> groupUris);

            public abstract Builder setPlaceIds(List<Long> placeIds);

            public abstract Builder setWays(String ways);

            public abstract Builder setRoadTypeIds(List<Long> roadTypeIds);

            /**
             * Takes a boxed Boolean so null can be stored alongside true and false.
             */
            public abstract Builder setSPrivacy(Boolean sPrivacy);

            public abstract Builder setRatingSurface(int r);

            public abstract Builder setRatingBeauty(int r);

            public abstract Builder setRatingDifficulty(int r);

            /**
             * The implementing builder throws NullPointerException for a null argument here.
             */
            public abstract Builder setSerializedCoordinates(String serializedCoordinates);

            public abstract SaveRouteFields build();
        }
    }

    abstract class CheckpointStats {

        public abstract int distance();

        public abstract int duration();

        public abstract int pointCount();

        public abstract Builder toBuilder();

        /**
         * Each call returns a new, empty builder; build fails until distance, duration and point
         * count are all set.
         */
        public static Builder builder() {
            return new AutoValue_IRouteNewModel_CheckpointStats.Builder();
        }

        public abstract static class Builder {
            public abstract Builder setDistance(int distance);

            public abstract Builder setDuration(int duration);

            public abstract Builder setPointCount(int pointCount);

            public abstract CheckpointStats build();
        }
    }
}
