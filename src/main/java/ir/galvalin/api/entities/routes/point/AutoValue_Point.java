/*
 * Adds Android Parcel support to a Point. writeToParcel flattens the nineteen values in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the object through the
 * constructor. Some values are written directly, while others are preceded by an int flag that
 * marks null.
 */
package ir.galvalin.api.entities.routes.point;

import android.os.Parcel;
import android.os.Parcelable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.util.List;

final class AutoValue_Point extends $AutoValue_Point {

  /**
   * Reads values in exactly the order writeToParcel wrote them. Adding, removing or moving a field
   * on one side alone shifts every later read onto the wrong data.
   */
  public static final Parcelable.Creator<AutoValue_Point> CREATOR = new Parcelable.Creator<AutoValue_Point>() {
    @Override
    public AutoValue_Point createFromParcel(Parcel in) {
      // A flag of 0 means a value follows, and anything else means null with nothing following.
      // For example, an int 0 then the long 9 gives userId 9, while an int 1 alone gives null.
      return new AutoValue_Point(
          in.readLong(),
          in.readString(),
          in.readInt() == 0 ? in.readLong() : null,
          in.readLong(),
          in.readLong(),
          in.readLong(),
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? PointType.valueOf(in.readString()) : null,
          in.readInt(),
          in.readArrayList(Point.class.getClassLoader()),
          in.readInt() == 0 ? in.readLong() : null,
          in.readString(),
          in.readParcelable(Point.class.getClassLoader()),
          in.readParcelable(Point.class.getClassLoader()),
          in.readParcelable(Point.class.getClassLoader()),
          in.readParcelable(Point.class.getClassLoader()),
          in.readInt() == 0 ? (Media) in.readSerializable() : null
      );
    }
    @Override
    public AutoValue_Point[] newArray(int size) {
      return new AutoValue_Point[size];
    }
  };

  AutoValue_Point(
      Long pointId,
      String uri,
      Long userId,
      Long creationDate,
      Long routeId,
      Long trackId,
      String name,
      String description,
      String address,
      PointType pointType,
      Integer position,
      List<Long> mediaIds,
      Long geoId,
      String groupUris,
      Coordinates coordinates,
      Distance distanceFromPreviousPoint,
      Distance distanceFromStart,
      Distance distanceFromUser,
      Media logo) {
    super(pointId, uri, userId, creationDate, routeId, trackId, name, description, address, pointType, position, mediaIds, geoId, groupUris, coordinates, distanceFromPreviousPoint, distanceFromStart, distanceFromUser, logo);
  }

  /**
   * Writes each value in the order createFromParcel reads it. Each field must use the same form,
   * direct or flagged, on both sides.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.pointId());
    dest.writeString(this.uri());
    if (this.userId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(this.userId());
    }
    dest.writeLong(this.creationDate());
    dest.writeLong(this.routeId());
    dest.writeLong(this.trackId());
    dest.writeString(this.name());
    if (this.description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.description());
    }
    if (this.address() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.address());
    }
    if (this.type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // type goes in as its constant name, such as START, and is restored with PointType.valueOf,
      // so renaming a constant breaks parcels written earlier.
      dest.writeString(this.type().name());
    }
    dest.writeInt(this.position());
    // writeList pairs with the reader's readArrayList.
    dest.writeList(this.mediaIds());
    if (this.geoId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(this.geoId());
    }
    dest.writeString(this.groupUris());
    dest.writeParcelable(this.coordinates(), flags);
    dest.writeParcelable(this.distanceFromPreviousPoint(), flags);
    dest.writeParcelable(this.distanceFromStart(), flags);
    dest.writeParcelable(this.distanceFromUser(), flags);
    if (this.logo() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Media is stored with Java serialization here, unlike the JSON path, which uses its Gson
      // adapter.
      dest.writeSerializable(this.logo());
    }
  }

  /**
   * 0 declares that the parcelled content holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
