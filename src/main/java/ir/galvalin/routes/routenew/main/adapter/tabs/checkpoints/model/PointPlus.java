/*
 * Pairs an optional route Point with an optional MapObject, plus optional type and location
 * values, as one immutable, Parcelable checkpoint entry. getType classifies the entry by which of
 * point and mapObject are present. The with methods and toBuilder return modified copies.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model;

import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;

import java.util.Objects;

@AutoValue
public abstract class PointPlus implements Parcelable {

  @CheckResult
  @Nullable
  public abstract Point point();

  @CheckResult
  @Nullable
  public abstract MapObject mapObject();

  @CheckResult
  @Nullable
  public abstract PointTypeSelected pointTypeSelected();

  @CheckResult
  @Nullable
  public abstract PointType pointType();

  @CheckResult
  @Nullable
  public abstract Geo geo();

  @CheckResult
  public boolean isRouted() {
    return point() != null;
  }

  @CheckResult
  public boolean isPlace() {
    return mapObject() != null;
  }

  /**
   * Derived only from point and mapObject, not from the stored pointTypeSelected. Both present
   * gives MapObjectRouted, point alone gives Point, mapObject alone gives MapObject, and neither
   * gives null.
   */
  @CheckResult
  public PointTypeSelected getType() {
    if (isRouted() && isPlace())
      return PointTypeSelected.MapObjectRouted;

    else if (isRouted() && !isPlace())
      return PointTypeSelected.Point;

    else if (!isRouted() && isPlace())
      return PointTypeSelected.MapObject;

    else
      return null;
  }

  /**
   * Throws NullPointerException when point is null; call only after isRouted() returns true.
   */
  @CheckResult
  @NonNull
  public Point requirePoint() {
    return Objects.requireNonNull(point());
  }

  /**
   * Throws NullPointerException when mapObject is null; call only after isPlace() returns true.
   */
  @CheckResult
  @NonNull
  public MapObject requireMapObject() {
    return Objects.requireNonNull(mapObject());
  }

  @CheckResult
  public static Builder builder() {
    return new $AutoValue_PointPlus.Builder();
  }

  @CheckResult
  public abstract Builder toBuilder();

  /**
   * Returns a new instance with only point replaced. The receiver is unchanged, and mapObject,
   * both types and geo carry over.
   */
  public PointPlus withPoint(@NonNull Point point) {
    return toBuilder()
        .setPoint(point)
        .build();
  }

  public PointPlus withPointType(@NonNull PointType type) {
    return toBuilder()
        .setPointType(type)
        .build();
  }


  /**
   * Setters accept null to clear a field, and build() applies no checks.
   */
  @AutoValue.Builder
  public static abstract class Builder {

    @CheckResult
    public abstract Builder setPoint(@Nullable Point point);

    @CheckResult
    public abstract Builder setMapObject(@Nullable MapObject mapObject);

    @CheckResult
    public abstract Builder setPointTypeSelected(@Nullable PointTypeSelected pointTypeSelected);

    @CheckResult
    public abstract Builder setPointType(@Nullable PointType pointType);

    @CheckResult
    public abstract Builder setGeo(@Nullable Geo geo);

    @CheckResult
    public abstract PointPlus build();
  }

  public enum PointTypeSelected {
    Point, MapObject, MapObjectRouted
  }
}
