/*
 * Flattens a simple point list item into an Android Parcel and rebuilds it from one. writeToParcel
 * writes the nine properties in a fixed order, and CREATOR.createFromParcel reads them back in
 * that same order into the constructor, which passes them to the superclass. Every nullable value
 * except the three Parcelables is preceded by an int flag: 0 when the value follows and 1 when it
 * is null.
 */
package ir.galvalin.routes.pointlistadapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

final class AutoValue_PointListSimplePointItem extends $AutoValue_PointListSimplePointItem {

    /**
     * Android finds this entry point by its public static field named CREATOR when it recreates
     * items from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_PointListSimplePointItem> CREATOR = new Parcelable.Creator<AutoValue_PointListSimplePointItem>() {
        @Override
        public AutoValue_PointListSimplePointItem createFromParcel(Parcel in) {
            // Argument order must mirror writeToParcel exactly. A flag of 0 reads the value, and
            // any other flag yields null. pointType comes back from its constant name through
            // valueOf, which throws if the name is not a PointType constant.
            return new AutoValue_PointListSimplePointItem(
                    (Id) in.readParcelable(PointListSimplePointItem.class.getClassLoader()),
                    in.readInt() == 0 ? (Media) in.readSerializable() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? PointType.valueOf(in.readString()) : null,
                    (Distance) in.readParcelable(PointListSimplePointItem.class.getClassLoader()),
                    (PointPlus) in.readParcelable(PointListSimplePointItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_PointListSimplePointItem[] newArray(int size) {
            return new AutoValue_PointListSimplePointItem[size];
        }
    };

    AutoValue_PointListSimplePointItem(
            Id id,
            Media thumbnail,
            String name,
            String address,
            Integer counter,
            PointType pointType,
            Distance distanceFromUser,
            PointPlus point,
            String description) {
        super(id, thumbnail, name, address, counter, pointType, distanceFromUser, point, description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(id(), i);
        if (thumbnail() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeSerializable(thumbnail());
        }
        if (name() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(name());
        }

        if (address() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(address());
        }

        // counter is unboxed only in the non-null branch. For example, 3 is written as the ints 0
        // then 3, while null is written as the single int 1.
        if (counter() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeInt(counter());
        }

        if (pointType() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            // The constant is stored by name, so renaming or removing a PointType constant makes
            // parcels written earlier unreadable.
            parcel.writeString(pointType().name());
        }

        parcel.writeParcelable(distanceFromUser(), i);
        parcel.writeParcelable(point(), i);

        if (description() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(description());
        }
    }
}
