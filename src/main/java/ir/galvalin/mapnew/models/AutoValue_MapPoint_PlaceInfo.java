/*
 * Immutable description of a place on the map, keyed by a required uri and companyUri, with
 * optional name, address, sub count, avatar, status and follow flag. Instances come only from the
 * nested Builder, which checks the required fields. Equality and hashing cover all nine fields,
 * treating optional nulls as values. toBuilder copies an instance for changed versions.
 */
package ir.galvalin.mapnew.models;

import ir.galvalin.api.entities.Media;

final class AutoValue_MapPoint_PlaceInfo extends MapPoint.PlaceInfo {

  private final String uri;
  private final String companyUri;
  private final String name;
  private final String address;
  private final Integer subCount;
  private final Media avatar;
  private final String statusId;
  private final String statusText;
  private final Boolean isFollow;

  /**
   * Private and unchecked: the only caller is Builder.build, which has already ensured uri and
   * companyUri are non-null.
   */
  private AutoValue_MapPoint_PlaceInfo(
      String uri,
      String companyUri,
      String name,
      String address,
      Integer subCount,
      Media avatar,
      String statusId,
      String statusText,
      Boolean isFollow) {
    this.uri = uri;
    this.companyUri = companyUri;
    this.name = name;
    this.address = address;
    this.subCount = subCount;
    this.avatar = avatar;
    this.statusId = statusId;
    this.statusText = statusText;
    this.isFollow = isFollow;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public String companyUri() {
    return companyUri;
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
  public Integer subCount() {
    return subCount;
  }

  @Override
  public Media avatar() {
    return avatar;
  }

  @Override
  public String statusId() {
    return statusId;
  }

  @Override
  public String statusText() {
    return statusText;
  }

  @Override
  public Boolean isFollow() {
    return isFollow;
  }

  @Override
  public String toString() {
    return "PlaceInfo{"
        + "uri=" + uri + ", "
        + "companyUri=" + companyUri + ", "
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "subCount=" + subCount + ", "
        + "avatar=" + avatar + ", "
        + "statusId=" + statusId + ", "
        + "statusText=" + statusText + ", "
        + "isFollow=" + isFollow
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PlaceInfo, comparing through its accessors; uri and companyUri are compared
    // directly, and the seven optional fields match when both are null or equal.
    if (o instanceof MapPoint.PlaceInfo) {
      MapPoint.PlaceInfo that = (MapPoint.PlaceInfo) o;
      return this.uri.equals(that.uri())
          && this.companyUri.equals(that.companyUri())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.address == null ? that.address() == null : this.address.equals(that.address()))
          && (this.subCount == null ? that.subCount() == null : this.subCount.equals(that.subCount()))
          && (this.avatar == null ? that.avatar() == null : this.avatar.equals(that.avatar()))
          && (this.statusId == null ? that.statusId() == null : this.statusId.equals(that.statusId()))
          && (this.statusText == null ? that.statusText() == null : this.statusText.equals(that.statusText()))
          && (this.isFollow == null ? that.isFollow() == null : this.isFollow.equals(that.isFollow()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003 and XOR mixing as the other values, with a null optional field
    // counting as 0; uri and companyUri are hashed directly.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= companyUri.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : address.hashCode();
    h$ *= 1000003;
    h$ ^= (subCount == null) ? 0 : subCount.hashCode();
    h$ *= 1000003;
    h$ ^= (avatar == null) ? 0 : avatar.hashCode();
    h$ *= 1000003;
    h$ ^= (statusId == null) ? 0 : statusId.hashCode();
    h$ *= 1000003;
    h$ ^= (statusText == null) ? 0 : statusText.hashCode();
    h$ *= 1000003;
    h$ ^= (isFollow == null) ? 0 : isFollow.hashCode();
    return h$;
  }

  /**
   * Starts a builder with all nine current values; changes to it create a new PlaceInfo and leave
   * this one as it is.
   */
  @Override
  public MapPoint.PlaceInfo.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and not synchronized; uri and companyUri start null and must be set before build.
   */
  static final class Builder extends MapPoint.PlaceInfo.Builder {
    private String uri;
    private String companyUri;
    private String name;
    private String address;
    private Integer subCount;
    private Media avatar;
    private String statusId;
    private String statusText;
    private Boolean isFollow;
    Builder() {
    }
    /**
     * Copies every field, so a builder made from an existing instance can be built straight away.
     */
    private Builder(MapPoint.PlaceInfo source) {
      this.uri = source.uri();
      this.companyUri = source.companyUri();
      this.name = source.name();
      this.address = source.address();
      this.subCount = source.subCount();
      this.avatar = source.avatar();
      this.statusId = source.statusId();
      this.statusText = source.statusText();
      this.isFollow = source.isFollow();
    }
    /**
     * Fails fast on null, so a required field cannot be cleared after being set.
     */
    @Override
    public MapPoint.PlaceInfo.Builder setUri(String uri) {
      if (uri == null) {
        throw new NullPointerException("Null uri");
      }
      this.uri = uri;
      return this;
    }
    @Override
    public MapPoint.PlaceInfo.Builder setCompanyUri(String companyUri) {
      if (companyUri == null) {
        throw new NullPointerException("Null companyUri");
      }
      this.companyUri = companyUri;
      return this;
    }
    /**
     * Optional fields accept null and are stored as given.
     */
    @Override
    public MapPoint.PlaceInfo.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public MapPoint.PlaceInfo.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    @Override
    public MapPoint.PlaceInfo.Builder setSubCount(Integer subCount) {
      this.subCount = subCount;
      return this;
    }
    @Override
    public MapPoint.PlaceInfo.Builder setAvatar(Media avatar) {
      this.avatar = avatar;
      return this;
    }
    @Override
    public MapPoint.PlaceInfo.Builder setStatusId(String statusId) {
      this.statusId = statusId;
      return this;
    }
    @Override
    public MapPoint.PlaceInfo.Builder setStatusText(String statusText) {
      this.statusText = statusText;
      return this;
    }
    /**
     * A boxed Boolean, so null stays distinct from false in equals and hashCode.
     */
    @Override
    public MapPoint.PlaceInfo.Builder setIsFollow(Boolean isFollow) {
      this.isFollow = isFollow;
      return this;
    }
    /**
     * Lists every missing required field in order; with only companyUri set, the message is
     * "Missing required properties: uri". Unset optional fields pass through as null.
     */
    @Override
    public MapPoint.PlaceInfo build() {
      String missing = "";
      if (this.uri == null) {
        missing += " uri";
      }
      if (this.companyUri == null) {
        missing += " companyUri";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapPoint_PlaceInfo(
          this.uri,
          this.companyUri,
          this.name,
          this.address,
          this.subCount,
          this.avatar,
          this.statusId,
          this.statusText,
          this.isFollow);
    }
  }

}
