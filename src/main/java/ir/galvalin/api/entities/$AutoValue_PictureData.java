/*
 * Immutable record of eight picture fields: three version strings, integer x and y, a Double
 * ratio, an ext string and an isAnimated string. The constructor rejects null for all eight fields
 * in declaration order, so the value methods compare and hash the fields directly. The annotated
 * accessors name snake_case JSON keys such as version_big.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PictureData extends PictureData {

  private final String version;
  private final String versionBig;
  private final String versionOrig;
  /**
   * x, y and ratio are boxed, so a missing value reaches the constructor as null and is rejected
   * there rather than defaulting to 0.
   */
  private final Integer x;
  private final Integer y;
  private final Double ratio;
  private final String ext;
  private final String isAnimated;

  $AutoValue_PictureData(
      String version,
      String versionBig,
      String versionOrig,
      Integer x,
      Integer y,
      Double ratio,
      String ext,
      String isAnimated) {
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (versionBig == null) {
      throw new NullPointerException("Null versionBig");
    }
    this.versionBig = versionBig;
    if (versionOrig == null) {
      throw new NullPointerException("Null versionOrig");
    }
    this.versionOrig = versionOrig;
    if (x == null) {
      throw new NullPointerException("Null x");
    }
    this.x = x;
    if (y == null) {
      throw new NullPointerException("Null y");
    }
    this.y = y;
    if (ratio == null) {
      throw new NullPointerException("Null ratio");
    }
    this.ratio = ratio;
    if (ext == null) {
      throw new NullPointerException("Null ext");
    }
    this.ext = ext;
    // isAnimated is a string, so any non-null text is accepted; nothing here parses it into a
    // boolean.
    if (isAnimated == null) {
      throw new NullPointerException("Null isAnimated");
    }
    this.isAnimated = isAnimated;
  }

  @Override
  public String version() {
    return version;
  }

  @SerializedName("version_big")
  @Override
  public String versionBig() {
    return versionBig;
  }

  @SerializedName("version_orig")
  @Override
  public String versionOrig() {
    return versionOrig;
  }

  @Override
  public Integer x() {
    return x;
  }

  @Override
  public Integer y() {
    return y;
  }

  @Override
  public Double ratio() {
    return ratio;
  }

  @Override
  public String ext() {
    return ext;
  }

  @SerializedName("is_animated")
  @Override
  public String isAnimated() {
    return isAnimated;
  }

  @Override
  public String toString() {
    return "PictureData{"
        + "version=" + version + ", "
        + "versionBig=" + versionBig + ", "
        + "versionOrig=" + versionOrig + ", "
        + "x=" + x + ", "
        + "y=" + y + ", "
        + "ratio=" + ratio + ", "
        + "ext=" + ext + ", "
        + "isAnimated=" + isAnimated
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Double.equals compares bit patterns, so a ratio of NaN equals NaN and 0.0 differs from -0.0;
    // the Integer fields compare by value.
    if (o instanceof PictureData) {
      PictureData that = (PictureData) o;
      return (this.version.equals(that.version()))
           && (this.versionBig.equals(that.versionBig()))
           && (this.versionOrig.equals(that.versionOrig()))
           && (this.x.equals(that.x()))
           && (this.y.equals(that.y()))
           && (this.ratio.equals(that.ratio()))
           && (this.ext.equals(that.ext()))
           && (this.isAnimated.equals(that.isAnimated()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over all eight fields in equals order; with h starting at 1, the first
    // step gives 1000003 XOR version.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    h ^= this.versionBig.hashCode();
    h *= 1000003;
    h ^= this.versionOrig.hashCode();
    h *= 1000003;
    h ^= this.x.hashCode();
    h *= 1000003;
    h ^= this.y.hashCode();
    h *= 1000003;
    h ^= this.ratio.hashCode();
    h *= 1000003;
    h ^= this.ext.hashCode();
    h *= 1000003;
    h ^= this.isAnimated.hashCode();
    return h;
  }

}
