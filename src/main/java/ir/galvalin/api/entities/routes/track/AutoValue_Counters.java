/*
 * Supplies the concrete Counters class and a Gson TypeAdapter that turns a Counters into a JSON
 * object keyed "place", "point" and "comment" and back. write always emits all three keys, writing
 * JSON null for a missing count. read accepts the keys in any order, skips unknown keys and
 * explicit nulls, and builds the result through this class's constructor. Both directions pass
 * each number through Gson's Long adapter, which is fetched on first use and cached.
 */
package ir.galvalin.api.entities.routes.track;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Counters extends $AutoValue_Counters {

  AutoValue_Counters(
      Long placeCount,
      Long pointCount,
      Long commentCount) {
    super(placeCount, pointCount, commentCount);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Counters> {
    private final Gson gson;
    /**
     * Filled in lazily from gson and then reused; it is volatile so that a value stored by one
     * thread is seen by others, and threads that race here each store an adapter fetched from the
     * same gson.
     */
    private volatile TypeAdapter<Long> long__adapter;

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
      jsonWriter.name("place");
      if (object.placeCount() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the field into a local once so that the null check and the write use the same
        // reference.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.placeCount());
      }
      jsonWriter.name("point");
      if (object.pointCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.pointCount());
      }
      jsonWriter.name("comment");
      // write accepts any Counters, not only instances of this class, so the comment count still
      // gets the same null branch as the other two.
      if (object.commentCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.commentCount());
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
      Long placeCount = null;
      Long pointCount = null;
      Long commentCount = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null leaves that count null; for "comment" (or when the key is absent) the
        // constructor then throws, e.g. {"place":3,"point":null} ends with place 3, point null and
        // a NullPointerException for comment.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // When a key repeats, the later value overwrites the earlier one.
        switch (_name) {
          case "place": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            placeCount = long__adapter.read(jsonReader);
            continue;
          }
          case "point": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            pointCount = long__adapter.read(jsonReader);
            continue;
          }
          case "comment": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            commentCount = long__adapter.read(jsonReader);
            continue;
          }
          default: {
            // skipValue consumes the whole value, nested objects and arrays included, so extra
            // fields in the input do not break reading.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // The object is built only after endObject, so malformed JSON fails in the reader before any
      // Counters is created.
      return new AutoValue_Counters(placeCount, pointCount, commentCount);
    }

    @Override
    public String toString() {
      return new StringBuilder("TypeAdapter(").append("Counters").append(")").toString();
    }
  }

}
