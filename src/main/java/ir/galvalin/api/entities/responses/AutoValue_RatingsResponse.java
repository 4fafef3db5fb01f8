/*
 * Maps a RatingsResponse to and from a JSON object whose "ratings" key holds an array of Rating
 * values. The nested adapter does the work: write emits one key, and read scans every key, decodes
 * "ratings", ignores the rest and passes the list to the constructor. Both methods share one
 * lazily fetched list adapter. Gson resolves it for the full List<Rating> type, so each element
 * goes through Rating's own adapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.Rating;

import java.io.IOException;
import java.util.List;

final class AutoValue_RatingsResponse extends $AutoValue_RatingsResponse {
  AutoValue_RatingsResponse(final List<Rating> ratings) {
    super(ratings);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RatingsResponse> {
    private final Gson gson;
    /**
     * Cached after the first call to getAdapter. Each method copies the volatile field into a
     * local, so it checks and uses the same reference.
     */
    private volatile TypeAdapter<List<Rating>> list__rating_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RatingsResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ratings");
      if (object.ratings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Rating>> list__rating_adapter = this.list__rating_adapter;
        if (list__rating_adapter == null) {
          // getParameterized keeps the element type Rating, which a plain List.class lookup would
          // lose. getAdapter returns a wildcard-typed adapter, hence the unchecked cast.
          this.list__rating_adapter = list__rating_adapter = (TypeAdapter<List<Rating>>) gson.getAdapter(TypeToken.getParameterized(List.class, Rating.class));
        }
        list__rating_adapter.write(jsonWriter, object.ratings());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RatingsResponse read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Rating> ratings = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null "ratings" value is skipped, so the result then holds a null list rather than an
        // empty one.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // If "ratings" appears twice, the second array replaces the first.
          case "ratings": {
            TypeAdapter<List<Rating>> list__rating_adapter = this.list__rating_adapter;
            if (list__rating_adapter == null) {
              this.list__rating_adapter = list__rating_adapter = (TypeAdapter<List<Rating>>) gson.getAdapter(TypeToken.getParameterized(List.class, Rating.class));
            }
            ratings = list__rating_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject needs every value to have been consumed, which the skipValue branch ensures for
      // unknown keys.
      jsonReader.endObject();
      return new AutoValue_RatingsResponse(ratings);
    }

    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("RatingsResponse");
      result.append(")");
      return result.toString();
    }
  }
}
