/*
 * Records a GnssStatus value together with the nanosecond timestamp it applies to, as an immutable
 * pair that is compared and hashed on both fields.
 */
package ir.galvalin.module.routetracker.noplatform.model;

final class AutoValue_CalculatedGnssPresence extends CalculatedGnssPresence {

  private final CalculatedGnssPresence.GnssStatus status;

  private final long timestampNanos;

  AutoValue_CalculatedGnssPresence(
      CalculatedGnssPresence.GnssStatus status,
      long timestampNanos) {
    // The status is mandatory; a null throws NullPointerException at construction, which is why
    // equals and hashCode can dereference it directly.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.timestampNanos = timestampNanos;
  }

  @Override public CalculatedGnssPresence.GnssStatus status() {
    return status;
  }

  @Override public long timestampNanos() {
    return timestampNanos;
  }

  @Override public String toString() {
    return "CalculatedGnssPresence{"
        + "status=" + status + ", "
        + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CalculatedGnssPresence) {
      CalculatedGnssPresence that = (CalculatedGnssPresence) o;
      // Status equality goes through its equals, and the timestamp must match too, so the same
      // status seen at two different times gives two unequal objects.
      return (this.status.equals(that.status()))
           && (this.timestampNanos == that.timestampNanos());
    }
    return false;
  }

  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.status.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((this.timestampNanos >>> 32) ^ this.timestampNanos);
    return h$;
  }

}
