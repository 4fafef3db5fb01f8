/*
 * Converts Route values to and from JSON objects for Gson, and supplies the concrete Route type
 * that reading produces. The constructor hands its twenty values to $AutoValue_Route in
 * declaration order. GsonTypeAdapter.write emits the keys in one fixed order and passes each
 * non-null value to a delegate adapter. Its read accepts keys in any order, drops explicit nulls
 * and unknown keys, and builds an AutoValue_Route from whatever it collected. Delegates are
 * fetched from the Gson instance only when a value of their type first appears, then cached in
 * volatile fields that write and read share.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.Metrics;

import java.io.IOException;
import java.util.List;

/**
 * Concrete Route that read creates for each decoded JSON object; Route.typeAdapter exposes the
 * adapter nested here.
 */
final class AutoValue_Route extends $AutoValue_Route {

  /**
   * Parameter order is a contract with both the superclass constructor and the new expression at
   * the end of read, so adding, removing or reordering a field means changing all three together.
   * Many neighbouring parameters share a type (five List<Long>, two YesNo), so a swap would still
   * compile and silently misplace data.
   */
  AutoValue_Route(
      Long routeId,
      String uri,
      Long userId,
      Long creationDate,
      String name,
      String description,
      List<Long> geoIds,
      List<Long> roadTypeIds,
      List<Long> mediaIds,
      List<String> groupUris,
      List<Long> pointIds,
      List<Long> placeIds,
      List<List<Coordinates>> ways,
      YesNo isPrivate,
      YesNo isPublished,
      Counters counters,
      Flags flags,
      Distance distance,
      List<Distance> startUserDistance,
      Metrics stats) {
    super(
        routeId,
        uri,
        userId,
        creationDate,
        name,
        description,
        geoIds,
        roadTypeIds,
        mediaIds,
        groupUris,
        pointIds,
        placeIds,
        ways,
        isPrivate,
        isPublished,
        counters,
        flags,
        distance,
        startUserDistance,
        stats);
  }

  /**
   * Each delegate field below is read once into a local, checked for null and filled from gson on
   * first need, so a thread sees either null or a complete adapter reference.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Route> {

    /**
     * Source of every delegate adapter; assigned once in the constructor.
     */
    private final Gson gson;
    /**
     * Cached Long adapter, shared by route_id, user_id and date in both directions. If two threads
     * race on first use, both fetch from gson and the last assignment wins, which only costs a
     * repeated lookup.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * One cached List<Long> adapter serves all five id lists: geo, road type, media, point and
     * place ids.
     */
    private volatile TypeAdapter<List<Long>> listLongAdapter;
    private volatile TypeAdapter<List<String>> listStringAdapter;
    /**
     * Adapter for a list of lists of Coordinates, the shape of the ways key.
     */
    private volatile TypeAdapter<List<List<Coordinates>>> listListCoordinatesAdapter;
    /**
     * Shared by is_private and is_published.
     */
    private volatile TypeAdapter<YesNo> yesNoAdapter;
    private volatile TypeAdapter<Counters> countersAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;
    private volatile TypeAdapter<Distance> distanceAdapter;
    private volatile TypeAdapter<List<Distance>> listDistanceAdapter;
    private volatile TypeAdapter<Metrics> metricsAdapter;

