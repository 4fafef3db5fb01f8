/*
 * Immutable value holding the figures shown in the stats header row: total distance, track and
 * turn counts, a Joda Duration, average and maximum speed, jump height and length, forward
 * acceleration, and left and right lean angles. Instances come only from the nested Builder. The
 * Builder keeps each property in a nullable box and builds only once all eleven are set. toBuilder
 * copies an existing value into a fresh builder so some fields can be changed. Equality and the
 * hash cover every property, so the adapter's content check treats any changed figure as changed
 * content.
 */
package ir.galvalin.routes.mytracks.list.adapter.model;

import org.joda.time.Duration;

final class AutoValue_MyTracksHeaderItem extends MyTracksHeaderItem {

  private final float distance;

  private final long trackCount;

  /**
   * This is the only reference-typed property. setDuration and build keep it non-null, and equals
   * and hashCode rely on that when they call it without a check.
   */
  private final Duration duration;

  private final float averageSpeed;

  private final long turnCount;

  private final float maxSpeed;

  private final float highestJumpHeight;

  private final float longestJumpLength;

  private final float maxForwardAcceleration;

  private final float maxLeftLeanAngle;

  private final float maxRightLeanAngle;

  /**
   * Private, so values come only from the Builder, which has already checked that every property
   * is present.
   */
  private AutoValue_MyTracksHeaderItem(
      float distance,
      long trackCount,
      Duration duration,
      float averageSpeed,
      long turnCount,
      float maxSpeed,
      float highestJumpHeight,
      float longestJumpLength,
      float maxForwardAcceleration,
      float maxLeftLeanAngle,
      float maxRightLeanAngle) {
    this.distance = distance;
    this.trackCount = trackCount;
    this.duration = duration;
    this.averageSpeed = averageSpeed;
    this.turnCount = turnCount;
    this.maxSpeed = maxSpeed;
    this.highestJumpHeight = highestJumpHeight;
    this.longestJumpLength = longestJumpLength;
    this.maxForwardAcceleration = maxForwardAcceleration;
    this.maxLeftLeanAngle = maxLeftLeanAngle;
    this.maxRightLeanAngle = maxRightLeanAngle;
  }

  @Override
  public float distance() {
    return distance;
  }

  @Override
  public long trackCount() {
    return trackCount;
  }

  @Override
  public Duration duration() {
    return duration;
  }

  @Override
  public float averageSpeed() {
    return averageSpeed;
  }

  @Override
  public long turnCount() {
    return turnCount;
  }

  @Override
  public float maxSpeed() {
    return maxSpeed;
  }

  @Override
  public float highestJumpHeight() {
    return highestJumpHeight;
  }

  @Override
  public float longestJumpLength() {
    return longestJumpLength;
  }

  @Override
  public float maxForwardAcceleration() {
    return maxForwardAcceleration;
  }

  @Override
  public float maxLeftLeanAngle() {
    return maxLeftLeanAngle;
  }

  @Override
  public float maxRightLeanAngle() {
    return maxRightLeanAngle;
  }

