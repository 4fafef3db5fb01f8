/*
 * Immutable value for one TrackPart. Its twenty-two properties are set once through the private
 * constructor, which only the nested Builder's build method calls. The Builder keeps each property
 * boxed so that null means "not set". build rejects any of the twelve required properties that are
 * still unset, and toBuilder seeds a new Builder from an existing instance so callers can copy it
 * and change a few values. equals and hashCode cover every property, comparing floats by bit
 * pattern and treating null as equal only to null, so equal values behave the same as map or set
 * keys.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;
import ir.galvalin.api.entities.routes.RouteTrackStatus;

final class AutoValue_TrackPart extends TrackPart {

  private final long trackId;

  private final long partStartTimestamp;

  /**
   * Boxed so that it can hold null. equals matches null only with null, and hashCode counts null
   * as 0.
   */
  private final Long partEndTimestamp;

  private final float averageSpeed;

  private final float maxSpeed;

  private final float maxForwardAcceleration;

  private final float maxBackwardAcceleration;

  private final float leftSlope;

  private final float rightSlope;

  private final int turnCount;

  /**
   * May be null, unlike averageJump, so every use of it here checks for null first.
   */
  private final TrackJump highestJump;

  private final TrackJump longestJump;

  /**
   * Never null in an instance made by build, because setAverageJump throws on null and build
   * requires a value.
   */
  private final TrackJump averageJump;

  private final int jumpCount;

  /**
   * Boxed and nullable. Float.equals also compares by bit pattern, so this matches the way the
   * primitive floats are compared.
   */
  private final Float currentSpeed;

  private final Float currentAngle;

  private final float distanceTravelled;

  /**
   * Optional: build accepts it unset, so this stays null unless a caller sets it.
   */
  private final Long durationOverride;

  private final Long associatedRouteId;

  private final RouteTrackStatus associatedStatus;

  private final Long associatedBikeId;

  private final Long associatedPlaceCount;

  /**
   * Stores the arguments as given with no checks. The nullability rules are enforced by the
   * Builder, so build is the only path that guarantees them.
   */
  private AutoValue_TrackPart(
      long trackId,
      long partStartTimestamp,
      @Nullable Long partEndTimestamp,
      float averageSpeed,
      float maxSpeed,
      float maxForwardAcceleration,
      float maxBackwardAcceleration,
      float leftSlope,
      float rightSlope,
      int turnCount,
      @Nullable TrackJump highestJump,
      @Nullable TrackJump longestJump,
      TrackJump averageJump,
      int jumpCount,
      @Nullable Float currentSpeed,
      @Nullable Float currentAngle,
      float distanceTravelled,
      @Nullable Long durationOverride,
      @Nullable Long associatedRouteId,
      @Nullable RouteTrackStatus associatedStatus,
      @Nullable Long associatedBikeId,
      @Nullable Long associatedPlaceCount) {
    this.trackId = trackId;
    this.partStartTimestamp = partStartTimestamp;
    this.partEndTimestamp = partEndTimestamp;
    this.averageSpeed = averageSpeed;
    this.maxSpeed = maxSpeed;
    this.maxForwardAcceleration = maxForwardAcceleration;
    this.maxBackwardAcceleration = maxBackwardAcceleration;
    this.leftSlope = leftSlope;
    this.rightSlope = rightSlope;
    this.turnCount = turnCount;
    this.highestJump = highestJump;
    this.longestJump = longestJump;
    this.averageJump = averageJump;
    this.jumpCount = jumpCount;
    this.currentSpeed = currentSpeed;
    this.currentAngle = currentAngle;
    this.distanceTravelled = distanceTravelled;
    this.durationOverride = durationOverride;
    this.associatedRouteId = associatedRouteId;
    this.associatedStatus = associatedStatus;
    this.associatedBikeId = associatedBikeId;
    this.associatedPlaceCount = associatedPlaceCount;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long partStartTimestamp() {
    return partStartTimestamp;
  }

  /**
   * Returns null when no end timestamp was set, so callers must handle the null case.
   */
  @Nullable
  @Override
  public Long partEndTimestamp() {
    return partEndTimestamp;
  }

  @Override
  public float averageSpeed() {
    return averageSpeed;
  }

  @Override
  public float maxSpeed() {
    return maxSpeed;
  }

  @Override
  public float maxForwardAcceleration() {
    return maxForwardAcceleration;
  }

  @Override
  public float maxBackwardAcceleration() {
    return maxBackwardAcceleration;
  }

  @Override
  public float leftSlope() {
    return leftSlope;
  }

  @Override
  public float rightSlope() {
    return rightSlope;
  }

  @Override
  public int turnCount() {
    return turnCount;
  }

  @Nullable
  @Override
  public TrackJump highestJump() {
    return highestJump;
  }

  @Nullable
  @Override
  public TrackJump longestJump() {
    return longestJump;
  }

  @Override
  public TrackJump averageJump() {
    return averageJump;
  }

  @Override
  public int jumpCount() {
    return jumpCount;
  }

  @Nullable
  @Override
  public Float currentSpeed() {
    return currentSpeed;
  }

  @Nullable
  @Override
  public Float currentAngle() {
    return currentAngle;
  }

  @Override
  public float distanceTravelled() {
    return distanceTravelled;
  }

  @Nullable
  @Override
  public Long durationOverride() {
    return durationOverride;
  }

  @Nullable
  @Override
  public Long associatedRouteId() {
    return associatedRouteId;
  }

  @Nullable
  @Override
  public RouteTrackStatus associatedStatus() {
    return associatedStatus;
  }

  @Nullable
  @Override
  public Long associatedBikeId() {
    return associatedBikeId;
  }

  @Nullable
  @Override
  public Long associatedPlaceCount() {
    return associatedPlaceCount;
  }

  /**
   * Prints every property in declaration order. Null values appear as "null", and the jumps and
   * status use their own toString.
   */
  @Override
  public String toString() {
    return "TrackPart{"
        + "trackId=" + trackId + ", "
        + "partStartTimestamp=" + partStartTimestamp + ", "
        + "partEndTimestamp=" + partEndTimestamp + ", "
        + "averageSpeed=" + averageSpeed + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "maxForwardAcceleration=" + maxForwardAcceleration + ", "
        + "maxBackwardAcceleration=" + maxBackwardAcceleration + ", "
        + "leftSlope=" + leftSlope + ", "
        + "rightSlope=" + rightSlope + ", "
        + "turnCount=" + turnCount + ", "
        + "highestJump=" + highestJump + ", "
        + "longestJump=" + longestJump + ", "
        + "averageJump=" + averageJump + ", "
        + "jumpCount=" + jumpCount + ", "
        + "currentSpeed=" + currentSpeed + ", "
        + "currentAngle=" + currentAngle + ", "
        + "distanceTravelled=" + distanceTravelled + ", "
        + "durationOverride=" + durationOverride + ", "
        + "associatedRouteId=" + associatedRouteId + ", "
        + "associatedStatus=" + associatedStatus + ", "
        + "associatedBikeId=" + associatedBikeId + ", "
        + "associatedPlaceCount=" + associatedPlaceCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal to itself without comparing all twenty-two properties.
    if (o == this) {
      return true;
    }
    // Any TrackPart qualifies, and the other side is read through its accessors, so a different
    // TrackPart implementation with the same values compares equal.
    if (o instanceof TrackPart) {
      TrackPart that = (TrackPart) o;
      // Floats are compared with floatToIntBits, so NaN equals NaN while 0.0f and -0.0f are not
      // equal, which keeps equals consistent with hashCode. averageJump is compared without a null
      // check because it is always set. Every nullable property matches null only with null.
      return (this.trackId == that.trackId())
          && (this.partStartTimestamp == that.partStartTimestamp())
          && (this.partEndTimestamp == null ? that.partEndTimestamp() == null : this.partEndTimestamp.equals(that.partEndTimestamp()))
          && (Float.floatToIntBits(this.averageSpeed) == Float.floatToIntBits(that.averageSpeed()))
          && (Float.floatToIntBits(this.maxSpeed) == Float.floatToIntBits(that.maxSpeed()))
          && (Float.floatToIntBits(this.maxForwardAcceleration) == Float.floatToIntBits(that.maxForwardAcceleration()))
          && (Float.floatToIntBits(this.maxBackwardAcceleration) == Float.floatToIntBits(that.maxBackwardAcceleration()))
          && (Float.floatToIntBits(this.leftSlope) == Float.floatToIntBits(that.leftSlope()))
          && (Float.floatToIntBits(this.rightSlope) == Float.floatToIntBits(that.rightSlope()))
          && (this.turnCount == that.turnCount())
          && (this.highestJump == null ? that.highestJump() == null : this.highestJump.equals(that.highestJump()))
          && (this.longestJump == null ? that.longestJump() == null : this.longestJump.equals(that.longestJump()))
          && (this.averageJump.equals(that.averageJump()))
          && (this.jumpCount == that.jumpCount())
          && (this.currentSpeed == null ? that.currentSpeed() == null : this.currentSpeed.equals(that.currentSpeed()))
          && (this.currentAngle == null ? that.currentAngle() == null : this.currentAngle.equals(that.currentAngle()))
          && (Float.floatToIntBits(this.distanceTravelled) == Float.floatToIntBits(that.distanceTravelled()))
          && (this.durationOverride == null ? that.durationOverride() == null : this.durationOverride.equals(that.durationOverride()))
          && (this.associatedRouteId == null ? that.associatedRouteId() == null : this.associatedRouteId.equals(that.associatedRouteId()))
          && (this.associatedStatus == null ? that.associatedStatus() == null : this.associatedStatus.equals(that.associatedStatus()))
          && (this.associatedBikeId == null ? that.associatedBikeId() == null : this.associatedBikeId.equals(that.associatedBikeId()))
          && (this.associatedPlaceCount == null ? that.associatedPlaceCount() == null : this.associatedPlaceCount.equals(that.associatedPlaceCount()));
    }
    // Anything that is not a TrackPart, including null, is never equal.
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in the next property, in
    // declaration order. Int overflow simply wraps, and every property changes the result.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the high 32 bits of the long onto the low 32 bits before truncating. For example,
    // trackId 4294967297 (2^32 + 1) gives (1 ^ 4294967297), whose low 32 bits are 0, so it adds 0.
    h$ ^= (int) ((trackId >>> 32) ^ trackId);
    h$ *= 1000003;
    h$ ^= (int) ((partStartTimestamp >>> 32) ^ partStartTimestamp);
    h$ *= 1000003;
    // A null value contributes 0, mirroring the null rule in equals.
    h$ ^= (partEndTimestamp == null) ? 0 : partEndTimestamp.hashCode();
    h$ *= 1000003;
    // Uses the same bit pattern that equals compares, so values that compare equal always hash
    // equal.
    h$ ^= Float.floatToIntBits(averageSpeed);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxSpeed);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxForwardAcceleration);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(maxBackwardAcceleration);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(leftSlope);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(rightSlope);
    h$ *= 1000003;
    h$ ^= turnCount;
    h$ *= 1000003;
    h$ ^= (highestJump == null) ? 0 : highestJump.hashCode();
    h$ *= 1000003;
    h$ ^= (longestJump == null) ? 0 : longestJump.hashCode();
    h$ *= 1000003;
    // No null check is needed, since averageJump is always present once built.
    h$ ^= averageJump.hashCode();
    h$ *= 1000003;
    h$ ^= jumpCount;
    h$ *= 1000003;
    h$ ^= (currentSpeed == null) ? 0 : currentSpeed.hashCode();
    h$ *= 1000003;
    h$ ^= (currentAngle == null) ? 0 : currentAngle.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(distanceTravelled);
    h$ *= 1000003;
    h$ ^= (durationOverride == null) ? 0 : durationOverride.hashCode();
    h$ *= 1000003;
    h$ ^= (associatedRouteId == null) ? 0 : associatedRouteId.hashCode();
    h$ *= 1000003;
    h$ ^= (associatedStatus == null) ? 0 : associatedStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (associatedBikeId == null) ? 0 : associatedBikeId.hashCode();
    h$ *= 1000003;
    // The last property is XORed in without a final multiply, and the value then returned is the
    // hash.
    h$ ^= (associatedPlaceCount == null) ? 0 : associatedPlaceCount.hashCode();
    return h$;
  }

  /**
   * Returns a Builder filled with this instance's values. Changing that Builder never alters this
   * instance, because its fields are final.
   */
  @Override
  public TrackPart.Builder toBuilder() {
    return new AutoValue_TrackPart.Builder(this);
  }

  /**
   * Every property is held boxed. A new Builder() starts with all of them null, and build then
   * names each required property that is still null.
   */
  static final class Builder extends TrackPart.Builder {
    private Long trackId;
    private Long partStartTimestamp;
    /**
     * Optional, so null here means either "never set" or "explicitly set to null", and build
     * treats both the same.
     */
    private Long partEndTimestamp;
    private Float averageSpeed;
    private Float maxSpeed;
    private Float maxForwardAcceleration;
    private Float maxBackwardAcceleration;
    private Float leftSlope;
    private Float rightSlope;
    private Integer turnCount;
    private TrackJump highestJump;
    private TrackJump longestJump;
    private TrackJump averageJump;
    private Integer jumpCount;
    private Float currentSpeed;
    private Float currentAngle;
    private Float distanceTravelled;
    private Long durationOverride;
    private Long associatedRouteId;
    private RouteTrackStatus associatedStatus;
    private Long associatedBikeId;
    private Long associatedPlaceCount;
    Builder() {
    }
    /**
     * Copies from any TrackPart through its accessors. The primitive values become non-null boxes,
     * so for a source made by build every required field is filled and build succeeds without
     * further setters.
     */
    private Builder(TrackPart source) {
      this.trackId = source.trackId();
      this.partStartTimestamp = source.partStartTimestamp();
      this.partEndTimestamp = source.partEndTimestamp();
      this.averageSpeed = source.averageSpeed();
      this.maxSpeed = source.maxSpeed();
      this.maxForwardAcceleration = source.maxForwardAcceleration();
      this.maxBackwardAcceleration = source.maxBackwardAcceleration();
      this.leftSlope = source.leftSlope();
      this.rightSlope = source.rightSlope();
      this.turnCount = source.turnCount();
      this.highestJump = source.highestJump();
      this.longestJump = source.longestJump();
      this.averageJump = source.averageJump();
      this.jumpCount = source.jumpCount();
      this.currentSpeed = source.currentSpeed();
      this.currentAngle = source.currentAngle();
      this.distanceTravelled = source.distanceTravelled();
      this.durationOverride = source.durationOverride();
      this.associatedRouteId = source.associatedRouteId();
      this.associatedStatus = source.associatedStatus();
      this.associatedBikeId = source.associatedBikeId();
      this.associatedPlaceCount = source.associatedPlaceCount();
    }
    @Override
    public TrackPart.Builder setTrackId(long trackId) {
      this.trackId = trackId;
      return this;
    }
    @Override
    public TrackPart.Builder setPartStartTimestamp(long partStartTimestamp) {
      this.partStartTimestamp = partStartTimestamp;
      return this;
    }
    @Override
    public TrackPart.Builder setPartEndTimestamp(@Nullable Long partEndTimestamp) {
      this.partEndTimestamp = partEndTimestamp;
      return this;
    }
    @Override
    public TrackPart.Builder setAverageSpeed(float averageSpeed) {
      this.averageSpeed = averageSpeed;
      return this;
    }
    @Override
    public TrackPart.Builder setMaxSpeed(float maxSpeed) {
      this.maxSpeed = maxSpeed;
      return this;
    }
    @Override
    public TrackPart.Builder setMaxForwardAcceleration(float maxAcceleration) {
      this.maxForwardAcceleration = maxAcceleration;
      return this;
    }
    @Override
    public TrackPart.Builder setMaxBackwardAcceleration(float maxBackwardAcceleration) {
      this.maxBackwardAcceleration = maxBackwardAcceleration;
      return this;
    }
    @Override
    public TrackPart.Builder setLeftSlope(float leftSlope) {
      this.leftSlope = leftSlope;
      return this;
    }
    @Override
    public TrackPart.Builder setRightSlope(float rightSlope) {
      this.rightSlope = rightSlope;
      return this;
    }
    @Override
    public TrackPart.Builder setTurnCount(int turnCount) {
      this.turnCount = turnCount;
      return this;
    }
    @Override
    public TrackPart.Builder setHighestJump(@Nullable TrackJump highestJump) {
      this.highestJump = highestJump;
      return this;
    }
    @Override
    public TrackPart.Builder setLongestJump(@Nullable TrackJump longestJump) {
      this.longestJump = longestJump;
      return this;
    }
    /**
     * averageJump is the only TrackJump rejected at set time. Passing null throws here at once,
     * rather than leaving build to report it as missing.
     */
    @Override
    public TrackPart.Builder setAverageJump(TrackJump averageJump) {
      if (averageJump == null) {
        throw new NullPointerException("Null averageJump");
      }
      this.averageJump = averageJump;
      return this;
    }
    @Override
    public TrackPart.Builder setJumpCount(int jumpCount) {
      this.jumpCount = jumpCount;
      return this;
    }
    @Override
    public TrackPart.Builder setCurrentSpeed(@Nullable Float currentSpeed) {
      this.currentSpeed = currentSpeed;
      return this;
    }
    @Override
    public TrackPart.Builder setCurrentAngle(@Nullable Float currentAngle) {
      this.currentAngle = currentAngle;
      return this;
    }
    @Override
    public TrackPart.Builder setDistanceTravelled(float distanceTravelled) {
      this.distanceTravelled = distanceTravelled;
      return this;
    }
    @Override
    public TrackPart.Builder setDurationOverride(@Nullable Long durationOverride) {
      this.durationOverride = durationOverride;
      return this;
    }
    @Override
    public TrackPart.Builder setAssociatedRouteId(@Nullable Long associatedRouteId) {
      this.associatedRouteId = associatedRouteId;
      return this;
    }
    @Override
    public TrackPart.Builder setAssociatedStatus(@Nullable RouteTrackStatus associatedStatus) {
      this.associatedStatus = associatedStatus;
      return this;
    }
    @Override
    public TrackPart.Builder setAssociatedBikeId(@Nullable Long bikeId) {
      this.associatedBikeId = bikeId;
      return this;
    }
    @Override
    public TrackPart.Builder setAssociatedPlaceCount(@Nullable Long placeCount) {
      this.associatedPlaceCount = placeCount;
      return this;
    }
    @Override
    public TrackPart build() {
      // Names are collected with a leading space each. For example, if trackId and maxSpeed were
      // never set, the message reads "Missing required properties: trackId maxSpeed".
      String missing = "";
      // Twelve properties are required: trackId, partStartTimestamp, averageSpeed, maxSpeed,
      // maxForwardAcceleration, maxBackwardAcceleration, leftSlope, rightSlope, turnCount,
      // averageJump, jumpCount and distanceTravelled. The other ten may stay null.
      if (this.trackId == null) {
        missing += " trackId";
      }
      if (this.partStartTimestamp == null) {
        missing += " partStartTimestamp";
      }
      if (this.averageSpeed == null) {
        missing += " averageSpeed";
      }
      if (this.maxSpeed == null) {
        missing += " maxSpeed";
      }
      if (this.maxForwardAcceleration == null) {
        missing += " maxForwardAcceleration";
      }
      if (this.maxBackwardAcceleration == null) {
        missing += " maxBackwardAcceleration";
      }
      if (this.leftSlope == null) {
        missing += " leftSlope";
      }
      if (this.rightSlope == null) {
        missing += " rightSlope";
      }
      if (this.turnCount == null) {
        missing += " turnCount";
      }
      if (this.averageJump == null) {
        missing += " averageJump";
      }
      if (this.jumpCount == null) {
        missing += " jumpCount";
      }
      if (this.distanceTravelled == null) {
        missing += " distanceTravelled";
      }
      // Every missing property is reported in one exception, not just the first one found.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the required values cannot throw here, since each was checked to be non-null
      // above. The optional values pass through as they are, possibly null.
      return new AutoValue_TrackPart(
          this.trackId,
          this.partStartTimestamp,
          this.partEndTimestamp,
          this.averageSpeed,
          this.maxSpeed,
          this.maxForwardAcceleration,
          this.maxBackwardAcceleration,
          this.leftSlope,
          this.rightSlope,
          this.turnCount,
          this.highestJump,
          this.longestJump,
          this.averageJump,
          this.jumpCount,
          this.currentSpeed,
          this.currentAngle,
          this.distanceTravelled,
          this.durationOverride,
          this.associatedRouteId,
          this.associatedStatus,
          this.associatedBikeId,
          this.associatedPlaceCount);
    }
  }

}
