/*
 * A speed sample keyed only by track id and timestamp, with no part start timestamp.
 */
package ir.galvalin.db.entity;

public abstract class DbAbbreviatedTrackSpeed {
  public static DbAbbreviatedTrackSpeed create(long trackId, long timestampNanos, double speed) {
    return new AutoValue_DbAbbreviatedTrackSpeed(trackId, timestampNanos, speed);
  }

  public abstract double speed();
  public abstract long timestampNanos();
  public abstract long trackId();

}
