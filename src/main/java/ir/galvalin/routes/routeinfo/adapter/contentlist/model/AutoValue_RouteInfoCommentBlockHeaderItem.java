/*
 * Immutable value implementation of RouteInfoCommentBlockHeaderItem, holding a route uri, an
 * optional comment count and a presenter attachment flag. Values are gathered in the nested
 * Builder, and build() checks the required ones before calling the private constructor.
 * toBuilder() copies an existing item back into a builder so that single fields can be changed.
 * equals and hashCode depend on all three values, with commentCount as the only one allowed to be
 * null.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

final class AutoValue_RouteInfoCommentBlockHeaderItem extends RouteInfoCommentBlockHeaderItem {

  private final String routeUri;
  private final Long commentCount;
  private final Boolean wasAttachedToPresenter;

  private AutoValue_RouteInfoCommentBlockHeaderItem(
      String routeUri,
      Long commentCount,
      Boolean wasAttachedToPresenter) {
    this.routeUri = routeUri;
    this.commentCount = commentCount;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  @Override
  public String routeUri() {
    return routeUri;
  }

  @Override
  public Long commentCount() {
    return commentCount;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    return "RouteInfoCommentBlockHeaderItem{"
        + "routeUri=" + routeUri + ", "
        + "commentCount=" + commentCount + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RouteInfoCommentBlockHeaderItem) {
      RouteInfoCommentBlockHeaderItem that = (RouteInfoCommentBlockHeaderItem) o;
      // Accepts any RouteInfoCommentBlockHeaderItem and reads the other side through its
      // accessors. routeUri and the flag are dereferenced directly because build() never lets them
      // be null, while commentCount uses a null-safe comparison.
      return this.routeUri.equals(that.routeUri())
          && (this.commentCount == null ? that.commentCount() == null : this.commentCount.equals(that.commentCount()))
          && this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property's hash, with a null count
    // adding 0. The order of the properties matters, and int overflow simply wraps around.
    int h = 1;
    h *= 1000003;
    h ^= routeUri.hashCode();
    h *= 1000003;
    h ^= (commentCount == null) ? 0 : commentCount.hashCode();
    h *= 1000003;
    h ^= wasAttachedToPresenter.hashCode();
    return h;
  }

  @Override
  public RouteInfoCommentBlockHeaderItem.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends RouteInfoCommentBlockHeaderItem.Builder {
    private String routeUri;
    private Long commentCount;
    private Boolean wasAttachedToPresenter;
    Builder() {
    }
    /**
     * Copy constructor used by toBuilder(); it lets a changed item be built from an existing one
     * without retyping its values.
     */
    private Builder(RouteInfoCommentBlockHeaderItem source) {
      this.routeUri = source.routeUri();
      this.commentCount = source.commentCount();
      this.wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoCommentBlockHeaderItem.Builder setRouteUri(String routeUri) {
      // Required values are rejected as soon as the setter is called, not later in build().
      if (routeUri == null) {
        throw new NullPointerException("Null routeUri");
      }
      this.routeUri = routeUri;
      return this;
    }
    @Override
    public RouteInfoCommentBlockHeaderItem.Builder setCommentCount(Long commentCount) {
      this.commentCount = commentCount;
      return this;
    }
    @Override
    public RouteInfoCommentBlockHeaderItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    @Override
    public RouteInfoCommentBlockHeaderItem build() {
      // Collects every missing name before throwing. With neither value set, the message is
      // "Missing required properties: routeUri wasAttachedToPresenter".
      String missing = "";
      if (this.routeUri == null) {
        missing += " routeUri";
      }
      if (this.wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RouteInfoCommentBlockHeaderItem(
          this.routeUri,
          this.commentCount,
          this.wasAttachedToPresenter);
    }
  }

}