  @Override
  public String toString() {
    // Lists every property by name with its value; the Duration is printed through its own
    // toString.
    return "MyTracksHeaderItem{"
        + "distance=" + distance + ", "
        + "trackCount=" + trackCount + ", "
        + "duration=" + duration + ", "
        + "averageSpeed=" + averageSpeed + ", "
        + "turnCount=" + turnCount + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "highestJumpHeight=" + highestJumpHeight + ", "
        + "longestJumpLength=" + longestJumpLength + ", "
        + "maxForwardAcceleration=" + maxForwardAcceleration + ", "
        + "maxLeftLeanAngle=" + maxLeftLeanAngle + ", "
        + "maxRightLeanAngle=" + maxRightLeanAngle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MyTracksHeaderItem and reads the other side through its accessors, not its
    // fields.
    if (o instanceof MyTracksHeaderItem) {
      MyTracksHeaderItem that = (MyTracksHeaderItem) o;
      // Floats are compared via floatToIntBits, so NaN equals NaN and 0.0f differs from -0.0f,
      // which keeps equals consistent with hashCode. The Duration uses its own equals, and the
      // comparison stops at the first property that differs.
      return Float.floatToIntBits(this.distance) == Float.floatToIntBits(that.distance())
          && this.trackCount == that.trackCount()
          && this.duration.equals(that.duration())
          && Float.floatToIntBits(this.averageSpeed) == Float.floatToIntBits(that.averageSpeed())
          && this.turnCount == that.turnCount()
          && Float.floatToIntBits(this.maxSpeed) == Float.floatToIntBits(that.maxSpeed())
          && Float.floatToIntBits(this.highestJumpHeight) == Float.floatToIntBits(that.highestJumpHeight())
          && Float.floatToIntBits(this.longestJumpLength) == Float.floatToIntBits(that.longestJumpLength())
          && Float.floatToIntBits(this.maxForwardAcceleration) == Float.floatToIntBits(that.maxForwardAcceleration())
          && Float.floatToIntBits(this.maxLeftLeanAngle) == Float.floatToIntBits(that.maxLeftLeanAngle())
          && Float.floatToIntBits(this.maxRightLeanAngle) == Float.floatToIntBits(that.maxRightLeanAngle());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is mixed in by multiplying the running hash by the same constant and XOR-ing
    // in the property's bits. The order of properties therefore affects the result, and int
    // overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(distance);
    h$ *= 1000003;
    // A long is folded by XOR-ing its high and low 32-bit halves: a trackCount of 5 has a zero
    // high half and contributes 5, while 0x100000005 contributes 1 ^ 5 = 4.
    h$ ^= (trackCount >>> 32) ^ trackCount;
    h$ *= 1000003;
    h$ ^= duration.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(averageSpeed);
    h$ *= 1000003;
    h$ ^= (turnCount >>> 32) ^ turnCount;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxSpeed);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(highestJumpHeight);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(longestJumpLength);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxForwardAcceleration);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxLeftLeanAngle);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxRightLeanAngle);
    return h$;
  }

  @Override
  public MyTracksHeaderItem.Builder toBuilder() {
    // The new builder holds every current property, so calling build on it right away yields a
    // value equal to this one.
    return new AutoValue_MyTracksHeaderItem.Builder(this);
  }

  static final class Builder extends MyTracksHeaderItem.Builder {
    /**
     * Boxed types let null mean "not yet set" even for primitive properties; build checks each
     * one.
     */
    private Float distance;
    private Long trackCount;
    private Duration duration;
    private Float averageSpeed;
    private Long turnCount;
    private Float maxSpeed;
    private Float highestJumpHeight;
    private Float longestJumpLength;
    private Float maxForwardAcceleration;
    private Float maxLeftLeanAngle;
    private Float maxRightLeanAngle;
    /**
     * Starts with every property unset, so each of the eleven setters must be called before build
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies every property from the source, so a builder made this way is already complete.
     */
    private Builder(MyTracksHeaderItem source) {
      this.distance = source.distance();
      this.trackCount = source.trackCount();
      this.duration = source.duration();
      this.averageSpeed = source.averageSpeed();
      this.turnCount = source.turnCount();
      this.maxSpeed = source.maxSpeed();
      this.highestJumpHeight = source.highestJumpHeight();
      this.longestJumpLength = source.longestJumpLength();
      this.maxForwardAcceleration = source.maxForwardAcceleration();
      this.maxLeftLeanAngle = source.maxLeftLeanAngle();
      this.maxRightLeanAngle = source.maxRightLeanAngle();
    }
    /**
     * Every setter returns the same builder, so calls can be chained.
     */
    @Override
    public MyTracksHeaderItem.Builder setDistance(float distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setTrackCount(long trackCount) {
      this.trackCount = trackCount;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setDuration(Duration duration) {
      // A null duration is rejected here at once, instead of surfacing later as a missing property
      // in build.
      if (duration == null) {
        throw new NullPointerException("Null duration");
      }
      this.duration = duration;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setAverageSpeed(float averageSpeed) {
      this.averageSpeed = averageSpeed;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setTurnCount(long turnCount) {
      this.turnCount = turnCount;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setMaxSpeed(float maxSpeed) {
      this.maxSpeed = maxSpeed;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setHighestJumpHeight(float highestJumpHeight) {
      this.highestJumpHeight = highestJumpHeight;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setLongestJumpLength(float longestJumpLength) {
      this.longestJumpLength = longestJumpLength;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setMaxForwardAcceleration(float maxForwardAcceleration) {
      this.maxForwardAcceleration = maxForwardAcceleration;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setMaxLeftLeanAngle(float maxLeftLeanAngle) {
      this.maxLeftLeanAngle = maxLeftLeanAngle;
      return this;
    }
    @Override
    public MyTracksHeaderItem.Builder setMaxRightLeanAngle(float maxRightLeanAngle) {
      this.maxRightLeanAngle = maxRightLeanAngle;
      return this;
    }
    @Override
    public MyTracksHeaderItem build() {
      // Each unset property's name is appended with a leading space. A builder with only distance
      // and duration set would throw "Missing required properties: trackCount averageSpeed
      // turnCount maxSpeed highestJumpHeight longestJumpLength maxForwardAcceleration
      // maxLeftLeanAngle maxRightLeanAngle".
      String missing = "";
      if (this.distance == null) {
        missing += " distance";
      }
      if (this.trackCount == null) {
        missing += " trackCount";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.averageSpeed == null) {
        missing += " averageSpeed";
      }
      if (this.turnCount == null) {
        missing += " turnCount";
      }
      if (this.maxSpeed == null) {
        missing += " maxSpeed";
      }
      if (this.highestJumpHeight == null) {
        missing += " highestJumpHeight";
      }
      if (this.longestJumpLength == null) {
        missing += " longestJumpLength";
      }
      if (this.maxForwardAcceleration == null) {
        missing += " maxForwardAcceleration";
      }
      if (this.maxLeftLeanAngle == null) {
        missing += " maxLeftLeanAngle";
      }
      if (this.maxRightLeanAngle == null) {
        missing += " maxRightLeanAngle";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the Float and Long fields here cannot meet null, because every field was checked
      // above.
      return new AutoValue_MyTracksHeaderItem(
          this.distance,
          this.trackCount,
          this.duration,
          this.averageSpeed,
          this.turnCount,
          this.maxSpeed,
          this.highestJumpHeight,
          this.longestJumpLength,
          this.maxForwardAcceleration,
          this.maxLeftLeanAngle,
          this.maxRightLeanAngle);
    }
  }

}
