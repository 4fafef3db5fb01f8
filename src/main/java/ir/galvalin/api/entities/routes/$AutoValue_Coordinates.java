/*
 * Adds a Gson TypeAdapter that writes a Coordinates as a JSON object with lat and lon keys and
 * reads such an object back into an AutoValue_Coordinates. Gson's Double adapter is fetched on
 * first use and cached in one volatile field, which is shared by both keys and by reading and
 * writing. When reading, unknown keys are skipped, and a null value counts the same as a missing
 * key.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Coordinates extends $$AutoValue_Coordinates {

  $AutoValue_Coordinates(
      Double lat,
      Double lon) {
    super(lat, lon);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Coordinates> {
    private final Gson gson;
    /**
     * The volatile field makes a stored adapter visible to other threads. If two threads make the
     * first call at the same time, both look up the adapter and the later store replaces the
     * earlier.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Coordinates object) throws IOException {
      // A null Coordinates is written as JSON null instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("lat");
      if (object.lat() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field into a local first means the null test and the later use see the same
        // reference.
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.lat());
      }
      jsonWriter.name("lon");
      if (object.lon() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.lon());
      }
      jsonWriter.endObject();
    }

    @Override
    public Coordinates read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Coordinates, and the null token is consumed so the
      // reader stays positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Double lat = null;
      Double lon = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so lat or lon keeps its null
        // start value, just as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "lat": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
            }
            lat = doubleAdapter.read(jsonReader);
            continue;
          }
          case "lon": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
            }
            lon = doubleAdapter.read(jsonReader);
            continue;
          }
          default: {
            // The whole value of an unknown key is skipped, including nested arrays or objects, so
            // extra input fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"lat":1.5,"lon":2.5,"alt":3} gives lat 1.5 and lon 2.5, and alt is skipped.
      // If lon were missing or null, null would be passed for it here.
      return new AutoValue_Coordinates(
          lat,
          lon);
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "Coordinates" + ")");
    }
  }

}
