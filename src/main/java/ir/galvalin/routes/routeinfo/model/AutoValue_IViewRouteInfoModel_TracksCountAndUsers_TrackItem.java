/*
 * Immutable value pairing a track with its user. Both parts are required and checked for null in
 * the constructor. Equality and hash code depend only on these two parts.
 */
package ir.galvalin.routes.routeinfo.model;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.track.Track;

final class AutoValue_IViewRouteInfoModel_TracksCountAndUsers_TrackItem extends IViewRouteInfoModel.TracksCountAndUsers.TrackItem {

  private final Track track;
  private final User user;

  AutoValue_IViewRouteInfoModel_TracksCountAndUsers_TrackItem(
      Track track,
      User user) {
    if (track == null) {
      throw new NullPointerException("Null track");
    }
    this.track = track;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @Override
  public Track track() {
    return track;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public String toString() {
    return "TrackItem{"
        + "track=" + track + ", "
        + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IViewRouteInfoModel.TracksCountAndUsers.TrackItem) {
      IViewRouteInfoModel.TracksCountAndUsers.TrackItem that = (IViewRouteInfoModel.TracksCountAndUsers.TrackItem) o;
      // Any TrackItem with equal track and user is equal to this one, regardless of its concrete
      // class.
      return (this.track.equals(that.track()))
           && (this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked chain: h starts at 1, becomes 1000003, is XORed with the track's hash, is multiplied
    // by 1000003 again, then is XORed with the user's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.track.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    return h;
  }

}
