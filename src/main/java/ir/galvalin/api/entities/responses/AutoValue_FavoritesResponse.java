/*
 * Converts a FavoritesResponse to and from a JSON object whose only key, "favorites", holds a list
 * of Favorite. The nested GsonTypeAdapter fetches the list adapter from Gson on first use and
 * caches it. write() always emits the key, while read() tolerates a missing, null or unknown key
 * and then builds the response through the constructor.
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

final class AutoValue_FavoritesResponse extends $AutoValue_FavoritesResponse {
  /**
   * The list is passed to the superclass as given. It is null whenever read() found no non-null
   * "favorites" value.
   */
  AutoValue_FavoritesResponse(
      List<Favorite> favorites) {
    super(favorites);
  }

  static final class GsonTypeAdapter extends TypeAdapter<FavoritesResponse> {

    private final Gson gson;
    /**
     * The adapter is filled lazily by whichever of write() or read() first needs it. Being
     * volatile, a value stored by one thread is visible to the others.
     */
    private volatile TypeAdapter<List<Favorite>> list__favorite_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, FavoritesResponse object) throws IOException {
      // A null response is written as a JSON null, so read() will return null for it again.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("favorites");
      if (object.favorites() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Favorite>> list__favorite_adapter = this.list__favorite_adapter;
        if (list__favorite_adapter == null) {
          // The parameterized token makes Gson pick an adapter that converts each element as a
          // Favorite, not as a generic map.
          this.list__favorite_adapter = list__favorite_adapter = (TypeAdapter<List<Favorite>>) gson.getAdapter(TypeToken.getParameterized(List.class, Favorite.class));
        }
        list__favorite_adapter.write(jsonWriter, object.favorites());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FavoritesResponse read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Favorite> favorites = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed before the switch, so {"favorites":null} and {} both produce a
        // null list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "favorites": {
            TypeAdapter<List<Favorite>> list__favorite_adapter = this.list__favorite_adapter;
            if (list__favorite_adapter == null) {
              this.list__favorite_adapter = list__favorite_adapter = (TypeAdapter<List<Favorite>>) gson.getAdapter(TypeToken.getParameterized(List.class, Favorite.class));
            }
            favorites = list__favorite_adapter.read(jsonReader);
            break;
          }
          default: {
            // Keys other than "favorites" are skipped together with their whole value, so
            // additional server fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FavoritesResponse(
          favorites);
    }

    @Override
    public String toString() {
      // Names the handled type in this adapter's string form.
      return "TypeAdapter(" + "FavoritesResponse" + ")";
    }
  }
}
