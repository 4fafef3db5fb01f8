/*
 * Concrete final comment class plus a Gson TypeAdapter that converts JSON objects to instances and
 * back. write emits the fourteen keys in a fixed order. read accepts keys in any order and stores
 * each recognised value in a local variable. It then passes all locals to the constructor, whose
 * null checks reject a comment missing a required field. Adapters for String, Long,
 * CommentVisibility, Counters and Flags are fetched from the Gson instance on first use and cached
 * in fields shared by read and write. Nested counters and flags therefore go through whatever
 * adapters that Gson instance returns for those types.
 */
package ir.galvalin.api.entities.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"Immutable", "MutableMethod"})
final class AutoValue_Comment extends $AutoValue_Comment {

  // Only forwards to the superclass, which performs all null checks.
  AutoValue_Comment(
      String commentedObjectUri,
      Long userId,
      Long commentId,
      String uri,
      Long parentCommentId,
      Long childCount,
      Long userIdOfLastChildComment,
      Long commentLevel,
      Long date,
      String text,
      Long attachedMediaId,
      CommentVisibility commentVisibility,
      Counters counters,
      Flags flags) {
    super(
        commentedObjectUri,
        userId,
        commentId,
        uri,
        parentCommentId,
        childCount,
        userIdOfLastChildComment,
        commentLevel,
        date,
        text,
        attachedMediaId,
        commentVisibility,
        counters,
        flags);
  }

