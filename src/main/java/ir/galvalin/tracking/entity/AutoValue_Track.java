/*
 * Immutable track value holding an id and the order of speed graph compression, with value-based
 * equality, hashing and text form. Its builder holds boxed fields, so build() can tell an unset
 * property from a zero. toBuilder() copies both values into a fresh builder, which allows a
 * modified copy without touching the original. The constructor is private, so instances come only
 * from the builder.
 */
package ir.galvalin.tracking.entity;

final class AutoValue_Track extends Track {

  private final long trackId;

  private final int orderOfSpeedGraphCompression;

  private AutoValue_Track(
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
    return "Track{"
        + "trackId=" + trackId + ", "
        + "orderOfSpeedGraphCompression=" + orderOfSpeedGraphCompression
        + "}";
  }

  /**
   * Equal to any Track, of whatever implementation, whose accessors return the same two values.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Track) {
      Track that = (Track) o;
      return (this.trackId == that.trackId())
           && (this.orderOfSpeedGraphCompression == that.orderOfSpeedGraphCompression());
    }
    return false;
  }

  /**
   * Both fields are mixed in a fixed order by multiply and xor. The long id is folded to 32 bits
   * by xoring its high and low halves.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (trackId >>> 32) ^ trackId;
    h$ *= 1000003;
    h$ ^= orderOfSpeedGraphCompression;
    return h$;
  }

  @Override
  public Track.Builder toBuilder() {
    return new AutoValue_Track.Builder(this);
  }

  /**
   * Starts empty, or as a copy of an existing track when created through toBuilder().
   */
  static final class Builder extends Track.Builder {
    private Long trackId;
    private Integer orderOfSpeedGraphCompression;
    Builder() {
    }
    private Builder(Track source) {
      this.trackId = source.trackId();
      this.orderOfSpeedGraphCompression = source.orderOfSpeedGraphCompression();
    }
    @Override
    public Track.Builder setTrackId(long trackId) {
      this.trackId = trackId;
      return this;
    }
    @Override
    public Track.Builder setOrderOfSpeedGraphCompression(int orderOfSpeedGraphCompression) {
      this.orderOfSpeedGraphCompression = orderOfSpeedGraphCompression;
      return this;
    }
    /**
     * Throws IllegalStateException naming every unset property. If only trackId was never set, the
     * message is "Missing required properties: trackId".
     */
    @Override
    public Track build() {
      String missing = "";
      if (this.trackId == null) {
        missing += " trackId";
      }
      if (this.orderOfSpeedGraphCompression == null) {
        missing += " orderOfSpeedGraphCompression";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Track(
          this.trackId,
          this.orderOfSpeedGraphCompression);
    }
  }

}
