/*
 * Abstract value type for a route's general information: title, creation date, author details,
 * description, addresses and place ids, distance, three ratings, like and comment counts, and the
 * liked flag. builder() returns the implementation's builder with wasAttachedToPresenter already
 * false, and getImplClass exposes that implementation's class.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

import java.util.List;

public abstract class RouteInfoGeneralItem extends RouteInfoContentItem {
  public static Class<?> getImplClass() {
    return AutoValue_RouteInfoGeneralItem.class;
  }

  public abstract Long routeId();

  public abstract String routeUri();

  public abstract String routeTitle();

  public abstract Long routeCreationDate();

  public abstract String authorName();

  public abstract String authorUri();

  public abstract Media authorAvatarMedia();

  public abstract String authorCity();

  public abstract String routeDescription();

  /**
   * Addresses and place ids are separate lists; nothing in this type ties their lengths or order
   * together.
   */
  public abstract List<String> routeAddresses();

  public abstract List<Long> routePlaceIds();

  public abstract Float routeDistance();

  /**
   * Ratings are boxed Integers with no range check in this type.
   */
  public abstract Integer routeSceneryRating();

  public abstract Integer routeDifficultyRating();

  public abstract Integer routeSurfaceRating();

  public abstract Long likeCount();

  public abstract Long commentCount();

  public abstract Boolean likedThatRoute();

  /**
   * Builders from here start with the attachment flag false.
   */
  public static Builder builder() {
    return new AutoValue_RouteInfoGeneralItem.Builder()
        .setWasAttachedToPresenter(false);
  }

  /**
   * Each setter returns this Builder type so calls chain; build and setWasAttachedToPresenter
   * override IMvpDelegateItemBuilder with narrowed return types.
   */
  abstract public static class Builder implements IMvpDelegateItemBuilder {
    public abstract Builder setRouteId(Long routeId);

    public abstract Builder setRouteUri(String routeUri);

    public abstract Builder setRouteTitle(String routeTitle);

    public abstract Builder setRouteCreationDate(Long routeCreationDate);

    public abstract Builder setAuthorName(String authorName);

    public abstract Builder setAuthorUri(String authorUri);

    public abstract Builder setAuthorAvatarMedia(Media authorAvatarMedia);

    public abstract Builder setAuthorCity(String authorCity);

    public abstract Builder setRouteDescription(String routeDescription);

    public abstract Builder setRouteAddresses(List<String> routeAddresses);

    public abstract Builder setRoutePlaceIds(List<Long> routePlaceIds);

    public abstract Builder setRouteDistance(Float routeDistance);

    public abstract Builder setRouteSceneryRating(Integer routeSceneryRating);

    public abstract Builder setRouteDifficultyRating(Integer routeDifficultyRating);

    public abstract Builder setRouteSurfaceRating(Integer routeSurfaceRating);

    public abstract Builder setLikeCount(Long likeCount);

    public abstract Builder setCommentCount(Long commentCount);

    public abstract Builder setLikedThatRoute(Boolean likedThatRoute);

    @Override
    public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

    @Override
    public abstract RouteInfoGeneralItem build();
  }

  /**
   * Overrides the IMvpDelegateItem method, narrowing the return to this Builder so a derived copy
   * can be changed with typed setters.
   */
  @Override
  public abstract Builder toBuilder();

  @Override
  public abstract Boolean wasAttachedToPresenter();
}
