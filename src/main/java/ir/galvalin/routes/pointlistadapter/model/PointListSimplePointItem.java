/*
 * Plain point row of the point list, created through its Builder and copied with toBuilder. It
 * adds a description, which SimplePointViewHolder shows and AutoValue_PointListSimplePointItem
 * writes into parcels.
 */
package ir.galvalin.routes.pointlistadapter.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

public abstract class PointListSimplePointItem implements IPointListAdapterItem {

    public static Builder builder() {
        return new $AutoValue_PointListSimplePointItem.Builder();
    }

    public abstract Builder toBuilder();

    /**
     * Re-declared abstract so that a stored value, set through setDescription, replaces the
     * interface default of null.
     */
    @Override
    public abstract String description();

    public abstract static class Builder {
        public abstract Builder setId(Id id);
        public abstract Builder setThumbnail(Media thumbnail);
        public abstract Builder setName(String name);
        public abstract Builder setAddress(String address);
        public abstract Builder setPointType(PointType pointType);
        /**
         * Takes a primitive int here, yet SimplePointViewHolder still treats a null counter as
         * having no photo count.
         */
        public abstract Builder setCounter(int counter);
        public abstract Builder setDistanceFromUser(Distance distanceFromUser);
        public abstract Builder setPoint(PointPlus point);
        public abstract Builder setDescription(String description);

        public abstract PointListSimplePointItem build();
    }
}
