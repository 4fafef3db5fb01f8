/*
 * Concrete comments-page response plus a Gson TypeAdapter that writes and reads it field by field.
 * write emits a JSON object with the keys comments, count, users, media and geo in that order.
 * read accepts those keys in any order, skips nulls and unknown keys, and builds a new instance
 * from what it found. Delegate adapters are fetched from the Gson instance on first use and cached
 * in volatile fields, so one adapter can serve many reads and writes.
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
import ir.galvalin.api.entities.comments.Comment;

import java.io.IOException;
import java.util.List;

final class AutoValue_CommentsResponse2 extends $AutoValue_CommentsResponse2 {
  /**
   * Passes all five values straight to the parent constructor, which applies whatever null rules
   * it has.
   */
  AutoValue_CommentsResponse2(
      List<Comment> comments,
      Long count,
      List<User> users,
      List<Media> media,
      List<Geo> geo) {
    super(comments, count, users, media, geo);
  }

  /**
   * The unchecked casts below narrow the adapter returned for a parameterized TypeToken to the
   * matching List type.
   */
  @SuppressWarnings("unchecked")
  static final class GsonTypeAdapter extends TypeAdapter<CommentsResponse2> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled the first time its field is written or read. Threads
     * that race at worst repeat the lookup and store an adapter for the same type.
     */
    private volatile TypeAdapter<List<Comment>> list__comment_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<List<User>> list__user_adapter;
    private volatile TypeAdapter<List<Media>> list__media_adapter;
    private volatile TypeAdapter<List<Geo>> list__geo_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CommentsResponse2 object) throws IOException {
      // A null response is written as a JSON null literal, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("comments");
      // Every key is written even when its value is null, so the output always has all five keys.
      if (object.comments() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, so the null check and the write use the same
        // adapter.
        TypeAdapter<List<Comment>> list__comment_adapter = this.list__comment_adapter;
        if (list__comment_adapter == null) {
          this.list__comment_adapter = list__comment_adapter = (TypeAdapter<List<Comment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.class));
        }
        list__comment_adapter.write(jsonWriter, object.comments());
      }
      jsonWriter.name("count");
      if (object.count() == null) {
        jsonWriter.nullValue();
      } else {
        // count goes through Gson's Long adapter, so it is written as a JSON number.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.count());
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
      jsonWriter.endObject();
    }

    @Override
    public CommentsResponse2 read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null response, matching what write emits for null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Fields start null and stay null for any key that is missing, so the constructor gets null
      // for absent data.
      List<Comment> comments = null;
      Long count = null;
      List<User> users = null;
      List<Media> media = null;
      List<Geo> geo = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, leaving that field at null; e.g. {"count": null}
        // reads the same as {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys must match exactly, including case; if a key repeats, the last value wins.
        switch (_name) {
          case "comments": {
            TypeAdapter<List<Comment>> list__comment_adapter = this.list__comment_adapter;
            if (list__comment_adapter == null) {
              this.list__comment_adapter = list__comment_adapter = (TypeAdapter<List<Comment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.class));
            }
            comments = list__comment_adapter.read(jsonReader);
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
          case "users": {
            TypeAdapter<List<User>> list__user_adapter = this.list__user_adapter;
            if (list__user_adapter == null) {
              this.list__user_adapter = list__user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
            }
            users = list__user_adapter.read(jsonReader);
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
          case "geo": {
            TypeAdapter<List<Geo>> list__geo_adapter = this.list__geo_adapter;
            if (list__geo_adapter == null) {
              this.list__geo_adapter = list__geo_adapter = (TypeAdapter<List<Geo>>) gson.getAdapter(TypeToken.getParameterized(List.class, Geo.class));
            }
            geo = list__geo_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields do
          // not break reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The instance is built only after endObject, so a malformed object fails in the reader
      // before anything is constructed.
      return new AutoValue_CommentsResponse2(comments, count, users, media, geo);
    }

    @Override
    public String toString() {
      // Names the adapter TypeAdapter(CommentsResponse2) for logs and debugging.
      return new StringBuilder().append("TypeAdapter(").append("CommentsResponse2").append(")").toString();
    }
  }
}
