/*
 * Immutable holder of the x and y offsets returned by GeoStatusSpacer.Point.create. equals accepts
 * any Point and compares raw double bits, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package ir.galvalin.mapnew.presenters;

final class AutoValue_GeoStatusSpacer_Point extends GeoStatusSpacer.Point {

  private final double x;

  private final double y;

  AutoValue_GeoStatusSpacer_Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  @Override
  double x() {
    return x;
  }

  @Override
  double y() {
    return y;
  }

  @Override
  public String toString() {
    return "Point{"
         + "x=" + x + ", "
         + "y=" + y
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GeoStatusSpacer.Point) {
      GeoStatusSpacer.Point that = (GeoStatusSpacer.Point) o;
      return (Double.doubleToLongBits(this.x) == Double.doubleToLongBits(that.x()))
           && (Double.doubleToLongBits(this.y) == Double.doubleToLongBits(that.y()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each coordinate's 64-bit pattern is folded to an int by XOR-ing its high half into its low
    // half, then mixed by multiplying with 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(x) >>> 32) ^ Double.doubleToLongBits(x);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(y) >>> 32) ^ Double.doubleToLongBits(y);
    return h$;
  }

}
