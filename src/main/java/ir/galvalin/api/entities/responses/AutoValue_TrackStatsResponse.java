/*
 * Converts a response carrying a single list of track stats between JSON and its immutable value
 * form, using the key "track_stats". The nested Gson adapter obtains the list adapter from Gson on
 * first use, caches it, and shares it between write and read.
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

final class AutoValue_TrackStatsResponse extends $AutoValue_TrackStatsResponse {

  AutoValue_TrackStatsResponse(
      List<TrackStats> trackStats) {
    super(trackStats);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TrackStatsResponse> {

    private final Gson gson;
    /**
     * Null until write or read first needs it. Concurrent first uses may each look up an adapter,
     * and the volatile store makes whichever is written last visible to all threads.
     */
    private volatile TypeAdapter<List<TrackStats>> list__trackStats_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackStatsResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The output object always has exactly this one key, with JSON null written when the list is
      // absent.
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
      jsonWriter.endObject();
    }

    @Override
    public TrackStatsResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<TrackStats> trackStats = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null "track_stats" value is consumed and ignored, so trackStats stays null just as
        // when the key is missing; for input {} the result holds a null list.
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
            // Any other key's value is skipped whole, so {"track_stats":[],"extra":{"a":1}} still
            // yields the list read from the array.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor gets null when the key was absent or null, and gets the last value read
      // when the key appeared more than once.
      return new AutoValue_TrackStatsResponse(trackStats);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TrackStatsResponse" + ")";
    }
  }
}
