/*
 * Immutable value for a club row in the point list, holding id, thumbnail, name, address, counter,
 * point type, distance and the source PointPlus. Only id is required: the constructor and setId
 * reject null, and build fails if id was never set, while every other field may be null. equals
 * and hashCode cover all eight fields. toBuilder copies every field into a new Builder, so a
 * changed copy can be built while this value stays as it is.
 */
package ir.galvalin.routes.pointlistadapter.model;

import androidx.annotation.Nullable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

 abstract class $AutoValue_PointListClubItem extends PointListClubItem {

  private final IPointListAdapterItem.Id id;

  private final Media thumbnail;

  private final String name;

  private final String address;

  /**
   * The field is boxed so that an unset counter stays null, even though the builder's setter takes
   * a plain int.
   */
  private final Integer counter;

  private final PointType pointType;

  private final Distance distanceFromUser;

  private final PointPlus point;

   $AutoValue_PointListClubItem(
      IPointListAdapterItem.Id id,
      Media thumbnail,
      String name,
      String address,
      Integer counter,
      PointType pointType,
      Distance distanceFromUser,
      PointPlus point) {
    // The null check also sits here, so creating the value directly, without the builder, still
    // cannot yield an item without an id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.thumbnail = thumbnail;
    this.name = name;
    this.address = address;
    this.counter = counter;
    this.pointType = pointType;
    this.distanceFromUser = distanceFromUser;
    this.point = point;
  }

  @Override
  public IPointListAdapterItem.Id id() {
    return id;
  }

  @Override
  public Media thumbnail() {
    return thumbnail;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public Integer counter() {
    return counter;
  }

  @Override
  public PointType pointType() {
    return pointType;
  }

  @Override
  public Distance distanceFromUser() {
    return distanceFromUser;
  }

  @Override
  public PointPlus point() {
    return point;
  }

  @Override
  public String toString() {
    return "PointListClubItem{"
        + "id=" + id
        + ", thumbnail=" + thumbnail
        + ", name=" + name
        + ", address=" + address
        + ", counter=" + counter
        + ", pointType=" + pointType
        + ", distanceFromUser=" + distanceFromUser
        + ", point=" + point
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PointListClubItem can match, and the other object's fields are read through its
    // accessors.
    if (o instanceof PointListClubItem) {
      PointListClubItem that = (PointListClubItem) o;
      // id is compared without a null guard because the constructor guarantees it is non-null. The
      // other fields treat two nulls as equal.
      return (this.id.equals(that.id()))
           && (this.thumbnail == null ? that.thumbnail() == null : this.thumbnail.equals(that.thumbnail()))
           && (this.name == null ? that.name() == null : this.name.equals(that.name()))
           && (this.address == null ? that.address() == null : this.address.equals(that.address()))
           && (this.counter == null ? that.counter() == null : this.counter.equals(that.counter()))
           && (this.pointType == null ? that.pointType() == null : this.pointType.equals(that.pointType()))
           && (this.distanceFromUser == null ? that.distanceFromUser() == null : this.distanceFromUser.equals(that.distanceFromUser()))
           && (this.point == null ? that.point() == null : this.point.equals(that.point()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in turn: multiply by 1000003, then XOR in the field's hash, with null
    // counting as 0. id needs no null check.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= (thumbnail == null) ? 0 : this.thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : this.address.hashCode();
    h$ *= 1000003;
    h$ ^= (counter == null) ? 0 : this.counter.hashCode();
    h$ *= 1000003;
    h$ ^= (pointType == null) ? 0 : this.pointType.hashCode();
    h$ *= 1000003;
    h$ ^= (distanceFromUser == null) ? 0 : this.distanceFromUser.hashCode();
    h$ *= 1000003;
    h$ ^= (point == null) ? 0 : this.point.hashCode();
    return h$;
  }

  @Override
  public PointListClubItem.Builder toBuilder() {
    // The returned builder starts with a copy of every field of this value.
    return new $AutoValue_PointListClubItem.Builder(this);
  }

   /**
    * A mutable builder whose setters return the same instance so calls can be chained. Fields
    * start as null.
    */
   static class Builder extends PointListClubItem.Builder {
    private IPointListAdapterItem.Id id;
    private Media thumbnail;
    private String name;
    private String address;
    private Integer counter;
    private PointType pointType;
    private Distance distanceFromUser;
    private PointPlus point;
    Builder() {
    }
    /**
     * Copies each field from the source through its accessors, so the copy can come from any
     * PointListClubItem.
     */
    private Builder(PointListClubItem source) {
      this.id = source.id();
      this.thumbnail = source.thumbnail();
      this.name = source.name();
      this.address = source.address();
      this.counter = source.counter();
      this.pointType = source.pointType();
      this.distanceFromUser = source.distanceFromUser();
      this.point = source.point();
    }
    @Override
    public PointListClubItem.Builder setId(IPointListAdapterItem.Id id) {
      // A null id fails here at once, not later in build.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public PointListClubItem.Builder setThumbnail(Media thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public PointListClubItem.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public PointListClubItem.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    @Override
    public PointListClubItem.Builder setCounter(int counter) {
      this.counter = counter;
      return this;
    }
    @Override
    public PointListClubItem.Builder setPointType(@Nullable PointType pointType) {
      this.pointType = pointType;
      return this;
    }
    @Override
    public PointListClubItem.Builder setDistanceFromUser(@Nullable Distance distanceFromUser) {
      this.distanceFromUser = distanceFromUser;
      return this;
    }
    @Override
    public PointListClubItem.Builder setPoint(@Nullable PointPlus point) {
      this.point = point;
      return this;
    }
    @Override
    public PointListClubItem build() {
      // missing collects the names of required properties that were never set. With only id
      // required, the message is "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder's fields are not cleared, so building again from the same builder reuses the
      // current values.
      return new AutoValue_PointListClubItem(
          this.id,
          this.thumbnail,
          this.name,
          this.address,
          this.counter,
          this.pointType,
          this.distanceFromUser,
          this.point);
    }
  }

}
