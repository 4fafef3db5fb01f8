/*
 * Parcelable club item that writes its eight fields in a fixed order and reads them back in that
 * same order through CREATOR. id, distanceFromUser and point go through writeParcelable with no
 * flag of their own. Every other field is preceded by an int flag, 0 when a value follows and 1
 * for null. thumbnail is stored as a Serializable and pointType by its constant name.
 */
package ir.galvalin.routes.pointlistadapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

final class AutoValue_PointListClubItem extends $AutoValue_PointListClubItem {
  public static final Parcelable.Creator<AutoValue_PointListClubItem> CREATOR = new Parcelable.Creator<AutoValue_PointListClubItem>() {
    @Override
    public AutoValue_PointListClubItem createFromParcel(Parcel in) {
      // Reads the fields in exactly the order writeToParcel wrote them; PointListClubItem's class
      // loader is used to find the nested Parcelable classes. If the stored name is not a
      // PointType constant, Enum.valueOf throws IllegalArgumentException.
      return new AutoValue_PointListClubItem(
          in.readParcelable(PointListClubItem.class.getClassLoader()),
          in.readInt() == 0 ? (Media) in.readSerializable() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
          in.readInt() == 0 ? Enum.valueOf(PointType.class, in.readString()) : null,
          (Distance) in.readParcelable(PointListClubItem.class.getClassLoader()),
          (PointPlus) in.readParcelable(PointListClubItem.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_PointListClubItem[] newArray(int size) {
      return new AutoValue_PointListClubItem[size];
    }
  };

  AutoValue_PointListClubItem(IPointListAdapterItem.Id id, Media thumbnail, String name, String address, Integer counter, PointType pointType, Distance distanceFromUser, PointPlus point) {
    super(id, thumbnail, name, address, counter, pointType, distanceFromUser, point);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id is written with writeParcelable, which records a null itself, so no flag is written
    // before it.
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
      // counter is unboxed here. It is safe because the null case was handled above, and on
      // reading it is boxed again with Integer.valueOf.
      dest.writeInt(counter());
    }
    if (pointType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Stores the enum by name rather than by ordinal, so reordering the PointType constants
      // keeps parcels readable but renaming one does not.
      dest.writeString(pointType().name());
    }
    dest.writeParcelable(distanceFromUser(), flags);
    dest.writeParcelable(point(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
