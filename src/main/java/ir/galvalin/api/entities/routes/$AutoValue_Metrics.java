/*
 * Converts Metrics values to and from a JSON object with Gson, mapping eleven nullable properties
 * to snake_case keys. The abstract class adds only a constructor that passes its eleven values
 * unchanged to $$AutoValue_Metrics. Its nested GsonTypeAdapter does the JSON work: write() reads
 * each accessor and emits one name/value pair per property in a fixed order, and read() collects
 * whichever keys appear into local variables and builds an AutoValue_Metrics from them at the end.
 * The adapter looks up the Float, Integer and Long adapters from its Gson instance on first use
 * and keeps them in volatile fields that both directions share.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Metrics extends $$AutoValue_Metrics {

  /**
   * The parameters are positional and must match the order read() uses when it calls new
   * AutoValue_Metrics; several neighbouring parameters share the type Float, so swapping two of
   * them would still compile.
   */
  $AutoValue_Metrics(
      Float averageSpeed,
      final Float maxSpeed,
      final Float maxForwardAcceleration,
      final Float maxBackwardAcceleration,
      final Float maxLeftLeanAngle,
      final Float maxRightLeanAngle,
      final Integer turnCount,
      final Float jumpHeight,
      final Float jumpLength,
      final Long time,
      final Integer length) {
    super(
        averageSpeed,
        maxSpeed,
        maxForwardAcceleration,
        maxBackwardAcceleration,
        maxLeftLeanAngle,
        maxRightLeanAngle,
        turnCount,
        jumpHeight,
        jumpLength,
        time,
        length);
  }

  /**
   * Its only state is the Gson it was given and the cached delegate adapters, so one instance can
   * serve many reads and writes.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Metrics> {
    private final Gson gson;
    /**
     * Each cache is filled lazily on first need and shared by write() and read(). Volatile lets
     * another thread see the stored reference, and a race at worst repeats the lookup from the
     * same Gson.
     */
    private volatile TypeAdapter<Float> float__adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Long> long__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void write(JsonWriter jsonWriter, Metrics object) throws IOException {
      // A null Metrics becomes a JSON null rather than an empty object, and read() turns that null
      // back into a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each name is written before its value is checked, so a null property goes out as the name
      // followed by nullValue(). With the writer's serializeNulls off, JsonWriter drops that pair;
      // otherwise it appears as "speed_avg":null.
      jsonWriter.name("speed_avg");
      if (object.averageSpeed() == null) {
        jsonWriter.nullValue();
      } else {
        // Copy the volatile field into a local so it is read once; if it is still empty, fetch the
        // Float adapter from gson and cache it for every later Float property.
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.averageSpeed());
      }
      jsonWriter.name("speed_max");
      if (object.maxSpeed() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.maxSpeed());
      }
      // maxForwardAcceleration is written under "acceleration_avg", and read() maps that same key
      // back to maxForwardAcceleration, so both directions agree.
      jsonWriter.name("acceleration_avg");
      if (object.maxForwardAcceleration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.maxForwardAcceleration());
      }
      // Likewise, maxBackwardAcceleration travels under "braking_avg" in both directions.
      jsonWriter.name("braking_avg");
      if (object.maxBackwardAcceleration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.maxBackwardAcceleration());
      }
      jsonWriter.name("slope_l");
      if (object.maxLeftLeanAngle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.maxLeftLeanAngle());
      }
      jsonWriter.name("slope_r");
      if (object.maxRightLeanAngle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.maxRightLeanAngle());
      }
      // turnCount and length share the Integer adapter cache, and the first of them that is
      // non-null fills it.
      jsonWriter.name("turns");
      if (object.turnCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          integer_adapter = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter;
        }
        integer_adapter.write(jsonWriter, object.turnCount());
      }
      jsonWriter.name("jump_height");
      if (object.jumpHeight() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.jumpHeight());
      }
      jsonWriter.name("jump_length");
      if (object.jumpLength() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Float> float_adapter = this.float__adapter;
        if (float_adapter == null) {
          float_adapter = gson.getAdapter(Float.class);
          this.float__adapter = float_adapter;
        }
        float_adapter.write(jsonWriter, object.jumpLength());
      }
      // time is a Long and uses its own cached adapter.
      jsonWriter.name("time");
      if (object.time() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long_adapter = this.long__adapter;
        if (long_adapter == null) {
          long_adapter = gson.getAdapter(Long.class);
          this.long__adapter = long_adapter;
        }
        long_adapter.write(jsonWriter, object.time());
      }
      jsonWriter.name("length");
      if (object.length() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          integer_adapter = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter;
        }
        integer_adapter.write(jsonWriter, object.length());
      }
      // Keys always appear in this fixed order: speed_avg, speed_max, acceleration_avg,
      // braking_avg, slope_l, slope_r, turns, jump_height, jump_length, time, length.
      jsonWriter.endObject();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Metrics read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields null instead of a Metrics.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property starts as null, so any key that is absent or explicitly null leaves that
      // argument null in the final constructor call.
      Float averageSpeed = null;
      Float maxSpeed = null;
      Float maxForwardAcceleration = null;
      Float maxBackwardAcceleration = null;
      Float maxLeftLeanAngle = null;
      Float maxRightLeanAngle = null;
      Integer turnCount = null;
      Float jumpHeight = null;
      Float jumpLength = null;
      Long time = null;
      Integer length = null;
      // Keys may come in any order, and if a key repeats, the later value overwrites the earlier
      // one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch, so no delegate adapter sees it
        // and the property keeps its null. Example: {"speed_avg":12.5,"turns":null} gives
        // averageSpeed 12.5 and turnCount null, and every other property stays null as well.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, so "Speed_avg" falls through to the default branch
        // and is skipped.
        switch (_name) {
          case "speed_avg": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            // The Float adapter parses the number; a token it cannot read as a number makes it
            // throw, which aborts the whole read.
            averageSpeed = float_adapter.read(jsonReader);
            break;
          }
          case "speed_max": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            maxSpeed = float_adapter.read(jsonReader);
            break;
          }
          case "acceleration_avg": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            maxForwardAcceleration = float_adapter.read(jsonReader);
            break;
          }
          case "braking_avg": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            maxBackwardAcceleration = float_adapter.read(jsonReader);
            break;
          }
          case "slope_l": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            maxLeftLeanAngle = float_adapter.read(jsonReader);
            break;
          }
          case "slope_r": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            maxRightLeanAngle = float_adapter.read(jsonReader);
            break;
          }
          case "turns": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              integer_adapter = gson.getAdapter(Integer.class);
              this.integer_adapter = integer_adapter;
            }
            turnCount = integer_adapter.read(jsonReader);
            break;
          }
          case "jump_height": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            jumpHeight = float_adapter.read(jsonReader);
            break;
          }
          case "jump_length": {
            TypeAdapter<Float> float_adapter = this.float__adapter;
            if (float_adapter == null) {
              float_adapter = gson.getAdapter(Float.class);
              this.float__adapter = float_adapter;
            }
            jumpLength = float_adapter.read(jsonReader);
            break;
          }
          // The time and length keys are matched here with equals instead of case labels. The
          // result is the same as a case, and they use the Long and Integer caches.
          default: {
            if ("time".equals(_name)) {
              TypeAdapter<Long> long_adapter = this.long__adapter;
              if (long_adapter == null) {
                long_adapter = gson.getAdapter(Long.class);
                this.long__adapter = long_adapter;
              }
              time = long_adapter.read(jsonReader);
            } else if ("length".equals(_name)) {
              TypeAdapter<Integer> integer_adapter = this.integer_adapter;
              if (integer_adapter == null) {
                integer_adapter = gson.getAdapter(Integer.class);
                this.integer_adapter = integer_adapter;
              }
              length = integer_adapter.read(jsonReader);
            } else {
              // Keys this adapter does not know, such as "foo":{"a":1}, are skipped along with
              // their whole value, including any nested objects or arrays.
              jsonReader.skipValue();
            }
          }
        }
      }
      // endObject() needs the reader to be at the closing brace, which holds once hasNext()
      // returns false.
      jsonReader.endObject();
      // The arguments go in the same positional order as the $AutoValue_Metrics constructor,
      // ending with time and length.
      return new AutoValue_Metrics(
          averageSpeed,
          maxSpeed,
          maxForwardAcceleration,
          maxBackwardAcceleration,
          maxLeftLeanAngle,
          maxRightLeanAngle,
          turnCount,
          jumpHeight,
          jumpLength,
          time,
          length);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Metrics" + ")";
    }
  }
}
