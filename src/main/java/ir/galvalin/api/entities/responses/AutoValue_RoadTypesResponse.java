/*
 * Reads and writes a RoadTypesResponse as a JSON object holding only a "road_types" array. write
 * emits that single key and serializes the list through an adapter for List<RoadType>. read scans
 * the object, decodes that key, skips any other key and constructs the result from whatever list
 * it found. The list adapter is looked up on the shared Gson once and cached in a volatile field
 * that both methods use.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.RoadType;

import java.io.IOException;
import java.util.List;

final class AutoValue_RoadTypesResponse extends $AutoValue_RoadTypesResponse {
  AutoValue_RoadTypesResponse(final List<RoadType> roadTypes) {
    super(roadTypes);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RoadTypesResponse> {
    private final Gson gson;
    /**
     * Holds the List<RoadType> adapter after its first lookup. Until then it is null, and
     * whichever method runs first fetches it.
     */
    private volatile TypeAdapter<List<RoadType>> list__roadType_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RoadTypesResponse object) throws IOException {
      // A null response becomes the JSON literal null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("road_types");
      // A null list is written as null, not as [], so an absent list and an empty list stay
      // distinct in the output.
      if (object.roadTypes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<RoadType>> list__roadType_adapter = this.list__roadType_adapter;
        if (list__roadType_adapter == null) {
          this.list__roadType_adapter = list__roadType_adapter = (TypeAdapter<List<RoadType>>) gson.getAdapter(TypeToken.getParameterized(List.class, RoadType.class));
        }
        list__roadType_adapter.write(jsonWriter, object.roadTypes());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RoadTypesResponse read(final JsonReader jsonReader) throws IOException {
      // Mirrors the write side: a top-level null yields a null response, not an instance with a
      // null list.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<RoadType> roadTypes = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Only the exact key "road_types" matches. "roadTypes" or "Road_Types" falls to the skip
          // branch and leaves the list null.
          case "road_types": {
            TypeAdapter<List<RoadType>> list__roadType_adapter = this.list__roadType_adapter;
            if (list__roadType_adapter == null) {
              this.list__roadType_adapter = list__roadType_adapter = (TypeAdapter<List<RoadType>>) gson.getAdapter(TypeToken.getParameterized(List.class, RoadType.class));
            }
            roadTypes = list__roadType_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Closing here requires the reader to be at the end of the object; a non-object input would
      // already have failed at beginObject.
      jsonReader.endObject();
      return new AutoValue_RoadTypesResponse(roadTypes);
    }

    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("RoadTypesResponse");
      result.append(")");
      return result.toString();
    }
  }
}
