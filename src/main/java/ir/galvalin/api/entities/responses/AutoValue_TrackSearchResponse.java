/*
 * Converts a track search result between JSON and an immutable value that holds lists of tracks,
 * track stats, users and media plus a nullable count. The nested Gson adapter writes the five
 * members as one JSON object under the keys "tracks", "count", "track_stats", "users" and "media".
 * Each value is handed to an adapter that Gson supplies for its type. Reading takes the keys in
 * whatever order they arrive, fills local variables, and only then calls the package-private
 * constructor. Write and read share the delegate adapters, which are fetched lazily and cached in
 * volatile fields.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;

import java.io.IOException;
import java.util.List;

/**
 * The constructor hands all five values unchanged to the superclass; this class itself adds only
 * that constructor and the nested adapter.
 */
final class AutoValue_TrackSearchResponse extends $AutoValue_TrackSearchResponse {

  AutoValue_TrackSearchResponse(
      List<Track> tracks,
      Long count,
      List<TrackStats> trackStats,
      List<User> users,
      List<Media> media) {
    super(tracks, count, trackStats, users, media);
  }

  /**
   * Bound to the Gson instance passed in, which it uses to look up the adapters for the Track,
   * TrackStats, User and Media lists and for Long.
   */
  static final class GsonTypeAdapter extends TypeAdapter<TrackSearchResponse> {

    private final Gson gson;
    /**
     * Each cache field starts null and is filled on first use by either write or read. Volatile
     * makes a filled value visible to other threads. If two threads race, both look up an adapter
     * and the later store simply replaces the earlier one.
     */
    private volatile TypeAdapter<List<Track>> list__track_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<List<TrackStats>> list__trackStats_adapter;
    private volatile TypeAdapter<List<User>> list__user_adapter;
    private volatile TypeAdapter<List<Media>> list__media_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackSearchResponse object) throws IOException {
      // A null response is written as a JSON null rather than an empty object, and read turns that
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every key is named even when its value is null. Whether a name paired with nullValue
      // actually appears in the output depends on the writer's serializeNulls setting.
      jsonWriter.name("tracks");
      if (object.tracks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Track>> list__track_adapter = this.list__track_adapter;
        // The field is copied into a local so the volatile is read only once. getParameterized
        // returns a wildcard TypeToken, which is why the fetched adapter needs the unchecked cast
        // to a List of Track.
        if (list__track_adapter == null) {
          this.list__track_adapter = list__track_adapter =
              (TypeAdapter<List<Track>>) gson.getAdapter(TypeToken.getParameterized(List.class, Track.class));
        }
        list__track_adapter.write(jsonWriter, object.tracks());
      }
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
      jsonWriter.name("users");
      if (object.users() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<User>> list__user_adapter = this.list__user_adapter;
        if (list__user_adapter == null) {
          this.list__user_adapter = list__user_adapter =
              (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
        }
        list__user_adapter.write(jsonWriter, object.users());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Media>> list__media_adapter = this.list__media_adapter;
        if (list__media_adapter == null) {
          this.list__media_adapter = list__media_adapter =
              (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        list__media_adapter.write(jsonWriter, object.media());
      }
      jsonWriter.endObject();
    }

    @Override
    public TrackSearchResponse read(JsonReader jsonReader) throws IOException {
      // peek inspects the next token without consuming it, so a JSON null must be consumed with
      // nextNull before returning; otherwise the caller's reader would be left positioned on it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Track> tracks = null;
      Long count = null;
      List<TrackStats> trackStats = null;
      List<User> users = null;
      List<Media> media = null;
      // Keys may come in any order, and each recognized key overwrites its local, so when a key
      // repeats the last value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so its local keeps its initial
        // null. An explicit null and an absent key therefore produce the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only "track_stats" gets its own case; the other four keys are matched by the equals
        // chain in default, which behaves the same as separate cases would.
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
            if ("count".equals(_name)) {
              TypeAdapter<Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                this.long__adapter = long__adapter = gson.getAdapter(Long.class);
              }
              count = long__adapter.read(jsonReader);
              continue;
            }
            if ("users".equals(_name)) {
              TypeAdapter<List<User>> list__user_adapter = this.list__user_adapter;
              if (list__user_adapter == null) {
                this.list__user_adapter = list__user_adapter =
                    (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
              }
              users = list__user_adapter.read(jsonReader);
              continue;
            }
            if ("media".equals(_name)) {
              TypeAdapter<List<Media>> list__media_adapter = this.list__media_adapter;
              if (list__media_adapter == null) {
                this.list__media_adapter = list__media_adapter =
                    (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
              }
              media = list__media_adapter.read(jsonReader);
              continue;
            }
            // Any key not matched above has its whole value skipped, nested arrays and objects
            // included, so parsing continues at the next key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any of the five members may be null here, and the constructor receives them as they are.
      return new AutoValue_TrackSearchResponse(tracks, count, trackStats, users, media);
    }

    @Override
    public String toString() {
      // Identifies the adapter by the type it handles, giving "TypeAdapter(TrackSearchResponse)".
      return "TypeAdapter(" + "TrackSearchResponse" + ")";
    }
  }
}
