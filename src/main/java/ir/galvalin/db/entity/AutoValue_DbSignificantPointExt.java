/*
 * Immutable extension record attached to one significant point. It is keyed by trackId and
 * timestampNanos, identified by extDataId, and carries an optional description, address, position,
 * media ids, group URIs and coordinates. Equality, hash and string form cover all ten fields, and
 * every reference field may be null.
 */
package ir.galvalin.db.entity;

import java.util.List;

final class AutoValue_DbSignificantPointExt extends DbSignificantPointExt {

  private final long extDataId;
  private final long trackId;
  private final long timestampNanos;
  private final String description;
  private final String address;
  private final Integer position;
  /**
   * Stored as the constructor receives it, so later changes to the caller's list show through
   * mediaIds() and alter equals and hashCode.
   */
  private final List<Long> mediaIds;
  private final String groupUris;
  /**
   * Boxed so a point may have no coordinates; null is kept as null, not replaced by 0.
   */
  private final Double latitude;
  private final Double longitude;

  /**
   * Makes no null checks; any reference argument may be null and is stored as is.
   */
  AutoValue_DbSignificantPointExt(
      final long extDataId,
      final long trackId,
      final long timestampNanos,
      final String description,
      final String address,
      final Integer position,
      final List<Long> mediaIds,
      final String groupUris,
      final Double latitude,
      final Double longitude
  ) {
    this.extDataId = extDataId;
    this.trackId = trackId;
    this.timestampNanos = timestampNanos;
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

  @Override
  public long trackId() {
    return trackId;
  }

  @Override
  public long timestampNanos() {
    return timestampNanos;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public Integer position() {
    return position;
  }

  @Override
  public List<Long> mediaIds() {
    return mediaIds;
  }

  @Override
  public String groupUris() {
    return groupUris;
  }

  @Override
  public Double latitude() {
    return latitude;
  }

  @Override
  public Double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    // Null fields print as the text null.
    return "DbSignificantPointExt{" +
        "extDataId=" + extDataId() + ", " +
        "trackId=" + trackId() + ", " +
        "timestampNanos=" + timestampNanos() + ", " +
        "description=" + description() + ", " +
        "address=" + address() + ", " +
        "position=" + position() + ", " +
        "mediaIds=" + mediaIds() + ", " +
        "groupUris=" + groupUris() + ", " +
        "latitude=" + latitude() + ", " +
        "longitude=" + longitude() +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DbSignificantPointExt instance. The three longs are compared with ==, and each
    // reference field is compared null-safely: two nulls match, and a null never matches a value.
    // The boxed coordinates use Double.equals, which compares bit patterns, so NaN equals NaN and
    // 0.0 differs from -0.0.
    if (o instanceof DbSignificantPointExt) {
      DbSignificantPointExt that = (DbSignificantPointExt) o;
      // Example: two records identical except that one has a null address and the other has an
      // address set are not equal.
      return (this.extDataId() == that.extDataId()) &&
          (this.trackId() == that.trackId()) &&
          (this.timestampNanos() == that.timestampNanos()) &&
          (this.description() == null ? that.description() == null :
              this.description().equals(that.description())) &&
          (this.address() == null ? that.address() == null :
              this.address().equals(that.address())) &&
          (this.position() == null ? that.position() == null :
              this.position().equals(that.position())) &&
          (this.mediaIds() == null ? that.mediaIds() == null :
              this.mediaIds().equals(that.mediaIds())) &&
          (this.groupUris() == null ? that.groupUris() == null :
              this.groupUris().equals(that.groupUris())) &&
          (this.latitude() == null ? that.latitude() == null :
              this.latitude().equals(that.latitude())) &&
          (this.longitude() == null ? that.longitude() == null :
              this.longitude().equals(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, then XORs in one field, in declaration order; longs are
    // first folded to 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (extDataId() >>> 32) ^ extDataId();
    h$ *= 1000003;
    h$ ^= (trackId() >>> 32) ^ trackId();
    h$ *= 1000003;
    h$ ^= (timestampNanos() >>> 32) ^ timestampNanos();
    h$ *= 1000003;
    // Null reference fields contribute 0, matching the null-safe equals. Non-null fields use their
    // own hashCode, so for mediaIds the hash follows the list's contents.
    h$ ^= (description() == null ? 0 : this.description().hashCode());
    h$ *= 1000003;
    h$ ^= (address() == null ? 0 : this.address().hashCode());
    h$ *= 1000003;
    h$ ^= (position() == null ? 0 : this.position().hashCode());
    h$ *= 1000003;
    h$ ^= (mediaIds() == null ? 0 : this.mediaIds().hashCode());
    h$ *= 1000003;
    h$ ^= (groupUris() == null ? 0 : this.groupUris().hashCode());
    h$ *= 1000003;
    h$ ^= (latitude() == null ? 0 : this.latitude().hashCode());
    h$ *= 1000003;
    h$ ^= (longitude() == null ? 0 : this.longitude().hashCode());
    return h$;
  }

}
