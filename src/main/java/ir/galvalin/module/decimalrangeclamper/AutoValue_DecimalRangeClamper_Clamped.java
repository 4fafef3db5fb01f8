/*
 * Immutable result of a clamp, built through Clamped.create. It holds the whole count of units,
 * the raw double amount and the unit that was used. Equality and hashing cover all three fields,
 * and the double is compared by bit pattern.
 */
package ir.galvalin.module.decimalrangeclamper;

final class AutoValue_DecimalRangeClamper_Clamped<T> extends DecimalRangeClamper.Clamped<T> {

  private final int value;
  private final double rawValue;
  private final DecimalRangeClamper.ClampUnit<T> unit;

  AutoValue_DecimalRangeClamper_Clamped(
      int value,
      double rawValue,
      DecimalRangeClamper.ClampUnit<T> unit) {
    this.value = value;
    this.rawValue = rawValue;
    // A null unit is rejected at construction, so equals and hashCode can call unit methods
    // without null checks.
    if (unit == null) {
      throw new NullPointerException("Null unit");
    }
    this.unit = unit;
  }

  @Override
  public int value() {
    return value;
  }

  @Override
  public double rawValue() {
    return rawValue;
  }

  @Override
  public DecimalRangeClamper.ClampUnit<T> unit() {
    return unit;
  }

  @Override
  public String toString() {
    return "Clamped{"
        + "value=" + value + ", "
        + "rawValue=" + rawValue + ", "
        + "unit=" + unit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DecimalRangeClamper.Clamped) {
      DecimalRangeClamper.Clamped<?> that = (DecimalRangeClamper.Clamped<?>) o;
      return (this.value == that.value())
          && (Double.doubleToLongBits(this.rawValue) == Double.doubleToLongBits(that.rawValue()))
          && (this.unit.equals(that.unit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= value;
    h$ *= 1000003;
    // The long bits of rawValue are folded into an int by xoring their high and low halves. Each
    // field is mixed in after the running hash is multiplied by 1000003.
    h$ ^= (Double.doubleToLongBits(rawValue) >>> 32) ^ Double.doubleToLongBits(rawValue);
    h$ *= 1000003;
    h$ ^= unit.hashCode();
    return h$;
  }

}
