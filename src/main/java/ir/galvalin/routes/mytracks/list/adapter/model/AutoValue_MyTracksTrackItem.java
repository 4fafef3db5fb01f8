/*
 * Immutable value implementation of MyTracksTrackItem, with its builder. Instances are made only
 * through Builder.build, which refuses to construct until all eight properties are set, so every
 * instance holds a non-null duration and status. Because of that, equals, hashCode and toString
 * read those fields without null checks. A copy starts from toBuilder, which loads every field of
 * an existing item into a new builder, so a caller can change one property and build a fresh item
 * while the original stays unchanged.
 */
package ir.galvalin.routes.mytracks.list.adapter.model;

import ir.galvalin.api.entities.routes.RouteTrackStatus;

import org.joda.time.Duration;

/**
 * Package-private and final; outside code reaches it through MyTracksTrackItem.builder() and the
 * abstract accessors.
 */
final class AutoValue_MyTracksTrackItem extends MyTracksTrackItem {

  private final long trackId;
  private final long timestamp;
  private final float distance;
  private final Duration duration;
  private final long placeCount;
  private final boolean isAssociatedWithRoute;
  private final boolean isAssociatedWithBike;
  private final RouteTrackStatus status;

  /**
   * Private, so Builder.build is the only way in; it passes the unboxed builder values.
   */
  private AutoValue_MyTracksTrackItem(long trackId,
                                      long timestamp,
                                      float distance,
                                      Duration duration,
                                      long placeCount,
                                      boolean isAssociatedWithRoute,
                                      boolean isAssociatedWithBike,
                                      RouteTrackStatus status) {
    this.trackId = trackId;
    this.timestamp = timestamp;
    this.distance = distance;
    this.duration = duration;
    this.placeCount = placeCount;
    this.isAssociatedWithRoute = isAssociatedWithRoute;
    this.isAssociatedWithBike = isAssociatedWithBike;
    this.status = status;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public float distance() {
    return distance;
  }

  @Override
  public Duration duration() {
    return duration;
  }

  @Override
  public long placeCount() {
    return placeCount;
  }

  @Override
  public boolean isAssociatedWithRoute() {
    return isAssociatedWithRoute;
  }

  @Override
  public boolean isAssociatedWithBike() {
    return isAssociatedWithBike;
  }

  @Override
  public RouteTrackStatus status() {
    return status;
  }

  @Override
  public String toString() {
    return "MyTracksTrackItem{"
         + "trackId=" + trackId + ", "
         + "timestamp=" + timestamp + ", "
         + "distance=" + distance + ", "
         + "duration=" + duration + ", "
         + "placeCount=" + placeCount + ", "
         + "isAssociatedWithRoute=" + isAssociatedWithRoute + ", "
         + "isAssociatedWithBike=" + isAssociatedWithBike + ", "
         + "status=" + status
        + "}";
  }

  /**
   * Equal to any MyTracksTrackItem with the same eight values, read through the other object's
   * accessors, so another implementation of the abstract type can compare equal. Floats are
   * compared by bit pattern via Float.floatToIntBits, so NaN equals NaN while 0.0f and -0.0f
   * differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyTracksTrackItem) {
      MyTracksTrackItem that = (MyTracksTrackItem) o;
      return (this.trackId == that.trackId())
           && (this.timestamp == that.timestamp())
           && (Float.floatToIntBits(this.distance) == Float.floatToIntBits(that.distance()))
           && (this.duration.equals(that.duration()))
           && (this.placeCount == that.placeCount())
           && (this.isAssociatedWithRoute == that.isAssociatedWithRoute())
           && (this.isAssociatedWithBike == that.isAssociatedWithBike())
           && (this.status.equals(that.status()));
    }
    return false;
  }

  /**
   * Folds every field into the hash in the same order: multiply by 1000003, then XOR in the
   * field's hash. This must stay consistent with equals, so a field added to one needs adding to
   * the other.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A long is folded by XORing its upper and lower 32 bits; for trackId 4294967301 (upper half
    // 1, lower half 5) this gives 4.
    h$ ^= (int) ((trackId >>> 32) ^ trackId);
    h$ *= 1000003;
    h$ ^= (int) ((timestamp >>> 32) ^ timestamp);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(distance);
    h$ *= 1000003;
    h$ ^= duration.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((placeCount >>> 32) ^ placeCount);
    h$ *= 1000003;
    // 1231 and 1237 match Boolean.hashCode for true and false.
    h$ ^= isAssociatedWithRoute ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isAssociatedWithBike ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    return h$;
  }

  @Override
  public MyTracksTrackItem.Builder toBuilder() {
    // Hands out a new mutable builder on each call; changing it never touches this instance, whose
    // fields are final.
    return new AutoValue_MyTracksTrackItem.Builder(this);
  }

  /**
   * Fields are boxed so that null marks a property that was never set; build checks for that.
   */
  static final class Builder extends MyTracksTrackItem.Builder {
    private Long trackId;
    private Long timestamp;
    private Float distance;
    private Duration duration;
    private Long placeCount;
    private Boolean isAssociatedWithRoute;
    private Boolean isAssociatedWithBike;
    private RouteTrackStatus status;
    Builder() {
    }
    /**
     * Copies every property, so a builder from toBuilder can build right away.
     */
    private Builder(MyTracksTrackItem source) {
      this.trackId = source.trackId();
      this.timestamp = source.timestamp();
      this.distance = source.distance();
      this.duration = source.duration();
      this.placeCount = source.placeCount();
      this.isAssociatedWithRoute = source.isAssociatedWithRoute();
      this.isAssociatedWithBike = source.isAssociatedWithBike();
      this.status = source.status();
    }
    @Override
    public MyTracksTrackItem.Builder setTrackId(long trackId) {
      this.trackId = trackId;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setDistance(float distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setDuration(Duration duration) {
      // Null is rejected here, at set time, rather than later in build.
      if (duration == null) {
        throw new NullPointerException("Null duration");
      }
      this.duration = duration;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setPlaceCount(long placeCount) {
      this.placeCount = placeCount;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setIsAssociatedWithRoute(boolean isAssociatedWithRoute) {
      this.isAssociatedWithRoute = isAssociatedWithRoute;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setIsAssociatedWithBike(boolean isAssociatedWithBike) {
      this.isAssociatedWithBike = isAssociatedWithBike;
      return this;
    }
    @Override
    public MyTracksTrackItem.Builder setStatus(RouteTrackStatus status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    @Override
    public MyTracksTrackItem build() {
      // Collects the names of all unset properties before failing, so one exception reports them
      // all; with only trackId and status set, the message is "Missing required properties:
      // timestamp distance duration placeCount isAssociatedWithRoute isAssociatedWithBike".
      String missing = "";
      if (this.trackId == null) {
        missing += " trackId";
      }
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.distance == null) {
        missing += " distance";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.placeCount == null) {
        missing += " placeCount";
      }
      if (this.isAssociatedWithRoute == null) {
        missing += " isAssociatedWithRoute";
      }
      if (this.isAssociatedWithBike == null) {
        missing += " isAssociatedWithBike";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MyTracksTrackItem(
          this.trackId,
          this.timestamp,
          this.distance,
          this.duration,
          this.placeCount,
          this.isAssociatedWithRoute,
          this.isAssociatedWithBike,
          this.status);
    }
  }

}
