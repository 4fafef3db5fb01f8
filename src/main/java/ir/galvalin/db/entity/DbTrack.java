/*
 * Pairs a track id with the order of speed-graph compression; instances come from create.
 */
package ir.galvalin.db.entity;

public abstract class DbTrack {
  public static DbTrack create(long trackId, int orderOfSpeedGraphCompression) {
    return new AutoValue_DbTrack(trackId, orderOfSpeedGraphCompression);
  }

  public abstract int orderOfSpeedGraphCompression();

  public abstract long trackId();

}
