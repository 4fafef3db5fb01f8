/*
 * Immutable pair of a required distance and a required follow flag, with equality and hashing over
 * both. Neither value may be null, so every comparison and hash can call the fields directly.
 */
package ir.galvalin.mapnew.models;

import ir.galvalin.api.entities.routes.Distance;

final class AutoValue_ITabMapModel_PlacePointInfo extends ITabMapModel.PlacePointInfo {

  private final Distance distance;
  private final Boolean isFollow;

  AutoValue_ITabMapModel_PlacePointInfo(
      Distance distance,
      Boolean isFollow) {
    if (distance == null) {
      throw new NullPointerException("Null distance");
    }
    this.distance = distance;
    // The flag is a boxed Boolean, so null must be checked explicitly here.
    if (isFollow == null) {
      throw new NullPointerException("Null isFollow");
    }
    this.isFollow = isFollow;
  }

  @Override
  public Distance distance() {
    return distance;
  }

  @Override
  public Boolean isFollow() {
    return isFollow;
  }

  @Override
  public String toString() {
    return "PlacePointInfo{"
        + "distance=" + distance + ", "
        + "isFollow=" + isFollow
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ITabMapModel.PlacePointInfo) {
      ITabMapModel.PlacePointInfo that = (ITabMapModel.PlacePointInfo) o;
      // Compares the flags with Boolean.equals, so TRUE and a separately boxed true are equal.
      return this.distance.equals(that.distance())
          && this.isFollow.equals(that.isFollow());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= distance.hashCode();
    h$ *= 1000003;
    h$ ^= isFollow.hashCode();
    return h$;
  }

}