  // Keeps no per-call state besides the cached adapters, so one instance can serve repeated reads
  // and writes. The Gson passed in supplies every field adapter.
  @SuppressWarnings("rawtypes")
  static final class GsonTypeAdapter extends TypeAdapter<Comment> {
    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled the first time a field of that type is read or
     * written. volatile makes a value stored by one thread visible to later reads on other
     * threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<CommentVisibility> commentVisibilityAdapter;
    private volatile TypeAdapter<Counters> countersAdapter;
    private volatile TypeAdapter<Flags> flagsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null Comment becomes a JSON null. Otherwise every key is written even when its value is
     * null. With serializeNulls off, Gson's JsonWriter drops a name that is followed by nullValue,
     * so an absent optional field such as user_id disappears from the output.
     */
    @Override
    public void write(JsonWriter jsonWriter, Comment object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uri_object");
      String commentedObjectUri = object.commentedObjectUri();
      if (commentedObjectUri == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so that the null check and the write use
        // the same adapter. The same pattern repeats for every field below.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, commentedObjectUri);
      }
      jsonWriter.name("user_id");
      Long userId = object.userId();
      if (userId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, userId);
      }
      jsonWriter.name("comment_id");
      Long commentId = object.commentId();
      // The parameter is typed Comment, and its accessors are not bound by this class's
      // constructor checks, so required fields get the same null branch as optional ones.
      if (commentId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, commentId);
      }
      jsonWriter.name("uri");
      String uri = object.uri();
      if (uri == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, uri);
      }
      jsonWriter.name("parent_id");
      Long parentCommentId = object.parentCommentId();
      if (parentCommentId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, parentCommentId);
      }
      jsonWriter.name("cnt_child");
      Long childCount = object.childCount();
      if (childCount == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, childCount);
      }
      jsonWriter.name("child_last_user_id");
      Long userIdOfLastChildComment = object.userIdOfLastChildComment();
      if (userIdOfLastChildComment == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, userIdOfLastChildComment);
      }
      jsonWriter.name("level");
      Long commentLevel = object.commentLevel();
      if (commentLevel == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, commentLevel);
      }
      jsonWriter.name("date");
      Long date = object.date();
      if (date == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, date);
      }
      jsonWriter.name("text");
      String text = object.text();
      if (text == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, text);
      }
      jsonWriter.name("media_id");
      Long attachedMediaId = object.attachedMediaId();
      if (attachedMediaId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, attachedMediaId);
      }
      // The key "status" carries commentVisibility; how its value is encoded depends on the
      // adapter Gson returns for CommentVisibility.
      jsonWriter.name("status");
      CommentVisibility commentVisibility = object.commentVisibility();
      if (commentVisibility == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CommentVisibility> commentVisibilityAdapter = this.commentVisibilityAdapter;
        if (commentVisibilityAdapter == null) {
          this.commentVisibilityAdapter = commentVisibilityAdapter = gson.getAdapter(CommentVisibility.class);
        }
        commentVisibilityAdapter.write(jsonWriter, commentVisibility);
      }
      // counters and flags are written as nested values by the adapters for Counters and Flags.
      // When the Counters adapter is AutoValue_Counters', this produces e.g.
      // "counters":{"like":3}.
      jsonWriter.name("counters");
      Counters counters = object.counters();
      if (counters == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Counters> countersAdapter = this.countersAdapter;
        if (countersAdapter == null) {
          this.countersAdapter = countersAdapter = gson.getAdapter(Counters.class);
        }
        countersAdapter.write(jsonWriter, counters);
      }
      jsonWriter.name("flags");
      Flags flags = object.flags();
      if (flags == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
        if (flagsAdapter == null) {
          this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
        }
        flagsAdapter.write(jsonWriter, flags);
      }
      jsonWriter.endObject();
    }

    /**
     * A top-level JSON null yields a null Comment. Any token other than an object or null makes
     * beginObject throw IllegalStateException.
     */
    @Override
    public Comment read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts null. A key that never appears leaves its local null, which the
      // constructor accepts only for the five optional fields.
      String commentedObjectUri_ = null;
      Long userId_ = null;
      Long commentId_ = null;
      String uri_ = null;
      Long parentCommentId_ = null;
      Long childCount_ = null;
      Long userIdOfLastChildComment_ = null;
      Long commentLevel_ = null;
      Long date_ = null;
      String text_ = null;
      Long attachedMediaId_ = null;
      CommentVisibility commentVisibility_ = null;
      Counters counters_ = null;
      Flags flags_ = null;
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and treated exactly like an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uri_object": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            commentedObjectUri_ = stringAdapter.read(jsonReader);
            break;
          }
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            // A value the Long adapter cannot parse, such as 1.5, makes that adapter throw and
            // aborts the whole read, leaving the reader mid-object.
            userId_ = longAdapter.read(jsonReader);
            break;
          }
          case "comment_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            commentId_ = longAdapter.read(jsonReader);
            break;
          }
          case "uri": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            uri_ = stringAdapter.read(jsonReader);
            break;
          }
          case "parent_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            parentCommentId_ = longAdapter.read(jsonReader);
            break;
          }
          case "cnt_child": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            childCount_ = longAdapter.read(jsonReader);
            break;
          }
          case "child_last_user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            userIdOfLastChildComment_ = longAdapter.read(jsonReader);
            break;
          }
          case "level": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            commentLevel_ = longAdapter.read(jsonReader);
            break;
          }
          case "date": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            date_ = longAdapter.read(jsonReader);
            break;
          }
          case "text": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            text_ = stringAdapter.read(jsonReader);
            break;
          }
          case "media_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            attachedMediaId_ = longAdapter.read(jsonReader);
            break;
          }
          case "status": {
            TypeAdapter<CommentVisibility> commentVisibilityAdapter = this.commentVisibilityAdapter;
            if (commentVisibilityAdapter == null) {
              this.commentVisibilityAdapter = commentVisibilityAdapter = gson.getAdapter(CommentVisibility.class);
            }
            commentVisibility_ = commentVisibilityAdapter.read(jsonReader);
            break;
          }
          case "counters": {
            TypeAdapter<Counters> countersAdapter = this.countersAdapter;
            if (countersAdapter == null) {
              this.countersAdapter = countersAdapter = gson.getAdapter(Counters.class);
            }
            counters_ = countersAdapter.read(jsonReader);
            break;
          }
          case "flags": {
            TypeAdapter<Flags> flagsAdapter = this.flagsAdapter;
            if (flagsAdapter == null) {
              this.flagsAdapter = flagsAdapter = gson.getAdapter(Flags.class);
            }
            flags_ = flagsAdapter.read(jsonReader);
            break;
          }
          // An unknown key is skipped together with its whole value, nested objects included, so
          // extra fields do not disturb parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace once hasNext turns false, so the comment is built only after
      // the whole object has been read.
      jsonReader.endObject();
      // The constructor's null checks make the read fail here when a required key is missing or
      // null. For example, {"comment_id":null,"uri":"a"} throws NullPointerException("Null
      // commentId").
      return new AutoValue_Comment(
          commentedObjectUri_,
          userId_,
          commentId_,
          uri_,
          parentCommentId_,
          childCount_,
          userIdOfLastChildComment_,
          commentLevel_,
          date_,
          text_,
          attachedMediaId_,
          commentVisibility_,
          counters_,
          flags_);
    }

    /**
     * Returns "TypeAdapter(Comment)". The 22 is only the builder's starting capacity and does not
     * limit the length.
     */
    @Override
    public String toString() {
      return new StringBuilder(22)
          .append("TypeAdapter(")
          .append("Comment")
          .append(")")
          .toString();
    }
  }
}
