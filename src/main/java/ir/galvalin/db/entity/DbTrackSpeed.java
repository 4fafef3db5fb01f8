/*
 * One speed sample of a track, keyed by track id, part start timestamp and nanosecond timestamp.
 */
package ir.galvalin.db.entity;

public abstract class DbTrackSpeed {
  public static DbTrackSpeed create(long trackId, long partStartTimestamp, long timestampNanos,
                                    double speed) {
    return new AutoValue_DbTrackSpeed(trackId, partStartTimestamp, timestampNanos, speed);
  }

  public abstract long partStartTimestamp();
  public abstract double speed();
  public abstract long timestampNanos();
  public abstract long trackId();

}
