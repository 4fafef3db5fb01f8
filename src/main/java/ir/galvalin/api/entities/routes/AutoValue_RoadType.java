/*
 * Converts RoadType values to and from JSON objects with the keys road_type_id, uri and name, and
 * constructs the concrete RoadType both through its constructor and from read. GsonTypeAdapter
 * keeps the Gson instance it was created with. It fetches the Integer and String adapters from
 * that instance only when first needed and caches them in volatile fields that write and read
 * share. Null fields are written as JSON null. On reading, a null value, an unknown key or an
 * absent key leaves the matching field null.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RoadType extends $AutoValue_RoadType {

  AutoValue_RoadType(
      final Integer roadTypeId,
      final String uri,
      final String name) {
    super(roadTypeId, uri, name);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RoadType> {

    private final Gson gson;

    /**
     * Filled on first need from gson.getAdapter. Because the field is volatile, an adapter stored
     * by one thread is visible to the others, and a race between threads only repeats the lookup.
     */
    private volatile TypeAdapter<Integer> integerAdapter;

    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void write(JsonWriter jsonWriter, RoadType object) throws IOException {
      // A null RoadType becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("road_type_id");
      if (object.roadTypeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(jsonWriter, object.roadTypeId());
      }
      jsonWriter.name("uri");
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        // uri and name share one cached String adapter, so whichever of them is written first
        // fills it.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.uri());
      }
      jsonWriter.name("name");
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public RoadType read(JsonReader jsonReader) throws IOException {
      // Mirrors write: a JSON null yields a null RoadType without opening an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer roadTypeId = null;
      String uri = null;
      String name = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the field keeps its null default whether the
        // key holds null or is missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // The numeric case only selects a candidate and the equals check decides. A name that
            // fails the check breaks out to the uri and name tests below.
            switch (_name.hashCode()) {
              case -796203487:
                if (_name.equals("road_type_id")) { _name = "road_type_id"; } else { break; }
                TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                if (integerAdapter == null) {
                  integerAdapter = this.gson.getAdapter(Integer.class);
                  this.integerAdapter = integerAdapter;
                }
                roadTypeId = integerAdapter.read(jsonReader);
                continue;
            }
            if ("uri".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              uri = stringAdapter.read(jsonReader);
              continue;
            } else if ("name".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              name = stringAdapter.read(jsonReader);
              continue;
            } else {
              // Any key other than the three known ones has its whole value skipped, nested
              // objects included, so extra fields don't stop parsing.
              jsonReader.skipValue();
              continue;
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RoadType(roadTypeId, uri, name);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "RoadType" + ")";
    }
  }

}
