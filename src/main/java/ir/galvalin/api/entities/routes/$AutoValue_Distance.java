/*
 * Adds a Gson TypeAdapter that writes a Distance as a JSON object with distance and duration keys
 * and reads such an object back into an AutoValue_Distance. Gson's Integer adapter is fetched on
 * first use and cached in one volatile field, which is shared by both keys and by both directions.
 * Writing always emits both keys, while reading treats a null value and a missing key the same.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Distance extends $$AutoValue_Distance {

  $AutoValue_Distance(
      Integer distance,
      Integer duration) {
    super(distance, duration);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Distance> {
    private final Gson gson;
    /**
     * The volatile field makes a stored adapter visible across threads; concurrent first calls
     * each look it up and simply store it twice.
     */
    private volatile TypeAdapter<Integer> integerAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Distance object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("distance");
      // A null value is written as "distance": null rather than left out, so the output always
      // contains both keys.
      if (object.distance() == null) {
        jsonWriter.nullValue();
      } else {
        // The null test and the write both use one local reference, even if another thread fills
        // the cache in between.
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.distance());
      }
      jsonWriter.name("duration");
      if (object.duration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
        }
        integerAdapter.write(jsonWriter, object.duration());
      }
      jsonWriter.endObject();
    }

    @Override
    public Distance read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer distance = null;
      Integer duration = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving the local null, which the Distance base
        // class accepts without complaint.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "distance": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            // A fractional or out-of-range number makes Gson's Integer adapter throw rather than
            // truncate.
            distance = integerAdapter.read(jsonReader);
            continue;
          }
          case "duration": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            duration = integerAdapter.read(jsonReader);
            continue;
          }
          default: {
            // An unknown key has its whole value skipped, so fields added to the input later are
            // ignored.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"duration":120,"extra":[1,2]} leaves distance null, reads duration as 120
      // and skips the array.
      return new AutoValue_Distance(
          distance,
          duration);
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "Distance" + ")");
    }
  }

}
