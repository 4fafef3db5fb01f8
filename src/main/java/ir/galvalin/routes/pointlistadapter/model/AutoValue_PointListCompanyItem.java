/*
 * Parcelable company item that writes its nine fields to a Parcel and rebuilds them through
 * CREATOR in the same fixed order. Nullable fields other than id, distanceFromUser and point get
 * an int flag, 0 followed by the value or 1 alone for null. Those three use writeParcelable, which
 * handles null by itself. thumbnail travels as a Serializable and pointType as its constant name;
 * subtypeName is written last and read last.
 */
package ir.galvalin.routes.pointlistadapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

final class AutoValue_PointListCompanyItem extends $AutoValue_PointListCompanyItem {
  public static final Parcelable.Creator<AutoValue_PointListCompanyItem> CREATOR = new Parcelable.Creator<AutoValue_PointListCompanyItem>() {
    @Override
    public AutoValue_PointListCompanyItem createFromParcel(Parcel in) {
      // The argument order must match the write order below; a mismatch would shift every later
      // read and give wrong or failing values. An unknown enum name makes Enum.valueOf throw
      // IllegalArgumentException.
      return new AutoValue_PointListCompanyItem(
          in.readParcelable(PointListCompanyItem.class.getClassLoader()),
          in.readInt() == 0 ? (Media) in.readSerializable() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
          in.readInt() == 0 ? Enum.valueOf(PointType.class, in.readString()) : null,
          (Distance) in.readParcelable(PointListCompanyItem.class.getClassLoader()),
          (PointPlus) in.readParcelable(PointListCompanyItem.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_PointListCompanyItem[] newArray(int size) {
      return new AutoValue_PointListCompanyItem[size];
    }
  };

  AutoValue_PointListCompanyItem(IPointListAdapterItem.Id id, Media thumbnail, String name, String address, Integer counter, PointType pointType, Distance distanceFromUser, PointPlus point, String subtypeName) {
    super(id, thumbnail, name, address, counter, pointType, distanceFromUser, point, subtypeName);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id goes through writeParcelable without its own flag because writeParcelable already marks
    // null in the parcel.
    dest.writeParcelable(id(), flags);
    if (thumbnail() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(thumbnail());
    }
    if (name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(name());
    }
    if (address() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(address());
    }
    if (counter() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // counter() is not null on this branch, so unboxing it to int cannot throw.
      dest.writeInt(counter());
    }
    if (pointType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // The constant's name is written so that reading can use Enum.valueOf. Example: a stored
      // name that has since been removed from PointType fails on read.
      dest.writeString(pointType().name());
    }
    dest.writeParcelable(distanceFromUser(), flags);
    dest.writeParcelable(point(), flags);
    // subtypeName comes last because createFromParcel reads it as its final argument; adding a
    // field here means adding its read at the same place there.
    if (subtypeName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(subtypeName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
