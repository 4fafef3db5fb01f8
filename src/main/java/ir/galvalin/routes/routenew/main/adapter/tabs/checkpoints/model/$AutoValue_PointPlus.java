/*
 * Holds the five nullable values of a PointPlus and supplies their accessors, toString,
 * value-based equals and hashCode, and a mutable Builder. Instances are immutable. Changes go
 * through toBuilder, which copies every field into a new Builder, and then build, which creates
 * the Parcelable subclass with the builder's current values.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model;

import androidx.annotation.Nullable;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;

/**
 * Abstract because Parcel support lives in the subclass; this class only holds the values.
 */
abstract class $AutoValue_PointPlus extends PointPlus {

  private final Point point;
  private final MapObject mapObject;
  private final PointTypeSelected pointTypeSelected;
  private final PointType pointType;
  private final Geo geo;

  /**
   * Any argument may be null. Nothing is checked or copied, so the caller's objects are shared as
   * they are.
   */
  $AutoValue_PointPlus(
      @Nullable Point point,
      @Nullable MapObject mapObject,
      @Nullable PointTypeSelected pointTypeSelected,
      @Nullable PointType pointType,
      @Nullable Geo geo) {
    this.point = point;
    this.mapObject = mapObject;
    this.pointTypeSelected = pointTypeSelected;
    this.pointType = pointType;
    this.geo = geo;
  }

  @Nullable
  @Override
  public Point point() {
    return point;
  }

  @Nullable
  @Override
  public MapObject mapObject() {
    return mapObject;
  }

  @Nullable
  @Override
  public PointTypeSelected pointTypeSelected() {
    return pointTypeSelected;
  }

  @Nullable
  @Override
  public PointType pointType() {
    return pointType;
  }

  @Nullable
  @Override
  public Geo geo() {
    return geo;
  }

  @Override
  public String toString() {
    return "PointPlus{"
        + "point=" + point + ", "
        + "mapObject=" + mapObject + ", "
        + "pointTypeSelected=" + pointTypeSelected + ", "
        + "pointType=" + pointType + ", "
        + "geo=" + geo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuit. Otherwise any PointPlus, including other subclasses, is compared
    // through its accessors.
    if (o == this) {
      return true;
    }
    if (o instanceof PointPlus) {
      PointPlus that = (PointPlus) o;
      // Fields are compared in pairs: two nulls match, a null and a non-null do not, and two
      // non-nulls use equals. So two instances built from the same five values are equal.
      return ((this.point == null) ? (that.point() == null) : this.point.equals(that.point()))
          && ((this.mapObject == null) ? (that.mapObject() == null) : this.mapObject.equals(that.mapObject()))
          && ((this.pointTypeSelected == null) ? (that.pointTypeSelected() == null) : this.pointTypeSelected.equals(that.pointTypeSelected()))
          && ((this.pointType == null) ? (that.pointType() == null) : this.pointType.equals(that.pointType()))
          && ((this.geo == null) ? (that.geo() == null) : this.geo.equals(that.geo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, before each field, multiplies by 1000003 and then XORs in the field's hash,
    // with null counting as 0. With point null, the first step leaves h$ at 1000003. The multiply
    // between fields makes position matter, and using the same five fields as equals keeps the two
    // consistent.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ((point == null) ? 0 : point.hashCode());
    h$ *= 1000003;
    h$ ^= ((mapObject == null) ? 0 : mapObject.hashCode());
    h$ *= 1000003;
    h$ ^= ((pointTypeSelected == null) ? 0 : pointTypeSelected.hashCode());
    h$ *= 1000003;
    h$ ^= ((pointType == null) ? 0 : pointType.hashCode());
    h$ *= 1000003;
    h$ ^= ((geo == null) ? 0 : geo.hashCode());
    return h$;
  }

  @Override
  public PointPlus.Builder toBuilder() {
    // The copy starts from this instance's values; changing the builder never alters this object.
    return new Builder(this);
  }

  /**
   * Mutable and unchecked: build() may be called with no setters, giving an instance whose every
   * field is null.
   */
  static class Builder extends PointPlus.Builder {
    private Point point;
    private MapObject mapObject;
    private PointTypeSelected pointTypeSelected;
    private PointType pointType;
    private Geo geo;
    Builder() {
    }
    private Builder(PointPlus source) {
      this.point = source.point();
      this.mapObject = source.mapObject();
      this.pointTypeSelected = source.pointTypeSelected();
      this.pointType = source.pointType();
      this.geo = source.geo();
    }
    /**
     * Each setter returns the same builder so calls can chain; a later call for the same field
     * overwrites the earlier value.
     */
    @Override
    public PointPlus.Builder setPoint(@Nullable Point point) {
      this.point = point;
      return this;
    }
    @Override
    public PointPlus.Builder setMapObject(@Nullable MapObject mapObject) {
      this.mapObject = mapObject;
      return this;
    }
    @Override
    public PointPlus.Builder setPointTypeSelected(@Nullable PointTypeSelected pointTypeSelected) {
      this.pointTypeSelected = pointTypeSelected;
      return this;
    }
    @Override
    public PointPlus.Builder setPointType(@Nullable PointType pointType) {
      this.pointType = pointType;
      return this;
    }
    @Override
    public PointPlus.Builder setGeo(@Nullable Geo geo) {
      this.geo = geo;
      return this;
    }
    @Override
    public PointPlus build() {
      // Creates the Parcelable subclass, so every PointPlus made by a builder can be written to a
      // Parcel.
      return new AutoValue_PointPlus(
          this.point,
          this.mapObject,
          this.pointTypeSelected,
          this.pointType,
          this.geo);
    }
  }

}
