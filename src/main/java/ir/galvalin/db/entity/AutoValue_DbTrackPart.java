/*
 * Holds one track part's summary: the timestamps that bound the part, its speed, acceleration and
 * slope figures, turn and jump counts, three jump records and the distance travelled. Instances
 * are immutable and are made through the package-private constructor, which DbTrackPart.create
 * calls. Of the three jump references, only averageJump is rejected when null. equals and hashCode
 * both cover all fifteen fields and compare them the same way, so two parts with identical figures
 * behave as the same key in hash-based collections.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbTrackPart extends DbTrackPart {

  private final long partStartTimestamp;
  private final long trackId;
  private final long partEndTimestamp;
  private final float averageSpeed;
  private final float maxSpeed;
  private final float maxForwardAcceleration;
  private final float maxBackwardAcceleration;
  private final float leftSlope;
  private final float rightSlope;
  private final int turnCount;
  /**
   * May be null, like longestJump; equals, hashCode and toString handle null for these two.
   */
  private final DbJump highestJump;
  private final DbJump longestJump;
  /**
   * Never null once constructed, so equals and hashCode call its methods without a null check.
   */
  private final DbJump averageJump;
  private final int jumpCount;
  private final float distanceTravelled;

  AutoValue_DbTrackPart(
      long partStartTimestamp,
      long trackId,
      long partEndTimestamp,
      float averageSpeed,
      float maxSpeed,
      float maxForwardAcceleration,
      float maxBackwardAcceleration,
      float leftSlope,
      float rightSlope,
      int turnCount,
      DbJump highestJump,
      DbJump longestJump,
      DbJump averageJump,
      int jumpCount,
      float distanceTravelled) {
    this.partStartTimestamp = partStartTimestamp;
    this.trackId = trackId;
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
    // The check runs before the object is returned, so a null average jump fails at creation
    // instead of later inside equals or hashCode.
    if (averageJump == null) {
      throw new NullPointerException("Null averageJump");
    }
    this.averageJump = averageJump;
    this.jumpCount = jumpCount;
    this.distanceTravelled = distanceTravelled;
  }

  @Override
  public long partStartTimestamp() {
    return partStartTimestamp;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long partEndTimestamp() {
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

  @Override
  public DbJump highestJump() {
    return highestJump;
  }

  @Override
  public DbJump longestJump() {
    return longestJump;
  }

  @Override
  public DbJump averageJump() {
    return averageJump;
  }

  @Override
  public int jumpCount() {
    return jumpCount;
  }

  @Override
  public float distanceTravelled() {
    return distanceTravelled;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order; each jump prints through its own toString, and a null
    // jump prints as "null".
    return "DbTrackPart{"
        + "partStartTimestamp=" + partStartTimestamp + ", "
        + "trackId=" + trackId + ", "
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
        + "distanceTravelled=" + distanceTravelled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against the abstract type and reads the other side through its accessors, so any
    // DbTrackPart implementation can compare equal to this one.
    if (o instanceof DbTrackPart) {
      DbTrackPart that = (DbTrackPart) o;
      return this.partStartTimestamp == that.partStartTimestamp()
          && this.trackId == that.trackId()
          && this.partEndTimestamp == that.partEndTimestamp()
          && Float.floatToIntBits(this.averageSpeed) == Float.floatToIntBits(that.averageSpeed())
          && Float.floatToIntBits(this.maxSpeed) == Float.floatToIntBits(that.maxSpeed())
          && Float.floatToIntBits(this.maxForwardAcceleration) == Float.floatToIntBits(that.maxForwardAcceleration())
          && Float.floatToIntBits(this.maxBackwardAcceleration) == Float.floatToIntBits(that.maxBackwardAcceleration())
          && Float.floatToIntBits(this.leftSlope) == Float.floatToIntBits(that.leftSlope())
          && Float.floatToIntBits(this.rightSlope) == Float.floatToIntBits(that.rightSlope())
          && this.turnCount == that.turnCount()
          && (this.highestJump == null ? that.highestJump() == null : this.highestJump.equals(that.highestJump()))
          && (this.longestJump == null ? that.longestJump() == null : this.longestJump.equals(that.longestJump()))
          && this.averageJump.equals(that.averageJump())
          && this.jumpCount == that.jumpCount()
          && Float.floatToIntBits(this.distanceTravelled) == Float.floatToIntBits(that.distanceTravelled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing in the field's int hash,
    // and int overflow simply wraps; starting from 1, the first multiply gives 1000003.
    int h$ = 1;
    h$ *= 1000003;
    // A long becomes an int by XOR-ing its high and low 32-bit halves, as Long.hashCode does; for
    // example, (1L << 32) | 1 gives 1 ^ 1 = 0.
    h$ ^= (int) (partStartTimestamp ^ (partStartTimestamp >>> 32));
    h$ *= 1000003;
    h$ ^= (int) (trackId ^ (trackId >>> 32));
    h$ *= 1000003;
    h$ ^= (int) (partEndTimestamp ^ (partEndTimestamp >>> 32));
    h$ *= 1000003;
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
    // A null jump contributes 0, which matches equals treating two nulls as equal.
    h$ ^= (highestJump == null) ? 0 : highestJump.hashCode();
    h$ *= 1000003;
    h$ ^= (longestJump == null) ? 0 : longestJump.hashCode();
    h$ *= 1000003;
    h$ ^= averageJump.hashCode();
    h$ *= 1000003;
    h$ ^= jumpCount;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(distanceTravelled);
    return h$;
  }

}
