/*
 * Writes Metrics into an Android Parcel and rebuilds it through CREATOR. Each of the eleven
 * nullable fields is written as an int flag, 1 for null and 0 for present, followed by the value
 * only when it is present. createFromParcel reads the same flag-then-value pairs in the same field
 * order. Floats, the two Integers and the Long each use their matching Parcel write and read
 * calls.
 */
package ir.galvalin.api.entities.routes;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Metrics extends $AutoValue_Metrics {

  AutoValue_Metrics(
      final Float averageSpeed,
      final Float maxSpeed,
      final Float maxForwardAcceleration,
      final Float maxBackwardAcceleration,
      final Float maxLeftLeanAngle,
      final Float maxRightLeanAngle,
      final Integer turnCount,
      final Float jumpHeight,
      final Float jumpLength,
      final Long time,
      final Integer length) {
    super(averageSpeed, maxSpeed, maxForwardAcceleration, maxBackwardAcceleration, maxLeftLeanAngle, maxRightLeanAngle, turnCount, jumpHeight, jumpLength, time, length);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: a null averageSpeed and a maxSpeed of 12.5 write 1, then 0 and 12.5. Adding or
    // moving a field means changing writeToParcel and createFromParcel together; otherwise every
    // later value is read from the wrong place.
    if (averageSpeed() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(averageSpeed());
    }
    if (maxSpeed() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(maxSpeed());
    }
    if (maxForwardAcceleration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(maxForwardAcceleration());
    }
    if (maxBackwardAcceleration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(maxBackwardAcceleration());
    }
    if (maxLeftLeanAngle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(maxLeftLeanAngle());
    }
    if (maxRightLeanAngle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(maxRightLeanAngle());
    }
    if (turnCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(turnCount());
    }
    if (jumpHeight() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(jumpHeight());
    }
    if (jumpLength() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(jumpLength());
    }
    if (time() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(time());
    }
    if (length() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(length());
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds no file descriptors or other special objects.
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_Metrics> CREATOR
      = new Parcelable.Creator<AutoValue_Metrics>() {
    @Override
    public AutoValue_Metrics createFromParcel(Parcel in) {
      // Java evaluates constructor arguments left to right, so the reads follow the write order.
      // Each ternary reads a value only after it sees a 0 flag and otherwise passes null.
      return new AutoValue_Metrics(
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readInt() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readFloat() : null,
          in.readInt() == 0 ? in.readLong() : null,
          in.readInt() == 0 ? in.readInt() : null);
    }

    // Used by the framework to build typed arrays; the elements start out null.
    @Override
    public AutoValue_Metrics[] newArray(int size) {
      return new AutoValue_Metrics[size];
    }
  };

}
