/*
 * Makes Distance parcelable on Android by writing each nullable Integer as a presence flag
 * followed by its value, so a null survives the round trip.
 */
package ir.galvalin.api.entities.routes;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Distance extends $AutoValue_Distance {

  AutoValue_Distance(
      final Integer distance,
      final Integer duration) {
    super(distance, duration);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Flag 1 means null and has no value after it; flag 0 is followed by the int. Example:
    // distance null and duration 300 write 1, 0, 300.
    if (distance() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(distance());
    }
    if (duration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(duration());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_Distance> CREATOR
      = new Parcelable.Creator<AutoValue_Distance>() {
    @Override
    public AutoValue_Distance createFromParcel(Parcel in) {
      // Left-to-right evaluation reads each flag before its optional value, mirroring the order in
      // writeToParcel.
      return new AutoValue_Distance(
          in.readInt() == 0 ? in.readInt() : null,
          in.readInt() == 0 ? in.readInt() : null);
    }

    @Override
    public AutoValue_Distance[] newArray(int size) {
      return new AutoValue_Distance[size];
    }
  };

}
