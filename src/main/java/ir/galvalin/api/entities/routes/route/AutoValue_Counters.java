/*
 * Converts a set of ten counts and ratings to and from a JSON object, mapping each value to a
 * fixed key. Six Long counts go under "like", "favorite", "comment", "repost", "place" and
 * "point". Four Double ratings go under "rating_surface", "rating_beauty", "rating_difficulty" and
 * "rating". The nested GsonTypeAdapter does both directions, and its read builds the result
 * through this class's constructor. Both directions get their number adapters from the supplied
 * Gson on first need and keep them in two shared fields.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete Counters type whose every component may be null; the adapter's read relies on that to
 * leave absent or null JSON keys as null.
 */
final class AutoValue_Counters extends $AutoValue_Counters {

  /**
   * Takes the six counts first, then the four ratings, and passes them to the superclass in the
   * same order; read calls it with its locals in exactly this order, so the two lists must change
   * together.
   */
  AutoValue_Counters(
      Long likeCount,
      Long addedToFavoritesCount,
      Long commentCount,
      Long repostCount,
      Long placeCount,
      Long pointCount,
      Double surfaceRating,
      Double sceneryRating,
      Double difficultyRating,
      Double overallRating) {
    super(
        likeCount,
        addedToFavoritesCount,
        commentCount,
        repostCount,
        placeCount,
        pointCount,
        surfaceRating,
        sceneryRating,
        difficultyRating,
        overallRating);
  }

  /**
   * Gson adapter for Counters; write and read share the same ten keys, so a value written here
   * reads back into the same component.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Counters> {
    private final Gson gson;
    /**
     * One Long adapter serves all six count keys; it stays null until the first non-null count is
     * written or read.
     */
    private volatile TypeAdapter<Long> longAdapter;
    /**
     * Shared by the four rating keys, filled lazily like longAdapter.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter jsonWriter, Counters object) throws IOException {
      // A null Counters becomes a bare JSON null rather than an object, matching read's handling
      // of a NULL token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are emitted in this fixed order, with any null component written as JSON null rather
      // than skipped here.
      jsonWriter.beginObject();
      jsonWriter.name("like");
      if (object.likeCount() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local means the check and the write use the same
        // adapter. Two threads may both see null and both call getAdapter, and the later
        // assignment simply replaces the earlier one.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.likeCount());
      }
      jsonWriter.name("favorite");
      if (object.addedToFavoritesCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.addedToFavoritesCount());
      }
      jsonWriter.name("comment");
      if (object.commentCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.commentCount());
      }
      jsonWriter.name("repost");
      if (object.repostCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.repostCount());
      }
      jsonWriter.name("place");
      if (object.placeCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.placeCount());
      }
      jsonWriter.name("point");
      if (object.pointCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.pointCount());
      }
      // From here on the values are Doubles, so the Double adapter is used instead of the Long
      // one.
      jsonWriter.name("rating_surface");
      if (object.surfaceRating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.surfaceRating());
      }
      // The scenery rating travels under the key "rating_beauty", not a scenery-named key.
      jsonWriter.name("rating_beauty");
      if (object.sceneryRating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.sceneryRating());
      }
      jsonWriter.name("rating_difficulty");
      if (object.difficultyRating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.difficultyRating());
      }
      // The overall rating uses the bare key "rating"; read maps it back to overallRating.
      jsonWriter.name("rating");
      if (object.overallRating() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.overallRating());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Counters read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object consumes the token and yields null instead of an empty
      // Counters.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every component starts as null, so any key missing from the JSON stays null in the result.
      Long likeCount = null;
      Long addedToFavoritesCount = null;
      Long commentCount = null;
      Long repostCount = null;
      Long placeCount = null;
      Long pointCount = null;
      Double surfaceRating = null;
      Double sceneryRating = null;
      Double difficultyRating = null;
      Double overallRating = null;
      // Keys may arrive in any order. For example, {"rating":4.5,"like":5,"foo":1} gives
      // overallRating 4.5 and likeCount 5, skips "foo", and leaves the other eight components
      // null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and ignored, leaving that component at whatever it
        // already holds.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "like":
            {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              likeCount = (Long) longAdapter.read(jsonReader);
              break;
            }
          case "favorite":
            {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              addedToFavoritesCount = (Long) longAdapter.read(jsonReader);
              break;
            }
          case "comment":
            {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              commentCount = (Long) longAdapter.read(jsonReader);
              break;
            }
          case "repost":
            {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              repostCount = (Long) longAdapter.read(jsonReader);
              break;
            }
          case "place":
            {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              placeCount = (Long) longAdapter.read(jsonReader);
              break;
            }
          case "point":
            {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              pointCount = (Long) longAdapter.read(jsonReader);
              break;
            }
          case "rating_surface":
            {
              TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
              if (doubleAdapter == null) {
                this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
              }
              surfaceRating = (Double) doubleAdapter.read(jsonReader);
              break;
            }
          case "rating_beauty":
            {
              TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
              if (doubleAdapter == null) {
                this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
              }
              sceneryRating = (Double) doubleAdapter.read(jsonReader);
              break;
            }
          case "rating_difficulty":
            {
              TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
              if (doubleAdapter == null) {
                this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
              }
              difficultyRating = (Double) doubleAdapter.read(jsonReader);
              break;
            }
          case "rating":
            {
              TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
              if (doubleAdapter == null) {
                this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
              }
              overallRating = (Double) doubleAdapter.read(jsonReader);
              break;
            }
          // Unknown keys have their whole value skipped, nested objects included, so extra server
          // fields do not break parsing.
          default:
            {
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // The result is built only after endObject succeeds, so a truncated object throws instead of
      // returning partial data.
      return new AutoValue_Counters(
          likeCount,
          addedToFavoritesCount,
          commentCount,
          repostCount,
          placeCount,
          pointCount,
          surfaceRating,
          sceneryRating,
          difficultyRating,
          overallRating);
    }

    /**
     * Fixed label used when Gson prints or logs this adapter.
     */
    @Override
    public String toString() {
      return "TypeAdapter(Counters)";
    }
  }

}
