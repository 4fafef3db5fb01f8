/*
 * Gson TypeAdapter that turns TrackStats into a JSON object and back, plus the concrete final
 * subclass that the adapter builds instances from. write emits the keys track_stat_id, track_id,
 * route_id, user_id, rank, date and metrics, in that order. read accepts those keys in any order
 * and skips unknown keys and explicit nulls. It then passes the collected values to the
 * constructor, which throws NullPointerException if track_stat_id, date or metrics never arrived.
 * The Long and Metrics adapters are fetched from the shared Gson on first use and cached in
 * volatile fields.
 */
package ir.galvalin.api.entities.routes.trackstats;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.Metrics;

import java.io.IOException;

/**
 * Adds only a constructor; all fields and behaviour come from the superclass, and the superclass
 * null checks still apply.
 */
final class AutoValue_TrackStats extends $AutoValue_TrackStats {

  AutoValue_TrackStats(
      Long trackStatId,
      long trackId,
      long routeId,
      long userId,
      Long rank,
      Long timestamp,
      Metrics metrics) {
    super(trackStatId, trackId, routeId, userId, rank, timestamp, metrics);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TrackStats> {
    private final Gson gson;
    /**
     * longAdapter and idAdapter both end up holding gson.getAdapter(Long.class). The first serves
     * the nullable Long fields and the second serves the primitive id fields.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Long> idAdapter;
    private volatile TypeAdapter<Metrics> metricsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackStats object) throws IOException {
      // A null TrackStats is written as a JSON null instead of an object, and read maps that null
      // back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("track_stat_id");
      // This check matters for other TrackStats subclasses: one with a null id is still written,
      // as JSON null, even though this package's constructor forbids a null trackStatId.
      if (object.trackStatId() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, so the null test and the write use the same
        // reference. If two threads race here, each fetches its own adapter and the last
        // assignment stays.
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.trackStatId());
      }
      jsonWriter.name("track_id");
      TypeAdapter<Long> ltrackIdAdapter = this.idAdapter;
      if (ltrackIdAdapter == null) {
        this.idAdapter = ltrackIdAdapter = gson.getAdapter(Long.class);
      }
      // The primitive long is boxed to Long for the adapter, so this value is never written as
      // null.
      ltrackIdAdapter.write(jsonWriter, object.trackId());
      jsonWriter.name("route_id");
      TypeAdapter<Long> lrouteIdAdapter = this.idAdapter;
      if (lrouteIdAdapter == null) {
        this.idAdapter = lrouteIdAdapter = gson.getAdapter(Long.class);
      }
      lrouteIdAdapter.write(jsonWriter, object.routeId());
      jsonWriter.name("user_id");
      TypeAdapter<Long> luserIdAdapter = this.idAdapter;
      if (luserIdAdapter == null) {
        this.idAdapter = luserIdAdapter = gson.getAdapter(Long.class);
      }
      luserIdAdapter.write(jsonWriter, object.userId());
      jsonWriter.name("rank");
      // A null rank is written as an explicit JSON null instead of leaving the key out.
      if (object.rank() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.rank());
      }
      jsonWriter.name("date");
      if (object.timestamp() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.timestamp());
      }
      jsonWriter.name("metrics");
      if (object.metrics() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Metrics> smetricsAdapter = this.metricsAdapter;
        if (smetricsAdapter == null) {
          this.metricsAdapter = smetricsAdapter = gson.getAdapter(Metrics.class);
        }
        smetricsAdapter.write(jsonWriter, object.metrics());
      }
      jsonWriter.endObject();
    }

    @Override
    public TrackStats read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long trackStatId = null;
      // The primitive ids default to 0, so a missing or null track_id, route_id or user_id gives 0
      // rather than an error.
      long trackId = 0;
      long routeId = 0;
      long userId = 0;
      Long rank = null;
      Long timestamp = null;
      Metrics metrics = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, leaving the default. For track_stat_id,
        // date and metrics that default is null, so the constructor below throws.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "track_stat_id": {
              TypeAdapter<Long> slongAdapter = this.longAdapter;
              if (slongAdapter == null) {
                this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
              }
              // If a key appears twice, each read overwrites the local, so the last value wins.
              trackStatId = slongAdapter.read(jsonReader);
              break;
            }
          case "track_id": {
              TypeAdapter<Long> ltrackIdAdapter = this.idAdapter;
              if (ltrackIdAdapter == null) {
                this.idAdapter = ltrackIdAdapter = gson.getAdapter(Long.class);
              }
              trackId = ltrackIdAdapter.read(jsonReader);
              break;
            }
          case "route_id": {
              TypeAdapter<Long> lrouteIdAdapter = this.idAdapter;
              if (lrouteIdAdapter == null) {
                this.idAdapter = lrouteIdAdapter = gson.getAdapter(Long.class);
              }
              routeId = lrouteIdAdapter.read(jsonReader);
              break;
            }
          case "user_id": {
              TypeAdapter<Long> luserIdAdapter = this.idAdapter;
              if (luserIdAdapter == null) {
                this.idAdapter = luserIdAdapter = gson.getAdapter(Long.class);
              }
              userId = luserIdAdapter.read(jsonReader);
              break;
            }
          case "rank": {
              TypeAdapter<Long> slongAdapter = this.longAdapter;
              if (slongAdapter == null) {
                this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
              }
              rank = slongAdapter.read(jsonReader);
              break;
            }
          case "date": {
              TypeAdapter<Long> slongAdapter = this.longAdapter;
              if (slongAdapter == null) {
                this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
              }
              timestamp = slongAdapter.read(jsonReader);
              break;
            }
          case "metrics": {
              TypeAdapter<Metrics> smetricsAdapter = this.metricsAdapter;
              if (smetricsAdapter == null) {
                this.metricsAdapter = smetricsAdapter = gson.getAdapter(Metrics.class);
              }
              metrics = smetricsAdapter.read(jsonReader);
              break;
            }
          default: {
              // Unknown keys are skipped whole, including nested objects or arrays, so extra
              // fields do not break parsing.
              jsonReader.skipValue();
            }
        }
      }
      // Consumes the closing brace; the loop above has already read every name and value inside
      // the object.
      jsonReader.endObject();
      return new AutoValue_TrackStats(
          trackStatId,
          trackId,
          routeId,
          userId,
          rank,
          timestamp,
          metrics);
    }

    @Override
    public String toString() {
      // Names the handled type when the adapter itself is printed.
      return "TypeAdapter(" + "TrackStats" + ")";
    }
  }

}
