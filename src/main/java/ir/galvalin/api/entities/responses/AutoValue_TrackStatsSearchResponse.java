/*
 * Converts a track stats search result, made of a list of track stats plus a nullable Long count,
 * between JSON and an immutable value. The nested Gson adapter writes "track_stats" and then
 * "count". On read it accepts the keys in any order and skips unknown ones. Both delegate adapters
 * come from the Gson instance given to the constructor and are cached lazily in volatile fields
 * that write and read both use.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.io.IOException;
import java.util.List;

final class AutoValue_TrackStatsSearchResponse extends $AutoValue_TrackStatsSearchResponse {

  AutoValue_TrackStatsSearchResponse(
      List<TrackStats> trackStats,
      Long count) {
    super(trackStats, count);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TrackStatsSearchResponse> {

    private final Gson gson;
    private volatile TypeAdapter<List<TrackStats>> list__trackStats_adapter;
    /**
     * count is a boxed Long here, so unlike a primitive field it can be written as null and read
     * back as null.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackStatsSearchResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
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
      // A null count is written as JSON null, not 0, which keeps "no count" distinct from a count
      // of zero.
      jsonWriter.name("count");
      if (object.count() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.count());
      }
      jsonWriter.endObject();
    }

    @Override
    public TrackStatsSearchResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<TrackStats> trackStats = null;
      Long count = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For {"count":null,"track_stats":[]} the null is consumed and skipped, leaving count
        // null, while trackStats becomes the empty list read from the array.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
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
            // "count" falls to the default branch and is matched here; a number such as 42 is read
            // through the Long adapter into count.
            if ("count".equals(_name)) {
              TypeAdapter<Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                this.long__adapter = long__adapter = gson.getAdapter(Long.class);
              }
              count = long__adapter.read(jsonReader);
              continue;
            }
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Either member may be null in the constructed value when its key was absent or held JSON
      // null.
      return new AutoValue_TrackStatsSearchResponse(trackStats, count);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TrackStatsSearchResponse" + ")";
    }
  }
}
