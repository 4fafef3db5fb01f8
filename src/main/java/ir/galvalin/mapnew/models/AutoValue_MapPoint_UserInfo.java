/*
 * An immutable value for one user shown on the map, with a builder that creates and copies it.
 * Only userId and uri are required: their setters reject null, and build() refuses to finish while
 * either is unset. The other six properties, including name, may be null. toBuilder() returns a
 * Builder loaded with an instance's values, which is used to make changed copies. equals and
 * hashCode cover all eight properties and null-check every one except userId and uri.
 */
package ir.galvalin.mapnew.models;

import ir.galvalin.api.entities.Media;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
final class AutoValue_MapPoint_UserInfo extends MapPoint.UserInfo {

  private final String userId;

  private final String uri;

  private final String name;

  private final String address;

  private final String description;

  private final Media avatar;

  private final Long statusId;

  private final String statusText;

  /**
   * Stores the arguments without checks, since build() has already made sure userId and uri are
   * non-null.
   */
  private AutoValue_MapPoint_UserInfo(
      String userId,
      String uri,
      String name,
      String address,
      String description,
      Media avatar,
      Long statusId,
      String statusText) {
    this.userId = userId;
    this.uri = uri;
    this.name = name;
    this.address = address;
    this.description = description;
    this.avatar = avatar;
    this.statusId = statusId;
    this.statusText = statusText;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Media avatar() {
    return avatar;
  }

  @Override
  public Long statusId() {
    return statusId;
  }

  @Override
  public String statusText() {
    return statusText;
  }

  @Override
  public String toString() {
    return "UserInfo{"
        + "userId=" + userId + ", "
        + "uri=" + uri + ", "
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "description=" + description + ", "
        + "avatar=" + avatar + ", "
        + "statusId=" + statusId + ", "
        + "statusText=" + statusText
        + "}";
  }

  /**
   * Matches any MapPoint.UserInfo through its accessors. userId and uri are compared directly,
   * relying on build() to keep them non-null. The other six count as equal when both sides are
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapPoint.UserInfo) {
      MapPoint.UserInfo that = (MapPoint.UserInfo) o;
      return (this.userId.equals(that.userId()))
           && (this.uri.equals(that.uri()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.avatar == null) ? (that.avatar() == null) : this.avatar.equals(that.avatar()))
           && ((this.statusId == null) ? (that.statusId() == null) : this.statusId.equals(that.statusId()))
           && ((this.statusText == null) ? (that.statusText() == null) : this.statusText.equals(that.statusText()));
    }
    return false;
  }

  /**
   * Mixes the properties in the same order as equals, using 0 for each null optional one, so equal
   * instances always get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : address.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (avatar == null) ? 0 : avatar.hashCode();
    h$ *= 1000003;
    h$ ^= (statusId == null) ? 0 : statusId.hashCode();
    h$ *= 1000003;
    h$ ^= (statusText == null) ? 0 : statusText.hashCode();
    return h$;
  }

  /**
   * Each call makes a new Builder, so editing it never changes this instance.
   */
  @Override
  public MapPoint.UserInfo.Builder toBuilder() {
    return new AutoValue_MapPoint_UserInfo.Builder(this);
  }

  /**
   * Starts empty from the no-argument constructor. name, address, description, avatar, statusId
   * and statusText may stay unset and are then null in the built value.
   */
  static final class Builder extends MapPoint.UserInfo.Builder {
    private String userId;
    private String uri;
    private String name;
    private String address;
    private String description;
    private Media avatar;
    private Long statusId;
    private String statusText;
    Builder() {
    }
    /**
     * Copies every property from source as it is, including nulls in optional fields.
     */
    private Builder(MapPoint.UserInfo source) {
      this.userId = source.userId();
      this.uri = source.uri();
      this.name = source.name();
      this.address = source.address();
      this.description = source.description();
      this.avatar = source.avatar();
      this.statusId = source.statusId();
      this.statusText = source.statusText();
    }
    /**
     * Null is refused here and in setUri; every other setter stores null without complaint.
     */
    @Override
    public MapPoint.UserInfo.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setUri(String uri) {
      if (uri == null) {
        throw new NullPointerException("Null uri");
      }
      this.uri = uri;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setAvatar(Media avatar) {
      this.avatar = avatar;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setStatusId(Long statusId) {
      this.statusId = statusId;
      return this;
    }
    @Override
    public MapPoint.UserInfo.Builder setStatusText(String statusText) {
      this.statusText = statusText;
      return this;
    }
    @Override
    public MapPoint.UserInfo build() {
      // Gathers the name of each unset required property so one exception names both. With neither
      // set, the message is "Missing required properties: userId uri".
      String missing = "";
      if (this.userId == null) {
        missing += " userId";
      }
      if (this.uri == null) {
        missing += " uri";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapPoint_UserInfo(
          this.userId,
          this.uri,
          this.name,
          this.address,
          this.description,
          this.avatar,
          this.statusId,
          this.statusText);
    }
  }

}
