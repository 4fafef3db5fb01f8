/*
 * Immutable response bundling a required list of points with optional lists of company addresses,
 * club addresses, companies, clubs, media, categories and geo entries. Only points is checked in
 * the constructor; every other list is stored as given and may be null. toString, equals and
 * hashCode go through the eight fields in the same fixed order, and each optional field counts as
 * equal only to another null when it is null.
 */
package ir.galvalin.api.entities.responses;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.club.info.models.ClubAddress;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_PointsResponse extends PointsResponse {
  /**
   * The only field that is never null, so equals and hashCode call it directly.
   */
  private final List<Point> points;

  /**
   * Optional, like all the fields below it; a response can leave any of them null.
   */
  @Nullable
  private final List<CompanyAddress> companyAddresses;

  @Nullable
  private final List<ClubAddress> clubAddresses;

  @Nullable
  private final List<Company> companies;

  @Nullable
  private final List<Club> clubs;

  @Nullable
  private final List<Media> media;

  @Nullable
  private final List<Category> categories;

  @Nullable
  private final List<Geo> geo;

  $AutoValue_PointsResponse(
      final List<Point> points,
      @Nullable
      final List<CompanyAddress> companyAddresses,
      @Nullable
      final List<ClubAddress> clubAddresses,
      @Nullable
      final List<Company> companies,
      @Nullable
      final List<Club> clubs,
      @Nullable
      final List<Media> media,
      @Nullable
      final List<Category> categories,
      @Nullable
      final List<Geo> geo) {
    // Only points is checked. A response with no other lists is still valid, and its accessors
    // return null for those lists.
    if (points == null) {
      throw new NullPointerException("Null points");
    }
    this.points = points;
    this.companyAddresses = companyAddresses;
    this.clubAddresses = clubAddresses;
    this.companies = companies;
    this.clubs = clubs;
    this.media = media;
    this.categories = categories;
    this.geo = geo;
  }

  @Override
  public List<Point> points() {
    return points;
  }

  /**
   * The JSON key "company_addresses" maps to this list; club addresses use "club_addresses" in the
   * same way.
   */
  @SerializedName("company_addresses")
  @Nullable
  @Override
  public List<CompanyAddress> companyAddresses() {
    return companyAddresses;
  }

  @SerializedName("club_addresses")
  @Nullable
  @Override
  public List<ClubAddress> clubAddresses() {
    return clubAddresses;
  }

  @Nullable
  @Override
  public List<Company> companies() {
    return companies;
  }

  @Nullable
  @Override
  public List<Club> clubs() {
    return clubs;
  }

  @Nullable
  @Override
  public List<Media> media() {
    return media;
  }

  @Nullable
  @Override
  public List<Category> categories() {
    return categories;
  }

  @Nullable
  @Override
  public List<Geo> geo() {
    return geo;
  }

  @Override
  public String toString() {
    return "PointsResponse{"
        + "points=" + points
        + ", companyAddresses=" + companyAddresses
        + ", clubAddresses=" + clubAddresses
        + ", companies=" + companies
        + ", clubs=" + clubs
        + ", media=" + media
        + ", categories=" + categories
        + ", geo=" + geo
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Any PointsResponse is compared through its accessors. The chain stops at the first field
    // that differs.
    if (o instanceof PointsResponse) {
      final PointsResponse that = (PointsResponse) o;
      // Each optional list is equal only if both are null or both are non-null and equal as lists.
      // An empty list never equals null.
      return this.points.equals(that.points())
          && (this.companyAddresses == null ? that.companyAddresses() == null : this.companyAddresses.equals(that.companyAddresses()))
          && (this.clubAddresses == null ? that.clubAddresses() == null : this.clubAddresses.equals(that.clubAddresses()))
          && (this.companies == null ? that.companies() == null : this.companies.equals(that.companies()))
          && (this.clubs == null ? that.clubs() == null : this.clubs.equals(that.clubs()))
          && (this.media == null ? that.media() == null : this.media.equals(that.media()))
          && (this.categories == null ? that.categories() == null : this.categories.equals(that.categories()))
          && (this.geo == null ? that.geo() == null : this.geo.equals(that.geo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the eight fields in turn, multiply by 1000003 and then xor in the field's hash
    // (0 for null), letting overflow wrap. Field order matters, so the same list placed in media
    // instead of geo usually gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= this.points.hashCode();
    h *= 1000003;
    h ^= (this.companyAddresses == null) ? 0 : this.companyAddresses.hashCode();
    h *= 1000003;
    h ^= (this.clubAddresses == null) ? 0 : this.clubAddresses.hashCode();
    h *= 1000003;
    h ^= (this.companies == null) ? 0 : this.companies.hashCode();
    h *= 1000003;
    h ^= (this.clubs == null) ? 0 : this.clubs.hashCode();
    h *= 1000003;
    h ^= (this.media == null) ? 0 : this.media.hashCode();
    h *= 1000003;
    h ^= (this.categories == null) ? 0 : this.categories.hashCode();
    h *= 1000003;
    h ^= (this.geo == null) ? 0 : this.geo.hashCode();
    return h;
  }
}
