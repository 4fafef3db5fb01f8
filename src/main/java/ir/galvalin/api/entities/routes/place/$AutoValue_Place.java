/*
 * Immutable Place value with fourteen fields, among them ids, uri, creation date, type, name,
 * description, address, media ids, geo id, counters, flags, a coordinate list and a user distance.
 * The constructor decides which fields are required. equals and hashCode then treat the required
 * fields as non-null and handle the optional ones null-safely. @SerializedName on an accessor
 * gives the JSON key for that field, such as date for creationDate and coords for coordinates.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.util.List;

abstract class $AutoValue_Place extends Place {

  private final Long placeId;
  private final String uri;
  private final Long userId;
  private final Long creationDate;
  private final Long placeTypeId;
  private final String name;
  private final String description;
  private final String address;
  private final List<Long> mediaIds;
  private final Long geoId;
  private final Counters counters;
  private final Flags flags;
  private final List<Coordinates> coordinates;
  private final Distance userDistance;

  $AutoValue_Place(
      Long placeId,
      String uri,
      Long userId,
      Long creationDate,
      Long placeTypeId,
      String name,
      String description,
      String address,
      List<Long> mediaIds,
      Long geoId,
      Counters counters,
      Flags flags,
      List<Coordinates> coordinates,
      Distance userDistance) {
    // Nine fields are required and throw NullPointerException naming the field when null: placeId,
    // uri, creationDate, placeTypeId, name, address, counters, flags and coordinates. userId,
    // description, mediaIds, geoId and userDistance may be null.
    if (placeId == null) {
      throw new NullPointerException("Null placeId");
    }
    this.placeId = placeId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    this.userId = userId;
    if (creationDate == null) {
      throw new NullPointerException("Null creationDate");
    }
    this.creationDate = creationDate;
    if (placeTypeId == null) {
      throw new NullPointerException("Null placeTypeId");
    }
    this.placeTypeId = placeTypeId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.description = description;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    // Both lists are kept as the passed references. A caller that later changes a list also
    // changes what equals, hashCode and toString see.
    this.mediaIds = mediaIds;
    this.geoId = geoId;
    if (counters == null) {
      throw new NullPointerException("Null counters");
    }
    this.counters = counters;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
    this.userDistance = userDistance;
  }

  @SerializedName("place_id")
  @Override
  public Long placeId() {
    return placeId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @SerializedName("user_id")
  @Override
  public Long userId() {
    return userId;
  }

  @SerializedName("date")
  @Override
  public Long creationDate() {
    return creationDate;
  }

  @SerializedName("place_type_id")
  @Override
  public Long placeTypeId() {
    return placeTypeId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String address() {
    return address;
  }

  @SerializedName("media_ids")
  @Override
  public List<Long> mediaIds() {
    return mediaIds;
  }

  @SerializedName("geo_id")
  @Override
  public Long geoId() {
    return geoId;
  }

  @Override
  public Counters counters() {
    return counters;
  }

  @Override
  public Flags flags() {
    return flags;
  }

  /**
   * The JSON key coords maps to this list, which the constructor requires to be non-null, though
   * it may be empty.
   */
  @SerializedName("coords")
  @Override
  public List<Coordinates> coordinates() {
    return coordinates;
  }

  @SerializedName("user_distance")
  @Override
  public Distance userDistance() {
    return userDistance;
  }

  /**
   * Prints every field, optional ones as null when absent, and nested values through their own
   * toString.
   */
  @Override
  public String toString() {
    return "Place{"
        + "placeId=" + placeId + ", "
        + "uri=" + uri + ", "
        + "userId=" + userId + ", "
        + "creationDate=" + creationDate + ", "
        + "placeTypeId=" + placeTypeId + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "address=" + address + ", "
        + "mediaIds=" + mediaIds + ", "
        + "geoId=" + geoId + ", "
        + "counters=" + counters + ", "
        + "flags=" + flags + ", "
        + "coordinates=" + coordinates + ", "
        + "userDistance=" + userDistance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Place is accepted and read through its accessors. Required fields use equals directly,
    // while each optional field counts as equal when both sides are null.
    if (o instanceof Place) {
      Place that = (Place) o;
      return (this.placeId.equals(that.placeId()))
           && (this.uri.equals(that.uri()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && (this.creationDate.equals(that.creationDate()))
           && (this.placeTypeId.equals(that.placeTypeId()))
           && (this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && (this.address.equals(that.address()))
           && ((this.mediaIds == null) ? (that.mediaIds() == null) : this.mediaIds.equals(that.mediaIds()))
           && ((this.geoId == null) ? (that.geoId() == null) : this.geoId.equals(that.geoId()))
           && (this.counters.equals(that.counters()))
           && (this.flags.equals(that.flags()))
           && (this.coordinates.equals(that.coordinates()))
           && ((this.userDistance == null) ? (that.userDistance() == null) : this.userDistance.equals(that.userDistance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order. It starts at 1000003, then for each field XORs in its
    // hash and multiplies by 1000003 before the next, with no multiply after the last. A null
    // optional field contributes 0, so a null description XORs in nothing. Products overflow and
    // wrap as plain int arithmetic.
    int h = 1000003;
    h ^= placeId.hashCode();
    h *= 1000003;
    h ^= uri.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : userId.hashCode();
    h *= 1000003;
    h ^= creationDate.hashCode();
    h *= 1000003;
    h ^= placeTypeId.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= address.hashCode();
    h *= 1000003;
    h ^= (mediaIds == null) ? 0 : mediaIds.hashCode();
    h *= 1000003;
    h ^= (geoId == null) ? 0 : geoId.hashCode();
    h *= 1000003;
    h ^= counters.hashCode();
    h *= 1000003;
    h ^= flags.hashCode();
    h *= 1000003;
    h ^= coordinates.hashCode();
    h *= 1000003;
    h ^= (userDistance == null) ? 0 : userDistance.hashCode();
    return h;
  }

}
