/*
 * Pairs the concrete PlaceType with a Gson TypeAdapter that converts it to and from a JSON object
 * keyed place_type_id, uri and name. The adapter asks the supplied Gson for Long and String
 * adapters only when first needed, and caches them in volatile fields shared by write and read.
 * Reading builds the object through the checking constructor. So JSON that lacks any of the three
 * keys, or gives one as null, ends in a NullPointerException rather than a partly filled
 * PlaceType.
 */
package ir.galvalin.api.entities.routes.placetype;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only adds a constructor; all state and checks come from $AutoValue_PlaceType.
 */
final class AutoValue_PlaceType extends $AutoValue_PlaceType {

  AutoValue_PlaceType(
      Long placeTypeId,
      String uri,
      String name) {
    super(placeTypeId, uri, name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlaceType> {
    private final Gson gson;
    /**
     * Volatile so that an adapter cached by one thread is visible to others; until it is set, each
     * call that needs it looks it up in gson.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlaceType object) throws IOException {
      // A null PlaceType is written as JSON null, which matches read, since read returns null for
      // it.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("place_type_id");
      if (object.placeTypeId() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, so the null check and the use see the same
        // adapter.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.placeTypeId());
      }
      jsonWriter.name("uri");
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uri());
      }
      jsonWriter.name("name");
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.name());
      }
      jsonWriter.endObject();
    }

    @Override
    public PlaceType read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long placeTypeId = null;
      String uri = null;
      String name = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, which leaves that local null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "place_type_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            placeTypeId = long__adapter.read(jsonReader);
            break;
          }
          case "uri": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uri = string_adapter.read(jsonReader);
            break;
          }
          case "name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            name = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra keys do not break parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // E.g. {"place_type_id":3,"name":"Park"} leaves uri null, so this throws
      // NullPointerException("Null uri").
      return new AutoValue_PlaceType(placeTypeId, uri, name);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlaceType" + ")";
    }
  }
}
