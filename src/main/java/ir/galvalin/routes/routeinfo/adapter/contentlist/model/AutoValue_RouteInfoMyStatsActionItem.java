/*
 * Holds an immutable pair of non-null Boolean flags with value-based equals, hashCode and
 * toString. Its nested Builder rejects null when each flag is set and will not build until both
 * are present. toBuilder seeds a new builder from an existing item, so one flag can be changed and
 * a fresh item built while the original stays as it was.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

final class AutoValue_RouteInfoMyStatsActionItem extends RouteInfoMyStatsActionItem {

  private final Boolean doesMyTrackExist;
  private final Boolean wasAttachedToPresenter;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are non-null. That is why equals and hashCode call methods on these fields without
   * null checks.
   */
  private AutoValue_RouteInfoMyStatsActionItem(
      final Boolean doesMyTrackExist,
      final Boolean wasAttachedToPresenter) {
    this.doesMyTrackExist = doesMyTrackExist;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  @Override
  public Boolean doesMyTrackExist() {
    return doesMyTrackExist;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    return "RouteInfoMyStatsActionItem{"
        + "doesMyTrackExist=" + doesMyTrackExist + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Matches any RouteInfoMyStatsActionItem and reads the other side through its accessors, so
    // equality depends on the two flag values alone and not on the concrete class.
    if (o instanceof RouteInfoMyStatsActionItem) {
      final RouteInfoMyStatsActionItem that = (RouteInfoMyStatsActionItem) o;
      return (this.doesMyTrackExist.equals(that.doesMyTrackExist()))
           && (this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies then XORs once per field, in the same order as equals. With doesMyTrackExist
    // TRUE, the first two steps give 1000003 ^ 1231 = 1001100, and the next multiplication wraps
    // on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.doesMyTrackExist.hashCode();
    h *= 1000003;
    h ^= this.wasAttachedToPresenter.hashCode();
    return h;
  }

  @Override
  public RouteInfoMyStatsActionItem.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends RouteInfoMyStatsActionItem.Builder {
    private Boolean doesMyTrackExist;
    private Boolean wasAttachedToPresenter;
    Builder() {
    }
    private Builder(RouteInfoMyStatsActionItem source) {
      this.doesMyTrackExist = source.doesMyTrackExist();
      this.wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoMyStatsActionItem.Builder setDoesMyTrackExist(Boolean doesMyTrackExist) {
      if (doesMyTrackExist == null) {
        throw new NullPointerException("Null doesMyTrackExist");
      }
      this.doesMyTrackExist = doesMyTrackExist;
      return this;
    }
    @Override
    public RouteInfoMyStatsActionItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    @Override
    public RouteInfoMyStatsActionItem build() {
      // Names of unset flags are collected with a leading space. With both unset, the message
      // reads: Missing required properties: doesMyTrackExist wasAttachedToPresenter.
      String missing = "";
      if (doesMyTrackExist == null) {
        missing += " doesMyTrackExist";
      }
      if (wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RouteInfoMyStatsActionItem(
          this.doesMyTrackExist,
          this.wasAttachedToPresenter);
    }
  }

}
