/*
 * Converts a FavoriteListResponse to and from a JSON object with the keys "count" and "favorites",
 * using Gson. The nested GsonTypeAdapter reads and writes each key through an adapter that it
 * fetches from the given Gson on first use and then keeps in a field. read() collects both values
 * while walking the object and builds the response through the package-private constructor only
 * after the whole object has been consumed. Both directions use the same key literals.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Favorite;

import java.io.IOException;
import java.util.List;

final class AutoValue_FavoriteListResponse extends $AutoValue_FavoriteListResponse {
  /**
   * Both values are passed to the superclass unchanged. Either may be null, because read() passes
   * null for any key that is absent or null in the JSON.
   */
  AutoValue_FavoriteListResponse(
      Long count,
      List<Favorite> favorites) {
    super(count, favorites);
  }

  static final class GsonTypeAdapter extends TypeAdapter<FavoriteListResponse> {

    private final Gson gson;
    /**
     * Each adapter field starts null and is filled on first use by write() or read(). The fields
     * are volatile, so a thread sees an adapter stored by another thread. A race only means that
     * two threads each look up an adapter for the same type.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<List<Favorite>> list__favorite_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, FavoriteListResponse object) throws IOException {
      // A null response is written as a JSON null rather than an empty object, which mirrors
      // read() turning a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("count");
      // A null field still writes its name followed by null. Whether the key then appears in the
      // output depends on the writer's serializeNulls setting.
      if (object.count() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local so that the null check and the later use see the
        // same adapter.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.count());
      }
      jsonWriter.name("favorites");
      if (object.favorites() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Favorite>> list__favorite_adapter = this.list__favorite_adapter;
        if (list__favorite_adapter == null) {
          // TypeToken.getParameterized builds the type List<Favorite>, so Gson supplies an adapter
          // that handles each element as a Favorite. getAdapter is typed only loosely by this
          // token, which is why the cast is unchecked.
          this.list__favorite_adapter = list__favorite_adapter = (TypeAdapter<List<Favorite>>) gson.getAdapter(TypeToken.getParameterized(List.class, Favorite.class));
        }
        list__favorite_adapter.write(jsonWriter, object.favorites());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FavoriteListResponse read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long count = null;
      List<Favorite> favorites = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and skipped, so the field stays null just as if
        // the key were missing. For example, {"count":null,"favorites":[]} gives a null count and
        // an empty favorites list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "count": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            count = long__adapter.read(jsonReader);
            break;
          }
          case "favorites": {
            TypeAdapter<List<Favorite>> list__favorite_adapter = this.list__favorite_adapter;
            if (list__favorite_adapter == null) {
              this.list__favorite_adapter = list__favorite_adapter = (TypeAdapter<List<Favorite>>) gson.getAdapter(TypeToken.getParameterized(List.class, Favorite.class));
            }
            favorites = list__favorite_adapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key is skipped together with its whole value, including nested objects.
            // If a key appears twice, the later value overwrites the earlier one.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FavoriteListResponse(
          count,
          favorites);
    }

    @Override
    public String toString() {
      // Identifies the adapter by the type it handles rather than by its own class name.
      return "TypeAdapter(" + "FavoriteListResponse" + ")";
    }
  }
}
