/*
 * An immutable value carrying the fields a route is saved with: name, description, image ids,
 * group URIs, place ids, ways, road type ids, a privacy flag, three ratings and a serialized
 * coordinate string. It is built through the nested Builder, which requires the three ratings and
 * the coordinates and lets every other field stay null. equals and hashCode cover all twelve
 * fields, with a null matching only another null. toBuilder seeds a new builder with the current
 * values, so a caller can change a few fields and build a new instance.
 */
package ir.galvalin.routes.routenew.main.model;

import java.util.List;

final class AutoValue_IRouteNewModel_SaveRouteFields extends IRouteNewModel.SaveRouteFields {

  private final String name;
  private final String description;
  /**
   * List fields keep the reference handed to the builder, with no copy made here. Later changes to
   * that list show through this instance and alter its equality and hash.
   */
  private final List<String> imagesIds;
  private final List<String> groupUris;
  private final List<Long> placeIds;
  private final String ways;
  private final List<Long> roadTypeIds;
  /**
   * A boxed Boolean, so besides true and false it may be null, as in the default instance.
   */
  private final Boolean sPrivacy;
  /**
   * The three ratings are primitive, so a built instance always holds a value for each; the
   * builder enforces that each was set.
   */
  private final int ratingSurface;
  private final int ratingBeauty;
  private final int ratingDifficulty;
  /**
   * Never null, because the setter rejects null and build rejects an unset value. This is why
   * equals and hashCode use it without a null check.
   */
  private final String serializedCoordinates;

