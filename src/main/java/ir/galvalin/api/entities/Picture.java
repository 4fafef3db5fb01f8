/*
 * AutoValue value type for a picture record, with fields mapped by Gson from snake_case keys such
 * as media_id and base_url. Its nested data object carries version and size details.
 */
package ir.galvalin.api.entities;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Picture {
    @SerializedName("media_id")
    public abstract Long mediaId();

    public abstract String type();


    @SerializedName("use_type")
    public abstract String useType();


    @SerializedName("uri_owner")
    public abstract String uriOwner();


    public abstract String uri();


    @SerializedName("is_default")
    public abstract String isDefault();


    @SerializedName("base_url")
    public abstract String baseUrl();


    public abstract PictureData data();


    @SerializedName("create_date")
    public abstract String createDate();


    @SerializedName("real_file_name")
    public abstract String realFileName();

    @SerializedName("field_name")
    public abstract String fieldName();

    /**
     * Gives Gson the adapter that AutoValue generates, which is how instances get built, because
     * the class is abstract.
     */
    public static TypeAdapter<Picture> typeAdapter(Gson gson) {
        return new AutoValue_Picture.GsonTypeAdapter(gson);
    }
}
