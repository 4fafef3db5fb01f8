/*
 * Concrete Favorite that adds a Gson TypeAdapter converting it to and from a JSON object with the
 * keys uri, count and is_favorited. The adapter fetches String, Long and YesNo adapters from Gson
 * on first need, caches each in its own volatile field, and reuses them for both write and read.
 * read gathers whatever keys appear into locals, then calls the constructor, whose null checks
 * decide whether the result is accepted.
 */
package ir.galvalin.api.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Favorite extends $AutoValue_Favorite {

  AutoValue_Favorite(
      String uri,
      Long count,
      YesNo isFavorited) {
    super(uri, count, isFavorited);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Favorite> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<YesNo> yesNo_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Favorite object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uri");
      // Null properties are written as an explicit JSON null under their key rather than left out,
      // so a non-null Favorite always produces all three keys.
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uri());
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
      jsonWriter.name("is_favorited");
      if (object.isFavorited() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
        if (yesNo_adapter == null) {
          this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
        }
        yesNo_adapter.write(jsonWriter, object.isFavorited());
      }
      jsonWriter.endObject();
    }

    @Override
    public Favorite read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start null, so a key that never appears stays null; a missing or null count or
      // is_favorited then makes the constructor throw NullPointerException, e.g.
      // {"uri":"a","count":3} fails on isFavorited.
      String uri = null;
      Long count = null;
      YesNo isFavorited = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, leaving the local null as if the key were
        // absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uri": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uri = string_adapter.read(jsonReader);
            break;
          }
          case "count": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            count = long__adapter.read(jsonReader);
            break;
          }
          case "is_favorited": {
            TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
            if (yesNo_adapter == null) {
              this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
            }
            // Turning the JSON value into a YesNo is left to whatever adapter Gson has for that
            // type.
            isFavorited = yesNo_adapter.read(jsonReader);
            break;
          }
          default: {
            // Keys other than the three known ones are skipped together with their whole value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Favorite(
          uri,
          count,
          isFavorited);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Favorite" + ")";
    }

  }

}
