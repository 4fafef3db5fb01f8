/*
 * AutoValue value read from a media key but typed as Picture entries rather than Media. Gson
 * builds it through the adapter from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.entities.Picture;

import java.util.List;

@AutoValue
public abstract class ImageResponse {
    public static TypeAdapter<ImageResponse> typeAdapter(Gson gson) {
        return new AutoValue_ImageResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Picture> media();
}
