/*
 * Parcelable form of the point-list item id, holding two nullable Long values, pointId and
 * freeRideEndpointId. writeToParcel writes each value as an int flag, either 0 followed by the
 * long or 1 alone for null. CREATOR reads the same pairs in the same order, so the two methods
 * must be changed together.
 */
package ir.galvalin.routes.pointlistadapter.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_IPointListAdapterItem_Id extends $AutoValue_IPointListAdapterItem_Id {
  public static final Parcelable.Creator<AutoValue_IPointListAdapterItem_Id> CREATOR = new Parcelable.Creator<AutoValue_IPointListAdapterItem_Id>() {
    @Override
    public AutoValue_IPointListAdapterItem_Id createFromParcel(Parcel in) {
      // Java evaluates arguments from left to right, so pointId's flag and value are read before
      // freeRideEndpointId's, which matches the write order.
      return new AutoValue_IPointListAdapterItem_Id(
          in.readInt() == 0 ? Long.valueOf(in.readLong()) : null,
          in.readInt() == 0 ? Long.valueOf(in.readLong()) : null
      );
    }

    @Override
    public AutoValue_IPointListAdapterItem_Id[] newArray(int size) {
      return new AutoValue_IPointListAdapterItem_Id[size];
    }
  };

  AutoValue_IPointListAdapterItem_Id(Long pointId, Long freeRideEndpointId) {
    super(pointId, freeRideEndpointId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: with pointId 42 and freeRideEndpointId null, the parcel holds 0, 42L, 1.
    if (pointId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(pointId());
    }
    if (freeRideEndpointId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(freeRideEndpointId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
