/*
 * Immutable simple-point entry of the point list. It has the same shape as the company entry,
 * except that description takes the place of subtypeName. id must not be null, and the
 * constructor, setId and build() all enforce this; the other eight fields may be null. equals and
 * hashCode use every field and treat null as equal to null. toBuilder and the nested Builder make
 * changed copies, and build() creates AutoValue_PointListSimplePointItem, the concrete subclass
 * that adds Parcelable support.
 */
package ir.galvalin.routes.pointlistadapter.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

abstract class $AutoValue_PointListSimplePointItem extends PointListSimplePointItem {

  private final IPointListAdapterItem.Id id;
  private final Media thumbnail;
  private final String name;
  private final String address;
  private final Integer counter;
  private final PointType pointType;
  private final Distance distanceFromUser;
  private final PointPlus point;
  private final String description;

  /**
   * Throws NullPointerException for a null id; every other argument is stored without any check.
   */
  $AutoValue_PointListSimplePointItem(IPointListAdapterItem.Id id, Media thumbnail, String name, String address, Integer counter, PointType pointType, Distance distanceFromUser, PointPlus point, String description) {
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
    this.description = description;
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
  public String description() {
    return description;
  }

  @Override
  public String toString() {
    return "PointListSimplePointItem{"
        + "id=" + id + ", "
        + "thumbnail=" + thumbnail + ", "
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "counter=" + counter + ", "
        + "pointType=" + pointType + ", "
        + "distanceFromUser=" + distanceFromUser + ", "
        + "point=" + point + ", "
        + "description=" + description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any PointListSimplePointItem by way of its accessors, so instances of
    // another subclass with the same values count as equal. Nullable fields match when both are
    // null or when equals() returns true.
    if (o instanceof PointListSimplePointItem) {
      PointListSimplePointItem that = (PointListSimplePointItem) o;
      return (this.id.equals(that.id()))
           && ((this.thumbnail == null) ? (that.thumbnail() == null) : this.thumbnail.equals(that.thumbnail()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && ((this.counter == null) ? (that.counter() == null) : this.counter.equals(that.counter()))
           && ((this.pointType == null) ? (that.pointType() == null) : this.pointType.equals(that.pointType()))
           && ((this.distanceFromUser == null) ? (that.distanceFromUser() == null) : this.distanceFromUser.equals(that.distanceFromUser()))
           && ((this.point == null) ? (that.point() == null) : this.point.equals(that.point()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, using
    // 0 for null. Example: an id hashing to 5 gives 1000003 ^ 5 = 1000006 after the first field.
    // Since equals compares the same nine fields, equal items produce equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : address.hashCode();
    h$ *= 1000003;
    h$ ^= (counter == null) ? 0 : counter.hashCode();
    h$ *= 1000003;
    h$ ^= (pointType == null) ? 0 : pointType.hashCode();
    h$ *= 1000003;
    h$ ^= (distanceFromUser == null) ? 0 : distanceFromUser.hashCode();
    h$ *= 1000003;
    h$ ^= (point == null) ? 0 : point.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    return h$;
  }

  @Override
  public PointListSimplePointItem.Builder toBuilder() {
    return new $AutoValue_PointListSimplePointItem.Builder(this);
  }

  /**
   * All fields start null. Setters return this so calls can be chained, and only setId checks its
   * argument.
   */
  static class Builder extends PointListSimplePointItem.Builder {
    private IPointListAdapterItem.Id id;
    private Media thumbnail;
    private String name;
    private String address;
    private Integer counter;
    private PointType pointType;
    private Distance distanceFromUser;
    private PointPlus point;
    private String description;
    Builder() {
    }
    /**
     * Copies each value through the source's accessors, so the copy holds the same references as
     * the source.
     */
    private Builder(PointListSimplePointItem source) {
      this.id = source.id();
      this.thumbnail = source.thumbnail();
      this.name = source.name();
      this.address = source.address();
      this.counter = source.counter();
      this.pointType = source.pointType();
      this.distanceFromUser = source.distanceFromUser();
      this.point = source.point();
      this.description = source.description();
    }
    @Override
    public PointListSimplePointItem.Builder setId(IPointListAdapterItem.Id id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setThumbnail(Media thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    /**
     * The int parameter is boxed into Integer, so after this call counter is never null.
     */
    @Override
    public PointListSimplePointItem.Builder setCounter(int counter) {
      this.counter = counter;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setPointType(PointType pointType) {
      this.pointType = pointType;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setDistanceFromUser(Distance distanceFromUser) {
      this.distanceFromUser = distanceFromUser;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setPoint(PointPlus point) {
      this.point = point;
      return this;
    }
    @Override
    public PointListSimplePointItem.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public PointListSimplePointItem build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PointListSimplePointItem(
          this.id,
          this.thumbnail,
          this.name,
          this.address,
          this.counter,
          this.pointType,
          this.distanceFromUser,
          this.point,
          this.description);
    }
  }

}
