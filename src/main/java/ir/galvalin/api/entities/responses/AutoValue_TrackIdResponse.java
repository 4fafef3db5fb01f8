/*
 * Maps a TrackIdResponse to and from a JSON object whose "track_id" key holds a number. The JSON
 * key differs from the accessor id(). write reads id() and emits "track_id", while read stores the
 * "track_id" value in the local passed to the constructor. The Long adapter is fetched from the
 * shared Gson on first use and cached for both methods.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TrackIdResponse extends $AutoValue_TrackIdResponse {
  AutoValue_TrackIdResponse(final Long id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TrackIdResponse> {
    private final Gson gson;
    /**
     * Null until first needed. A race between threads only repeats the lookup.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final TrackIdResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Output for id 42 is {"track_id":42}, and for a null id it is an explicit null unless the
      // writer drops nulls.
      jsonWriter.name("track_id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.id());
      }
      jsonWriter.endObject();
    }

    @Override
    public TrackIdResponse read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long id = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // An "id" key is not recognized. Only "track_id" fills the value, so {"id":42} gives a
        // null id.
        switch (_name) {
          case "track_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            // A value outside long range, or a non-numeric value, makes the Long adapter throw and
            // aborts the whole read.
            id = long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TrackIdResponse(id);
    }

    /**
     * Returns the fixed text TypeAdapter(TrackIdResponse), independent of any data.
     */
    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("TrackIdResponse");
      result.append(")");
      return result.toString();
    }
  }
}
