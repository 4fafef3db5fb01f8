/*
 * Reads and writes Counters as a JSON object with the keys favorite and rating, and builds the
 * concrete instance from the decoded values. GsonTypeAdapter fetches the Long and Double adapters
 * from its Gson only when first needed and caches them in volatile fields used in both directions.
 * The superclass constructor rejects nulls, so read throws NullPointerException when either key is
 * missing or null in the input.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Counters extends $AutoValue_Counters {

  AutoValue_Counters(
      final Long addedToFavoritesCount,
      final Double rating) {
    super(addedToFavoritesCount, rating);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Counters> {

    private final Gson gson;

    /**
     * Filled on first need from gson.getAdapter. Because the field is volatile, a stored adapter
     * is visible to other threads, and a race only repeats the lookup.
     */
    private volatile TypeAdapter<Long> longAdapter;

    private volatile TypeAdapter<Double> doubleAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void write(JsonWriter jsonWriter, Counters object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The count is written under the key favorite, not under its accessor name.
      jsonWriter.name("favorite");
      if (object.addedToFavoritesCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = this.gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.addedToFavoritesCount());
      }
      jsonWriter.name("rating");
      if (object.rating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          doubleAdapter = this.gson.getAdapter(Double.class);
          this.doubleAdapter = doubleAdapter;
        }
        doubleAdapter.write(jsonWriter, object.rating());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Counters read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long addedToFavoritesCount = null;
      Double rating = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped and leaves the local null. For example,
        // {"favorite":null,"rating":4.5} ends in NullPointerException "Null addedToFavoritesCount"
        // at construction.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // The numeric case only narrows the search and the equals check decides; a mismatch
            // breaks out to the rating test.
            switch (_name.hashCode()) {
              case 1050790300:
                if (_name.equals("favorite")) { _name = "favorite"; } else { break; }
                TypeAdapter<Long> longAdapter = this.longAdapter;
                if (longAdapter == null) {
                  longAdapter = this.gson.getAdapter(Long.class);
                  this.longAdapter = longAdapter;
                }
                addedToFavoritesCount = longAdapter.read(jsonReader);
                continue;
            }
            if ("rating".equals(_name)) {
              TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
              if (doubleAdapter == null) {
                doubleAdapter = this.gson.getAdapter(Double.class);
                this.doubleAdapter = doubleAdapter;
              }
              rating = doubleAdapter.read(jsonReader);
              continue;
            } else {
              // Any unknown key has its whole value skipped, so extra fields don't stop parsing.
              jsonReader.skipValue();
              continue;
            }
          }
        }
      }
      jsonReader.endObject();
      // Both values must be set by this point, or the superclass constructor throws.
      return new AutoValue_Counters(
          addedToFavoritesCount,
          rating);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Counters" + ")";
    }
  }

}
