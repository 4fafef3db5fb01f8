/*
 * Plain holder of a speed, its timestamp and trackPartRowid.
 */
package ir.galvalin.db.entity;

public abstract class SpeedByTrackPartView {
  double speed;
  long timestampNanos;
  long trackPartRowid;

}
