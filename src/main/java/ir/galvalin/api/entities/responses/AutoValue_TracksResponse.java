/*
 * Converts a track listing between JSON and an immutable value made of six lists (tracks, bikes,
 * models, vendors, routes and track stats) plus a primitive long count. The nested Gson adapter
 * writes the seven keys in that order and reads them back in any order, skipping keys it does not
 * know. Every delegate adapter comes from the Gson instance given to its constructor and is cached
 * lazily in a volatile field that write and read share. Unlike the lists, count is never read as
 * null: it defaults to 0 and is written without a null check.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.io.IOException;
import java.util.List;

/**
 * The seven values go unchanged to the superclass; count arrives as a primitive long, so it cannot
 * be null.
 */
final class AutoValue_TracksResponse extends $AutoValue_TracksResponse {

  AutoValue_TracksResponse(
      List<Track> tracks,
      List<Bike> bikes,
      List<Model> models,
      List<Vendor> vendors,
      List<Route> routes,
      List<TrackStats> trackStats,
      long count) {
    super(tracks, bikes, models, vendors, routes, trackStats, count);
  }

  /**
   * Holds seven lazily filled adapter caches, one per member type, all looked up through the same
   * Gson instance.
   */
  static final class GsonTypeAdapter extends TypeAdapter<TracksResponse> {

