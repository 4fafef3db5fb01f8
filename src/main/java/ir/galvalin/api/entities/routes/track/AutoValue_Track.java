/*
 * Converts Track values to and from JSON objects with Gson's streaming API, and supplies the
 * concrete Track that reading builds. The nested adapter's write and read handle the same
 * seventeen keys against Track's accessors, so anything write emits, read can take back. Both
 * methods share eight adapter fields that are filled lazily. Each is looked up from the Gson
 * instance the first time it is needed and then reused, and fields of the same Java type share one
 * slot. The only state is these cached adapters and the Gson instance given at construction, so no
 * call order is required.
 */
package ir.galvalin.api.entities.routes.track;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.RouteTrackStatus;

import java.io.IOException;
import java.util.List;

/**
 * Concrete Track subclass; its constructor forwards every value to $AutoValue_Track and adds
 * nothing of its own.
 */
final class AutoValue_Track extends $AutoValue_Track {

  /**
   * Arguments are positional and seven of them are Long. Swapping two of them, say routeId and
   * bikeId, would still compile but put each id in the other's slot, so this order must match both
   * the superclass call below and the call at the end of read.
   */
  AutoValue_Track(
      Long trackId,
      String uri,
      Long routeId,
      Long bikeId,
      Long userId,
      Long timestamp,
      Long trackStatId,
      List<Long> mediaIds,
      List<String> groupUris,
      List<Long> pointIds,
      List<Long> placeIds,
      RouteTrackStatus status,
      YesNo isPassed,
      YesNo isPublished,
      Counters counters,
      List<Distance> distance,
      List<Distance> startUserDistance) {
    super(trackId, uri, routeId, bikeId, userId, timestamp, trackStatId, mediaIds, groupUris, pointIds, placeIds, status, isPassed, isPublished, counters, distance,
        startUserDistance);
  }

