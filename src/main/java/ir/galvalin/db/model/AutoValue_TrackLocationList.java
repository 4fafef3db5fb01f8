/*
 * Holds a track id together with its list of location samples, with equality and hashing by both
 * values.
 */
package ir.galvalin.db.model;

import java.util.List;

final class AutoValue_TrackLocationList extends TrackLocationList {

  private final long trackId;
  private final List<LocationListItem> locations;

  AutoValue_TrackLocationList(
      long trackId,
      List<LocationListItem> locations) {
    this.trackId = trackId;
    // A null list is refused; otherwise the list is kept by reference, so later changes to it show
    // up in locations(), equals and hashCode.
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    this.locations = locations;
  }

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public List<LocationListItem> locations() {
    return locations;
  }

  @Override
  public String toString() {
    return "TrackLocationList{"
         + "trackId=" + trackId + ", "
         + "locations=" + locations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackLocationList) {
      TrackLocationList that = (TrackLocationList) o;
      return (this.trackId == that.trackId())
           && (this.locations.equals(that.locations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((trackId >>> 32) ^ trackId);
    h *= 1000003;
    // The list's hash depends on every element's hashCode, so hashing a long list takes time
    // proportional to its length.
    h ^= locations.hashCode();
    return h;
  }

}
