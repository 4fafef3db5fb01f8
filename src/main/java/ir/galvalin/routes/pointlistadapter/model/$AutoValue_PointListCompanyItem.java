/*
 * Immutable company entry of the point list: an id that may not be null, plus eight fields that
 * may be null (thumbnail, name, address, counter, point type, distance from user, point, subtype
 * name). The constructor and the Builder both reject a null id, and build() also fails when setId
 * was never called. equals and hashCode cover every field and treat two nulls as equal, so items
 * with the same content match in sets and maps. toBuilder copies all fields into a fresh Builder,
 * so an altered copy can be built while this item stays unchanged. build() creates the concrete
 * AutoValue_PointListCompanyItem, which adds Parcelable support.
 */
package ir.galvalin.routes.pointlistadapter.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

abstract class $AutoValue_PointListCompanyItem extends PointListCompanyItem {

  private final IPointListAdapterItem.Id id;
  private final Media thumbnail;
  private final String name;
  private final String address;
  private final Integer counter;
  private final PointType pointType;
  private final Distance distanceFromUser;
  private final PointPlus point;
  private final String subtypeName;

  /**
   * Only id is checked here; every other argument may be null and is stored exactly as passed in.
   */
  $AutoValue_PointListCompanyItem(IPointListAdapterItem.Id id, Media thumbnail, String name, String address, Integer counter, PointType pointType, Distance distanceFromUser, PointPlus point, String subtypeName) {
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
    this.subtypeName = subtypeName;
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
  public String subtypeName() {
    return subtypeName;
  }

  @Override
  public String toString() {
    return "PointListCompanyItem{"
        + "id=" + id + ", "
        + "thumbnail=" + thumbnail + ", "
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "counter=" + counter + ", "
        + "pointType=" + pointType + ", "
        + "distanceFromUser=" + distanceFromUser + ", "
        + "point=" + point + ", "
        + "subtypeName=" + subtypeName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PointListCompanyItem is accepted, not only this class, and the other object is read
    // through its accessors. Each nullable field matches when both sides are null or when equals()
    // holds. id needs no null test because the constructor refuses a null id.
    if (o instanceof PointListCompanyItem) {
      PointListCompanyItem that = (PointListCompanyItem) o;
      return (this.id.equals(that.id()))
           && ((this.thumbnail == null) ? (that.thumbnail() == null) : this.thumbnail.equals(that.thumbnail()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && ((this.counter == null) ? (that.counter() == null) : this.counter.equals(that.counter()))
           && ((this.pointType == null) ? (that.pointType() == null) : this.pointType.equals(that.pointType()))
           && ((this.distanceFromUser == null) ? (that.distanceFromUser() == null) : this.distanceFromUser.equals(that.distanceFromUser()))
           && ((this.point == null) ? (that.point() == null) : this.point.equals(that.point()))
           && ((this.subtypeName == null) ? (that.subtypeName() == null) : this.subtypeName.equals(that.subtypeName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies the running value by 1000003 and XORs in each field's hash in declaration order,
    // with null counting as 0; int overflow just wraps. Example: if id hashes to 5, the first step
    // gives 1*1000003 = 1000003, then 1000003 ^ 5 = 1000006, and every later null field multiplies
    // by 1000003 and XORs in 0.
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
    h$ ^= (subtypeName == null) ? 0 : subtypeName.hashCode();
    return h$;
  }

  @Override
  public PointListCompanyItem.Builder toBuilder() {
    return new $AutoValue_PointListCompanyItem.Builder(this);
  }

  /**
   * Mutable counterpart of the item; all fields start null. One builder can call build() more than
   * once, and each result takes the field values current at that call.
   */
  static class Builder extends PointListCompanyItem.Builder {
    private IPointListAdapterItem.Id id;
    private Media thumbnail;
    private String name;
    private String address;
    private Integer counter;
    private PointType pointType;
    private Distance distanceFromUser;
    private PointPlus point;
    private String subtypeName;
    Builder() {
    }
    /**
     * Reads the source through its accessors, so any PointListCompanyItem can be the source, not
     * only this class.
     */
    private Builder(PointListCompanyItem source) {
      this.id = source.id();
      this.thumbnail = source.thumbnail();
      this.name = source.name();
      this.address = source.address();
      this.counter = source.counter();
      this.pointType = source.pointType();
      this.distanceFromUser = source.distanceFromUser();
      this.point = source.point();
      this.subtypeName = source.subtypeName();
    }
    @Override
    public PointListCompanyItem.Builder setId(IPointListAdapterItem.Id id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setThumbnail(Media thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    /**
     * Takes a primitive int that is boxed on assignment, so this setter can never put null back
     * into counter; counter stays null only if it is never set or is copied as null from a source.
     */
    @Override
    public PointListCompanyItem.Builder setCounter(int counter) {
      this.counter = counter;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setPointType(PointType pointType) {
      this.pointType = pointType;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setDistanceFromUser(Distance distanceFromUser) {
      this.distanceFromUser = distanceFromUser;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setPoint(PointPlus point) {
      this.point = point;
      return this;
    }
    @Override
    public PointListCompanyItem.Builder setSubtypeName(String subtypeName) {
      this.subtypeName = subtypeName;
      return this;
    }
    @Override
    public PointListCompanyItem build() {
      // Builds a list of unset required properties, each name with a leading space. id is the only
      // required property, so the message is always "Missing required properties: id"; all other
      // fields pass through even when null.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PointListCompanyItem(
          this.id,
          this.thumbnail,
          this.name,
          this.address,
          this.counter,
          this.pointType,
          this.distanceFromUser,
          this.point,
          this.subtypeName);
    }
  }

}