  /**
   * Gson adapter for Track, created by Track.typeAdapter with the Gson instance whose adapters it
   * borrows for every field type.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Track> {

    private final Gson gson;
    /**
     * Cached field adapters, null until first used. Because they are volatile, a thread that sees
     * a non-null value sees a fully obtained adapter. If two threads race, both fetch from Gson
     * and one store wins, which only repeats a lookup. longAdapter serves six fields,
     * listLongAdapter three, and yesNoAdapter and listDistanceAdapter two each.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<Long>> listLongAdapter;
    private volatile TypeAdapter<List<String>> listStringAdapter;
    private volatile TypeAdapter<RouteTrackStatus> routeTrackStatusAdapter;
    private volatile TypeAdapter<YesNo> yesNoAdapter;
    private volatile TypeAdapter<Counters> counterAdapter;
    private volatile TypeAdapter<List<Distance>> listDistanceAdapter;

    /**
     * No adapter is fetched here; every one is requested on demand from this Gson instance.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Track object) throws IOException {
      // A null Track becomes a JSON null rather than an empty object, which matches the null check
      // at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in one fixed order, but read accepts them in any order.
      jsonWriter.beginObject();
      jsonWriter.name("track_id");
      // A null field goes through nullValue after its name. Whether the key then appears with null
      // or is dropped follows the writer's null-serialising setting.
      if (object.trackId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local so that the null check and the write use the
        // same adapter; every field below repeats this pattern.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.trackId());
      }
      jsonWriter.name("uri");
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.uri());
      }
      jsonWriter.name("route_id");
      if (object.routeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.routeId());
      }
      jsonWriter.name("bike_id");
      if (object.bikeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.bikeId());
      }
      jsonWriter.name("user_id");
      if (object.userId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.userId());
      }
      // The timestamp accessor is written under the key date, the same key that read maps back to
      // timestamp.
      jsonWriter.name("date");
      if (object.timestamp() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.timestamp());
      }
      jsonWriter.name("track_stat_id");
      if (object.trackStatId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.trackStatId());
      }
      jsonWriter.name("media_ids");
      if (object.mediaIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          // TypeToken.getParameterized returns a wildcard token, so the adapter has to be cast to
          // the List<Long> type. The token names Long as the element type, so each element is
          // converted as a Long.
          this.listLongAdapter = listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
        }
        listLongAdapter.write(jsonWriter, object.mediaIds());
      }
      // groupUris is written under group_addr_uris, a key that does not follow the accessor name.
      jsonWriter.name("group_addr_uris");
      if (object.groupUris() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          this.listStringAdapter = listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        listStringAdapter.write(jsonWriter, object.groupUris());
      }
      jsonWriter.name("point_ids");
      if (object.pointIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          this.listLongAdapter = listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
        }
        listLongAdapter.write(jsonWriter, object.pointIds());
      }
      jsonWriter.name("place_ids");
      if (object.placeIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          this.listLongAdapter = listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
        }
        listLongAdapter.write(jsonWriter, object.placeIds());
      }
      jsonWriter.name("status");
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RouteTrackStatus> routeTrackStatusAdapter = this.routeTrackStatusAdapter;
        if (routeTrackStatusAdapter == null) {
          this.routeTrackStatusAdapter = routeTrackStatusAdapter = gson.getAdapter(RouteTrackStatus.class);
        }
        routeTrackStatusAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("is_passed");
      if (object.isPassed() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
        }
        yesNoAdapter.write(jsonWriter, object.isPassed());
      }
      jsonWriter.name("is_published");
      if (object.isPublished() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
        }
        yesNoAdapter.write(jsonWriter, object.isPublished());
      }
      jsonWriter.name("counters");
      if (object.counters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Counters> counterAdapter = this.counterAdapter;
        if (counterAdapter == null) {
          this.counterAdapter = counterAdapter = gson.getAdapter(Counters.class);
        }
        counterAdapter.write(jsonWriter, object.counters());
      }
      jsonWriter.name("distance");
      if (object.distance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Distance>> listDistanceAdapter = this.listDistanceAdapter;
        if (listDistanceAdapter == null) {
          // distance and startUserDistance both use this one adapter for lists of Distance.
          this.listDistanceAdapter = listDistanceAdapter = (TypeAdapter<List<Distance>>) gson.getAdapter(TypeToken.getParameterized(List.class, Distance.class));
        }
        listDistanceAdapter.write(jsonWriter, object.distance());
      }
      jsonWriter.name("start_user_distance");
      if (object.startUserDistance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Distance>> listDistanceAdapter = this.listDistanceAdapter;
        if (listDistanceAdapter == null) {
          this.listDistanceAdapter = listDistanceAdapter = (TypeAdapter<List<Distance>>) gson.getAdapter(TypeToken.getParameterized(List.class, Distance.class));
        }
        listDistanceAdapter.write(jsonWriter, object.startUserDistance());
      }
      jsonWriter.endObject();
    }

    @Override
    public Track read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Track. nextNull must consume it so the reader ends up
      // past the value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field starts as null and stays null unless its key appears with a non-null value, so
      // a missing key and an explicit null give the same result.
      Long trackId = null;
      String uri = null;
      Long routeId = null;
      Long bikeId = null;
      Long userId = null;
      Long timestamp = null;
      Long trackStatId = null;
      List<Long> mediaIds = null;
      List<String> groupUris = null;
      List<Long> pointIds = null;
      List<Long> placeIds = null;
      RouteTrackStatus status = null;
      YesNo isPassed = null;
      YesNo isPublished = null;
      Counters counters = null;
      List<Distance> distance = null;
      List<Distance> startUserDistance = null;
      // Members are taken in whatever order they arrive. If a key repeats, the later value
      // overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped before dispatch, so no field adapter ever sees a
        // JSON null. For example, {"track_id": 7, "date": null} gives trackId 7 and timestamp
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Case labels match the names write emits. uri, status, counters and distance are tested
        // in the default branch instead, with the same effect.
        switch (_name) {
          case "track_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            trackId = longAdapter.read(jsonReader);
            continue;
          }
          case "route_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            routeId = longAdapter.read(jsonReader);
            continue;
          }
          case "bike_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            bikeId = longAdapter.read(jsonReader);
            continue;
          }
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            userId = longAdapter.read(jsonReader);
            continue;
          }
          // The JSON key date fills the timestamp value.
          case "date": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            timestamp = longAdapter.read(jsonReader);
            continue;
          }
          case "track_stat_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            trackStatId = longAdapter.read(jsonReader);
            continue;
          }
          case "media_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              this.listLongAdapter = listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
            }
            mediaIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "group_addr_uris": {
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              this.listStringAdapter = listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            groupUris = listStringAdapter.read(jsonReader);
            continue;
          }
          case "point_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              this.listLongAdapter = listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
            }
            pointIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "place_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              this.listLongAdapter = listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
            }
            placeIds = listLongAdapter.read(jsonReader);
            continue;
          }
          case "is_passed": {
            TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
            if (yesNoAdapter == null) {
              this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
            }
            isPassed = yesNoAdapter.read(jsonReader);
            continue;
          }
          case "is_published": {
            TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
            if (yesNoAdapter == null) {
              this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
            }
            isPublished = yesNoAdapter.read(jsonReader);
            continue;
          }
          case "start_user_distance": {
            TypeAdapter<List<Distance>> listDistanceAdapter = this.listDistanceAdapter;
            if (listDistanceAdapter == null) {
              this.listDistanceAdapter = listDistanceAdapter = (TypeAdapter<List<Distance>>) gson.getAdapter(TypeToken.getParameterized(List.class, Distance.class));
            }
            startUserDistance = listDistanceAdapter.read(jsonReader);
            continue;
          }
          // Names that matched no case are tested here. A hit reads the value and continues the
          // loop, so it never reaches the skip at the end.
          default: {
            if ("uri".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              uri = stringAdapter.read(jsonReader);
              continue;
            }
            if ("status".equals(_name)) {
              TypeAdapter<RouteTrackStatus> routeTrackStatusAdapter = this.routeTrackStatusAdapter;
              if (routeTrackStatusAdapter == null) {
                this.routeTrackStatusAdapter = routeTrackStatusAdapter = gson.getAdapter(RouteTrackStatus.class);
              }
              status = routeTrackStatusAdapter.read(jsonReader);
              continue;
            }
            if ("counters".equals(_name)) {
              TypeAdapter<Counters> counterAdapter = this.counterAdapter;
              if (counterAdapter == null) {
                this.counterAdapter = counterAdapter = gson.getAdapter(Counters.class);
              }
              counters = counterAdapter.read(jsonReader);
              continue;
            }
            if ("distance".equals(_name)) {
              TypeAdapter<List<Distance>> listDistanceAdapter = this.listDistanceAdapter;
              if (listDistanceAdapter == null) {
                this.listDistanceAdapter = listDistanceAdapter = (TypeAdapter<List<Distance>>) gson.getAdapter(TypeToken.getParameterized(List.class, Distance.class));
              }
              distance = listDistanceAdapter.read(jsonReader);
              continue;
            }
            // Any other key has its whole value skipped, nested objects and arrays included, so
            // keys the adapter does not know are ignored instead of failing the parse.
            jsonReader.skipValue();
          }
        }
      }
      // This consumes the closing brace. It must follow the loop so that the reader is positioned
      // after this object for any enclosing parse.
      jsonReader.endObject();
      // Builds the result from whatever was found; each key that was absent or null is passed as
      // null in its slot.
      return new AutoValue_Track(
          trackId,
          uri,
          routeId,
          bikeId,
          userId,
          timestamp,
          trackStatId,
          mediaIds,
          groupUris,
          pointIds,
          placeIds,
          status,
          isPassed,
          isPublished,
          counters,
          distance,
          startUserDistance);
    }

    @Override
    public String toString() {
      // Gives the readable name TypeAdapter(Track) when the adapter is printed.
      return "TypeAdapter(" + "Track" + ")";
    }
  }
}