    /**
     * No lookups happen here. A delegate is resolved only when a value of its type is first
     * written or read, so types whose fields always stay null are never resolved.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Route object) throws IOException {
      // A null Route becomes JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Key strings here must match the case labels in read and the @SerializedName values in
      // Route, or values will not round-trip.
      jsonWriter.name("route_id");
      // A null field goes through nullValue. With a JsonWriter whose serializeNulls setting is
      // off, as Gson's default writers are, the name and the null are left out together.
      if (object.routeId() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local so that the null check and the write use the
        // same reference; the same pattern repeats for every field below.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.routeId());
      }
      jsonWriter.name("uri");
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.uri());
      }
      jsonWriter.name("user_id");
      if (object.userId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.userId());
      }
      // creationDate travels under the shorter key date.
      jsonWriter.name("date");
      if (object.creationDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.creationDate());
      }
      jsonWriter.name("name");
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("geo_ids");
      if (object.geoIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          // getParameterized returns TypeToken<?>, so the adapter comes back as TypeAdapter<?> and
          // needs this unchecked cast to the list type.
          listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.listLongAdapter = listLongAdapter;
        }
        listLongAdapter.write(jsonWriter, object.geoIds());
      }
      jsonWriter.name("road_type_ids");
      if (object.roadTypeIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.listLongAdapter = listLongAdapter;
        }
        listLongAdapter.write(jsonWriter, object.roadTypeIds());
      }
      jsonWriter.name("media_ids");
      if (object.mediaIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.listLongAdapter = listLongAdapter;
        }
        listLongAdapter.write(jsonWriter, object.mediaIds());
      }
      // groupUris travels under the key group_addr_uris.
      jsonWriter.name("group_addr_uris");
      if (object.groupUris() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
          this.listStringAdapter = listStringAdapter;
        }
        listStringAdapter.write(jsonWriter, object.groupUris());
      }
      jsonWriter.name("point_ids");
      if (object.pointIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.listLongAdapter = listLongAdapter;
        }
        listLongAdapter.write(jsonWriter, object.pointIds());
      }
      jsonWriter.name("place_ids");
      if (object.placeIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.listLongAdapter = listLongAdapter;
        }
        listLongAdapter.write(jsonWriter, object.placeIds());
      }
      jsonWriter.name("ways");
      if (object.ways() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<List<Coordinates>>> listListCoordinatesAdapter = this.listListCoordinatesAdapter;
        if (listListCoordinatesAdapter == null) {
          // Builds the nested type inside out: first List<Coordinates>, then a List of that.
          listListCoordinatesAdapter = (TypeAdapter<List<List<Coordinates>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, Coordinates.class).getType()));
          this.listListCoordinatesAdapter = listListCoordinatesAdapter;
        }
        listListCoordinatesAdapter.write(jsonWriter, object.ways());
      }
      jsonWriter.name("is_private");
      if (object.isPrivate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          yesNoAdapter = gson.getAdapter(YesNo.class);
          this.yesNoAdapter = yesNoAdapter;
        }
        yesNoAdapter.write(jsonWriter, object.isPrivate());
      }
      jsonWriter.name("is_published");
      if (object.isPublished() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          yesNoAdapter = gson.getAdapter(YesNo.class);
          this.yesNoAdapter = yesNoAdapter;
        }
        yesNoAdapter.write(jsonWriter, object.isPublished());
      }
      jsonWriter.name("counters");
      if (object.counters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Counters> countersAdapter = this.countersAdapter;
        if (countersAdapter == null) {
          countersAdapter = gson.getAdapter(Counters.class);
          this.countersAdapter = countersAdapter;
        }
        countersAdapter.write(jsonWriter, object.counters());
      }
      jsonWriter.name("flags");
      if (object.flags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          flagsAdapter = gson.getAdapter(Flags.class);
          this.flagsAdapter = flagsAdapter;
        }
        flagsAdapter.write(jsonWriter, object.flags());
      }
      jsonWriter.name("distance");
      if (object.distance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
        if (distanceAdapter == null) {
          distanceAdapter = gson.getAdapter(Distance.class);
          this.distanceAdapter = distanceAdapter;
        }
        distanceAdapter.write(jsonWriter, object.distance());
      }
      // A list of Distance values, written separately from the single distance value above.
      jsonWriter.name("start_user_distance");
      if (object.startUserDistance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Distance>> listDistanceAdapter = this.listDistanceAdapter;
        if (listDistanceAdapter == null) {
          listDistanceAdapter = (TypeAdapter<List<Distance>>) gson.getAdapter(TypeToken.getParameterized(List.class, Distance.class));
          this.listDistanceAdapter = listDistanceAdapter;
        }
        listDistanceAdapter.write(jsonWriter, object.startUserDistance());
      }
      jsonWriter.name("stats");
      if (object.stats() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Metrics> metricsAdapter = this.metricsAdapter;
        if (metricsAdapter == null) {
          metricsAdapter = gson.getAdapter(Metrics.class);
          this.metricsAdapter = metricsAdapter;
        }
        metricsAdapter.write(jsonWriter, object.stats());
      }
      // Closes the object opened at the start; every branch above writes exactly one value per
      // name, which keeps the writer's name/value pairing intact.
      jsonWriter.endObject();
    }

    @Override
    public Route read(JsonReader jsonReader) throws IOException {
      // JSON null yields a null Route after the token is consumed, so the caller's reader moves
      // past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts null. A key missing from the input leaves its local null, and that null
      // is what the constructor receives.
      Long routeId = null;
      String uri = null;
      Long userId = null;
      Long creationDate = null;
      String name = null;
      String description = null;
      List<Long> geoIds = null;
      List<Long> roadTypeIds = null;
      List<Long> mediaIds = null;
      List<String> groupUris = null;
      List<Long> pointIds = null;
      List<Long> placeIds = null;
      List<List<Coordinates>> ways = null;
      YesNo isPrivate = null;
      YesNo isPublished = null;
      Counters counters = null;
      Flags flags = null;
      Distance distance = null;
      List<Distance> startUserDistance = null;
      Metrics stats = null;
      // Keys may come in any order. A repeated key overwrites the earlier value: uri "a" then uri
      // "b" gives "b".
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and ignored, so the local keeps any earlier value: uri "a"
        // followed by uri null still gives "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case reads exactly one value and continues the loop; only unrecognised keys reach
        // default.
        switch (_name) {
          case "route_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            routeId = longAdapter.read(jsonReader);
            continue;
          }
          case "uri": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            uri = stringAdapter.read(jsonReader);
            continue;
          }
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            userId = longAdapter.read(jsonReader);
            continue;
          }
          // Key date fills creationDate, mirroring write.
          case "date": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            creationDate = longAdapter.read(jsonReader);
            continue;
          }
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            name = stringAdapter.read(jsonReader);
            continue;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            description = stringAdapter.read(jsonReader);
            continue;
          }
          case "geo_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.listLongAdapter = listLongAdapter;
            }
            geoIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "road_type_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.listLongAdapter = listLongAdapter;
            }
            roadTypeIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "media_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.listLongAdapter = listLongAdapter;
            }
            mediaIds = listLongAdapter.read(jsonReader);
            continue;
          }
          // Key group_addr_uris fills groupUris.
          case "group_addr_uris": {
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              this.listStringAdapter = listStringAdapter;
            }
            groupUris = listStringAdapter.read(jsonReader);
            continue;
          }
          case "point_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.listLongAdapter = listLongAdapter;
            }
            pointIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "place_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.listLongAdapter = listLongAdapter;
            }
            placeIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "ways": {
            TypeAdapter<List<List<Coordinates>>> listListCoordinatesAdapter = this.listListCoordinatesAdapter;
            if (listListCoordinatesAdapter == null) {
              // Same nested type token as in write; both paths share the one cached field.
              listListCoordinatesAdapter = (TypeAdapter<List<List<Coordinates>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, Coordinates.class).getType()));
              this.listListCoordinatesAdapter = listListCoordinatesAdapter;
            }
            ways = listListCoordinatesAdapter.read(jsonReader);
            continue;
          }
          case "is_private": {
            TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
            if (yesNoAdapter == null) {
              yesNoAdapter = gson.getAdapter(YesNo.class);
              this.yesNoAdapter = yesNoAdapter;
            }
            isPrivate = yesNoAdapter.read(jsonReader);
            continue;
          }
          case "is_published": {
            TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
            if (yesNoAdapter == null) {
              yesNoAdapter = gson.getAdapter(YesNo.class);
              this.yesNoAdapter = yesNoAdapter;
            }
            isPublished = yesNoAdapter.read(jsonReader);
            continue;
          }
          case "counters": {
            TypeAdapter<Counters> countersAdapter = this.countersAdapter;
            if (countersAdapter == null) {
              countersAdapter = gson.getAdapter(Counters.class);
              this.countersAdapter = countersAdapter;
            }
            counters = countersAdapter.read(jsonReader);
            continue;
          }
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              flagsAdapter = gson.getAdapter(Flags.class);
              this.flagsAdapter = flagsAdapter;
            }
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "distance": {
            TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
            if (distanceAdapter == null) {
              distanceAdapter = gson.getAdapter(Distance.class);
              this.distanceAdapter = distanceAdapter;
            }
            distance = distanceAdapter.read(jsonReader);
            continue;
          }
          case "start_user_distance": {
            TypeAdapter<List<Distance>> listDistanceAdapter = this.listDistanceAdapter;
            if (listDistanceAdapter == null) {
              listDistanceAdapter = (TypeAdapter<List<Distance>>) gson.getAdapter(TypeToken.getParameterized(List.class, Distance.class));
              this.listDistanceAdapter = listDistanceAdapter;
            }
            startUserDistance = listDistanceAdapter.read(jsonReader);
            continue;
          }
          case "stats": {
            TypeAdapter<Metrics> metricsAdapter = this.metricsAdapter;
            if (metricsAdapter == null) {
              metricsAdapter = gson.getAdapter(Metrics.class);
              this.metricsAdapter = metricsAdapter;
            }
            stats = metricsAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields in
          // the input do not fail the parse.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace after the loop has read every name/value pair.
      jsonReader.endObject();
      // Locals are passed in constructor order; the constructor comment explains why that order
      // matters.
      return new AutoValue_Route(
          routeId,
          uri,
          userId,
          creationDate,
          name,
          description,
          geoIds,
          roadTypeIds,
          mediaIds,
          groupUris,
          pointIds,
          placeIds,
          ways,
          isPrivate,
          isPublished,
          counters,
          flags,
          distance,
          startUserDistance,
          stats);
    }

    /**
     * Names the adapter in log and error output; it reflects no per-instance state.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "Route" + ")";
    }

  }

}
