/*
 * Immutable value pairing one list of track entries with a separate total track count. Both parts
 * must be non-null, and the constructor names the missing part in its NullPointerException.
 * Equality and hash code cover both the list and the count.
 */
package ir.galvalin.routes.routeinfo.model;

import java.util.List;

final class AutoValue_IViewRouteInfoModel_TracksCountAndUsers extends IViewRouteInfoModel.TracksCountAndUsers {

  private final List<TrackItem> data;
  private final Long trackCount;

  AutoValue_IViewRouteInfoModel_TracksCountAndUsers(
      List<TrackItem> data,
      Long trackCount) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (trackCount == null) {
      throw new NullPointerException("Null trackCount");
    }
    // The count is stored independently of data, and nothing here checks it against data.size().
    this.trackCount = trackCount;
  }

  @Override
  public List<TrackItem> data() {
    return data;
  }

  @Override
  public Long trackCount() {
    return trackCount;
  }

  @Override
  public String toString() {
    return "TracksCountAndUsers{"
        + "data=" + data + ", "
        + "trackCount=" + trackCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IViewRouteInfoModel.TracksCountAndUsers) {
      IViewRouteInfoModel.TracksCountAndUsers that = (IViewRouteInfoModel.TracksCountAndUsers) o;
      // trackCount is a Long, so equals compares the numbers rather than the boxed objects.
      return (this.data.equals(that.data()))
           && (this.trackCount.equals(that.trackCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.trackCount.hashCode();
    return h;
  }

}
