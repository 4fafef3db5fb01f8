/*
 * Abstract value type for one comment row: ids and URIs, author name, city and avatar, the comment
 * text, like count and liked flag, plus own-comment and being-sent flags. builder() returns the
 * implementation's builder with wasAttachedToPresenter already false; callers set the rest and
 * call build, and toBuilder returns a Builder for deriving a changed item.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

public abstract class RouteInfoCommentItem extends RouteInfoContentItem {
  public static Class<?> getImplClass() {
    return AutoValue_RouteInfoCommentItem.class;
  }

  public abstract Long commentId();

  public abstract String commentUri();

  public abstract String commentedUri();

  public abstract Boolean isOwnComment();

  public abstract Boolean isBeingSent();

  public abstract String userName();

  public abstract String userCity();

  public abstract Media avatar();

  public abstract String comment();

  public abstract Long likeCount();

  public abstract Boolean hasLiked();

  public static Builder builder() {
    return new AutoValue_RouteInfoCommentItem.Builder()
        .setWasAttachedToPresenter(false);
  }

  abstract public static class Builder implements IMvpDelegateItemBuilder {
    public abstract Builder setCommentId(Long commentId);

    public abstract Builder setCommentUri(String commentUri);

    /**
     * Sets commentedUri; the parameter is named routeUri.
     */
    public abstract Builder setCommentedUri(String routeUri);

    /**
     * Sets isOwnComment; the parameter is named isMyComment.
     */
    public abstract Builder setIsOwnComment(Boolean isMyComment);

    public abstract Builder setIsBeingSent(Boolean isBeingSent);

    public abstract Builder setUserName(String userName);

    public abstract Builder setUserCity(String userCity);

    public abstract Builder setAvatar(Media avatar);

    public abstract Builder setComment(String comment);

    public abstract Builder setLikeCount(Long likeCount);

    public abstract Builder setHasLiked(Boolean hasLiked);

    /**
     * Overrides the IMvpDelegateItemBuilder method with this Builder as return type, so chained
     * calls keep these setters available.
     */
    @Override
    public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

    @Override
    public abstract RouteInfoCommentItem build();
  }

  @Override
  public abstract Builder toBuilder();

  @Override
  public abstract Boolean wasAttachedToPresenter();
}
