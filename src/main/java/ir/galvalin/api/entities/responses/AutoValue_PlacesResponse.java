/*
 * Converts a PlacesResponse to and from a JSON object with the single key "places", holding a list
 * of Place. The nested GsonTypeAdapter lazily takes the List<Place> adapter from Gson and caches
 * it in a volatile field. write() always names the key. read() ignores null or unknown entries and
 * builds the response from whatever list it found, or from null.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.place.Place;

import java.io.IOException;
import java.util.List;

final class AutoValue_PlacesResponse extends $AutoValue_PlacesResponse {
  /**
   * Passes the places list to the superclass as it is. The list is null if the JSON lacked a
   * non-null "places" value.
   */
  AutoValue_PlacesResponse(
      List<Place> places) {
    super(places);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlacesResponse> {

    private final Gson gson;
    /**
     * Filled on the first non-null list that is written or read. Concurrent first uses can each
     * perform the lookup, and both store an adapter for the same type.
     */
    private volatile TypeAdapter<List<Place>> list__place_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, PlacesResponse object) throws IOException {
      // A null response becomes a JSON null, which read() maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("places");
      if (object.places() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Place>> list__place_adapter = this.list__place_adapter;
        if (list__place_adapter == null) {
          // The element type in the token makes Gson convert each entry with the adapter for
          // Place.
          this.list__place_adapter = list__place_adapter = (TypeAdapter<List<Place>>) gson.getAdapter(TypeToken.getParameterized(List.class, Place.class));
        }
        list__place_adapter.write(jsonWriter, object.places());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlacesResponse read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Place> places = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving places null rather than an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "places": {
            TypeAdapter<List<Place>> list__place_adapter = this.list__place_adapter;
            if (list__place_adapter == null) {
              this.list__place_adapter = list__place_adapter = (TypeAdapter<List<Place>>) gson.getAdapter(TypeToken.getParameterized(List.class, Place.class));
            }
            places = list__place_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their full value. For example, {"total":5,"places":[]}
            // yields an empty places list.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlacesResponse(
          places);
    }

    @Override
    public String toString() {
      // Names the type this adapter handles in its string form.
      return "TypeAdapter(" + "PlacesResponse" + ")";
    }
  }
}
