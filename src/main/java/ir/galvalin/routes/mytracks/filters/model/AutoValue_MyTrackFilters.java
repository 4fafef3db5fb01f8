/*
 * Adds Parcel support to the filter value. writeToParcel writes a presence flag followed by the
 * status name, then the routedOnly flag as 0 or 1, then length and duration as Serializable.
 * CREATOR reads the same fields back in that order.
 */
package ir.galvalin.routes.mytracks.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.utils.MinMax;

final class AutoValue_MyTrackFilters extends $AutoValue_MyTrackFilters {

  AutoValue_MyTrackFilters(
      RouteTrackStatus status,
      boolean routedOnly,
      MinMax<Float> length,
      MinMax<Float> duration) {
    super(status, routedOnly, length, duration);
  }

  public static final Parcelable.Creator<AutoValue_MyTrackFilters> CREATOR =
      new Parcelable.Creator<AutoValue_MyTrackFilters>() {
      @Override
      public AutoValue_MyTrackFilters createFromParcel(Parcel in) {
        // The first int is 0 when a status name follows and 1 for no status. A name that is not in
        // RouteTrackStatus makes Enum.valueOf throw IllegalArgumentException. The MinMax casts are
        // unchecked.
        return new AutoValue_MyTrackFilters(
            in.readInt() == 0 ? (RouteTrackStatus) Enum.valueOf(RouteTrackStatus.class, in.readString()) : null,
            in.readInt() == 1,
            (MinMax<Float>) in.readSerializable(),
            (MinMax<Float>) in.readSerializable()
        );
      }
      @Override
      public AutoValue_MyTrackFilters[] newArray(int size) {
        return new AutoValue_MyTrackFilters[size];
      }
  };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                // The order and flag values here must match createFromParcel; changing one side
                // alone misreads every later field.
                if (status() == null) {
                  dest.writeInt(1);
                } else {
                  dest.writeInt(0);
                  dest.writeString(this.status().name());
                }
                dest.writeInt(this.routedOnly() ? 1 : 0);
                dest.writeSerializable(this.length());
                dest.writeSerializable(this.duration());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
