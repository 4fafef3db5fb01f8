/*
 * Converts Point values to and from JSON objects for Gson. The constructor only forwards the
 * nineteen values upward, and the nested GsonTypeAdapter does the conversion. write emits every
 * key in a fixed order, while read takes the keys in any order and fills a Point.Builder before
 * calling build(). Both directions share adapters that are looked up lazily from the injected Gson
 * and cached per value type. As a result, Coordinates, Distance, Media and PointType are handled
 * by whatever adapters that Gson supplies for them.
 */
package ir.galvalin.api.entities.routes.point;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.io.IOException;
import java.util.List;

/**
 * The unchecked warning comes from casting the List<Long> adapter obtained through a parameterized
 * TypeToken.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
abstract class $AutoValue_Point extends $$AutoValue_Point {

  // Only forwards the nineteen values upward in this exact order. AutoValue_Point calls it with
  // the same order, so moving a parameter would silently swap same-typed values such as userId and
  // routeId.
  $AutoValue_Point(
      Long pointId,
      String uri,
      Long userId,
      Long creationDate,
      Long routeId,
      Long trackId,
      String name,
      String description,
      String address,
      PointType pointType,
      Integer position,
      List<Long> mediaIds,
      Long geoId,
      String groupUris,
      Coordinates coordinates,
      Distance distanceFromPreviousPoint,
      Distance distanceFromStart,
      Distance distanceFromUser,
      Media logo) {
    super(pointId, uri, userId, creationDate, routeId, trackId, name, description, address, pointType, position, mediaIds, geoId, groupUris, coordinates, distanceFromPreviousPoint, distanceFromStart, distanceFromUser, logo);
  }

  // Holds no Point state, only the Gson it was built with and adapters fetched from it, so one
  // instance can serve any number of reads and writes.
  static final class GsonTypeAdapter extends TypeAdapter<Point> {

    /**
     * Supplies every field adapter, including any adapters registered on it for Coordinates,
     * Distance, Media or PointType.
     */
    private final Gson gson;
    /**
     * Cached adapters start null and are filled on first use, and volatile makes an adapter stored
     * by one thread visible to the others. longAdapter serves six fields (point_id, user_id, date,
     * route_id, track_id, geo_id) and stringAdapter serves five (uri, name, description, address,
     * group_addr_uri).
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<PointType> pointTypeAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<List<Long>> listLongAdapter;
    private volatile TypeAdapter<Coordinates> coordinatesAdapter;
    private volatile TypeAdapter<Distance> distanceAdapter;
    private volatile TypeAdapter<Media> mediaAdapter;

    /**
     * No adapter is requested here; each one is looked up the first time a field of its type is
     * written or read.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Point object) throws IOException {
      // A null Point becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("point_id");
      if (object.pointId() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, looks the adapter up if it is still null,
        // and stores it back. If two threads race, both look one up, the last store stays, and
        // each call keeps using its own local. The same pattern repeats for every field below.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.pointId());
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
      // The creation date goes out under the key date, and read expects that same key.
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
      jsonWriter.name("route_id");
      if (object.routeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.routeId());
      }
      jsonWriter.name("track_id");
      if (object.trackId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.trackId());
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
      jsonWriter.name("address");
      if (object.address() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.address());
      }
      // Unless Gson has another adapter registered for PointType, its enum adapter uses the
      // @SerializedName values in PointType, so WAY is written as "way".
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PointType> pointTypeAdapter = this.pointTypeAdapter;
        if (pointTypeAdapter == null) {
          pointTypeAdapter = gson.getAdapter(PointType.class);
          this.pointTypeAdapter = pointTypeAdapter;
        }
        pointTypeAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("pos");
      if (object.position() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(jsonWriter, object.position());
      }
      jsonWriter.name("media_ids");
      if (object.mediaIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
        if (listLongAdapter == null) {
          // getParameterized describes List<Long> so the elements are handled as Long. The cast is
          // needed because the token is not statically typed.
          listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.listLongAdapter = listLongAdapter;
        }
        listLongAdapter.write(jsonWriter, object.mediaIds());
      }
      jsonWriter.name("geo_id");
      if (object.geoId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = gson.getAdapter(Long.class);
          this.longAdapter = longAdapter;
        }
        longAdapter.write(jsonWriter, object.geoId());
      }
      // groupUris is a single String and is written unchanged under group_addr_uri.
      jsonWriter.name("group_addr_uri");
      if (object.groupUris() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.groupUris());
      }
      jsonWriter.name("coords");
      if (object.coordinates() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Coordinates> coordinatesAdapter = this.coordinatesAdapter;
        if (coordinatesAdapter == null) {
          coordinatesAdapter = gson.getAdapter(Coordinates.class);
          this.coordinatesAdapter = coordinatesAdapter;
        }
        coordinatesAdapter.write(jsonWriter, object.coordinates());
      }
      jsonWriter.name("prev_distance");
      if (object.distanceFromPreviousPoint() == null) {
        jsonWriter.nullValue();
      } else {
        // One Distance adapter serves prev_distance, start_distance and user_distance.
        TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
        if (distanceAdapter == null) {
          distanceAdapter = gson.getAdapter(Distance.class);
          this.distanceAdapter = distanceAdapter;
        }
        distanceAdapter.write(jsonWriter, object.distanceFromPreviousPoint());
      }
      jsonWriter.name("start_distance");
      if (object.distanceFromStart() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
        if (distanceAdapter == null) {
          distanceAdapter = gson.getAdapter(Distance.class);
          this.distanceAdapter = distanceAdapter;
        }
        distanceAdapter.write(jsonWriter, object.distanceFromStart());
      }
      jsonWriter.name("user_distance");
      if (object.distanceFromUser() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
        if (distanceAdapter == null) {
          distanceAdapter = gson.getAdapter(Distance.class);
          this.distanceAdapter = distanceAdapter;
        }
        distanceAdapter.write(jsonWriter, object.distanceFromUser());
      }
      jsonWriter.name("logo");
      if (object.logo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Media> mediaAdapter = this.mediaAdapter;
        if (mediaAdapter == null) {
          mediaAdapter = gson.getAdapter(Media.class);
          this.mediaAdapter = mediaAdapter;
        }
        // logo goes through the Media adapter here, while the Parcel form in AutoValue_Point
        // stores it with Java serialization.
        mediaAdapter.write(jsonWriter, object.logo());
      }
      jsonWriter.endObject();
    }

    @Override
    public Point read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields a null Point.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // A value that is neither null nor an object, such as a string or an array, makes
      // beginObject throw an IllegalStateException.
      jsonReader.beginObject();
      Point.Builder builder = Point.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and skipped, so its setter is never called and the
        // builder keeps whatever it held for that field.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each recognized key calls its setter. If a key appears twice, the setter runs twice and
        // the later value is passed last.
        switch (_name) {
          case "point_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.setPointId(longAdapter.read(jsonReader));
            // continue returns to the while loop for the next key; the switch has no break
            // statements.
            continue;
          }
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.setUserId(longAdapter.read(jsonReader));
            continue;
          }
          case "date": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.setCreationDate(longAdapter.read(jsonReader));
            continue;
          }
          case "route_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.setRouteId(longAdapter.read(jsonReader));
            continue;
          }
          case "track_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.setTrackId(longAdapter.read(jsonReader));
            continue;
          }
          case "pos": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            // pos is read through the Integer adapter, so a fractional or out-of-range number
            // makes reading fail.
            builder.setPosition(integerAdapter.read(jsonReader));
            continue;
          }
          case "media_ids": {
            TypeAdapter<List<Long>> listLongAdapter = this.listLongAdapter;
            if (listLongAdapter == null) {
              listLongAdapter = (TypeAdapter<List<Long>>) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.listLongAdapter = listLongAdapter;
            }
            builder.setMediaIds(listLongAdapter.read(jsonReader));
            continue;
          }
          case "geo_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            builder.setGeoId(longAdapter.read(jsonReader));
            continue;
          }
          case "group_addr_uri": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.setGroupUris(stringAdapter.read(jsonReader));
            continue;
          }
          case "coords": {
            TypeAdapter<Coordinates> coordinatesAdapter = this.coordinatesAdapter;
            if (coordinatesAdapter == null) {
              coordinatesAdapter = gson.getAdapter(Coordinates.class);
              this.coordinatesAdapter = coordinatesAdapter;
            }
            builder.setCoordinates(coordinatesAdapter.read(jsonReader));
            continue;
          }
          case "prev_distance": {
            TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
            if (distanceAdapter == null) {
              distanceAdapter = gson.getAdapter(Distance.class);
              this.distanceAdapter = distanceAdapter;
            }
            builder.setDistanceFromPreviousPoint(distanceAdapter.read(jsonReader));
            continue;
          }
          case "start_distance": {
            TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
            if (distanceAdapter == null) {
              distanceAdapter = gson.getAdapter(Distance.class);
              this.distanceAdapter = distanceAdapter;
            }
            builder.setDistanceFromStart(distanceAdapter.read(jsonReader));
            continue;
          }
          case "user_distance": {
            TypeAdapter<Distance> distanceAdapter = this.distanceAdapter;
            if (distanceAdapter == null) {
              distanceAdapter = gson.getAdapter(Distance.class);
              this.distanceAdapter = distanceAdapter;
            }
            builder.setDistanceFromUser(distanceAdapter.read(jsonReader));
            continue;
          }
          // The other six known keys are matched here by equals and handled exactly like the case
          // labels above.
          default: {
            if ("uri".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              builder.setUri(stringAdapter.read(jsonReader));
              continue;
            }
            if ("name".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              builder.setName(stringAdapter.read(jsonReader));
              continue;
            }
            if ("description".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              builder.setDescription(stringAdapter.read(jsonReader));
              continue;
            }
            if ("address".equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              builder.setAddress(stringAdapter.read(jsonReader));
              continue;
            }
            if ("type".equals(_name)) {
              TypeAdapter<PointType> pointTypeAdapter = this.pointTypeAdapter;
              if (pointTypeAdapter == null) {
                pointTypeAdapter = gson.getAdapter(PointType.class);
                this.pointTypeAdapter = pointTypeAdapter;
              }
              builder.setType(pointTypeAdapter.read(jsonReader));
              continue;
            }
            if ("logo".equals(_name)) {
              TypeAdapter<Media> mediaAdapter = this.mediaAdapter;
              if (mediaAdapter == null) {
                mediaAdapter = gson.getAdapter(Media.class);
                this.mediaAdapter = mediaAdapter;
              }
              builder.setLogo(mediaAdapter.read(jsonReader));
              continue;
            }
            // An unknown key has its whole value skipped, including nested objects or arrays, so
            // extra fields in the input do not stop parsing.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      // build() is called only after the closing brace has been consumed.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Point" + ")";
    }
  }

}
