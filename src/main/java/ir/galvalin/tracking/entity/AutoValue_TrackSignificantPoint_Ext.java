/*
 * Immutable TrackSignificantPoint.Ext value holding extra data for a significant point: an ext
 * data ID plus an optional description, address, position, list of media IDs, groupUris string and
 * coordinates. Only extDataId is required; the other seven values may be null, and equals,
 * hashCode and toString treat null as an ordinary value. Instances come from the nested builder,
 * either fresh or through toBuilder() seeded from an existing Ext.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;
import java.util.List;

final class AutoValue_TrackSignificantPoint_Ext extends TrackSignificantPoint.Ext {

  private final long extDataId;

  private final String description;

  private final String address;

  /**
   * Boxed types here and for latitude and longitude let null mean the value is absent, as distinct
   * from zero.
   */
  private final Integer position;

  /**
   * The list is stored as passed in; neither the constructor nor the builder copies it, so later
   * changes to that list show through mediaIds().
   */
  private final List<Long> mediaIds;

  private final String groupUris;

  private final Double latitude;

  private final Double longitude;

  private AutoValue_TrackSignificantPoint_Ext(
      long extDataId,
      @Nullable String description,
      @Nullable String address,
      @Nullable Integer position,
      @Nullable List<Long> mediaIds,
      @Nullable String groupUris,
      @Nullable Double latitude,
      @Nullable Double longitude) {
    this.extDataId = extDataId;
    this.description = description;
    this.address = address;
    this.position = position;
    this.mediaIds = mediaIds;
    this.groupUris = groupUris;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public long extDataId() {
    return extDataId;
  }

  @Nullable
  @Override
  public String description() {
    return description;
  }

  @Nullable
  @Override
  public String address() {
    return address;
  }

  @Nullable
  @Override
  public Integer position() {
    return position;
  }

  @Nullable
  @Override
  public List<Long> mediaIds() {
    return mediaIds;
  }

  @Nullable
  @Override
  public String groupUris() {
    return groupUris;
  }

  @Nullable
  @Override
  public Double latitude() {
    return latitude;
  }

  @Nullable
  @Override
  public Double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "Ext{"
        + "extDataId=" + extDataId + ", "
        + "description=" + description + ", "
        + "address=" + address + ", "
        + "position=" + position + ", "
        + "mediaIds=" + mediaIds + ", "
        + "groupUris=" + groupUris + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Each nullable field matches only if both sides are null or both are equal; mediaIds uses
    // List.equals, so the same IDs in a different order do not match, and the Double fields use
    // Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
    if (o instanceof TrackSignificantPoint.Ext) {
      TrackSignificantPoint.Ext that = (TrackSignificantPoint.Ext) o;
      return (this.extDataId == that.extDataId())
          && (this.description == null ? that.description() == null : this.description.equals(that.description()))
          && (this.address == null ? that.address() == null : this.address.equals(that.address()))
          && (this.position == null ? that.position() == null : this.position.equals(that.position()))
          && (this.mediaIds == null ? that.mediaIds() == null : this.mediaIds.equals(that.mediaIds()))
          && (this.groupUris == null ? that.groupUris() == null : this.groupUris.equals(that.groupUris()))
          && (this.latitude == null ? that.latitude() == null : this.latitude.equals(that.latitude()))
          && (this.longitude == null ? that.longitude() == null : this.longitude.equals(that.longitude()));
    }
    return false;
  }

  /**
   * Null fields contribute 0; every field compared in equals is mixed in here, so equal Ext values
   * give the same hash.
   */
  @Override
  public int hashCode() {
    long h$ = 1L;
    h$ *= 1000003;
    h$ ^= ((extDataId >>> 32) ^ extDataId);
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : address.hashCode();
    h$ *= 1000003;
    h$ ^= (position == null) ? 0 : position.hashCode();
    h$ *= 1000003;
    h$ ^= (mediaIds == null) ? 0 : mediaIds.hashCode();
    h$ *= 1000003;
    h$ ^= (groupUris == null) ? 0 : groupUris.hashCode();
    h$ *= 1000003;
    h$ ^= (latitude == null) ? 0 : latitude.hashCode();
    h$ *= 1000003;
    h$ ^= (longitude == null) ? 0 : longitude.hashCode();
    return (int) h$;
  }

  @Override
  public TrackSignificantPoint.Ext.Builder toBuilder() {
    return new AutoValue_TrackSignificantPoint_Ext.Builder(this);
  }

  /**
   * As in the point builder, boxed fields tell unset from set; build() refuses only when extDataId
   * is unset.
   */
  static final class Builder extends TrackSignificantPoint.Ext.Builder {
    private Long extDataId;
    private String description;
    private String address;
    private Integer position;
    private List<Long> mediaIds;
    private String groupUris;
    private Double latitude;
    private Double longitude;
    Builder() {
    }
    /**
     * Seeds every field from source and keeps the same mediaIds list reference.
     */
    private Builder(TrackSignificantPoint.Ext source) {
      this.extDataId = source.extDataId();
      this.description = source.description();
      this.address = source.address();
      this.position = source.position();
      this.mediaIds = source.mediaIds();
      this.groupUris = source.groupUris();
      this.latitude = source.latitude();
      this.longitude = source.longitude();
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setExtDataId(long extDataId) {
      this.extDataId = extDataId;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    /**
     * This and the other setters for optional values accept null, which clears a value that
     * toBuilder() copied in.
     */
    @Override
    public TrackSignificantPoint.Ext.Builder setPosition(Integer position) {
      this.position = position;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setMediaIds(List<Long> mediaIds) {
      this.mediaIds = mediaIds;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setGroupUris(String groupUris) {
      this.groupUris = groupUris;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setLatitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext.Builder setLongitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public TrackSignificantPoint.Ext build() {
      // Only extDataId is checked; when it is missing the message is "Missing required properties:
      // extDataId".
      String missing = "";
      if (this.extDataId == null) {
        missing += " extDataId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional values are passed on even when null; extDataId is unboxed after the check above.
      return new AutoValue_TrackSignificantPoint_Ext(
          this.extDataId,
          this.description,
          this.address,
          this.position,
          this.mediaIds,
          this.groupUris,
          this.latitude,
          this.longitude);
    }
  }

}
