/*
 * Enum of point reasons, each tied to a fixed serialized string; RoomConverters maps between the
 * constants and those strings in both directions.
 */
package ir.galvalin.tracking.entity;

public enum PointReason {
  TRACK_START("TRACK_START"),
  /**
   * The constant can be used before its declaration because TRACK_END_SERIALIZED is a compile-time
   * constant string.
   */
  TRACK_END(PointReason.TRACK_END_SERIALIZED),
  ROUTE_POINT("ROUTE_POINT"),
  PHOTO("PHOTO"),
  OBJECT("OBJECT");

  private final String serialized;

  PointReason(String serialized) {
    this.serialized = serialized;
  }

  public String getSerialized() {
    return serialized;
  }

  public final static String TRACK_END_SERIALIZED = "TRACK_END";

  public static final class RoomConverters {
    public String toString(PointReason pointReason) {
      return pointReason.getSerialized();
    }

    /**
     * Scans the constants by serialized value; an unknown string or null matches nothing and
     * throws IllegalArgumentException.
     */
    public PointReason fromString(String pointReason) {
      for (PointReason pr: PointReason.values()) {
        if (pr.getSerialized().equals(pointReason))
          return pr;
      }
      throw new IllegalArgumentException("not a PointReason string");
    }
  }
}
