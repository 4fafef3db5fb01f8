/*
 * Holds the eleven properties of a Picture and converts it to and from a JSON object with
 * snake_case keys through Gson. The constructor passes every value to the parent class.
 * GsonTypeAdapter writes all eleven keys in a fixed order, nulls included, and reads them back in
 * any order. It fetches the Long, String and PictureData adapters from the Gson instance lazily
 * and keeps them for later calls.
 */
package ir.galvalin.api.entities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Picture extends $AutoValue_Picture {

  /**
   * The reader passes null here for each key that is absent or null in the JSON.
   */
  AutoValue_Picture(
      Long mediaId,
      String type,
      String uriOwner,
      PictureData data,
      String createDate,
      String useType,
      String isDefault,
      String uri,
      String baseUrl,
      String realFileName,
      String fieldName) {
    super(mediaId, type, uriOwner, data, createDate, useType, isDefault, uri, baseUrl, realFileName, fieldName);
  }

  /**
   * One instance serves many calls; its only state is the Gson instance and the three cached
   * adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Picture> {
    private final Gson gson;
    /**
     * volatile, so an adapter stored by one thread is seen fully built by another; a null field
     * means it has not been fetched yet.
     */
    private volatile TypeAdapter<Long> long__adapter;
    /**
     * One String adapter serves all nine string properties.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<PictureData> pictureData_adapter;

    /**
     * Takes the Gson instance the adapters are fetched from; nothing is looked up until the first
     * write or read.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Picture object) throws IOException {
      // A null Picture is written as JSON null instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("media_id");
      // Each null property is still written, as "media_id": null, so every output object has all
      // eleven keys.
      if (object.mediaId() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the field once into a local; if it is empty, fetches from Gson and stores the
        // adapter in both. Two threads may both fetch, and either adapter does the work, so the
        // race only costs a lookup.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.mediaId());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        // Same lazy fetch as for the Long adapter; the first string property that needs it fills
        // the field for all the others.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("uri_owner");
      if (object.uriOwner() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uriOwner());
      }
      jsonWriter.name("data");
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        // data is a nested object, written by whatever adapter Gson has for PictureData.
        TypeAdapter<PictureData> pictureData_adapter = this.pictureData_adapter;
        if (pictureData_adapter == null) {
          this.pictureData_adapter = pictureData_adapter = gson.getAdapter(PictureData.class);
        }
        pictureData_adapter.write(jsonWriter, object.data());
      }
      jsonWriter.name("create_date");
      if (object.createDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.createDate());
      }
      jsonWriter.name("use_type");
      if (object.useType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.useType());
      }
      // is_default is carried as a string and written as given, not as a JSON boolean.
      jsonWriter.name("is_default");
      if (object.isDefault() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.isDefault());
      }
      jsonWriter.name("uri");
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uri());
      }
      jsonWriter.name("base_url");
      if (object.baseUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.baseUrl());
      }
      jsonWriter.name("real_file_name");
      if (object.realFileName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.realFileName());
      }
      jsonWriter.name("field_name");
      if (object.fieldName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.fieldName());
      }
      // Keys go out in declaration order, from media_id first to field_name last.
      jsonWriter.endObject();
    }

    @Override
    public Picture read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads back as a null Picture, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Expects an object here; an array or a bare value makes beginObject throw.
      jsonReader.beginObject();
      // Every property starts null, so a key that never appears leaves its property null.
      Long mediaId = null;
      String type = null;
      String uriOwner = null;
      PictureData data = null;
      String createDate = null;
      String useType = null;
      String isDefault = null;
      String uri = null;
      String baseUrl = null;
      String realFileName = null;
      String fieldName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, leaving the property null, so {"uri": null} and an
        // object without uri give the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order. If a key repeats, each read overwrites the last, so the
        // final occurrence wins.
        switch (_name) {
          case "media_id": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            // Example: {"media_id": 42, "type": "photo"} sets mediaId to 42 and type to "photo",
            // and the other nine stay null.
            mediaId = long__adapter.read(jsonReader);
            break;
          }
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            type = string_adapter.read(jsonReader);
            break;
          }
          case "uri_owner": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uriOwner = string_adapter.read(jsonReader);
            break;
          }
          case "data": {
            TypeAdapter<PictureData> pictureData_adapter = this.pictureData_adapter;
            if (pictureData_adapter == null) {
              this.pictureData_adapter = pictureData_adapter = gson.getAdapter(PictureData.class);
            }
            // The nested data object is parsed in full by the PictureData adapter before the loop
            // moves to the next key.
            data = pictureData_adapter.read(jsonReader);
            break;
          }
          case "create_date": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            createDate = string_adapter.read(jsonReader);
            break;
          }
          case "use_type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            useType = string_adapter.read(jsonReader);
            break;
          }
          case "is_default": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            isDefault = string_adapter.read(jsonReader);
            break;
          }
          case "uri": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uri = string_adapter.read(jsonReader);
            break;
          }
          case "base_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            baseUrl = string_adapter.read(jsonReader);
            break;
          }
          case "real_file_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            realFileName = string_adapter.read(jsonReader);
            break;
          }
          case "field_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            fieldName = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested objects included,
            // so extra fields in a reply don't stop the read.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // The Picture is built only after the whole object has been consumed, with the properties
      // passed in constructor order.
      return new AutoValue_Picture(
          mediaId,
          type,
          uriOwner,
          data,
          createDate,
          useType,
          isDefault,
          uri,
          baseUrl,
          realFileName,
          fieldName);
    }

    @Override
    public String toString() {
      // Names the adapter in debug output; it carries no property values.
      return "TypeAdapter(" + "Picture" + ")";
    }

  }

}