    private final Gson gson;
    private volatile TypeAdapter<List<Track>> list__track_adapter;
    private volatile TypeAdapter<List<Bike>> list__bike_adapter;
    private volatile TypeAdapter<List<Model>> list__model_adapter;
    private volatile TypeAdapter<List<Vendor>> list__vendor_adapter;
    private volatile TypeAdapter<List<Route>> list__route_adapter;
    private volatile TypeAdapter<List<TrackStats>> list__trackStats_adapter;
    /**
     * Although count is a primitive in the constructor, it is written and read through Gson's Long
     * adapter, with boxing on write and unboxing on read.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TracksResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in the order tracks, bikes, models, vendors, routes, track_stats, count,
      // and each null list becomes JSON null.
      jsonWriter.beginObject();
      jsonWriter.name("tracks");
      if (object.tracks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Track>> list__track_adapter = this.list__track_adapter;
        if (list__track_adapter == null) {
          this.list__track_adapter = list__track_adapter =
              (TypeAdapter<List<Track>>) gson.getAdapter(TypeToken.getParameterized(List.class, Track.class));
        }
        list__track_adapter.write(jsonWriter, object.tracks());
      }
      jsonWriter.name("bikes");
      if (object.bikes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Bike>> list__bike_adapter = this.list__bike_adapter;
        if (list__bike_adapter == null) {
          this.list__bike_adapter = list__bike_adapter =
              (TypeAdapter<List<Bike>>) gson.getAdapter(TypeToken.getParameterized(List.class, Bike.class));
        }
        list__bike_adapter.write(jsonWriter, object.bikes());
      }
      jsonWriter.name("models");
      if (object.models() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Model>> list__model_adapter = this.list__model_adapter;
        if (list__model_adapter == null) {
          this.list__model_adapter = list__model_adapter =
              (TypeAdapter<List<Model>>) gson.getAdapter(TypeToken.getParameterized(List.class, Model.class));
        }
        list__model_adapter.write(jsonWriter, object.models());
      }
      jsonWriter.name("vendors");
      if (object.vendors() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Vendor>> list__vendor_adapter = this.list__vendor_adapter;
        if (list__vendor_adapter == null) {
          this.list__vendor_adapter = list__vendor_adapter =
              (TypeAdapter<List<Vendor>>) gson.getAdapter(TypeToken.getParameterized(List.class, Vendor.class));
        }
        list__vendor_adapter.write(jsonWriter, object.vendors());
      }
      jsonWriter.name("routes");
      if (object.routes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Route>> list__route_adapter = this.list__route_adapter;
        if (list__route_adapter == null) {
          this.list__route_adapter = list__route_adapter =
              (TypeAdapter<List<Route>>) gson.getAdapter(TypeToken.getParameterized(List.class, Route.class));
        }
        list__route_adapter.write(jsonWriter, object.routes());
      }
      jsonWriter.name("track_stats");
      if (object.trackStats() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<TrackStats>> list__trackStats_adapter = this.list__trackStats_adapter;
        if (list__trackStats_adapter == null) {
          this.list__trackStats_adapter = list__trackStats_adapter =
              (TypeAdapter<List<TrackStats>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackStats.class));
        }
        list__trackStats_adapter.write(jsonWriter, object.trackStats());
      }
      jsonWriter.name("count");
      // Unlike the list keys, count is written with no null check, matching the primitive long the
      // constructor takes; a count of 0 is written as 0.
      TypeAdapter<Long> long__adapter = this.long__adapter;
      if (long__adapter == null) {
        this.long__adapter = long__adapter = gson.getAdapter(Long.class);
      }
      long__adapter.write(jsonWriter, object.count());
      jsonWriter.endObject();
    }

    @Override
    public TracksResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Track> tracks = null;
      List<Bike> bikes = null;
      List<Model> models = null;
      List<Vendor> vendors = null;
      List<Route> routes = null;
      List<TrackStats> trackStats = null;
      // count starts at 0, so a missing "count" key, or one whose value is JSON null, yields 0.
      // After reading, 0 and absent cannot be told apart.
      long count = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // This skip also covers count: a JSON null never reaches the Long adapter, whose null
        // result would fail when unboxed into the primitive.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only "track_stats" has its own case; the remaining keys are matched by the equals chain
        // in default.
        switch (_name) {
          case "track_stats": {
            TypeAdapter<List<TrackStats>> list__trackStats_adapter = this.list__trackStats_adapter;
            if (list__trackStats_adapter == null) {
              this.list__trackStats_adapter = list__trackStats_adapter =
                  (TypeAdapter<List<TrackStats>>) gson.getAdapter(TypeToken.getParameterized(List.class, TrackStats.class));
            }
            trackStats = list__trackStats_adapter.read(jsonReader);
            continue;
          }
          default: {
            if ("tracks".equals(_name)) {
              TypeAdapter<List<Track>> list__track_adapter = this.list__track_adapter;
              if (list__track_adapter == null) {
                this.list__track_adapter = list__track_adapter =
                    (TypeAdapter<List<Track>>) gson.getAdapter(TypeToken.getParameterized(List.class, Track.class));
              }
              tracks = list__track_adapter.read(jsonReader);
              continue;
            }
            if ("bikes".equals(_name)) {
              TypeAdapter<List<Bike>> list__bike_adapter = this.list__bike_adapter;
              if (list__bike_adapter == null) {
                this.list__bike_adapter = list__bike_adapter =
                    (TypeAdapter<List<Bike>>) gson.getAdapter(TypeToken.getParameterized(List.class, Bike.class));
              }
              bikes = list__bike_adapter.read(jsonReader);
              continue;
            }
            if ("models".equals(_name)) {
              TypeAdapter<List<Model>> list__model_adapter = this.list__model_adapter;
              if (list__model_adapter == null) {
                this.list__model_adapter = list__model_adapter =
                    (TypeAdapter<List<Model>>) gson.getAdapter(TypeToken.getParameterized(List.class, Model.class));
              }
              models = list__model_adapter.read(jsonReader);
              continue;
            }
            if ("vendors".equals(_name)) {
              TypeAdapter<List<Vendor>> list__vendor_adapter = this.list__vendor_adapter;
              if (list__vendor_adapter == null) {
                this.list__vendor_adapter = list__vendor_adapter =
                    (TypeAdapter<List<Vendor>>) gson.getAdapter(TypeToken.getParameterized(List.class, Vendor.class));
              }
              vendors = list__vendor_adapter.read(jsonReader);
              continue;
            }
            if ("routes".equals(_name)) {
              TypeAdapter<List<Route>> list__route_adapter = this.list__route_adapter;
              if (list__route_adapter == null) {
                this.list__route_adapter = list__route_adapter =
                    (TypeAdapter<List<Route>>) gson.getAdapter(TypeToken.getParameterized(List.class, Route.class));
              }
              routes = list__route_adapter.read(jsonReader);
              continue;
            }
            if ("count".equals(_name)) {
              TypeAdapter<Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                this.long__adapter = long__adapter = gson.getAdapter(Long.class);
              }
              // The Long read here is unboxed into the primitive. For "count":17, count becomes
              // 17L, and a second "count" key would overwrite it.
              count = long__adapter.read(jsonReader);
              continue;
            }
            // Values under any other key are skipped entirely, nested arrays and objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Lists absent from the JSON are passed as null, while count is 0 unless a non-null "count"
      // key was seen.
      return new AutoValue_TracksResponse(tracks, bikes, models, vendors, routes, trackStats, count);
    }

    @Override
    public String toString() {
      // Identifies the adapter by the type it handles, as "TypeAdapter(TracksResponse)".
      return "TypeAdapter(" + "TracksResponse" + ")";
    }
  }
}
