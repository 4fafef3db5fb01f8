/*
 * Converts a PointIdResponse to and from a JSON object whose single key, "point_id", holds a
 * number read and written as Long. The JSON key uses snake_case while the accessor is pointId(),
 * and both write() and read() rely on that same literal. The Long adapter is fetched from Gson on
 * first use and cached. read() leaves pointId null when the key is missing or null.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PointIdResponse extends $AutoValue_PointIdResponse {
  /**
   * The identifier is passed to the superclass as given, and may be null.
   */
  AutoValue_PointIdResponse(
      Long pointId) {
    super(pointId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PointIdResponse> {

    private final Gson gson;
    /**
     * Lazily cached adapter for Long. No cast is needed to obtain it, which is why write() carries
     * no unchecked suppression.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PointIdResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written as "point_id", not as the Java accessor name.
      jsonWriter.name("point_id");
      if (object.pointId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.pointId());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PointIdResponse read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long pointId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped, so {"point_id":null} and {} both give a null pointId.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Only the exact literal "point_id" matches. A key spelled "pointId" falls through to
          // the default case and is ignored.
          case "point_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            pointId = long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PointIdResponse(
          pointId);
    }

    @Override
    public String toString() {
      // Names the handled type in this adapter's string form.
      return "TypeAdapter(" + "PointIdResponse" + ")";
    }
  }
}
