/*
 * Company row of the point list, created through its Builder and copied with toBuilder. It adds a
 * subtype name, which CompanyPointViewHolder shows as the type text.
 */
package ir.galvalin.routes.pointlistadapter.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

public abstract class PointListCompanyItem implements IPointListAdapterItem {

    public static Builder builder() {
        return new $AutoValue_PointListCompanyItem.Builder();
    }

    public abstract Builder toBuilder();

    /**
     * Re-declared abstract so that a stored value, supplied through setSubtypeName, replaces the
     * interface default of null.
     */
    @Override
    public abstract String subtypeName();

    public abstract static class Builder {
        public abstract Builder setId(Id id);
        public abstract Builder setThumbnail(Media thumbnail);
        public abstract Builder setName(String name);
        public abstract Builder setAddress(String address);
        public abstract Builder setPointType(PointType pointType);
        /**
         * Takes a primitive int, so the counter that CompanyPointViewHolder unwraps cannot be set
         * to null through this method.
         */
        public abstract Builder setCounter(int counter);
        public abstract Builder setDistanceFromUser(Distance distanceFromUser);
        public abstract Builder setPoint(PointPlus point);
        public abstract Builder setSubtypeName(String subtype);

        public abstract PointListCompanyItem build();
    }
}
