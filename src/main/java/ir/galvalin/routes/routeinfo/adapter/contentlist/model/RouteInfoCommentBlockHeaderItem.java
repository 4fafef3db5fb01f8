/*
 * Abstract value type for the header of the comments block, carrying a comment count and the route
 * URI. getImplClass exposes the implementation class, and builder() returns that implementation's
 * builder.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

public abstract class RouteInfoCommentBlockHeaderItem extends RouteInfoContentItem {

  public static Class<?> getImplClass() {
    return AutoValue_RouteInfoCommentBlockHeaderItem.class;
  }

  public abstract Long commentCount();

  public abstract String routeUri();

  /**
   * Presets wasAttachedToPresenter to false, so a caller need not set the flag before build.
   */
  public static Builder builder() {
    return new AutoValue_RouteInfoCommentBlockHeaderItem.Builder()
        .setWasAttachedToPresenter(false);
  }

  abstract public static class Builder implements IMvpDelegateItemBuilder {
    public abstract Builder setCommentCount(Long commentCount);

    public abstract Builder setRouteUri(String routeUri);

    @Override
    public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

    @Override
    public abstract RouteInfoCommentBlockHeaderItem build();
  }

  @Override
  public abstract Builder toBuilder();

  @Override
  public abstract Boolean wasAttachedToPresenter();
}
