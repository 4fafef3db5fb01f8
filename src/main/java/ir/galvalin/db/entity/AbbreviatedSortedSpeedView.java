/*
 * Holds a speed value for one track at one nanosecond timestamp.
 */
package ir.galvalin.db.entity;

public abstract class AbbreviatedSortedSpeedView {
    long trackId;
    long timestampNanos;
    double speed;
}
