package ir.galvalin.tracking.entity;

/**
 * Constant order fixes ordinal() and compareTo, so reordering changes both.
 */
public enum GnssStatus {
  OK, // GNSS status OK
  WEAK, // GNSS reception is weak
  NONE //  No GNSS reception
}
