/*
 * Per-part summary of a track, bounded by start and end timestamps and carrying speed,
 * acceleration, slope, turn, jump and distance figures. create is the factory that builds the
 * immutable implementation.
 */
package ir.galvalin.db.entity;

public abstract class DbTrackPart {
  /**
   * The fifteen arguments are positional, and several share a type (many floats and three
   * DbJumps), so passing them in the wrong order compiles without error. A null averageJump throws
   * NullPointerException, while highestJump and longestJump may be null.
   */
  public static DbTrackPart create(long partStartTimestamp, long trackId, long partEndTimestamp,
                                   float averageSpeed, float maxSpeed, float maxForwardAcceleration,
                                   float maxBackwardAcceleration, float leftSlope, float rightSlope,
                                   int turnCount, DbJump highestJump, DbJump longestJump,
                                   DbJump averageJump, int jumpCount, float distanceTravelled) {
    return new AutoValue_DbTrackPart(partStartTimestamp, trackId, partEndTimestamp, averageSpeed,
                                     maxSpeed, maxForwardAcceleration, maxBackwardAcceleration,
                                     leftSlope, rightSlope, turnCount, highestJump, longestJump,
                                     averageJump, jumpCount, distanceTravelled);
  }

  public abstract DbJump averageJump();
  public abstract float averageSpeed();
  public abstract float distanceTravelled();
  public abstract DbJump highestJump();
  public abstract int jumpCount();
  public abstract float leftSlope();
  public abstract DbJump longestJump();
  public abstract float maxBackwardAcceleration();
  public abstract float maxForwardAcceleration();
  public abstract float maxSpeed();
  public abstract long partEndTimestamp();
  public abstract long partStartTimestamp();
  public abstract float rightSlope();
  public abstract long trackId();
  public abstract int turnCount();

}
