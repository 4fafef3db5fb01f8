/*
 * Holds an immutable set of route and author details for a route info list item, with value-based
 * equality and a mutable builder. The only way to get an instance is through the nested Builder:
 * its setters store values, and build() checks that every required property is present before
 * calling the private constructor. toBuilder() goes the other way and seeds a new Builder from an
 * existing item so a changed copy can be built. Only routeDistance and routeAddresses may be null;
 * every other property is guaranteed non-null by the builder, and equals() and hashCode() depend
 * on that.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.api.entities.Media;

import java.util.List;

final class AutoValue_RouteInfoGeneralItem extends RouteInfoGeneralItem {

  /**
   * All fields are final and assigned once in the constructor, so an instance never changes after
   * build(), apart from changes made to the lists it refers to.
   */
  private final Long routeId;
  private final String routeUri;
  private final Boolean likedThatRoute;
  private final Long likeCount;
  private final Long commentCount;
  private final String routeTitle;
  /**
   * May be null, since setRouteDistance accepts null and build() does not check this field.
   */
  private final Float routeDistance;
  private final List<Long> routePlaceIds;
  /**
   * May be null, like routeDistance; the other list, routePlaceIds, is required.
   */
  private final List<String> routeAddresses;
  private final String authorUri;
  private final Media authorAvatarMedia;
  private final String authorName;
  private final Long routeCreationDate;
  private final String authorCity;
  private final String routeDescription;
  private final Integer routeDifficultyRating;
  private final Integer routeSurfaceRating;
  private final Integer routeSceneryRating;
  private final Boolean wasAttachedToPresenter;

  /**
   * Does no validation of its own; it trusts Builder.build(), its only caller here, to have
   * rejected missing required values.
   */
  private AutoValue_RouteInfoGeneralItem(
      Long routeId,
      String routeUri,
      Boolean likedThatRoute,
      Long likeCount,
      Long commentCount,
      String routeTitle,
      Float routeDistance,
      List<Long> routePlaceIds,
      List<String> routeAddresses,
      String authorUri,
      Media authorAvatarMedia,
      String authorName,
      Long routeCreationDate,
      String authorCity,
      String routeDescription,
      Integer routeDifficultyRating,
      Integer routeSurfaceRating,
      Integer routeSceneryRating,
      Boolean wasAttachedToPresenter) {
    this.routeId = routeId;
    this.routeUri = routeUri;
    this.likedThatRoute = likedThatRoute;
    this.likeCount = likeCount;
    this.commentCount = commentCount;
    this.routeTitle = routeTitle;
    this.routeDistance = routeDistance;
    // Stores the caller's list reference as given, so later changes to that list show up in this
    // item and shift its equals and hashCode results.
    this.routePlaceIds = routePlaceIds;
    this.routeAddresses = routeAddresses;
    this.authorUri = authorUri;
    this.authorAvatarMedia = authorAvatarMedia;
    this.authorName = authorName;
    this.routeCreationDate = routeCreationDate;
    this.authorCity = authorCity;
    this.routeDescription = routeDescription;
    this.routeDifficultyRating = routeDifficultyRating;
    this.routeSurfaceRating = routeSurfaceRating;
    this.routeSceneryRating = routeSceneryRating;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  @Override
  public Long routeId() {
    return routeId;
  }

  @Override
  public String routeUri() {
    return routeUri;
  }

  @Override
  public Boolean likedThatRoute() {
    return likedThatRoute;
  }

  @Override
  public Long likeCount() {
    return likeCount;
  }

  @Override
  public Long commentCount() {
    return commentCount;
  }

  @Override
  public String routeTitle() {
    return routeTitle;
  }

  @Override
  public Float routeDistance() {
    return routeDistance;
  }

  @Override
  public List<Long> routePlaceIds() {
    // Returns the stored list itself, not a copy, so a caller that changes it changes this item.
    return routePlaceIds;
  }

  @Override
  public List<String> routeAddresses() {
    return routeAddresses;
  }

  @Override
  public String authorUri() {
    return authorUri;
  }

  @Override
  public Media authorAvatarMedia() {
    return authorAvatarMedia;
  }

  @Override
  public String authorName() {
    return authorName;
  }

  @Override
  public Long routeCreationDate() {
    return routeCreationDate;
  }

  @Override
  public String authorCity() {
    return authorCity;
  }

  @Override
  public String routeDescription() {
    return routeDescription;
  }

  @Override
  public Integer routeDifficultyRating() {
    return routeDifficultyRating;
  }

  @Override
  public Integer routeSurfaceRating() {
    return routeSurfaceRating;
  }

  @Override
  public Integer routeSceneryRating() {
    return routeSceneryRating;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    // Null optional fields print as "null", and lists print through their own toString, for
    // example "routePlaceIds=[3, 7]".
    return "RouteInfoGeneralItem{"
        + "routeId=" + routeId + ", "
        + "routeUri=" + routeUri + ", "
        + "likedThatRoute=" + likedThatRoute + ", "
        + "likeCount=" + likeCount + ", "
        + "commentCount=" + commentCount + ", "
        + "routeTitle=" + routeTitle + ", "
        + "routeDistance=" + routeDistance + ", "
        + "routePlaceIds=" + routePlaceIds + ", "
        + "routeAddresses=" + routeAddresses + ", "
        + "authorUri=" + authorUri + ", "
        + "authorAvatarMedia=" + authorAvatarMedia + ", "
        + "authorName=" + authorName + ", "
        + "routeCreationDate=" + routeCreationDate + ", "
        + "authorCity=" + authorCity + ", "
        + "routeDescription=" + routeDescription + ", "
        + "routeDifficultyRating=" + routeDifficultyRating + ", "
        + "routeSurfaceRating=" + routeSurfaceRating + ", "
        + "routeSceneryRating=" + routeSceneryRating + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an item is always equal to itself without comparing the fields.
    if (o == this) {
      return true;
    }
    // Accepts any RouteInfoGeneralItem and reads the other side through its accessors, so equality
    // depends on values, not on the concrete class.
    if (o instanceof RouteInfoGeneralItem) {
      RouteInfoGeneralItem that = (RouteInfoGeneralItem) o;
      // Required fields call equals directly because build() guarantees they are non-null; only
      // routeDistance and routeAddresses use the null-safe form, where two nulls count as equal.
      return (this.routeId.equals(that.routeId()))
          && (this.routeUri.equals(that.routeUri()))
          && (this.likedThatRoute.equals(that.likedThatRoute()))
          && (this.likeCount.equals(that.likeCount()))
          && (this.commentCount.equals(that.commentCount()))
          && (this.routeTitle.equals(that.routeTitle()))
          && (this.routeDistance == null ? that.routeDistance() == null : this.routeDistance.equals(that.routeDistance()))
          && (this.routePlaceIds.equals(that.routePlaceIds()))
          && (this.routeAddresses == null ? that.routeAddresses() == null : this.routeAddresses.equals(that.routeAddresses()))
          && (this.authorUri.equals(that.authorUri()))
          && (this.authorAvatarMedia.equals(that.authorAvatarMedia()))
          && (this.authorName.equals(that.authorName()))
          && (this.routeCreationDate.equals(that.routeCreationDate()))
          && (this.authorCity.equals(that.authorCity()))
          && (this.routeDescription.equals(that.routeDescription()))
          && (this.routeDifficultyRating.equals(that.routeDifficultyRating()))
          && (this.routeSurfaceRating.equals(that.routeSurfaceRating()))
          && (this.routeSceneryRating.equals(that.routeSceneryRating()))
          && (this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter()));
    }
    // Reached for null and for any object that is not a RouteInfoGeneralItem.
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the same fields, in the same order, that equals compares, so equal items get equal
    // hashes. Each step multiplies the running value by 1000003 and XORs in one field's hash, with
    // int overflow wrapping silently. For example, with routeId 5, whose Long hash is 5, the first
    // two steps give 1 * 1000003 = 1000003, and 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routeId.hashCode();
    h$ *= 1000003;
    h$ ^= routeUri.hashCode();
    h$ *= 1000003;
    h$ ^= likedThatRoute.hashCode();
    h$ *= 1000003;
    h$ ^= likeCount.hashCode();
    h$ *= 1000003;
    h$ ^= commentCount.hashCode();
    h$ *= 1000003;
    h$ ^= routeTitle.hashCode();
    h$ *= 1000003;
    // A null routeDistance contributes 0 instead of calling hashCode on null; routeAddresses below
    // uses the same rule.
    h$ ^= (routeDistance == null) ? 0 : routeDistance.hashCode();
    h$ *= 1000003;
    h$ ^= routePlaceIds.hashCode();
    h$ *= 1000003;
    h$ ^= (routeAddresses == null) ? 0 : routeAddresses.hashCode();
    h$ *= 1000003;
    h$ ^= authorUri.hashCode();
    h$ *= 1000003;
    h$ ^= authorAvatarMedia.hashCode();
    h$ *= 1000003;
    h$ ^= authorName.hashCode();
    h$ *= 1000003;
    h$ ^= routeCreationDate.hashCode();
    h$ *= 1000003;
    h$ ^= authorCity.hashCode();
    h$ *= 1000003;
    h$ ^= routeDescription.hashCode();
    h$ *= 1000003;
    h$ ^= routeDifficultyRating.hashCode();
    h$ *= 1000003;
    h$ ^= routeSurfaceRating.hashCode();
    h$ *= 1000003;
    h$ ^= routeSceneryRating.hashCode();
    h$ *= 1000003;
    h$ ^= wasAttachedToPresenter.hashCode();
    return h$;
  }

  @Override
  public RouteInfoGeneralItem.Builder toBuilder() {
    // The new builder starts with this item's values, so only the properties that are set again
    // differ in the next build(); the item itself stays unchanged.
    return new Builder(this);
  }

  /**
   * Mutable holder in which any property may be null until build() runs; it can be filled in any
   * order and reused for several builds.
   */
  static final class Builder extends RouteInfoGeneralItem.Builder {
    private Long routeId;
    private String routeUri;
    private Boolean likedThatRoute;
    private Long likeCount;
    private Long commentCount;
    private String routeTitle;
    private Float routeDistance;
    private List<Long> routePlaceIds;
    private List<String> routeAddresses;
    private String authorUri;
    private Media authorAvatarMedia;
    private String authorName;
    private Long routeCreationDate;
    private String authorCity;
    private String routeDescription;
    private Integer routeDifficultyRating;
    private Integer routeSurfaceRating;
    private Integer routeSceneryRating;
    private Boolean wasAttachedToPresenter;
    /**
     * Starts with every property null, so each required one must be set before build().
     */
    Builder() {
    }
    /**
     * Copies references only, so the builder and the source item share the same list and Media
     * objects.
     */
    private Builder(RouteInfoGeneralItem source) {
      routeId = source.routeId();
      routeUri = source.routeUri();
      likedThatRoute = source.likedThatRoute();
      likeCount = source.likeCount();
      commentCount = source.commentCount();
      routeTitle = source.routeTitle();
      routeDistance = source.routeDistance();
      routePlaceIds = source.routePlaceIds();
      routeAddresses = source.routeAddresses();
      authorUri = source.authorUri();
      authorAvatarMedia = source.authorAvatarMedia();
      authorName = source.authorName();
      routeCreationDate = source.routeCreationDate();
      authorCity = source.authorCity();
      routeDescription = source.routeDescription();
      routeDifficultyRating = source.routeDifficultyRating();
      routeSurfaceRating = source.routeSurfaceRating();
      routeSceneryRating = source.routeSceneryRating();
      wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    /**
     * Rejects null at the moment of setting, so a bad value fails here at the caller rather than
     * later in build(); the other required setters behave the same way.
     */
    @Override
    public RouteInfoGeneralItem.Builder setRouteId(Long routeId) {
      if (routeId == null) {
        throw new NullPointerException("Null routeId");
      }
      this.routeId = routeId;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteUri(String routeUri) {
      if (routeUri == null) {
        throw new NullPointerException("Null routeUri");
      }
      this.routeUri = routeUri;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setLikedThatRoute(Boolean likedThatRoute) {
      if (likedThatRoute == null) {
        throw new NullPointerException("Null likedThatRoute");
      }
      this.likedThatRoute = likedThatRoute;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setLikeCount(Long likeCount) {
      if (likeCount == null) {
        throw new NullPointerException("Null likeCount");
      }
      this.likeCount = likeCount;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setCommentCount(Long commentCount) {
      if (commentCount == null) {
        throw new NullPointerException("Null commentCount");
      }
      this.commentCount = commentCount;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteTitle(String routeTitle) {
      if (routeTitle == null) {
        throw new NullPointerException("Null routeTitle");
      }
      this.routeTitle = routeTitle;
      return this;
    }
    /**
     * Accepts null, which clears an optional distance previously set, for example one copied in by
     * toBuilder().
     */
    @Override
    public RouteInfoGeneralItem.Builder setRouteDistance(Float routeDistance) {
      this.routeDistance = routeDistance;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRoutePlaceIds(List<Long> routePlaceIds) {
      if (routePlaceIds == null) {
        throw new NullPointerException("Null routePlaceIds");
      }
      this.routePlaceIds = routePlaceIds;
      return this;
    }
    /**
     * Accepts null, like setRouteDistance, because routeAddresses is optional.
     */
    @Override
    public RouteInfoGeneralItem.Builder setRouteAddresses(List<String> routeAddresses) {
      this.routeAddresses = routeAddresses;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setAuthorUri(String authorUri) {
      if (authorUri == null) {
        throw new NullPointerException("Null authorUri");
      }
      this.authorUri = authorUri;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setAuthorAvatarMedia(Media authorAvatarMedia) {
      if (authorAvatarMedia == null) {
        throw new NullPointerException("Null authorAvatarMedia");
      }
      this.authorAvatarMedia = authorAvatarMedia;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setAuthorName(String authorName) {
      if (authorName == null) {
        throw new NullPointerException("Null authorName");
      }
      this.authorName = authorName;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteCreationDate(Long routeCreationDate) {
      if (routeCreationDate == null) {
        throw new NullPointerException("Null routeCreationDate");
      }
      this.routeCreationDate = routeCreationDate;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setAuthorCity(String authorCity) {
      if (authorCity == null) {
        throw new NullPointerException("Null authorCity");
      }
      this.authorCity = authorCity;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteDescription(String routeDescription) {
      if (routeDescription == null) {
        throw new NullPointerException("Null routeDescription");
      }
      this.routeDescription = routeDescription;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteDifficultyRating(Integer routeDifficultyRating) {
      if (routeDifficultyRating == null) {
        throw new NullPointerException("Null routeDifficultyRating");
      }
      this.routeDifficultyRating = routeDifficultyRating;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteSurfaceRating(Integer routeSurfaceRating) {
      if (routeSurfaceRating == null) {
        throw new NullPointerException("Null routeSurfaceRating");
      }
      this.routeSurfaceRating = routeSurfaceRating;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setRouteSceneryRating(Integer routeSceneryRating) {
      if (routeSceneryRating == null) {
        throw new NullPointerException("Null routeSceneryRating");
      }
      this.routeSceneryRating = routeSceneryRating;
      return this;
    }
    @Override
    public RouteInfoGeneralItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    @Override
    public RouteInfoGeneralItem build() {
      // Collects the names of every absent required property instead of stopping at the first one.
      // For example, if only routeId and authorCity were never set, the message becomes "Missing
      // required properties: routeId authorCity".
      String missing = "";
      if (routeId == null) {
        missing += " routeId";
      }
      if (routeUri == null) {
        missing += " routeUri";
      }
      if (likedThatRoute == null) {
        missing += " likedThatRoute";
      }
      if (likeCount == null) {
        missing += " likeCount";
      }
      if (commentCount == null) {
        missing += " commentCount";
      }
      if (routeTitle == null) {
        missing += " routeTitle";
      }
      // The two optional properties, routeDistance and routeAddresses, are deliberately not
      // checked here.
      if (routePlaceIds == null) {
        missing += " routePlaceIds";
      }
      if (authorUri == null) {
        missing += " authorUri";
      }
      if (authorAvatarMedia == null) {
        missing += " authorAvatarMedia";
      }
      if (authorName == null) {
        missing += " authorName";
      }
      if (routeCreationDate == null) {
        missing += " routeCreationDate";
      }
      if (authorCity == null) {
        missing += " authorCity";
      }
      if (routeDescription == null) {
        missing += " routeDescription";
      }
      if (routeDifficultyRating == null) {
        missing += " routeDifficultyRating";
      }
      if (routeSurfaceRating == null) {
        missing += " routeSurfaceRating";
      }
      if (routeSceneryRating == null) {
        missing += " routeSceneryRating";
      }
      if (wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      // Any missing name aborts with an IllegalStateException, so no instance with a null required
      // field is ever created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each call creates a new item from the builder's current values, so one builder can produce
      // several items, and they share any lists it holds.
      return new AutoValue_RouteInfoGeneralItem(
          this.routeId,
          this.routeUri,
          this.likedThatRoute,
          this.likeCount,
          this.commentCount,
          this.routeTitle,
          this.routeDistance,
          this.routePlaceIds,
          this.routeAddresses,
          this.authorUri,
          this.authorAvatarMedia,
          this.authorName,
          this.routeCreationDate,
          this.authorCity,
          this.routeDescription,
          this.routeDifficultyRating,
          this.routeSurfaceRating,
          this.routeSceneryRating,
          this.wasAttachedToPresenter);
    }
  }

}
