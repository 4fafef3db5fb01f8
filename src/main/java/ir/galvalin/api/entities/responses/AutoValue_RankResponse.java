/*
 * Converts a RankResponse to and from a JSON object with one "rank" key holding a number. The
 * outer class only passes the rank to its superclass. The nested adapter does the streaming: write
 * emits the key and value, and read walks the object, keeps the last "rank" seen and builds a new
 * instance. The Long adapter is fetched from the shared Gson on first use and then reused in both
 * directions.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RankResponse extends $AutoValue_RankResponse {
  AutoValue_RankResponse(final Long rank) {
    super(rank);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RankResponse> {
    private final Gson gson;
    /**
     * Null until the first non-null rank is written or read. It is volatile so a value set by one
     * thread is seen by others, and a race between threads costs only an extra lookup.
     */
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final RankResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rank");
      // A null rank is written as an explicit null value, so the output is {"rank":null} unless
      // the writer is set to drop nulls.
      if (object.rank() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.rank());
      }
      jsonWriter.endObject();
    }

    @Override
    public RankResponse read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Long rank = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so {"rank":null} and a missing key both leave rank
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rank": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            rank = long__adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, so {"rank":7,"extra":[1,2]} yields rank 7.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RankResponse(rank);
    }

    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("RankResponse");
      result.append(")");
      return result.toString();
    }
  }
}
