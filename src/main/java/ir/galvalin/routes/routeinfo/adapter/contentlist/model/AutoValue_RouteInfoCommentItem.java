/*
 * Immutable value implementation of RouteInfoCommentItem, the row model for one comment. That
 * includes placeholders still being sent, which have no id or uri. The nested Builder collects the
 * values, and build() checks only the two required flags before calling the private constructor.
 * toBuilder() copies all twelve values into a new builder, and the mapping code relies on that to
 * turn a placeholder into a sent comment. equals and hashCode cover every property, so a
 * placeholder and its filled copy never compare equal.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.api.entities.Media;

final class AutoValue_RouteInfoCommentItem extends RouteInfoCommentItem {

  /**
   * Only isBeingSent and wasAttachedToPresenter are required. All other properties may be null;
   * for example, commentId and commentUri stay null in a placeholder until the server replies.
   */
  private final Long commentId;
  private final String commentUri;
  private final String commentedUri;
  private final Media avatar;
  private final String userName;
  private final String userCity;
  private final String comment;
  private final Long likeCount;
  private final Boolean hasLiked;
  private final Boolean isOwnComment;
  private final Boolean isBeingSent;
  private final Boolean wasAttachedToPresenter;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * flags.
   */
  private AutoValue_RouteInfoCommentItem(
      Long commentId,
      String commentUri,
      String commentedUri,
      Media avatar,
      String userName,
      String userCity,
      String comment,
      Long likeCount,
      Boolean hasLiked,
      Boolean isOwnComment,
      Boolean isBeingSent,
      Boolean wasAttachedToPresenter) {
    this.commentId = commentId;
    this.commentUri = commentUri;
    this.commentedUri = commentedUri;
    this.avatar = avatar;
    this.userName = userName;
    this.userCity = userCity;
    this.comment = comment;
    this.likeCount = likeCount;
    this.hasLiked = hasLiked;
    this.isOwnComment = isOwnComment;
    this.isBeingSent = isBeingSent;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  @Override
  public Long commentId() {
    return commentId;
  }

  @Override
  public String commentUri() {
    return commentUri;
  }

  @Override
  public String commentedUri() {
    return commentedUri;
  }

  @Override
  public Media avatar() {
    return avatar;
  }

  @Override
  public String userName() {
    return userName;
  }

  @Override
  public String userCity() {
    return userCity;
  }

  @Override
  public String comment() {
    return comment;
  }

  @Override
  public Long likeCount() {
    return likeCount;
  }

  @Override
  public Boolean hasLiked() {
    return hasLiked;
  }

  @Override
  public Boolean isOwnComment() {
    return isOwnComment;
  }

  @Override
  public Boolean isBeingSent() {
    return isBeingSent;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    // Null properties print as "null" through string concatenation and do not throw.
    return "RouteInfoCommentItem{"
        + "commentId=" + commentId + ", "
        + "commentUri=" + commentUri + ", "
        + "commentedUri=" + commentedUri + ", "
        + "avatar=" + avatar + ", "
        + "userName=" + userName + ", "
        + "userCity=" + userCity + ", "
        + "comment=" + comment + ", "
        + "likeCount=" + likeCount + ", "
        + "hasLiked=" + hasLiked + ", "
        + "isOwnComment=" + isOwnComment + ", "
        + "isBeingSent=" + isBeingSent + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RouteInfoCommentItem) {
      RouteInfoCommentItem that = (RouteInfoCommentItem) o;
      // The ten nullable properties use the null-safe pattern, and the two required flags are
      // compared directly. A placeholder (commentId null, isBeingSent true) and its filled copy
      // (commentId set, isBeingSent false) are therefore different values.
      return (this.commentId == null ? that.commentId() == null : this.commentId.equals(that.commentId()))
          && (this.commentUri == null ? that.commentUri() == null : this.commentUri.equals(that.commentUri()))
          && (this.commentedUri == null ? that.commentedUri() == null : this.commentedUri.equals(that.commentedUri()))
          && (this.avatar == null ? that.avatar() == null : this.avatar.equals(that.avatar()))
          && (this.userName == null ? that.userName() == null : this.userName.equals(that.userName()))
          && (this.userCity == null ? that.userCity() == null : this.userCity.equals(that.userCity()))
          && (this.comment == null ? that.comment() == null : this.comment.equals(that.comment()))
          && (this.likeCount == null ? that.likeCount() == null : this.likeCount.equals(that.likeCount()))
          && (this.hasLiked == null ? that.hasLiked() == null : this.hasLiked.equals(that.hasLiked()))
          && (this.isOwnComment == null ? that.isOwnComment() == null : this.isOwnComment.equals(that.isOwnComment()))
          && this.isBeingSent.equals(that.isBeingSent())
          && this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Matches equals, with a null property contributing 0. Tracing the first step: h = 1 × 1000003
    // = 1000003, and XOR with a null commentId leaves it at 1000003 before the next
    // multiplication. Overflow wraps as normal int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (commentId == null) ? 0 : commentId.hashCode();
    h *= 1000003;
    h ^= (commentUri == null) ? 0 : commentUri.hashCode();
    h *= 1000003;
    h ^= (commentedUri == null) ? 0 : commentedUri.hashCode();
    h *= 1000003;
    h ^= (avatar == null) ? 0 : avatar.hashCode();
    h *= 1000003;
    h ^= (userName == null) ? 0 : userName.hashCode();
    h *= 1000003;
    h ^= (userCity == null) ? 0 : userCity.hashCode();
    h *= 1000003;
    h ^= (comment == null) ? 0 : comment.hashCode();
    h *= 1000003;
    h ^= (likeCount == null) ? 0 : likeCount.hashCode();
    h *= 1000003;
    h ^= (hasLiked == null) ? 0 : hasLiked.hashCode();
    h *= 1000003;
    h ^= (isOwnComment == null) ? 0 : isOwnComment.hashCode();
    h *= 1000003;
    h ^= isBeingSent.hashCode();
    h *= 1000003;
    h ^= wasAttachedToPresenter.hashCode();
    return h;
  }

  @Override
  public RouteInfoCommentItem.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends RouteInfoCommentItem.Builder {
    private Long commentId;
    private String commentUri;
    private String commentedUri;
    private Media avatar;
    private String userName;
    private String userCity;
    private String comment;
    private Long likeCount;
    private Boolean hasLiked;
    private Boolean isOwnComment;
    private Boolean isBeingSent;
    private Boolean wasAttachedToPresenter;
    Builder() {
    }
    /**
     * Copies every property, including the required flags, so build() on the copy passes its
     * checks unless a setter changes them.
     */
    private Builder(RouteInfoCommentItem source) {
      this.commentId = source.commentId();
      this.commentUri = source.commentUri();
      this.commentedUri = source.commentedUri();
      this.avatar = source.avatar();
      this.userName = source.userName();
      this.userCity = source.userCity();
      this.comment = source.comment();
      this.likeCount = source.likeCount();
      this.hasLiked = source.hasLiked();
      this.isOwnComment = source.isOwnComment();
      this.isBeingSent = source.isBeingSent();
      this.wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoCommentItem.Builder setCommentId(Long commentId) {
      // Setters for optional properties accept null, so setCommentId(null) on a copied builder
      // clears an existing id.
      this.commentId = commentId;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setCommentUri(String commentUri) {
      this.commentUri = commentUri;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setCommentedUri(String commentedUri) {
      this.commentedUri = commentedUri;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setAvatar(Media avatar) {
      this.avatar = avatar;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setUserName(String userName) {
      this.userName = userName;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setUserCity(String userCity) {
      this.userCity = userCity;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setComment(String comment) {
      this.comment = comment;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setLikeCount(Long likeCount) {
      this.likeCount = likeCount;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setHasLiked(Boolean hasLiked) {
      this.hasLiked = hasLiked;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setIsOwnComment(Boolean isOwnComment) {
      this.isOwnComment = isOwnComment;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setIsBeingSent(Boolean isBeingSent) {
      // Null is rejected here at once, so a missing sending state is caught where it is set.
      if (isBeingSent == null) {
        throw new NullPointerException("Null isBeingSent");
      }
      this.isBeingSent = isBeingSent;
      return this;
    }
    @Override
    public RouteInfoCommentItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    @Override
    public RouteInfoCommentItem build() {
      // Gathers every missing required name before throwing. With both unset, the message is
      // "Missing required properties: isBeingSent wasAttachedToPresenter".
      String missing = "";
      if (this.isBeingSent == null) {
        missing += " isBeingSent";
      }
      if (this.wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RouteInfoCommentItem(
          this.commentId,
          this.commentUri,
          this.commentedUri,
          this.avatar,
          this.userName,
          this.userCity,
          this.comment,
          this.likeCount,
          this.hasLiked,
          this.isOwnComment,
          this.isBeingSent,
          this.wasAttachedToPresenter);
    }
  }

}
