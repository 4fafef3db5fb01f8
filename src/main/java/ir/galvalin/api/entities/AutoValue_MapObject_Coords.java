/*
 * Final Coords class that makes the value Parcelable by writing lat then lon as two doubles and
 * rebuilding it through CREATOR.
 */
package ir.galvalin.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MapObject_Coords extends $AutoValue_MapObject_Coords {

  AutoValue_MapObject_Coords(
      double lat,
      double lon) {
    super(lat, lon);
  }

  public static final Parcelable.Creator<AutoValue_MapObject_Coords> CREATOR = new Parcelable.Creator<AutoValue_MapObject_Coords>() {
    @Override
    public AutoValue_MapObject_Coords createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the first readDouble fills lat and the second
      // fills lon, matching the order in writeToParcel.
      return new AutoValue_MapObject_Coords(
          in.readDouble(),
          in.readDouble()
      );
    }

    @Override
    public AutoValue_MapObject_Coords[] newArray(int size) {
      return new AutoValue_MapObject_Coords[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(lat());
    dest.writeDouble(lon());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
