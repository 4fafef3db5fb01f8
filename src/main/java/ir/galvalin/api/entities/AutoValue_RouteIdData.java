/*
 * Converts RouteIdData to and from a JSON object whose only key is "route_id", which holds a Long.
 * Instances are built through the parent constructor. The Long adapter is fetched from the given
 * Gson on first use and cached in a volatile field that write and read share.
 */
package ir.galvalin.api.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RouteIdData extends $AutoValue_RouteIdData {

  AutoValue_RouteIdData(
      Long routeId) {
    super(routeId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RouteIdData> {
    private final Gson gson;
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RouteIdData object) throws IOException {
      // A null RouteIdData becomes a JSON null; a null routeId affects only the value under
      // "route_id".
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("route_id");
      if (object.routeId() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied to a local so the volatile is read once; concurrent first uses may
        // each look the adapter up, and either result is used.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.routeId());
      }
      jsonWriter.endObject();
    }

    @Override
    public RouteIdData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long routeId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values and unknown keys are consumed without effect, so {"route_id":null,"x":3} and
        // {} both produce a RouteIdData with a null routeId.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "route_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            routeId = long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RouteIdData(
          routeId);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "RouteIdData" + ")";
    }

  }

}
