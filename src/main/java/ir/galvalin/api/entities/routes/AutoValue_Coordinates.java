/*
 * Makes Coordinates parcelable on Android by writing the latitude and then the longitude as two
 * doubles, and reading them back in that same order through CREATOR.
 */
package ir.galvalin.api.entities.routes;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Coordinates extends $AutoValue_Coordinates {

  AutoValue_Coordinates(
      final Double lat,
      final Double lon) {
    super(lat, lon);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(lat());
    dest.writeDouble(lon());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_Coordinates> CREATOR
      = new Parcelable.Creator<AutoValue_Coordinates>() {
    @Override
    public AutoValue_Coordinates createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the first readDouble() is the latitude, which
      // matches the write order.
      return new AutoValue_Coordinates(
          in.readDouble(),
          in.readDouble());
    }

    @Override
    public AutoValue_Coordinates[] newArray(int size) {
      return new AutoValue_Coordinates[size];
    }
  };

}
