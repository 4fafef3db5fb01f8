/*
 * Serializes a RoutesResponse as one JSON object carrying six arrays, "routes", "road_types",
 * "users", "geo", "media" and "points", and parses it back. write emits the six keys in that fixed
 * order, each through its own list adapter. read takes the keys in any order, decodes each into a
 * local and builds the instance once the object closes. Each of the six adapters is fetched from
 * the shared Gson only when its key is first met, then reused across calls, so the only state the
 * adapter keeps between calls is those caches. The arrays are decoded independently, and no checks
 * between them happen here.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.io.IOException;
import java.util.List;

final class AutoValue_RoutesResponse extends $AutoValue_RoutesResponse {
  AutoValue_RoutesResponse(
      final List<Route> routes,
      final List<RoadType> roadTypes,
      final List<User> users,
      final List<Geo> geo,
      final List<Media> media,
      final List<Point> points) {
    super(routes, roadTypes, users, geo, media, points);
  }

  /**
   * One instance serves every RoutesResponse conversion for the Gson passed to its constructor.
   */
  static final class GsonTypeAdapter extends TypeAdapter<RoutesResponse> {
    private final Gson gson;
    /**
     * Six caches, one per element type, each null until its key is first written or read. They are
     * volatile so an adapter cached by one thread is seen by others.
     */
    private volatile TypeAdapter<List<Route>> list__route_adapter;
    private volatile TypeAdapter<List<RoadType>> list__roadType_adapter;
    private volatile TypeAdapter<List<User>> list__user_adapter;
    private volatile TypeAdapter<List<Geo>> list__geo_adapter;
    private volatile TypeAdapter<List<Media>> list__media_adapter;
    private volatile TypeAdapter<List<Point>> list__point_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RoutesResponse object) throws IOException {
      // A null response is written as the JSON literal null, and none of the six keys appear.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each of the six blocks below follows the same pattern: write the name, then write either
      // null or the list through its cached adapter.
      jsonWriter.name("routes");
      if (object.routes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Route>> list__route_adapter = this.list__route_adapter;
        if (list__route_adapter == null) {
          this.list__route_adapter = list__route_adapter = (TypeAdapter<List<Route>>) gson.getAdapter(TypeToken.getParameterized(List.class, Route.class));
        }
        list__route_adapter.write(jsonWriter, object.routes());
      }
      // The key differs from the accessor here, roadTypes becoming "road_types". The other five
      // keys match their accessor names.
      jsonWriter.name("road_types");
      if (object.roadTypes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<RoadType>> list__roadType_adapter = this.list__roadType_adapter;
        if (list__roadType_adapter == null) {
          this.list__roadType_adapter = list__roadType_adapter = (TypeAdapter<List<RoadType>>) gson.getAdapter(TypeToken.getParameterized(List.class, RoadType.class));
        }
        list__roadType_adapter.write(jsonWriter, object.roadTypes());
      }
      jsonWriter.name("users");
      if (object.users() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<User>> list__user_adapter = this.list__user_adapter;
        if (list__user_adapter == null) {
          this.list__user_adapter = list__user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
        }
        list__user_adapter.write(jsonWriter, object.users());
      }
      // A null geo list is written as null and an empty one as [], so on reading back [] gives an
      // empty list and null gives null.
      jsonWriter.name("geo");
      if (object.geo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Geo>> list__geo_adapter = this.list__geo_adapter;
        if (list__geo_adapter == null) {
          this.list__geo_adapter = list__geo_adapter = (TypeAdapter<List<Geo>>) gson.getAdapter(TypeToken.getParameterized(List.class, Geo.class));
        }
        list__geo_adapter.write(jsonWriter, object.geo());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Media>> list__media_adapter = this.list__media_adapter;
        if (list__media_adapter == null) {
          this.list__media_adapter = list__media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        list__media_adapter.write(jsonWriter, object.media());
      }
      // points is written last. Reordering these blocks changes the output text but not what read
      // accepts.
      jsonWriter.name("points");
      if (object.points() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Point>> list__point_adapter = this.list__point_adapter;
        if (list__point_adapter == null) {
          this.list__point_adapter = list__point_adapter = (TypeAdapter<List<Point>>) gson.getAdapter(TypeToken.getParameterized(List.class, Point.class));
        }
        list__point_adapter.write(jsonWriter, object.points());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RoutesResponse read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns a null response rather than one with six null lists.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All six start null, so a key absent from the input leaves its list null in the result.
      List<Route> routes = null;
      List<RoadType> roadTypes = null;
      List<User> users = null;
      List<Geo> geo = null;
      List<Media> media = null;
      List<Point> points = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value for any key is consumed here before the switch, so no list adapter ever
        // sees a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // For example, {"users":[...],"routes":[...],"x":1} fills users and routes, skips "x" and
        // leaves the other four null.
        switch (_name) {
          case "routes": {
            TypeAdapter<List<Route>> list__route_adapter = this.list__route_adapter;
            if (list__route_adapter == null) {
              this.list__route_adapter = list__route_adapter = (TypeAdapter<List<Route>>) gson.getAdapter(TypeToken.getParameterized(List.class, Route.class));
            }
            routes = list__route_adapter.read(jsonReader);
            break;
          }
          case "road_types": {
            TypeAdapter<List<RoadType>> list__roadType_adapter = this.list__roadType_adapter;
            if (list__roadType_adapter == null) {
              this.list__roadType_adapter = list__roadType_adapter = (TypeAdapter<List<RoadType>>) gson.getAdapter(TypeToken.getParameterized(List.class, RoadType.class));
            }
            // If "road_types" appears twice, the later array replaces the earlier one, and the
            // same holds for every key.
            roadTypes = list__roadType_adapter.read(jsonReader);
            break;
          }
          case "users": {
            TypeAdapter<List<User>> list__user_adapter = this.list__user_adapter;
            if (list__user_adapter == null) {
              this.list__user_adapter = list__user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
            }
            users = list__user_adapter.read(jsonReader);
            break;
          }
          case "geo": {
            TypeAdapter<List<Geo>> list__geo_adapter = this.list__geo_adapter;
            if (list__geo_adapter == null) {
              this.list__geo_adapter = list__geo_adapter = (TypeAdapter<List<Geo>>) gson.getAdapter(TypeToken.getParameterized(List.class, Geo.class));
            }
            geo = list__geo_adapter.read(jsonReader);
            break;
          }
          case "media": {
            TypeAdapter<List<Media>> list__media_adapter = this.list__media_adapter;
            if (list__media_adapter == null) {
              this.list__media_adapter = list__media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
            }
            media = list__media_adapter.read(jsonReader);
            break;
          }
          case "points": {
            TypeAdapter<List<Point>> list__point_adapter = this.list__point_adapter;
            if (list__point_adapter == null) {
              this.list__point_adapter = list__point_adapter = (TypeAdapter<List<Point>>) gson.getAdapter(TypeToken.getParameterized(List.class, Point.class));
            }
            points = list__point_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including misspellings such as "roadTypes" and any
          // nested arrays or objects they hold.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The arguments follow the constructor's order. The compiler checks it, since each list has
      // a different element type.
      return new AutoValue_RoutesResponse(
          routes,
          roadTypes,
          users,
          geo,
          media,
          points);
    }

    /**
     * Returns the fixed label TypeAdapter(RoutesResponse), independent of any data.
     */
    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("RoutesResponse");
      result.append(")");
      return result.toString();
    }
  }
}
