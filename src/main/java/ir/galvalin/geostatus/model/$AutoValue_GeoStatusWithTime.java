/*
 * Holds the five properties of a geo status with time as immutable fields and gives them value
 * semantics: equality and hashing cover every property, and toString lists them all. Instances are
 * built through the nested Builder, which gathers properties in mutable fields and creates the
 * concrete final subclass on build. toBuilder seeds a fresh Builder from an existing instance, so
 * a changed copy can be made without touching the original. Only geoStatusId is enforced; the
 * text, address, location and end timestamp may all be null.
 */
package ir.galvalin.geostatus.model;

import com.google.android.gms.maps.model.LatLng;

abstract class $AutoValue_GeoStatusWithTime extends GeoStatusWithTime {

  private final long geoStatusId;

  private final String geoStatusText;

  private final String geoStatusAddress;

  private final LatLng location;

  /**
   * Boxed so that a missing end time can be held as null; equals and hashCode treat null as a
   * distinct value.
   */
  private final Long statusEndTimestamp;

  /**
   * Stores the arguments as given, with no null checks; the Builder is where geoStatusId is
   * validated.
   */
  $AutoValue_GeoStatusWithTime(
      long geoStatusId,
      String geoStatusText,
      String geoStatusAddress,
      LatLng location,
      Long statusEndTimestamp) {
    this.geoStatusId = geoStatusId;
    this.geoStatusText = geoStatusText;
    this.geoStatusAddress = geoStatusAddress;
    this.location = location;
    this.statusEndTimestamp = statusEndTimestamp;
  }

  @Override
  public long geoStatusId() {
    return geoStatusId;
  }

  @Override
  public String geoStatusText() {
    return geoStatusText;
  }

  @Override
  public String geoStatusAddress() {
    return geoStatusAddress;
  }

  @Override
  public LatLng location() {
    return location;
  }

  @Override
  public Long statusEndTimestamp() {
    return statusEndTimestamp;
  }

  @Override
  public String toString() {
    return "GeoStatusWithTime{"
         + "geoStatusId=" + geoStatusId + ", "
         + "geoStatusText=" + geoStatusText + ", "
         + "geoStatusAddress=" + geoStatusAddress + ", "
         + "location=" + location + ", "
         + "statusEndTimestamp=" + statusEndTimestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GeoStatusWithTime) {
      GeoStatusWithTime that = (GeoStatusWithTime) o;
      // Reads the other object through its accessors rather than its fields, so any
      // GeoStatusWithTime subclass can compare equal; two null properties count as equal.
      return (this.geoStatusId == that.geoStatusId())
           && ((this.geoStatusText == null) ? (that.geoStatusText() == null) : this.geoStatusText.equals(that.geoStatusText()))
           && ((this.geoStatusAddress == null) ? (that.geoStatusAddress() == null) : this.geoStatusAddress.equals(that.geoStatusAddress()))
           && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
           && ((this.statusEndTimestamp == null) ? (that.statusEndTimestamp() == null) : this.statusEndTimestamp.equals(that.statusEndTimestamp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long into the int hash. For id 0x100000002, (id >>> 32) ^ id is 0x100000003, and
    // the compound assignment narrows to int, so 3 is what gets mixed in.
    h$ ^= (geoStatusId >>> 32) ^ geoStatusId;
    h$ *= 1000003;
    h$ ^= (geoStatusText == null) ? 0 : geoStatusText.hashCode();
    h$ *= 1000003;
    h$ ^= (geoStatusAddress == null) ? 0 : geoStatusAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (location == null) ? 0 : location.hashCode();
    h$ *= 1000003;
    h$ ^= (statusEndTimestamp == null) ? 0 : statusEndTimestamp.hashCode();
    return h$;
  }

  @Override
  public GeoStatusWithTime.Builder toBuilder() {
    return new $AutoValue_GeoStatusWithTime.Builder(this);
  }

  static class Builder extends GeoStatusWithTime.Builder {
    /**
     * Boxed so that an unset id stays null and build can tell it apart from an id of zero.
     */
    private Long geoStatusId;
    private String geoStatusText;
    private String geoStatusAddress;
    private LatLng location;
    private Long statusEndTimestamp;
    Builder() {
    }
    /**
     * Copies every property from the source, so the copy starts with geoStatusId already set and
     * builds without further calls.
     */
    private Builder(GeoStatusWithTime source) {
      this.geoStatusId = source.geoStatusId();
      this.geoStatusText = source.geoStatusText();
      this.geoStatusAddress = source.geoStatusAddress();
      this.location = source.location();
      this.statusEndTimestamp = source.statusEndTimestamp();
    }
    @Override
    public GeoStatusWithTime.Builder setGeoStatusId(long geoStatusId) {
      this.geoStatusId = geoStatusId;
      return this;
    }
    @Override
    public GeoStatusWithTime.Builder setGeoStatusText(String geoStatusText) {
      this.geoStatusText = geoStatusText;
      return this;
    }
    @Override
    public GeoStatusWithTime.Builder setGeoStatusAddress(String geoStatusAddress) {
      this.geoStatusAddress = geoStatusAddress;
      return this;
    }
    @Override
    public GeoStatusWithTime.Builder setLocation(LatLng location) {
      this.location = location;
      return this;
    }
    @Override
    public GeoStatusWithTime.Builder setStatusEndTimestamp(Long statusEndTimestamp) {
      this.statusEndTimestamp = statusEndTimestamp;
      return this;
    }
    @Override
    public GeoStatusWithTime build() {
      // Collects the names of missing required properties; geoStatusId is the only one checked.
      // For example, a builder with only text set throws "Missing required properties:
      // geoStatusId".
      String missing = "";
      if (this.geoStatusId == null) {
        missing += " geoStatusId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checked Long id is auto-unboxed into the primitive constructor parameter.
      return new AutoValue_GeoStatusWithTime(
          this.geoStatusId,
          this.geoStatusText,
          this.geoStatusAddress,
          this.location,
          this.statusEndTimestamp);
    }
  }

}
