/*
 * Concrete counters class plus a Gson TypeAdapter that maps the JSON object {"like": n} to an
 * instance and back. write emits the single "like" key. read collects it while skipping unknown
 * keys and explicit nulls, then builds the object. The constructor throws NullPointerException if
 * no non-null "like" arrived. The Long adapter is fetched from the Gson instance on first use and
 * cached in a volatile field.
 */
package ir.galvalin.api.entities.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"Immutable", "MutableMethod"})
final class AutoValue_Counters extends $AutoValue_Counters {

  AutoValue_Counters(
      Long likeCount) {
    super(likeCount);
  }

  @SuppressWarnings("rawtypes")
  static final class GsonTypeAdapter extends TypeAdapter<Counters> {
    private final Gson gson;
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Counters object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("like");
      Long likeCount = object.likeCount();
      if (likeCount == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, likeCount);
      }
      jsonWriter.endObject();
    }

    @Override
    public Counters read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long likeCount_ = null;
      // With input {"like":7,"x":{}}, the loop stores 7, skips x and its nested object, and
      // returns likeCount 7. An empty {} or {"like":null} instead fails in the constructor with
      // "Null likeCount".
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "like": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            likeCount_ = longAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Counters(
          likeCount_);
    }

    @Override
    public String toString() {
      // Produces "TypeAdapter(Counters)"; the 24 is only the builder's starting capacity.
      return new StringBuilder(24)
          .append("TypeAdapter(")
          .append("Counters")
          .append(")")
          .toString();
    }
  }
}
