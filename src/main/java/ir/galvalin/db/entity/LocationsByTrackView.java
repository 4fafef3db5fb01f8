/*
 * Plain holder of a location's coordinates, timestamp and track id.
 */
package ir.galvalin.db.entity;

public abstract class LocationsByTrackView {
  double altitude;
  double latitude;
  double longitude;
  long timestampNanos;
  long trackId;

}
