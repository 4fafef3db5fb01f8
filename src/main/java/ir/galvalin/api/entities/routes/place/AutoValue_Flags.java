/*
 * Converts Flags values to and from a JSON object with a single "is_favorited" key, and builds an
 * AutoValue_Flags instance when reading. The YesNo adapter is fetched from the supplied Gson
 * instance on first use and kept for all later reads and writes.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.YesNo;

import java.io.IOException;

final class AutoValue_Flags extends $AutoValue_Flags {

  AutoValue_Flags(YesNo isInFavorites) {
    super(isInFavorites);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Flags> {

    private final Gson gson;
    /**
     * Cached on first use and declared volatile so a lookup stored by one thread is visible to
     * others; a race only repeats the lookup.
     */
    private volatile TypeAdapter<YesNo> yesNo_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Flags object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("is_favorited");
      // A null flag is written as an explicit null under its key; whether that pair reaches the
      // output depends on the writer's serialize-nulls setting.
      if (object.isInFavorites() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
        if (yesNo_adapter == null) {
          this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
        }
        yesNo_adapter.write(jsonWriter, object.isInFavorites());
      }
      jsonWriter.endObject();
    }

    @Override
    public Flags read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      YesNo isInFavorites = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and ignored, so isInFavorites stays null, just as when the
        // key is missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "is_favorited": {
            TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
            if (yesNo_adapter == null) {
              this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
            }
            isInFavorites = yesNo_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped along with their whole value, nested objects and arrays
            // included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Flags(isInFavorites);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Flags" + ")";
    }
  }
}