  private AutoValue_IRouteNewModel_SaveRouteFields(
      String name,
      String description,
      List<String> imagesIds,
      List<String> groupUris,
      List<Long> placeIds,
      String ways,
      List<Long> roadTypeIds,
      Boolean sPrivacy,
      int ratingSurface,
      int ratingBeauty,
      int ratingDifficulty,
      String serializedCoordinates) {
    this.name = name;
    this.description = description;
    this.imagesIds = imagesIds;
    this.groupUris = groupUris;
    this.placeIds = placeIds;
    this.ways = ways;
    this.roadTypeIds = roadTypeIds;
    this.sPrivacy = sPrivacy;
    this.ratingSurface = ratingSurface;
    this.ratingBeauty = ratingBeauty;
    this.ratingDifficulty = ratingDifficulty;
    this.serializedCoordinates = serializedCoordinates;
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
  public List<String> imagesIds() {
    return imagesIds;
  }

  @Override
  public List<String> groupUris() {
    return groupUris;
  }

  @Override
  public List<Long> placeIds() {
    return placeIds;
  }

  @Override
  public String ways() {
    return ways;
  }

  @Override
  public List<Long> roadTypeIds() {
    return roadTypeIds;
  }

  @Override
  public Boolean sPrivacy() {
    return sPrivacy;
  }

  @Override
  public int ratingSurface() {
    return ratingSurface;
  }

  @Override
  public int ratingBeauty() {
    return ratingBeauty;
  }

  @Override
  public int ratingDifficulty() {
    return ratingDifficulty;
  }

  @Override
  public String serializedCoordinates() {
    return serializedCoordinates;
  }

  @Override
  public String toString() {
    return "SaveRouteFields{"
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "imagesIds=" + imagesIds + ", "
        + "groupUris=" + groupUris + ", "
        + "placeIds=" + placeIds + ", "
        + "ways=" + ways + ", "
        + "roadTypeIds=" + roadTypeIds + ", "
        + "sPrivacy=" + sPrivacy + ", "
        + "ratingSurface=" + ratingSurface + ", "
        + "ratingBeauty=" + ratingBeauty + ", "
        + "ratingDifficulty=" + ratingDifficulty + ", "
        + "serializedCoordinates=" + serializedCoordinates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IRouteNewModel.SaveRouteFields) {
      IRouteNewModel.SaveRouteFields that = (IRouteNewModel.SaveRouteFields) o;
      // Each nullable field matches when both sides are null or when equals holds. For example,
      // two instances with null names and the same other values are equal.
      return (this.name == null ? that.name() == null : this.name.equals(that.name()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.imagesIds == null ? that.imagesIds() == null : this.imagesIds.equals(that.imagesIds()))
           && (this.groupUris == null ? that.groupUris() == null : this.groupUris.equals(that.groupUris()))
           && (this.placeIds == null ? that.placeIds() == null : this.placeIds.equals(that.placeIds()))
           && (this.ways == null ? that.ways() == null : this.ways.equals(that.ways()))
           && (this.roadTypeIds == null ? that.roadTypeIds() == null : this.roadTypeIds.equals(that.roadTypeIds()))
           && (this.sPrivacy == null ? that.sPrivacy() == null : this.sPrivacy.equals(that.sPrivacy()))
           && (this.ratingSurface == that.ratingSurface())
           && (this.ratingBeauty == that.ratingBeauty())
           && (this.ratingDifficulty == that.ratingDifficulty())
           && (this.serializedCoordinates.equals(that.serializedCoordinates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Null fields contribute 0, in line with equals treating two nulls as equal.
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (imagesIds == null) ? 0 : imagesIds.hashCode();
    h$ *= 1000003;
    h$ ^= (groupUris == null) ? 0 : groupUris.hashCode();
    h$ *= 1000003;
    h$ ^= (placeIds == null) ? 0 : placeIds.hashCode();
    h$ *= 1000003;
    h$ ^= (ways == null) ? 0 : ways.hashCode();
    h$ *= 1000003;
    h$ ^= (roadTypeIds == null) ? 0 : roadTypeIds.hashCode();
    h$ *= 1000003;
    h$ ^= (sPrivacy == null) ? 0 : sPrivacy.hashCode();
    h$ *= 1000003;
    h$ ^= ratingSurface;
    h$ *= 1000003;
    h$ ^= ratingBeauty;
    h$ *= 1000003;
    h$ ^= ratingDifficulty;
    h$ *= 1000003;
    h$ ^= serializedCoordinates.hashCode();
    return h$;
  }

  @Override
  public IRouteNewModel.SaveRouteFields.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends IRouteNewModel.SaveRouteFields.Builder {

    private String name;
    private String description;
    private List<String> imagesIds;
    private List<String> groupUris;
    private List<Long> placeIds;
    private String ways;
    private List<Long> roadTypeIds;
    private Boolean sPrivacy;
    /**
     * Ratings are boxed in the builder so an unset rating is null and can be reported by build.
     */
    private Integer ratingSurface;
    private Integer ratingBeauty;
    private Integer ratingDifficulty;
    private String serializedCoordinates;

    Builder() {
    }

    /**
     * Copies every value, including list references, from an existing instance; this is the path
     * toBuilder takes.
     */
    private Builder(IRouteNewModel.SaveRouteFields source) {
      this.name = source.name();
      this.description = source.description();
      this.imagesIds = source.imagesIds();
      this.groupUris = source.groupUris();
      this.placeIds = source.placeIds();
      this.ways = source.ways();
      this.roadTypeIds = source.roadTypeIds();
      this.sPrivacy = source.sPrivacy();
      this.ratingSurface = source.ratingSurface();
      this.ratingBeauty = source.ratingBeauty();
      this.ratingDifficulty = source.ratingDifficulty();
      this.serializedCoordinates = source.serializedCoordinates();
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setName(String name) {
      this.name = name;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setImagesIds(List<String> imagesIds) {
      this.imagesIds = imagesIds;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setGroupUris(List<String> groupUris) {
      this.groupUris = groupUris;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setPlaceIds(List<Long> placeIds) {
      this.placeIds = placeIds;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setWays(String ways) {
      this.ways = ways;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setRoadTypeIds(List<Long> roadTypeIds) {
      this.roadTypeIds = roadTypeIds;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setSPrivacy(Boolean sPrivacy) {
      this.sPrivacy = sPrivacy;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setRatingSurface(int ratingSurface) {
      this.ratingSurface = ratingSurface;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setRatingBeauty(int ratingBeauty) {
      this.ratingBeauty = ratingBeauty;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setRatingDifficulty(int ratingDifficulty) {
      this.ratingDifficulty = ratingDifficulty;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields.Builder setSerializedCoordinates(String serializedCoordinates) {
      // Rejects null immediately rather than at build, so build's missing check for this field
      // fires only when the setter was never called.
      if (serializedCoordinates == null) {
        throw new NullPointerException("Null serializedCoordinates");
      }
      this.serializedCoordinates = serializedCoordinates;
      return this;
    }

    @Override
    public IRouteNewModel.SaveRouteFields build() {
      // Only the four properties that cannot be null in the built object are checked. For example,
      // a builder with only setSerializedCoordinates("x") called fails with "Missing required
      // properties: ratingSurface ratingBeauty ratingDifficulty".
      String missing = "";
      if (this.ratingSurface == null) {
        missing += " ratingSurface";
      }
      if (this.ratingBeauty == null) {
        missing += " ratingBeauty";
      }
      if (this.ratingDifficulty == null) {
        missing += " ratingDifficulty";
      }
      if (this.serializedCoordinates == null) {
        missing += " serializedCoordinates";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The check above ensures none of the three Integer ratings is null, so unboxing them here
      // cannot throw.
      return new AutoValue_IRouteNewModel_SaveRouteFields(
          this.name,
          this.description,
          this.imagesIds,
          this.groupUris,
          this.placeIds,
          this.ways,
          this.roadTypeIds,
          this.sPrivacy,
          this.ratingSurface,
          this.ratingBeauty,
          this.ratingDifficulty,
          this.serializedCoordinates);
    }
  }

}
