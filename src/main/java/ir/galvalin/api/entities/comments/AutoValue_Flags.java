/*
 * Converts Flags values to and from JSON objects with Gson, using one key, "is_liked", whose value
 * goes through whatever adapter Gson supplies for YesNo. The outer class only passes its single
 * value to the superclass constructor, and the nested adapter builds it when reading. The YesNo
 * adapter is looked up on first use and cached in a field that write and read share.
 */
package ir.galvalin.api.entities.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.YesNo;

import java.io.IOException;

@SuppressWarnings("unused")
final class AutoValue_Flags extends $AutoValue_Flags {
  AutoValue_Flags(final YesNo isLikedByCurrentUser) {
    super(isLikedByCurrentUser);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Flags> {
    private final Gson gson;

    /**
     * Starts null and is filled on first need. Each method reads it into a local first, so its
     * null check and its use see the same adapter.
     */
    private volatile TypeAdapter<YesNo> yesNo_adapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter out, final Flags value)
        throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("is_liked");
      // A null flag goes through nullValue directly, so the YesNo adapter is never asked to write
      // null.
      if (value.isLikedByCurrentUser() == null) {
        out.nullValue();
      } else {
        TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
        if (yesNo_adapter == null) {
          this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
        }
        yesNo_adapter.write(out, value.isLikedByCurrentUser());
      }
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Flags read(final JsonReader in) throws IOException {
      // A JSON null in place of the whole object gives a null Flags, not one with a null flag.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      YesNo isLikedByCurrentUser = null;
      while (in.hasNext()) {
        final String _name = in.nextName();
        // A member whose value is null is consumed and skipped, so "is_liked": null leaves the
        // flag null, the same as a missing key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          // If "is_liked" appears twice, the later value overwrites the earlier one.
          case "is_liked": {
            TypeAdapter<YesNo> yesNo_adapter = this.yesNo_adapter;
            if (yesNo_adapter == null) {
              this.yesNo_adapter = yesNo_adapter = gson.getAdapter(YesNo.class);
            }
            isLikedByCurrentUser = yesNo_adapter.read(in);
            continue;
          }
          // Unknown keys are skipped, so extra fields in the input do not stop parsing.
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_Flags(isLikedByCurrentUser);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Flags" + ")";
    }
  }
}
