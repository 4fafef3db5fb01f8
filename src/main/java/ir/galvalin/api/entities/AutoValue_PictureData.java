/*
 * Converts PictureData to and from a JSON object with Gson, and builds instances through the
 * parent constructor. write emits all eight keys in a fixed order. read accepts them in any order,
 * collects them in locals and calls the constructor once at the end. Both directions share three
 * adapters, for String, Integer and Double, each looked up lazily from the Gson and cached in its
 * own field. Keys are snake case: versionBig maps to "version_big", versionOrig to "version_orig"
 * and isAnimated to "is_animated".
 */
package ir.galvalin.api.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PictureData extends $AutoValue_PictureData {

  AutoValue_PictureData(
      String version,
      String versionBig,
      String versionOrig,
      Integer x,
      Integer y,
      Double ratio,
      String ext,
      String isAnimated) {
    // The eight values go to the parent in this order, and read calls this constructor with its
    // locals in the same order, so any reordering here must be matched there.
    super(version, versionBig, versionOrig, x, y, ratio, ext, isAnimated);
  }

  /**
   * Holds the Gson it was built with so element adapters come from it, which means any String,
   * Integer or Double adapters registered on that Gson are used for the fields.
   */
  static final class GsonTypeAdapter extends TypeAdapter<PictureData> {
    private final Gson gson;
    /**
     * These start null and are filled on first use. Each use copies the field to a local so the
     * volatile is read once; two threads may both fetch the same adapter, and whichever copy each
     * one holds is used.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Double> double__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PictureData object) throws IOException {
      // A null PictureData is written as a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // A null field value bypasses the adapter and goes to nullValue; whether the key then
      // appears in the output follows the writer's serializeNulls setting.
      jsonWriter.name("version");
      if (object.version() == null) {
        jsonWriter.nullValue();
      } else {
        // Every field below repeats this pattern: read the cache, fetch from Gson only when empty,
        // store it, then write through it.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.version());
      }
      jsonWriter.name("version_big");
      if (object.versionBig() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.versionBig());
      }
      jsonWriter.name("version_orig");
      if (object.versionOrig() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.versionOrig());
      }
      jsonWriter.name("x");
      if (object.x() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.x());
      }
      jsonWriter.name("y");
      if (object.y() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.y());
      }
      jsonWriter.name("ratio");
      if (object.ratio() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> double__adapter = this.double__adapter;
        if (double__adapter == null) {
          this.double__adapter = double__adapter = gson.getAdapter(Double.class);
        }
        double__adapter.write(jsonWriter, object.ratio());
      }
      jsonWriter.name("ext");
      if (object.ext() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.ext());
      }
      jsonWriter.name("is_animated");
      if (object.isAnimated() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.isAnimated());
      }
      jsonWriter.endObject();
    }

    @Override
    public PictureData read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields null, and nextNull must consume it so the reader
      // moves on past the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts null, so a key that is missing or sent as null leaves its field null;
      // when a key appears twice, the later value wins.
      String version = null;
      String versionBig = null;
      String versionOrig = null;
      Integer x = null;
      Integer y = null;
      Double ratio = null;
      String ext = null;
      String isAnimated = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here before the switch, so no adapter ever sees a null token.
        // Example: {"x":640,"y":null,"tag":1} gives x 640, y null, tag skipped, and the other five
        // fields null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "version": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            version = string_adapter.read(jsonReader);
            break;
          }
          case "version_big": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            versionBig = string_adapter.read(jsonReader);
            break;
          }
          case "version_orig": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            versionOrig = string_adapter.read(jsonReader);
            break;
          }
          case "x": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            x = integer_adapter.read(jsonReader);
            break;
          }
          case "y": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            y = integer_adapter.read(jsonReader);
            break;
          }
          case "ratio": {
            TypeAdapter<Double> double__adapter = this.double__adapter;
            if (double__adapter == null) {
              this.double__adapter = double__adapter = gson.getAdapter(Double.class);
            }
            ratio = double__adapter.read(jsonReader);
            break;
          }
          case "ext": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ext = string_adapter.read(jsonReader);
            break;
          }
          case "is_animated": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            isAnimated = string_adapter.read(jsonReader);
            break;
          }
          // skipValue discards the whole value of an unknown key, nested objects and arrays
          // included, so extra keys do not fail the read.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // endObject expects every member to have been consumed by the loop; only then is the single
      // instance built from the collected values.
      jsonReader.endObject();
      return new AutoValue_PictureData(
          version,
          versionBig,
          versionOrig,
          x,
          y,
          ratio,
          ext,
          isAnimated);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PictureData" + ")";
    }

  }

}
