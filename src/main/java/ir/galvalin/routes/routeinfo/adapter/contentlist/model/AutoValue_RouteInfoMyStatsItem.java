/*
 * Holds an immutable record of one route's statistics: route identifiers, speed, turn, jump, slope
 * and acceleration figures, a route time and track date, user identity, city and avatar,
 * evaluation scores, a route image and a presenter flag. Five properties (routeId, routeUri,
 * selfUserId, selfUserUri, wasAttachedToPresenter) are required and never null in a built item;
 * the other eighteen may be null. Instances come only from the nested Builder, whose setters check
 * required values as they are set and whose build reports every still-missing required property at
 * once. equals, hashCode and toString cover all twenty-three properties in one fixed order, and
 * toBuilder copies an item back into a builder for editing.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.api.entities.Media;

import org.joda.time.Duration;

final class AutoValue_RouteInfoMyStatsItem extends RouteInfoMyStatsItem {

  /**
   * The required fields are guaranteed non-null by Builder.build. Every other field may be null
   * and is read with a null check in equals and hashCode.
   */
  private final Long routeId;
  private final String routeUri;
  /**
   * Speed, slope, jump and evaluation values are boxed Float, so null here means unset rather than
   * zero.
   */
  private final Float averageSpeed;
  private final Integer turnCount;
  private final Float maxSpeed;
  private final Float jumpHeight;
  private final Float jumpLength;
  private final Float acceleration;
  private final Float slopeDegreesLeft;
  private final Float slopeDegreesRight;
  /**
   * A Joda-Time Duration, compared with its own equals, so two items match only if their durations
   * hold the same number of milliseconds.
   */
  private final Duration routeTime;
  private final Long trackDate;
  private final Long selfUserId;
  private final String selfUserUri;
  private final String selfUserName;
  /**
   * Media supplies its own equals and hashCode, and those decide how selfAvatar and routeImage
   * take part in item equality.
   */
  private final Media selfAvatar;
  private final String selfCity;
  private final String evaluationDescription;
  private final Float evaluationDifficulty;
  private final Float evaluationSurface;
  private final Float evaluationScenery;
  private final Media routeImage;
  private final Boolean wasAttachedToPresenter;

  /**
   * Private and unchecked: it relies on Builder.build to have rejected null required values. Each
   * reference is stored exactly as passed, with no copying, so objects such as the Media values
   * are shared with whoever supplied them.
   */
  private AutoValue_RouteInfoMyStatsItem(
      final Long routeId,
      final String routeUri,
      final Float averageSpeed,
      final Integer turnCount,
      final Float maxSpeed,
      final Float jumpHeight,
      final Float jumpLength,
      final Float acceleration,
      final Float slopeDegreesLeft,
      final Float slopeDegreesRight,
      final Duration routeTime,
      final Long trackDate,
      final Long selfUserId,
      final String selfUserUri,
      final String selfUserName,
      final Media selfAvatar,
      final String selfCity,
      final String evaluationDescription,
      final Float evaluationDifficulty,
      final Float evaluationSurface,
      final Float evaluationScenery,
      final Media routeImage,
      final Boolean wasAttachedToPresenter) {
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
    this.routeTime = routeTime;
    this.trackDate = trackDate;
    this.selfUserId = selfUserId;
    this.selfUserUri = selfUserUri;
    this.selfUserName = selfUserName;
    this.selfAvatar = selfAvatar;
    this.selfCity = selfCity;
    this.evaluationDescription = evaluationDescription;
    this.evaluationDifficulty = evaluationDifficulty;
    this.evaluationSurface = evaluationSurface;
    this.evaluationScenery = evaluationScenery;
    this.routeImage = routeImage;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  /**
   * Accessors return the stored references directly. Required ones are non-null, but optional ones
   * may return null, so unboxing averageSpeed or any other optional value without a check throws
   * NullPointerException.
   */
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
  public Duration routeTime() {
    return routeTime;
  }

  @Override
  public Long trackDate() {
    return trackDate;
  }

  @Override
  public Long selfUserId() {
    return selfUserId;
  }

  @Override
  public String selfUserUri() {
    return selfUserUri;
  }

  @Override
  public String selfUserName() {
    return selfUserName;
  }

  @Override
  public Media selfAvatar() {
    return selfAvatar;
  }

  @Override
  public String selfCity() {
    return selfCity;
  }

  @Override
  public String evaluationDescription() {
    return evaluationDescription;
  }

  @Override
  public Float evaluationDifficulty() {
    return evaluationDifficulty;
  }

  @Override
  public Float evaluationSurface() {
    return evaluationSurface;
  }

  @Override
  public Float evaluationScenery() {
    return evaluationScenery;
  }

  @Override
  public Media routeImage() {
    return routeImage;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    // Concatenates every property in declaration order. Null optional values print as the text
    // null, and Media and Duration values use their own toString.
    return "RouteInfoMyStatsItem{"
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
        + "routeTime=" + routeTime + ", "
        + "trackDate=" + trackDate + ", "
        + "selfUserId=" + selfUserId + ", "
        + "selfUserUri=" + selfUserUri + ", "
        + "selfUserName=" + selfUserName + ", "
        + "selfAvatar=" + selfAvatar + ", "
        + "selfCity=" + selfCity + ", "
        + "evaluationDescription=" + evaluationDescription + ", "
        + "evaluationDifficulty=" + evaluationDifficulty + ", "
        + "evaluationSurface=" + evaluationSurface + ", "
        + "evaluationScenery=" + evaluationScenery + ", "
        + "routeImage=" + routeImage + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RouteInfoMyStatsItem and reads the other side through its accessors, so an
    // instance of another subclass with the same values compares equal.
    if (o instanceof RouteInfoMyStatsItem) {
      final RouteInfoMyStatsItem that = (RouteInfoMyStatsItem) o;
      // Required properties use a direct equals call because they cannot be null here. Optional
      // ones treat two nulls as equal and null versus a value as different. Float.equals compares
      // bit patterns, so two NaN values match while 0.0f and -0.0f do not.
      return (this.routeId.equals(that.routeId()))
           && (this.routeUri.equals(that.routeUri()))
           && ((this.averageSpeed == null) ? (that.averageSpeed() == null) : this.averageSpeed.equals(that.averageSpeed()))
           && ((this.turnCount == null) ? (that.turnCount() == null) : this.turnCount.equals(that.turnCount()))
           && ((this.maxSpeed == null) ? (that.maxSpeed() == null) : this.maxSpeed.equals(that.maxSpeed()))
           && ((this.jumpHeight == null) ? (that.jumpHeight() == null) : this.jumpHeight.equals(that.jumpHeight()))
           && ((this.jumpLength == null) ? (that.jumpLength() == null) : this.jumpLength.equals(that.jumpLength()))
           && ((this.acceleration == null) ? (that.acceleration() == null) : this.acceleration.equals(that.acceleration()))
           && ((this.slopeDegreesLeft == null) ? (that.slopeDegreesLeft() == null) : this.slopeDegreesLeft.equals(that.slopeDegreesLeft()))
           && ((this.slopeDegreesRight == null) ? (that.slopeDegreesRight() == null) : this.slopeDegreesRight.equals(that.slopeDegreesRight()))
           && ((this.routeTime == null) ? (that.routeTime() == null) : this.routeTime.equals(that.routeTime()))
           && ((this.trackDate == null) ? (that.trackDate() == null) : this.trackDate.equals(that.trackDate()))
           && (this.selfUserId.equals(that.selfUserId()))
           && (this.selfUserUri.equals(that.selfUserUri()))
           && ((this.selfUserName == null) ? (that.selfUserName() == null) : this.selfUserName.equals(that.selfUserName()))
           && ((this.selfAvatar == null) ? (that.selfAvatar() == null) : this.selfAvatar.equals(that.selfAvatar()))
           && ((this.selfCity == null) ? (that.selfCity() == null) : this.selfCity.equals(that.selfCity()))
           && ((this.evaluationDescription == null) ? (that.evaluationDescription() == null) : this.evaluationDescription.equals(that.evaluationDescription()))
           && ((this.evaluationDifficulty == null) ? (that.evaluationDifficulty() == null) : this.evaluationDifficulty.equals(that.evaluationDifficulty()))
           && ((this.evaluationSurface == null) ? (that.evaluationSurface() == null) : this.evaluationSurface.equals(that.evaluationSurface()))
           && ((this.evaluationScenery == null) ? (that.evaluationScenery() == null) : this.evaluationScenery.equals(that.evaluationScenery()))
           && ((this.routeImage == null) ? (that.routeImage() == null) : this.routeImage.equals(that.routeImage()))
           && (this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in the same order as equals, multiplies by 1000003 and
    // XORs in that property's hash. With routeId = 5L the first step gives 1000003 ^ 5 = 1000006,
    // and later multiplications wrap around on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.routeId.hashCode();
    h *= 1000003;
    h ^= this.routeUri.hashCode();
    h *= 1000003;
    // A null optional property contributes 0, so two items that equals accepts because both sides
    // are null still hash alike. Any property added to or removed from equals must be changed here
    // too, or equal items could hash differently.
    h ^= (averageSpeed == null) ? 0 : this.averageSpeed.hashCode();
    h *= 1000003;
    h ^= (turnCount == null) ? 0 : this.turnCount.hashCode();
    h *= 1000003;
    h ^= (maxSpeed == null) ? 0 : this.maxSpeed.hashCode();
    h *= 1000003;
    h ^= (jumpHeight == null) ? 0 : this.jumpHeight.hashCode();
    h *= 1000003;
    h ^= (jumpLength == null) ? 0 : this.jumpLength.hashCode();
    h *= 1000003;
    h ^= (acceleration == null) ? 0 : this.acceleration.hashCode();
    h *= 1000003;
    h ^= (slopeDegreesLeft == null) ? 0 : this.slopeDegreesLeft.hashCode();
    h *= 1000003;
    h ^= (slopeDegreesRight == null) ? 0 : this.slopeDegreesRight.hashCode();
    h *= 1000003;
    h ^= (routeTime == null) ? 0 : this.routeTime.hashCode();
    h *= 1000003;
    h ^= (trackDate == null) ? 0 : this.trackDate.hashCode();
    h *= 1000003;
    h ^= this.selfUserId.hashCode();
    h *= 1000003;
    h ^= this.selfUserUri.hashCode();
    h *= 1000003;
    h ^= (selfUserName == null) ? 0 : this.selfUserName.hashCode();
    h *= 1000003;
    h ^= (selfAvatar == null) ? 0 : this.selfAvatar.hashCode();
    h *= 1000003;
    h ^= (selfCity == null) ? 0 : this.selfCity.hashCode();
    h *= 1000003;
    h ^= (evaluationDescription == null) ? 0 : this.evaluationDescription.hashCode();
    h *= 1000003;
    h ^= (evaluationDifficulty == null) ? 0 : this.evaluationDifficulty.hashCode();
    h *= 1000003;
    h ^= (evaluationSurface == null) ? 0 : this.evaluationSurface.hashCode();
    h *= 1000003;
    h ^= (evaluationScenery == null) ? 0 : this.evaluationScenery.hashCode();
    h *= 1000003;
    h ^= (routeImage == null) ? 0 : this.routeImage.hashCode();
    h *= 1000003;
    h ^= this.wasAttachedToPresenter.hashCode();
    return h;
  }

  @Override
  public RouteInfoMyStatsItem.Builder toBuilder() {
    // Returns a builder pre-filled with all twenty-three values. Calling one setter and then build
    // yields a modified copy, and this item is left unchanged.
    return new Builder(this);
  }

  /**
   * Mutable, with no synchronization. Every field starts null and is filled by the setters or by
   * the copying constructor.
   */
  static final class Builder extends RouteInfoMyStatsItem.Builder {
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
    private Duration routeTime;
    private Long trackDate;
    private Long selfUserId;
    private String selfUserUri;
    private String selfUserName;
    private Media selfAvatar;
    private String selfCity;
    private String evaluationDescription;
    private Float evaluationDifficulty;
    private Float evaluationSurface;
    private Float evaluationScenery;
    private Media routeImage;
    private Boolean wasAttachedToPresenter;
    /**
     * Starts with every property null, so build throws until all five required properties have
     * been set.
     */
    Builder() {
    }
    /**
     * Copies values straight from the source's accessors without null checks. A source built by
     * this class supplies non-null required values, so the copy can be built again at once.
     */
    private Builder(RouteInfoMyStatsItem source) {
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
      this.routeTime = source.routeTime();
      this.trackDate = source.trackDate();
      this.selfUserId = source.selfUserId();
      this.selfUserUri = source.selfUserUri();
      this.selfUserName = source.selfUserName();
      this.selfAvatar = source.selfAvatar();
      this.selfCity = source.selfCity();
      this.evaluationDescription = source.evaluationDescription();
      this.evaluationDifficulty = source.evaluationDifficulty();
      this.evaluationSurface = source.evaluationSurface();
      this.evaluationScenery = source.evaluationScenery();
      this.routeImage = source.routeImage();
      this.wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoMyStatsItem.Builder setRouteId(Long routeId) {
      // Required setters fail fast with NullPointerException at the call, well before build, and
      // leave any previous value in place.
      if (routeId == null) {
        throw new NullPointerException("Null routeId");
      }
      this.routeId = routeId;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setRouteUri(String routeUri) {
      if (routeUri == null) {
        throw new NullPointerException("Null routeUri");
      }
      this.routeUri = routeUri;
      return this;
    }
    /**
     * Optional setters accept null, which clears any value copied in by toBuilder; the built item
     * then returns null for that property.
     */
    @Override
    public RouteInfoMyStatsItem.Builder setAverageSpeed(Float averageSpeed) {
      this.averageSpeed = averageSpeed;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setTurnCount(Integer turnCount) {
      this.turnCount = turnCount;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setMaxSpeed(Float maxSpeed) {
      this.maxSpeed = maxSpeed;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setJumpHeight(Float jumpHeight) {
      this.jumpHeight = jumpHeight;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setJumpLength(Float jumpLength) {
      this.jumpLength = jumpLength;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setAcceleration(Float acceleration) {
      this.acceleration = acceleration;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSlopeDegreesLeft(Float slopeDegreesLeft) {
      this.slopeDegreesLeft = slopeDegreesLeft;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSlopeDegreesRight(Float slopeDegreesRight) {
      this.slopeDegreesRight = slopeDegreesRight;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setRouteTime(Duration routeTime) {
      this.routeTime = routeTime;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setTrackDate(Long trackDate) {
      this.trackDate = trackDate;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSelfUserId(Long selfUserId) {
      if (selfUserId == null) {
        throw new NullPointerException("Null selfUserId");
      }
      this.selfUserId = selfUserId;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSelfUserUri(String selfUserUri) {
      if (selfUserUri == null) {
        throw new NullPointerException("Null selfUserUri");
      }
      this.selfUserUri = selfUserUri;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSelfUserName(String selfUserName) {
      this.selfUserName = selfUserName;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSelfAvatar(Media selfAvatar) {
      this.selfAvatar = selfAvatar;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setSelfCity(String selfCity) {
      this.selfCity = selfCity;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setEvaluationDescription(String evaluationDescription) {
      this.evaluationDescription = evaluationDescription;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setEvaluationDifficulty(Float evaluationDifficulty) {
      this.evaluationDifficulty = evaluationDifficulty;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setEvaluationSurface(Float evaluationSurface) {
      this.evaluationSurface = evaluationSurface;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setEvaluationScenery(Float evaluationScenery) {
      this.evaluationScenery = evaluationScenery;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setRouteImage(Media routeImage) {
      this.routeImage = routeImage;
      return this;
    }
    @Override
    public RouteInfoMyStatsItem.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    /**
     * build does not reset the builder. Calling it again returns a new item with the same values,
     * and later setter calls affect only items built after them.
     */
    @Override
    public RouteInfoMyStatsItem build() {
      // Collects the name of each unset required property with a leading space. With routeUri and
      // selfUserId unset, the message reads: Missing required properties: routeUri selfUserId.
      String missing = "";
      if (routeId == null) {
        missing += " routeId";
      }
      if (routeUri == null) {
        missing += " routeUri";
      }
      if (selfUserId == null) {
        missing += " selfUserId";
      }
      if (selfUserUri == null) {
        missing += " selfUserUri";
      }
      if (wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      // Nothing is constructed unless all five checks pass, so a built item never holds null in a
      // required field.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments are positional and must follow the constructor's parameter order. Many
      // neighbouring parameters share the type Float, so a swapped pair would still compile and
      // would silently exchange values.
      return new AutoValue_RouteInfoMyStatsItem(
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
          this.routeTime,
          this.trackDate,
          this.selfUserId,
          this.selfUserUri,
          this.selfUserName,
          this.selfAvatar,
          this.selfCity,
          this.evaluationDescription,
          this.evaluationDifficulty,
          this.evaluationSurface,
          this.evaluationScenery,
          this.routeImage,
          this.wasAttachedToPresenter);
    }
  }

}
