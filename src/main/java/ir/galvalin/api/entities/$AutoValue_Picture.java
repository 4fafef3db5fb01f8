/*
 * Immutable picture record of eleven fields: a numeric media id, a nested PictureData and nine
 * strings. The constructor refuses null for every field, which lets equals, hashCode and toString
 * use each field directly without null checks. The SerializedName annotations on the accessors
 * name the snake_case JSON keys for the properties that have them, such as media_id and
 * real_file_name.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Picture extends Picture {

  private final Long mediaId;
  private final String type;
  private final String uriOwner;
  private final PictureData data;
  private final String createDate;
  private final String useType;
  private final String isDefault;
  private final String uri;
  private final String baseUrl;
  private final String realFileName;
  private final String fieldName;

  $AutoValue_Picture(
      Long mediaId,
      String type,
      String uriOwner,
      PictureData data,
      String createDate,
      String useType,
      String isDefault,
      String uri,
      String baseUrl,
      String realFileName,
      String fieldName) {
    // Checks run in parameter order, so when several arguments are null the exception names the
    // first one; e.g. a null type and a null uri report "Null type".
    if (mediaId == null) {
      throw new NullPointerException("Null mediaId");
    }
    this.mediaId = mediaId;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (uriOwner == null) {
      throw new NullPointerException("Null uriOwner");
    }
    this.uriOwner = uriOwner;
    // Only the presence of data is checked here; a PictureData built through
    // $AutoValue_PictureData has already checked its own fields in its constructor.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (createDate == null) {
      throw new NullPointerException("Null createDate");
    }
    this.createDate = createDate;
    if (useType == null) {
      throw new NullPointerException("Null useType");
    }
    this.useType = useType;
    if (isDefault == null) {
      throw new NullPointerException("Null isDefault");
    }
    this.isDefault = isDefault;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    if (baseUrl == null) {
      throw new NullPointerException("Null baseUrl");
    }
    this.baseUrl = baseUrl;
    if (realFileName == null) {
      throw new NullPointerException("Null realFileName");
    }
    this.realFileName = realFileName;
    if (fieldName == null) {
      throw new NullPointerException("Null fieldName");
    }
    this.fieldName = fieldName;
  }

  @SerializedName("media_id")
  @Override
  public Long mediaId() {
    return mediaId;
  }

  @Override
  public String type() {
    return type;
  }

  @SerializedName("uri_owner")
  @Override
  public String uriOwner() {
    return uriOwner;
  }

  @Override
  public PictureData data() {
    return data;
  }

  @SerializedName("create_date")
  @Override
  public String createDate() {
    return createDate;
  }

  @SerializedName("use_type")
  @Override
  public String useType() {
    return useType;
  }

  @SerializedName("is_default")
  @Override
  public String isDefault() {
    return isDefault;
  }

  @Override
  public String uri() {
    return uri;
  }

  @SerializedName("base_url")
  @Override
  public String baseUrl() {
    return baseUrl;
  }

  @SerializedName("real_file_name")
  @Override
  public String realFileName() {
    return realFileName;
  }

  @SerializedName("field_name")
  @Override
  public String fieldName() {
    return fieldName;
  }

  @Override
  public String toString() {
    return "Picture{"
        + "mediaId=" + mediaId + ", "
        + "type=" + type + ", "
        + "uriOwner=" + uriOwner + ", "
        + "data=" + data + ", "
        + "createDate=" + createDate + ", "
        + "useType=" + useType + ", "
        + "isDefault=" + isDefault + ", "
        + "uri=" + uri + ", "
        + "baseUrl=" + baseUrl + ", "
        + "realFileName=" + realFileName + ", "
        + "fieldName=" + fieldName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Picture, not only this class, and reads the other side through its accessors;
    // the nested data is compared with PictureData.equals, so two pictures holding equal but
    // separate data objects are equal.
    if (o instanceof Picture) {
      Picture that = (Picture) o;
      // No null guards are needed on this side because the constructor forbids nulls; for the Long
      // and String fields, a null from the other object's accessor simply makes the result false.
      return (this.mediaId.equals(that.mediaId()))
           && (this.type.equals(that.type()))
           && (this.uriOwner.equals(that.uriOwner()))
           && (this.data.equals(that.data()))
           && (this.createDate.equals(that.createDate()))
           && (this.useType.equals(that.useType()))
           && (this.isDefault.equals(that.isDefault()))
           && (this.uri.equals(that.uri()))
           && (this.baseUrl.equals(that.baseUrl()))
           && (this.realFileName.equals(that.realFileName()))
           && (this.fieldName.equals(that.fieldName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the eleven field hashes is XORed in after multiplying by 1000003, in the same field
    // order as equals, so equal pictures hash alike; the nested data contributes its own hashCode.
    int h = 1;
    h *= 1000003;
    h ^= this.mediaId.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.uriOwner.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.createDate.hashCode();
    h *= 1000003;
    h ^= this.useType.hashCode();
    h *= 1000003;
    h ^= this.isDefault.hashCode();
    h *= 1000003;
    h ^= this.uri.hashCode();
    h *= 1000003;
    h ^= this.baseUrl.hashCode();
    h *= 1000003;
    h ^= this.realFileName.hashCode();
    h *= 1000003;
    h ^= this.fieldName.hashCode();
    return h;
  }

}
