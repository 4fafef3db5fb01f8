/*
 * Adds a Gson TypeAdapter for Coords that writes an object with lat and lon keys and reads one
 * back into an AutoValue_MapObject_Coords. The adapter looks up Gson's Double adapter on first use
 * and keeps it in a volatile field shared by write and read. Each use copies that field to a local
 * first, so one call works with a single reference. Reading is tolerant: unknown keys are skipped,
 * and absent or null coordinates stay 0.0.
 */
package ir.galvalin.api.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MapObject_Coords extends $$AutoValue_MapObject_Coords {

  $AutoValue_MapObject_Coords(
      double lat,
      double lon) {
    super(lat, lon);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MapObject.Coords> {
    private final Gson gson;
    /**
     * Starts null and is filled lazily; two threads may both fetch it, and each stores an adapter
     * for the same type.
     */
    private volatile TypeAdapter<Double> double__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MapObject.Coords object) throws IOException {
      // A null Coords becomes JSON null instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("lat");
      TypeAdapter<Double> double__adapter = this.double__adapter;
      if (double__adapter == null) {
        this.double__adapter = double__adapter = gson.getAdapter(Double.class);
      }
      double__adapter.write(jsonWriter, object.lat());
      jsonWriter.name("lon");
      TypeAdapter<Double> double__adapter1 = this.double__adapter;
      if (double__adapter1 == null) {
        this.double__adapter = double__adapter1 = gson.getAdapter(Double.class);
      }
      double__adapter1.write(jsonWriter, object.lon());
      jsonWriter.endObject();
    }

    @Override
    public MapObject.Coords read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      double lat = 0.0;
      double lon = 0.0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, leaving that coordinate at its 0.0
        // default; e.g. {"lat":null,"lon":5} yields lat 0.0 and lon 5.0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "lat": {
            TypeAdapter<Double> double__adapter = this.double__adapter;
            if (double__adapter == null) {
              this.double__adapter = double__adapter = gson.getAdapter(Double.class);
            }
            lat = double__adapter.read(jsonReader);
            break;
          }
          case "lon": {
            TypeAdapter<Double> double__adapter = this.double__adapter;
            if (double__adapter == null) {
              this.double__adapter = double__adapter = gson.getAdapter(Double.class);
            }
            lon = double__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, including nested objects or arrays, so extra fields
            // do not break parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MapObject_Coords(
          lat,
          lon);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MapObject.Coords" + ")";
    }

  }

}
