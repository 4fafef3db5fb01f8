/*
 * Converts an ImageResponse to and from a JSON object holding one key, "media", whose value is a
 * list of Picture. The nested GsonTypeAdapter fetches the element-typed list adapter from Gson the
 * first time it is needed and keeps it. write() emits the key, while read() accepts a missing,
 * null or extra key and then passes the result to the constructor.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Picture;

import java.io.IOException;
import java.util.List;

final class AutoValue_ImageResponse extends $AutoValue_ImageResponse {
  /**
   * The media list goes to the superclass unchanged. It may be null when the JSON had no non-null
   * "media" value.
   */
  AutoValue_ImageResponse(
      List<Picture> media) {
    super(media);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ImageResponse> {

    private final Gson gson;
    /**
     * Starts null and is filled by the first write() or read() that meets a non-null media list.
     * Volatile, so the stored adapter becomes visible across threads.
     */
    private volatile TypeAdapter<List<Picture>> list__picture_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ImageResponse object) throws IOException {
      // A null response is written as a JSON null instead of {"media":null}.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Picture>> list__picture_adapter = this.list__picture_adapter;
        if (list__picture_adapter == null) {
          // Building List<Picture> through TypeToken.getParameterized lets Gson convert each
          // element as a Picture. The cast is unchecked because the token's type is not known
          // statically.
          this.list__picture_adapter = list__picture_adapter = (TypeAdapter<List<Picture>>) gson.getAdapter(TypeToken.getParameterized(List.class, Picture.class));
        }
        list__picture_adapter.write(jsonWriter, object.media());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ImageResponse read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Picture> media = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped here, so {"media":null} leaves media null, exactly as an absent
        // key would.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "media": {
            TypeAdapter<List<Picture>> list__picture_adapter = this.list__picture_adapter;
            if (list__picture_adapter == null) {
              this.list__picture_adapter = list__picture_adapter = (TypeAdapter<List<Picture>>) gson.getAdapter(TypeToken.getParameterized(List.class, Picture.class));
            }
            media = list__picture_adapter.read(jsonReader);
            break;
          }
          default: {
            // Any key other than "media" is skipped along with its entire value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ImageResponse(
          media);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ImageResponse" + ")";
    }
  }
}
