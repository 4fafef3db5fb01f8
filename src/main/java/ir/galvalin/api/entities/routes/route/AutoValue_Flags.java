/*
 * Converts four per-user yes/no markers to and from a JSON object under the keys "is_liked",
 * "is_favorited", "is_reposted" and "is_passed". The nested GsonTypeAdapter writes all four keys
 * in that order. On read it fills whichever keys appear and passes them to this class's
 * constructor. Each marker's JSON form comes from whatever adapter the supplied Gson returns for
 * YesNo, fetched once and shared by all four keys.
 */
package ir.galvalin.api.entities.routes.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.YesNo;

import java.io.IOException;

/**
 * Concrete Flags type; each of its four YesNo components may be null.
 */
final class AutoValue_Flags extends $AutoValue_Flags {

  /**
   * Argument order (liked, favorites, reposted, passed) must match the call at the end of read.
   */
  AutoValue_Flags(
      YesNo likedByCurrentUser,
      YesNo inFavorites,
      YesNo repostedByCurrentUser,
      YesNo passedByCurrentUser) {
    super(likedByCurrentUser, inFavorites, repostedByCurrentUser, passedByCurrentUser);
  }

  /**
   * Gson adapter for Flags, pairing each accessor with its JSON key in both write and read.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Flags> {
    private final Gson gson;
    /**
     * Single YesNo adapter used for all four keys, obtained from gson on first non-null value and
     * then reused.
     */
    private volatile TypeAdapter<YesNo> yesNoAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter jsonWriter, Flags object) throws IOException {
      // A null Flags is written as JSON null, mirroring read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("is_liked");
      // A null component is written as JSON null under its key, so every key is always present in
      // the output object.
      if (object.isLikedByCurrentUser() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means the adapter that was checked is the one
        // used; concurrent first calls may each fetch it, and the last assignment wins.
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
        }
        yesNoAdapter.write(jsonWriter, object.isLikedByCurrentUser());
      }
      jsonWriter.name("is_favorited");
      if (object.isInFavorites() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
        }
        yesNoAdapter.write(jsonWriter, object.isInFavorites());
      }
      jsonWriter.name("is_reposted");
      if (object.isRepostedByCurrentUser() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
        }
        yesNoAdapter.write(jsonWriter, object.isRepostedByCurrentUser());
      }
      jsonWriter.name("is_passed");
      if (object.isPassedByCurrentUser() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
        if (yesNoAdapter == null) {
          this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
        }
        yesNoAdapter.write(jsonWriter, object.isPassedByCurrentUser());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Flags read(JsonReader jsonReader) throws IOException {
      // A NULL token in place of the object yields null rather than a Flags with all components
      // null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Components default to null, so missing keys leave them null.
      YesNo likedByCurrentUser = null;
      YesNo inFavorites = null;
      YesNo repostedByCurrentUser = null;
      YesNo passedByCurrentUser = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit JSON nulls are consumed and treated the same as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // For a repeated key the last occurrence wins. For example, {"is_liked":A,"is_liked":B}
        // ends with likedByCurrentUser read from B.
        switch (_name) {
          case "is_liked":
            {
              TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
              if (yesNoAdapter == null) {
                this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
              }
              likedByCurrentUser = (YesNo) yesNoAdapter.read(jsonReader);
              break;
            }
          case "is_favorited":
            {
              TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
              if (yesNoAdapter == null) {
                this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
              }
              inFavorites = (YesNo) yesNoAdapter.read(jsonReader);
              break;
            }
          case "is_reposted":
            {
              TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
              if (yesNoAdapter == null) {
                this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
              }
              repostedByCurrentUser = (YesNo) yesNoAdapter.read(jsonReader);
              break;
            }
          case "is_passed":
            {
              TypeAdapter<YesNo> yesNoAdapter = this.yesNoAdapter;
              if (yesNoAdapter == null) {
                this.yesNoAdapter = yesNoAdapter = gson.getAdapter(YesNo.class);
              }
              passedByCurrentUser = (YesNo) yesNoAdapter.read(jsonReader);
              break;
            }
          // Any other key has its value skipped whole, so unrelated fields are tolerated.
          default:
            {
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // Built only after endObject, so malformed or truncated input throws rather than returning a
      // partial result.
      return new AutoValue_Flags(
          likedByCurrentUser, inFavorites, repostedByCurrentUser, passedByCurrentUser);
    }

    /**
     * Fixed label shown when Gson describes this adapter.
     */
    @Override
    public String toString() {
      return "TypeAdapter(Flags)";
    }
  }

}
