/*
 * Converts Place values to and from a flat JSON object of fourteen keys, mapping each accessor to
 * its wire name (creationDate to "date", coordinates to "coords", userDistance to
 * "user_distance"). write emits every key in a fixed order, nulls included. read accepts keys in
 * any order, leaves missing or null ones as null, skips unknown ones, and passes the collected
 * values to the AutoValue_Place constructor. Adapters for nested types and lists are looked up
 * from the supplied Gson instance on first use and cached in volatile fields, with one Long
 * adapter and one String adapter shared by all fields of those types.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.io.IOException;
import java.util.List;

final class AutoValue_Place extends $AutoValue_Place {

  /**
   * Keep the arguments in the same order as the super call: read passes its fourteen locals
   * positionally, and swapping two adjacent Long or String arguments would still compile.
   */
  AutoValue_Place(
      Long placeId,
      String uri,
      Long userId,
      Long creationDate,
      Long placeTypeId,
      String name,
      String description,
      String address,
      List<Long> mediaIds,
      Long geoId,
      Counters counters,
      Flags flags,
      List<Coordinates> coordinates,
      Distance userDistance) {
    super(
        placeId,
        uri,
        userId,
        creationDate,
        placeTypeId,
        name,
        description,
        address,
        mediaIds,
        geoId,
        counters,
        flags,
        coordinates,
        userDistance);
  }

  /**
   * Keeps no per-call state besides the cached adapters, so one instance can serve many reads and
   * writes.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Place> {

    private final Gson gson;
    /**
     * Shared by placeId, userId, creationDate, placeTypeId and geoId.
     */
    private volatile TypeAdapter<Long> long__adapter;
    /**
     * Shared by uri, name, description and address.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * The list adapters are built from a parameterized TypeToken so that Gson knows the element
     * type; a lookup on raw List would not carry it.
     */
    private volatile TypeAdapter<List<Long>> list__long_adapter;
    private volatile TypeAdapter<Counters> counters_adapter;
    private volatile TypeAdapter<Flags> flags_adapter;
    private volatile TypeAdapter<List<Coordinates>> list__coordinates_adapter;
    private volatile TypeAdapter<Distance> distance_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Place object) throws IOException {
      // A null Place becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("place_id");
      // Every field follows the same pattern: write the key, then either an explicit null or the
      // value through its adapter, so each name is followed by exactly one value.
      if (object.placeId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read into a local only once. If two threads race here, each does
        // the lookup and stores its own result.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.placeId());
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
      jsonWriter.name("user_id");
      if (object.userId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.userId());
      }
      // creationDate is written under "date", the same literal that read matches below; renaming
      // only one side breaks round-tripping.
      jsonWriter.name("date");
      if (object.creationDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.creationDate());
      }
      jsonWriter.name("place_type_id");
      if (object.placeTypeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.placeTypeId());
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
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("address");
      if (object.address() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.address());
      }
      jsonWriter.name("media_ids");
      if (object.mediaIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> list__long_adapter = this.list__long_adapter;
        if (list__long_adapter == null) {
          // getParameterized returns an untyped TypeToken, so getAdapter returns TypeAdapter<?>
          // and needs this cast, which is why the method suppresses unchecked warnings.
          this.list__long_adapter = list__long_adapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
        }
        list__long_adapter.write(jsonWriter, object.mediaIds());
      }
      jsonWriter.name("geo_id");
      if (object.geoId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.geoId());
      }
      jsonWriter.name("counters");
      if (object.counters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Counters> counters_adapter = this.counters_adapter;
        if (counters_adapter == null) {
          this.counters_adapter = counters_adapter = gson.getAdapter(Counters.class);
        }
        counters_adapter.write(jsonWriter, object.counters());
      }
      // flags is delegated to whatever adapter Gson holds for Flags, which produces a nested
      // object.
      jsonWriter.name("flags");
      if (object.flags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flags_adapter = this.flags_adapter;
        if (flags_adapter == null) {
          this.flags_adapter = flags_adapter = gson.getAdapter(Flags.class);
        }
        flags_adapter.write(jsonWriter, object.flags());
      }
      // coordinates is written under "coords" as a JSON array through the element-typed list
      // adapter.
      jsonWriter.name("coords");
      if (object.coordinates() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Coordinates>> list__coordinates_adapter = this.list__coordinates_adapter;
        if (list__coordinates_adapter == null) {
          this.list__coordinates_adapter = list__coordinates_adapter = (TypeAdapter<List<Coordinates>>) gson.getAdapter(TypeToken.getParameterized(List.class, Coordinates.class));
        }
        list__coordinates_adapter.write(jsonWriter, object.coordinates());
      }
      jsonWriter.name("user_distance");
      if (object.userDistance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Distance> distance_adapter = this.distance_adapter;
        if (distance_adapter == null) {
          this.distance_adapter = distance_adapter = gson.getAdapter(Distance.class);
        }
        distance_adapter.write(jsonWriter, object.userDistance());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Place read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Place, and the token is consumed so the reader stays
      // correctly positioned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field starts as null, so a key absent from the input makes the matching accessor
      // return null.
      Long placeId = null;
      String uri = null;
      Long userId = null;
      Long creationDate = null;
      Long placeTypeId = null;
      String name = null;
      String description = null;
      String address = null;
      List<Long> mediaIds = null;
      Long geoId = null;
      Counters counters = null;
      Flags flags = null;
      List<Coordinates> coordinates = null;
      Distance userDistance = null;
      // Keys are handled in whatever order they arrive; if a key repeats, the later value
      // overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and its key ignored, so the field keeps its earlier value. For
        // example, {"name":"A","name":null} keeps "A".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, so "Place_ID" falls through to the default branch.
        switch (_name) {
          case "place_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            placeId = long__adapter.read(jsonReader);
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
          case "user_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            userId = long__adapter.read(jsonReader);
            break;
          }
          // The wire key "date" fills creationDate.
          case "date": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            creationDate = long__adapter.read(jsonReader);
            break;
          }
          case "place_type_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            placeTypeId = long__adapter.read(jsonReader);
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
          case "description": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            description = string_adapter.read(jsonReader);
            break;
          }
          case "address": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            address = string_adapter.read(jsonReader);
            break;
          }
          case "media_ids": {
            TypeAdapter<List<Long>> list__long_adapter = this.list__long_adapter;
            if (list__long_adapter == null) {
              // Same cast as in write; the cached adapter serves both directions.
              this.list__long_adapter = list__long_adapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
            }
            mediaIds = list__long_adapter.read(jsonReader);
            break;
          }
          case "geo_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            geoId = long__adapter.read(jsonReader);
            break;
          }
          case "counters": {
            TypeAdapter<Counters> counters_adapter = this.counters_adapter;
            if (counters_adapter == null) {
              this.counters_adapter = counters_adapter = gson.getAdapter(Counters.class);
            }
            counters = counters_adapter.read(jsonReader);
            break;
          }
          case "flags": {
            TypeAdapter<Flags> flags_adapter = this.flags_adapter;
            if (flags_adapter == null) {
              this.flags_adapter = flags_adapter = gson.getAdapter(Flags.class);
            }
            flags = flags_adapter.read(jsonReader);
            break;
          }
          // The wire key "coords" fills coordinates, and each element is read by Gson's
          // Coordinates adapter.
          case "coords": {
            TypeAdapter<List<Coordinates>> list__coordinates_adapter = this.list__coordinates_adapter;
            if (list__coordinates_adapter == null) {
              this.list__coordinates_adapter = list__coordinates_adapter = (TypeAdapter<List<Coordinates>>) gson.getAdapter(TypeToken.getParameterized(List.class, Coordinates.class));
            }
            coordinates = list__coordinates_adapter.read(jsonReader);
            break;
          }
          case "user_distance": {
            TypeAdapter<Distance> distance_adapter = this.distance_adapter;
            if (distance_adapter == null) {
              this.distance_adapter = distance_adapter = gson.getAdapter(Distance.class);
            }
            userDistance = distance_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, nested structures included,
          // so extra fields in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values are passed positionally in constructor order; any field that was never set stays
      // null.
      return new AutoValue_Place(
          placeId,
          uri,
          userId,
          creationDate,
          placeTypeId,
          name,
          description,
          address,
          mediaIds,
          geoId,
          counters,
          flags,
          coordinates,
          userDistance);
    }

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "Place" + ")";
    }
  }
}
