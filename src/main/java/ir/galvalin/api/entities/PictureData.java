/*
 * AutoValue value type for a picture's version and geometry data, read by Gson, where x, y and
 * ratio are boxed and may be absent.
 */
package ir.galvalin.api.entities;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PictureData {
    public abstract String version();


    @SerializedName("version_orig")
    public abstract String versionOrig();


    @SerializedName("version_big")
    public abstract String versionBig();

    public abstract Integer x();

    public abstract Integer y();

    public abstract Double ratio();

    public abstract String ext();


    @SerializedName("is_animated")
    public abstract String isAnimated();

    /**
     * Supplies Gson with the generated adapter for this abstract type.
     */
    public static TypeAdapter<PictureData> typeAdapter(Gson gson) {
        return new AutoValue_PictureData.GsonTypeAdapter(gson);
    }
}
