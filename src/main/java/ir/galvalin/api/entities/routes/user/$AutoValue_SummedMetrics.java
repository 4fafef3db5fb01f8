/*
 * Gson TypeAdapter for SummedMetrics, nested in an abstract layer whose constructor only forwards
 * its arguments to the value holder. write emits all seven keys (count, time, length, time_min,
 * length_min, time_max and length_max) and writes JSON null for absent values. read accepts the
 * keys in any order, skips unknown keys, and treats an explicit null the same as a missing key.
 * Every field is a nullable Long, so one lazily fetched Long adapter serves all of them. Unlike
 * TrackStats, reading does not fail when keys are missing.
 */
package ir.galvalin.api.entities.routes.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SummedMetrics extends $$AutoValue_SummedMetrics {

  /**
   * Passes the seven values straight through in the same order. All seven are Long, so swapping
   * two arguments would still compile; the order must match the superclass constructor.
   */
  $AutoValue_SummedMetrics(
      Long trackCount,
      Long allTracksDuration,
      Long allTracksLength,
      Long minTrackDuration,
      Long minTrackLength,
      Long maxTrackDuration,
      Long maxTrackLength) {
    super(trackCount, allTracksDuration, allTracksLength, minTrackDuration, minTrackLength, maxTrackDuration, maxTrackLength);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SummedMetrics> {
    private final Gson gson;
    /**
     * Caches the result of gson.getAdapter(Long.class). It is filled on first use by either write
     * or read and shared by all seven fields.
     */
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SummedMetrics object) throws IOException {
      // A null SummedMetrics is written as JSON null, and read returns null for it.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("count");
      // Each value is checked for null before the adapter is called, so a null shows up as an
      // explicit JSON null and every key is always present in the output.
      if (object.trackCount() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field to a local once, so the check and the call see one reference.
        // If several calls arrive concurrently on first use, each may fetch an adapter, and
        // whichever assignment lands last is kept.
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.trackCount());
      }
      jsonWriter.name("time");
      if (object.allTracksDuration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.allTracksDuration());
      }
      jsonWriter.name("length");
      if (object.allTracksLength() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.allTracksLength());
      }
      jsonWriter.name("time_min");
      if (object.minTrackDuration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.minTrackDuration());
      }
      jsonWriter.name("length_min");
      if (object.minTrackLength() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.minTrackLength());
      }
      jsonWriter.name("time_max");
      if (object.maxTrackDuration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.maxTrackDuration());
      }
      jsonWriter.name("length_max");
      if (object.maxTrackLength() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> slongAdapter = this.longAdapter;
        if (slongAdapter == null) {
          this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
        }
        slongAdapter.write(jsonWriter, object.maxTrackLength());
      }
      jsonWriter.endObject();
    }

    @Override
    public SummedMetrics read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives null, not an instance with all fields null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All locals start as null, so any key absent from the JSON stays null in the result.
      Long trackCount = null;
      Long allTracksDuration = null;
      Long allTracksLength = null;
      Long minTrackDuration = null;
      Long minTrackLength = null;
      Long maxTrackDuration = null;
      Long maxTrackLength = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed and skipped, leaving the null default. As a result,
        // {"count": null} and {} give the same values.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "count": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            // If a key appears twice, each case overwrites its local, so the last value wins.
            trackCount = slongAdapter.read(jsonReader);
            break;
          }
          case "time": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            allTracksDuration = slongAdapter.read(jsonReader);
            break;
          }
          case "length": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            allTracksLength = slongAdapter.read(jsonReader);
            break;
          }
          case "time_min": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            minTrackDuration = slongAdapter.read(jsonReader);
            break;
          }
          case "length_min": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            minTrackLength = slongAdapter.read(jsonReader);
            break;
          }
          case "time_max": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            maxTrackDuration = slongAdapter.read(jsonReader);
            break;
          }
          case "length_max": {
            TypeAdapter<Long> slongAdapter = this.longAdapter;
            if (slongAdapter == null) {
              this.longAdapter = slongAdapter = gson.getAdapter(Long.class);
            }
            maxTrackLength = slongAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips the whole value of any other key, nested structures included, so extra fields
            // are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace; the loop has already read every name and value inside the
      // object.
      jsonReader.endObject();
      // Builds the concrete subclass. No field is checked here, so the result may hold any mix of
      // nulls.
      return new AutoValue_SummedMetrics(
          trackCount,
          allTracksDuration,
          allTracksLength,
          minTrackDuration,
          minTrackLength,
          maxTrackDuration,
          maxTrackLength);
    }

    @Override
    public String toString() {
      // Names the handled type when the adapter itself is printed.
      return "TypeAdapter(" + "SummedMetrics" + ")";
    }
  }

}
