/*
 * Builds Rating values and converts them to and from a JSON object with Gson, using the keys uri,
 * type, rating, count_votes and is_voted. The final class only forwards its constructor to
 * $AutoValue_Rating, which rejects null for every property except the uri. GsonTypeAdapter writes
 * the five properties in that fixed order and reads them back in any order. It delegates each
 * value to a Gson adapter that it looks up on first use and caches in a volatile field shared by
 * read() and write().
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.YesNo;

import java.io.IOException;

final class AutoValue_Rating extends $AutoValue_Rating {
  AutoValue_Rating(String ratedUri, RatingType type, Float rating, Long voteCount, YesNo hasCurrentUserVoted) {
    super(ratedUri, type, rating, voteCount, hasCurrentUserVoted);
  }

  /**
   * One instance can be reused; its only state is the Gson it was given and the cached delegate
   * adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Rating> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled by the first read or write that needs that type.
     * Volatile lets other threads see the stored reference, and a race only repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<RatingType> ratingType_adapter;
    private volatile TypeAdapter<Float> float__adapter;
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<YesNo> yesNo_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("rawtypes")
    @Override public void write(JsonWriter jsonWriter, Rating object) throws IOException {
      // A null Rating is written as JSON null, which read() maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uri");
      // uri is the only property $AutoValue_Rating allows to be null. A null uri is written as the
      // "uri" name followed by nullValue(), and JsonWriter drops that pair when serializeNulls is
      // off.
      if (object.ratedUri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          // The chained assignment stores the fetched adapter in both the local variable and the
          // cache field in one step.
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.ratedUri());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        // RatingType and YesNo are serialized by whatever adapters the Gson instance resolves for
        // those types.
        TypeAdapter<RatingType> ratingType_adapter = this.ratingType_adapter;
        if (ratingType_adapter == null) {
          this.ratingType_adapter = ratingType_adapter = gson.getAdapter(RatingType.class);
        }
        ratingType_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("rating");
      if (object.rating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float__adapter = this.float__adapter;
        if (float__adapter == null) {
          this.float__adapter = float__adapter = gson.getAdapter(Float.class);
        }
        float__adapter.write(jsonWriter, object.rating());
      }
      jsonWriter.name("count_votes");
      if (object.voteCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.voteCount());
      }
      jsonWriter.name("is_voted");
      if (object.hasCurrentUserVoted() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
        if (yesNo_adapter == null) {
          this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
        }
        yesNo_adapter.write(jsonWriter, object.hasCurrentUserVoted());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("rawtypes")
    @Override public Rating read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // All five values start null, and absent keys or explicit JSON nulls leave them that way.
      jsonReader.beginObject();
      String ratedUri = null;
      RatingType type = null;
      Float rating = null;
      Long voteCount = null;
      YesNo hasCurrentUserVoted = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so "count_votes":null has the same effect as
        // leaving the key out.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // "type" and "rating" are handled in the default branch through equals, which gives the
        // same mapping as a case label. Any other key, such as "extra":[1,2], is skipped along
        // with its whole value.
        switch (_name) {
          case "uri": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ratedUri = string_adapter.read(jsonReader);
            break;
          }
          case "count_votes": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            voteCount = long__adapter.read(jsonReader);
            break;
          }
          case "is_voted": {
            TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
            if (yesNo_adapter == null) {
              this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
            }
            hasCurrentUserVoted = yesNo_adapter.read(jsonReader);
            break;
          }
          default: {
            if ("type".equals(_name)) {
              TypeAdapter<RatingType> ratingType_adapter = this.ratingType_adapter;
              if (ratingType_adapter == null) {
                this.ratingType_adapter = ratingType_adapter = gson.getAdapter(RatingType.class);
              }
              type = ratingType_adapter.read(jsonReader);
            } else if ("rating".equals(_name)) {
              TypeAdapter<Float> float__adapter = this.float__adapter;
              if (float__adapter == null) {
                this.float__adapter = float__adapter = gson.getAdapter(Float.class);
              }
              rating = float__adapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // The constructor throws NullPointerException when type, rating, count_votes or is_voted was
      // absent or null. Example: an object with uri, type, rating and is_voted but no count_votes
      // fails with "Null voteCount", while one missing only uri gives a Rating whose ratedUri is
      // null.
      return new AutoValue_Rating(ratedUri, type, rating, voteCount, hasCurrentUserVoted);
    }

    @Override public String toString() {
      return "TypeAdapter(" + "Rating" + ")";
    }
  }

}
