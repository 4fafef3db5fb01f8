/*
 * Turns a RoadTypesListResponse into a JSON object with "count" and "road_types" keys, and parses
 * such an object back. write emits count first, then the list. read accepts the keys in any order,
 * fills two locals and builds the instance only after the closing brace. Each field has its own
 * adapter, fetched from the shared Gson the first time that field is met, so input that never
 * carries "count" never resolves the Integer adapter. count and the list are read independently,
 * and count is not compared with the list's size.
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

final class AutoValue_RoadTypesListResponse extends $AutoValue_RoadTypesListResponse {
  AutoValue_RoadTypesListResponse(
      final Integer count,
      final List<RoadType> roadTypes) {
    super(count, roadTypes);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RoadTypesListResponse> {
    private final Gson gson;
    /**
     * Two separate caches, one per field type, each filled on its own first use.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<RoadType>> list__roadType_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RoadTypesListResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in a fixed order, count then road_types, for example
      // {"count":2,"road_types":[...]}.
      jsonWriter.name("count");
      if (object.count() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.count());
      }
      // The JSON key uses an underscore while the accessor is roadTypes. Renaming one without the
      // other breaks the mapping in both directions.
      jsonWriter.name("road_types");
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
    public RoadTypesListResponse read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer count = null;
      List<RoadType> roadTypes = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The cases here are in a different order from write, which does not matter because the
        // loop dispatches on each name as it arrives.
        switch (_name) {
          case "road_types": {
            TypeAdapter<List<RoadType>> list__roadType_adapter = this.list__roadType_adapter;
            if (list__roadType_adapter == null) {
              this.list__roadType_adapter = list__roadType_adapter = (TypeAdapter<List<RoadType>>) gson.getAdapter(TypeToken.getParameterized(List.class, RoadType.class));
            }
            roadTypes = list__roadType_adapter.read(jsonReader);
            break;
          }
          case "count": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Gson's Integer adapter rejects a number outside int range, so a count like
            // 3000000000 makes read throw.
            count = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys that are missing from the input, or present only as null, reach the constructor as
      // null.
      return new AutoValue_RoadTypesListResponse(
          count,
          roadTypes);
    }

    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("RoadTypesListResponse");
      result.append(")");
      return result.toString();
    }
  }
}
