/*
 * Adds Parcel support to PointPlus. writeToParcel writes the five fields in a fixed order, and
 * CREATOR reads them back in that same order to rebuild an instance. Point and MapObject go
 * through the Parcelable mechanism, while the two enums and Geo are each preceded by an int flag.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;

final class AutoValue_PointPlus extends $AutoValue_PointPlus {

    AutoValue_PointPlus(
            @Nullable Point point,
            @Nullable MapObject mapObject,
            @Nullable PointTypeSelected pointTypeSelected,
            @Nullable PointType pointType,
            @Nullable Geo geo) {
        super(point, mapObject, pointTypeSelected, pointType, geo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(point(), flags);
        dest.writeParcelable(mapObject(), flags);
        // Flag 1 means null and nothing follows; flag 0 is followed by the value, which for an
        // enum is its constant name. On reading, Enum.valueOf throws IllegalArgumentException for
        // a name that matches no constant.
        if (pointTypeSelected() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pointTypeSelected().name());
        }
        if (pointType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pointType().name());
        }
        if (geo() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(geo());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_PointPlus> CREATOR = new Parcelable.Creator<AutoValue_PointPlus>() {
        @Override
        public AutoValue_PointPlus createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in exactly the order
            // writeToParcel wrote them; reordering either side would misread the stream. Each
            // ternary reads the flag first and reads the value only when the flag is 0.
            return new AutoValue_PointPlus(
                    (Point) in.readParcelable(PointPlus.class.getClassLoader()),
                    (MapObject) in.readParcelable(PointPlus.class.getClassLoader()),
                    in.readInt() == 0 ? Enum.valueOf(PointTypeSelected.class, in.readString()) : null,
                    in.readInt() == 0 ? Enum.valueOf(PointType.class, in.readString()) : null,
                    in.readInt() == 0 ? (Geo) in.readSerializable() : null
            );
        }

        @Override
        public AutoValue_PointPlus[] newArray(int size) {
            return new AutoValue_PointPlus[size];
        }
    };

}
