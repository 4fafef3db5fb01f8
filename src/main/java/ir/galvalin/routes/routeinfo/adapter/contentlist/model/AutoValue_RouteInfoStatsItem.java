/*
 * Immutable record of a route's statistics: id and URI, numeric measures, tracked-user count and
 * sample users, route time and the presenter-attachment flag. Four properties (routeId, routeUri,
 * routeTime, wasAttachedToPresenter) are required and never null in a built instance, while the
 * other ten may be null. equals and hashCode treat the two groups differently, dereferencing
 * required fields directly and handling optional ones null-safely. Instances come only from the
 * nested builder, either fresh or seeded from an existing item by toBuilder.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;

import java.util.List;

import org.joda.time.Duration;

final class AutoValue_RouteInfoStatsItem extends RouteInfoStatsItem {

  /**
   * Required; setRouteId and build both reject null, so this is never null once built.
   */
  private final Long routeId;

  private final String routeUri;

  /**
   * Optional, like every field from here through exampleTrackedUsers; null means never set and
   * equals only another null.
   */
  private final Float averageSpeed;

  private final Integer turnCount;

  private final Float maxSpeed;

  private final Float jumpHeight;

  private final Float jumpLength;

  private final Float acceleration;

  private final Float slopeDegreesLeft;

  private final Float slopeDegreesRight;

  private final Long trackedUserCount;

  /**
   * The list reference is kept as given, with no copy in the builder or constructor, so a caller
   * that later mutates that list also changes what this item returns and how it compares and
   * hashes.
   */
  private final List<IViewRouteInfoModel.UserNameAvatarCity> exampleTrackedUsers;

  /**
   * Required Joda Duration; equality goes through Duration.equals, so two items match only with
   * the same length in milliseconds.
   */
  private final Duration routeTime;

  private final Boolean wasAttachedToPresenter;

  /**
   * Private, so only build, which has already checked the required fields, creates instances; the
   * constructor itself checks nothing.
   */
  private AutoValue_RouteInfoStatsItem(
      Long routeId,
      String routeUri,
      Float averageSpeed,
      Integer turnCount,
      Float maxSpeed,
      Float jumpHeight,
      Float jumpLength,
      Float acceleration,
      Float slopeDegreesLeft,
      Float slopeDegreesRight,
      Long trackedUserCount,
      List<IViewRouteInfoModel.UserNameAvatarCity> exampleTrackedUsers,
      Duration routeTime,
      Boolean wasAttachedToPresenter) {
    this.routeId = routeId;
    this.routeUri = routeUri;
    this.averageSpeed = averageSpeed;
    this.turnCount = turnCount;
    this.maxSpeed = maxSpeed;
    this.jumpHeight = jumpHeight;
    this.jumpLength = jumpLength;
    this.acceleration = acceleration;
    this.slopeDegreesLeft = slopeDegreesLeft;
    this.slopeDegreesRight = slopeDegreesRight;
    this.trackedUserCount = trackedUserCount;
    this.exampleTrackedUsers = exampleTrackedUsers;
    this.routeTime = routeTime;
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
  public Float averageSpeed() {
    return averageSpeed;
  }

  @Override
  public Integer turnCount() {
    return turnCount;
  }

  @Override
  public Float maxSpeed() {
    return maxSpeed;
  }

  @Override
  public Float jumpHeight() {
    return jumpHeight;
  }

  @Override
  public Float jumpLength() {
    return jumpLength;
  }

  @Override
  public Float acceleration() {
    return acceleration;
  }

  @Override
  public Float slopeDegreesLeft() {
    return slopeDegreesLeft;
  }

  @Override
  public Float slopeDegreesRight() {
    return slopeDegreesRight;
  }

  @Override
  public Long trackedUserCount() {
    return trackedUserCount;
  }

  @Override
  public List<IViewRouteInfoModel.UserNameAvatarCity> exampleTrackedUsers() {
    return exampleTrackedUsers;
  }

  @Override
  public Duration routeTime() {
    return routeTime;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    // Prints every property in declaration order; unset optional fields appear as "null".
    return "RouteInfoStatsItem{"
        + "routeId=" + routeId + ", "
        + "routeUri=" + routeUri + ", "
        + "averageSpeed=" + averageSpeed + ", "
        + "turnCount=" + turnCount + ", "
        + "maxSpeed=" + maxSpeed + ", "
        + "jumpHeight=" + jumpHeight + ", "
        + "jumpLength=" + jumpLength + ", "
        + "acceleration=" + acceleration + ", "
        + "slopeDegreesLeft=" + slopeDegreesLeft + ", "
        + "slopeDegreesRight=" + slopeDegreesRight + ", "
        + "trackedUserCount=" + trackedUserCount + ", "
        + "exampleTrackedUsers=" + exampleTrackedUsers + ", "
        + "routeTime=" + routeTime + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RouteInfoStatsItem matches, compared through accessors. The first two and last two terms
    // call equals without a null guard, relying on build never admitting null there; the middle
    // terms treat two nulls as equal and a null against a value as unequal, e.g. maxSpeed null
    // versus 12.5f gives false. Float.equals compares bit patterns, so NaN matches NaN while 0.0f
    // and -0.0f differ.
    if (o instanceof RouteInfoStatsItem) {
      RouteInfoStatsItem that = (RouteInfoStatsItem) o;
      return (this.routeId.equals(that.routeId()))
           && (this.routeUri.equals(that.routeUri()))
           && (this.averageSpeed == null ? that.averageSpeed() == null : this.averageSpeed.equals(that.averageSpeed()))
           && (this.turnCount == null ? that.turnCount() == null : this.turnCount.equals(that.turnCount()))
           && (this.maxSpeed == null ? that.maxSpeed() == null : this.maxSpeed.equals(that.maxSpeed()))
           && (this.jumpHeight == null ? that.jumpHeight() == null : this.jumpHeight.equals(that.jumpHeight()))
           && (this.jumpLength == null ? that.jumpLength() == null : this.jumpLength.equals(that.jumpLength()))
           && (this.acceleration == null ? that.acceleration() == null : this.acceleration.equals(that.acceleration()))
           && (this.slopeDegreesLeft == null ? that.slopeDegreesLeft() == null : this.slopeDegreesLeft.equals(that.slopeDegreesLeft()))
           && (this.slopeDegreesRight == null ? that.slopeDegreesRight() == null : this.slopeDegreesRight.equals(that.slopeDegreesRight()))
           && (this.trackedUserCount == null ? that.trackedUserCount() == null : this.trackedUserCount.equals(that.trackedUserCount()))
           && (this.exampleTrackedUsers == null ? that.exampleTrackedUsers() == null : this.exampleTrackedUsers.equals(that.exampleTrackedUsers()))
           && (this.routeTime.equals(that.routeTime()))
           && (this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-then-XOR fold over the same fields equals compares, so equal items always hash
    // alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.routeId.hashCode();
    h$ *= 1000003;
    h$ ^= this.routeUri.hashCode();
    h$ *= 1000003;
    // A null contributes 0, but the multiply before it still runs, so each field's position keeps
    // shaping the result even when it is null.
    h$ ^= (averageSpeed == null) ? 0 : this.averageSpeed.hashCode();
    h$ *= 1000003;
    h$ ^= (turnCount == null) ? 0 : this.turnCount.hashCode();
    h$ *= 1000003;
    h$ ^= (maxSpeed == null) ? 0 : this.maxSpeed.hashCode();
    h$ *= 1000003;
    h$ ^= (jumpHeight == null) ? 0 : this.jumpHeight.hashCode();
    h$ *= 1000003;
    h$ ^= (jumpLength == null) ? 0 : this.jumpLength.hashCode();
    h$ *= 1000003;
    h$ ^= (acceleration == null) ? 0 : this.acceleration.hashCode();
    h$ *= 1000003;
    h$ ^= (slopeDegreesLeft == null) ? 0 : this.slopeDegreesLeft.hashCode();
    h$ *= 1000003;
    h$ ^= (slopeDegreesRight == null) ? 0 : this.slopeDegreesRight.hashCode();
    h$ *= 1000003;
    h$ ^= (trackedUserCount == null) ? 0 : this.trackedUserCount.hashCode();
    h$ *= 1000003;
    h$ ^= (exampleTrackedUsers == null) ? 0 : this.exampleTrackedUsers.hashCode();
    h$ *= 1000003;
    h$ ^= this.routeTime.hashCode();
    h$ *= 1000003;
    h$ ^= this.wasAttachedToPresenter.hashCode();
    return h$;
  }

  @Override
  public RouteInfoStatsItem.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends RouteInfoStatsItem.Builder {
    /**
     * Every builder field is boxed and null means unset; build treats that as an error only for
     * the four required properties.
     */
    private Long routeId;
    private String routeUri;
    private Float averageSpeed;
    private Integer turnCount;
    private Float maxSpeed;
    private Float jumpHeight;
    private Float jumpLength;
    private Float acceleration;
    private Float slopeDegreesLeft;
    private Float slopeDegreesRight;
    private Long trackedUserCount;
    private List<IViewRouteInfoModel.UserNameAvatarCity> exampleTrackedUsers;
    private Duration routeTime;
    private Boolean wasAttachedToPresenter;
    Builder() {
    }
    /**
     * Copies all fourteen properties, nulls included, so toBuilder().build() yields an item equal
     * to the source.
     */
    private Builder(RouteInfoStatsItem source) {
      this.routeId = source.routeId();
      this.routeUri = source.routeUri();
      this.averageSpeed = source.averageSpeed();
      this.turnCount = source.turnCount();
      this.maxSpeed = source.maxSpeed();
      this.jumpHeight = source.jumpHeight();
      this.jumpLength = source.jumpLength();
      this.acceleration = source.acceleration();
      this.slopeDegreesLeft = source.slopeDegreesLeft();
      this.slopeDegreesRight = source.slopeDegreesRight();
      this.trackedUserCount = source.trackedUserCount();
      this.exampleTrackedUsers = source.exampleTrackedUsers();
      this.routeTime = source.routeTime();
      this.wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoStatsItem.Builder setRouteId(Long routeId) {
      // Required setters fail fast on null here, so the error points at the caller rather than
      // surfacing later in build.
      if (routeId == null) {
        throw new NullPointerException("Null routeId");
      }
      this.routeId = routeId;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setRouteUri(String routeUri) {
      if (routeUri == null) {
        throw new NullPointerException("Null routeUri");
      }
      this.routeUri = routeUri;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setAverageSpeed(Float averageSpeed) {
      // Optional setters accept null, which clears a value copied in by toBuilder.
      this.averageSpeed = averageSpeed;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setTurnCount(Integer turnCount) {
      this.turnCount = turnCount;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setMaxSpeed(Float maxSpeed) {
      this.maxSpeed = maxSpeed;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setJumpHeight(Float jumpHeight) {
      this.jumpHeight = jumpHeight;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setJumpLength(Float jumpLength) {
      this.jumpLength = jumpLength;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setAcceleration(Float acceleration) {
      this.acceleration = acceleration;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setSlopeDegreesLeft(Float slopeDegreesLeft) {
      this.slopeDegreesLeft = slopeDegreesLeft;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setSlopeDegreesRight(Float slopeDegreesRight) {
      this.slopeDegreesRight = slopeDegreesRight;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setTrackedUserCount(Long trackedUserCount) {
      this.trackedUserCount = trackedUserCount;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setExampleTrackedUsers(List<IViewRouteInfoModel.UserNameAvatarCity> exampleTrackedUsers) {
      this.exampleTrackedUsers = exampleTrackedUsers;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setRouteTime(Duration routeTime) {
      if (routeTime == null) {
        throw new NullPointerException("Null routeTime");
      }
      this.routeTime = routeTime;
      return this;
    }
    @Override
    public RouteInfoStatsItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    @Override
    public RouteInfoStatsItem build() {
      // Collects names of unset required properties; with only routeUri and routeTime unset the
      // message is "Missing required properties: routeUri routeTime". Optional fields are never
      // listed.
      String missing = "";
      if (this.routeId == null) {
        missing += " routeId";
      }
      if (this.routeUri == null) {
        missing += " routeUri";
      }
      if (this.routeTime == null) {
        missing += " routeTime";
      }
      if (this.wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order; six are Floats, so a swap would
      // still compile and put a measure in the wrong field.
      return new AutoValue_RouteInfoStatsItem(
          this.routeId,
          this.routeUri,
          this.averageSpeed,
          this.turnCount,
          this.maxSpeed,
          this.jumpHeight,
          this.jumpLength,
          this.acceleration,
          this.slopeDegreesLeft,
          this.slopeDegreesRight,
          this.trackedUserCount,
          this.exampleTrackedUsers,
          this.routeTime,
          this.wasAttachedToPresenter);
    }
  }

}
