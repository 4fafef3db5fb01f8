/*
 * One location fix within a track, keyed by track id, part start timestamp and nanosecond
 * timestamp.
 */
package ir.galvalin.db.entity;

public abstract class DbTrackLocation {
  /**
   * latitude, longitude and altitude are all doubles, so swapping them would still compile; pass
   * them in this order.
   */
  public static DbTrackLocation create(long trackId, long partStartTimestamp, long timestampNanos,
                                       double latitude, double longitude, double altitude) {
    return new AutoValue_DbTrackLocation(trackId, partStartTimestamp, timestampNanos, latitude,
                                         longitude, altitude);
  }

  public abstract double altitude();
  public abstract double latitude();
  public abstract double longitude();
  public abstract long partStartTimestamp();
  public abstract long timestampNanos();
  public abstract long trackId();

}
