/*
 * Pairs a location sample with an int segment index, with equality and hashing by value. Location
 * equality delegates to the sample's own equals, so two separate but identical samples compare
 * equal.
 */
package ir.galvalin.db.model;

final class AutoValue_LocationWithSegmentIndex extends LocationWithSegmentIndex {

  private final LocationListItem location;
  private final int segmentIndex;

  AutoValue_LocationWithSegmentIndex(
      LocationListItem location,
      int segmentIndex) {
    // Rejects a null location up front, because equals and hashCode call methods on it without
    // null checks.
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    this.segmentIndex = segmentIndex;
  }

  @Override
  public LocationListItem location() {
    return location;
  }

  @Override
  public int segmentIndex() {
    return segmentIndex;
  }

  @Override
  public String toString() {
    return "LocationWithSegmentIndex{"
         + "location=" + location + ", "
         + "segmentIndex=" + segmentIndex
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationWithSegmentIndex) {
      LocationWithSegmentIndex that = (LocationWithSegmentIndex) o;
      return (this.location.equals(that.location()))
           && (this.segmentIndex == that.segmentIndex());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= location.hashCode();
    h *= 1000003;
    // The int index needs no folding and is XORed in directly.
    h ^= segmentIndex;
    return h;
  }

}
