/*
 * Immutable value pairing a track id with its speed graph compression order, equal and hashed by
 * both fields.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbTrack extends DbTrack {

  private final long trackId;
  private final int orderOfSpeedGraphCompression;

  AutoValue_DbTrack(
      long trackId,
      int orderOfSpeedGraphCompression) {
    this.trackId = trackId;
    this.orderOfSpeedGraphCompression = orderOfSpeedGraphCompression;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public int orderOfSpeedGraphCompression() {
    return orderOfSpeedGraphCompression;
  }

  @Override
  public String toString() {
    return "DbTrack{"
        + "trackId=" + trackId() + ", "
        + "orderOfSpeedGraphCompression=" + orderOfSpeedGraphCompression()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DbTrack) {
      DbTrack that = (DbTrack) o;
      // Equality holds for any DbTrack instance with the same id and compression order.
      return (this.trackId() == that.trackId())
           && (this.orderOfSpeedGraphCompression() == that.orderOfSpeedGraphCompression());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (trackId() >>> 32) ^ trackId();
    h$ *= 1000003;
    // The int order is XORed in directly; only the long id needs its high and low halves folded
    // together.
    h$ ^= orderOfSpeedGraphCompression();
    return h$;
  }

}
