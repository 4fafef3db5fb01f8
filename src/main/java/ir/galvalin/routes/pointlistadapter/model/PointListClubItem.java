/*
 * Club row of the point list, created through its Builder and copied for changes with toBuilder.
 * It does not re-declare subtypeName or description, so both keep the interface default of null.
 */
package ir.galvalin.routes.pointlistadapter.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

public abstract class PointListClubItem implements IPointListAdapterItem {

    public static Builder builder() {
        return new $AutoValue_PointListClubItem.Builder();
    }

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setId(Id id);
        public abstract Builder setThumbnail(Media thumbnail);
        public abstract Builder setName(String name);
        public abstract Builder setAddress(String address);
        public abstract Builder setPointType(PointType pointType);
        /**
         * Takes a primitive int, so a counter set here is never null. ClubPointViewHolder relies
         * on a non-null counter when it binds.
         */
        public abstract Builder setCounter(int counter);
        public abstract Builder setDistanceFromUser(Distance distanceFromUser);
        public abstract Builder setPoint(PointPlus point);

        public abstract PointListClubItem build();
    }
}
