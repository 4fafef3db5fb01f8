/*
 * Immutable holder of a unit's double value and optional data, created through ClampUnit.create.
 * Equality and hashing depend only on these two fields, so the indexOf lookup in getNextUnit finds
 * the first unit with equal fields.
 */
package ir.galvalin.module.decimalrangeclamper;

final class AutoValue_DecimalRangeClamper_ClampUnit<T> extends DecimalRangeClamper.ClampUnit<T> {

  private final double value;
  private final T data;

  AutoValue_DecimalRangeClamper_ClampUnit(
      double value,
      T data) {
    this.value = value;
    this.data = data;
  }

  @Override
  public double value() {
    return value;
  }

  @Override
  public T data() {
    return data;
  }

  @Override
  public String toString() {
    return "ClampUnit{"
        + "value=" + value + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DecimalRangeClamper.ClampUnit) {
      DecimalRangeClamper.ClampUnit<?> that = (DecimalRangeClamper.ClampUnit<?>) o;
      // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ. Data may
      // be null on either side.
      return (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value()))
          && (this.data == null ? that.data() == null : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit pattern into an int by xoring its two halves, which keeps hashing
    // consistent with the bitwise equality.
    h$ ^= (Double.doubleToLongBits(value) >>> 32) ^ Double.doubleToLongBits(value);
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    return h$;
  }

}
