/*
 * Supplies the concrete final value class and a Gson TypeAdapter that turns a GeoStatusWithTime
 * into a JSON object and back. Writing always emits all five property names and uses JSON null for
 * absent values. Reading feeds each recognised name into a Builder and ends with build, so parsed
 * input must also carry an id. Property adapters are fetched from the Gson instance on first use
 * and cached, and the two string properties share one adapter.
 */
package ir.galvalin.geostatus.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds only a constructor that passes straight to the superclass, and is the type that
 * Builder.build creates.
 */
final class AutoValue_GeoStatusWithTime extends $AutoValue_GeoStatusWithTime {

  AutoValue_GeoStatusWithTime(
      long geoStatusId,
      String geoStatusText,
      String geoStatusAddress,
      LatLng location,
      Long statusEndTimestamp) {
    super(geoStatusId, geoStatusText, geoStatusAddress, location, statusEndTimestamp);
  }

  static final class GsonTypeAdapter extends TypeAdapter<GeoStatusWithTime> {

    private final Gson gson;
    /**
     * Volatile so that an adapter cached on one thread is seen by others; a race at worst fetches
     * an adapter from Gson twice.
     */
    private volatile TypeAdapter<Long> geoStatusIdAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<LatLng> locationAdapter;
    private volatile TypeAdapter<Long> statusEndTimestampAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, GeoStatusWithTime value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("geoStatusId");
      // Copies the field to a local first, so the null check and the use see one value even if
      // another thread writes the field in between.
      TypeAdapter<Long> geoStatusIdAdapter = this.geoStatusIdAdapter;
      if (geoStatusIdAdapter == null) {
        this.geoStatusIdAdapter = geoStatusIdAdapter = gson.getAdapter(Long.class);
      }
      // The primitive id is boxed for the Long adapter and is never null here.
      geoStatusIdAdapter.write(out, value.geoStatusId());
      out.name("geoStatusText");
      // Null properties are written as explicit JSON null rather than left out, so the output
      // always carries all five keys.
      if (value.geoStatusText() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.geoStatusText());
      }
      out.name("geoStatusAddress");
      if (value.geoStatusAddress() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.geoStatusAddress());
      }
      out.name("location");
      if (value.location() == null) {
        out.nullValue();
      } else {
        TypeAdapter<LatLng> locationAdapter = this.locationAdapter;
        if (locationAdapter == null) {
          this.locationAdapter = locationAdapter = gson.getAdapter(LatLng.class);
        }
        locationAdapter.write(out, value.location());
      }
      out.name("statusEndTimestamp");
      if (value.statusEndTimestamp() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> statusEndTimestampAdapter = this.statusEndTimestampAdapter;
        if (statusEndTimestampAdapter == null) {
          this.statusEndTimestampAdapter = statusEndTimestampAdapter = gson.getAdapter(Long.class);
        }
        statusEndTimestampAdapter.write(out, value.statusEndTimestamp());
      }
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public GeoStatusWithTime read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null object rather than an error.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      GeoStatusWithTime.Builder builder = GeoStatusWithTime.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // Null values are consumed and skipped, which leaves that builder property unset; a null
        // geoStatusId therefore ends in the build failure below.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "geoStatusId": {
            TypeAdapter<Long> geoStatusIdAdapter = this.geoStatusIdAdapter;
            if (geoStatusIdAdapter == null) {
              this.geoStatusIdAdapter = geoStatusIdAdapter = gson.getAdapter(Long.class);
            }
            builder.setGeoStatusId(geoStatusIdAdapter.read(in));
            break;
          }
          case "geoStatusText": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setGeoStatusText(stringAdapter.read(in));
            break;
          }
          case "geoStatusAddress": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setGeoStatusAddress(stringAdapter.read(in));
            break;
          }
          case "location": {
            TypeAdapter<LatLng> locationAdapter = this.locationAdapter;
            if (locationAdapter == null) {
              this.locationAdapter = locationAdapter = gson.getAdapter(LatLng.class);
            }
            builder.setLocation(locationAdapter.read(in));
            break;
          }
          case "statusEndTimestamp": {
            TypeAdapter<Long> statusEndTimestampAdapter = this.statusEndTimestampAdapter;
            if (statusEndTimestampAdapter == null) {
              this.statusEndTimestampAdapter = statusEndTimestampAdapter = gson.getAdapter(Long.class);
            }
            builder.setStatusEndTimestamp(statusEndTimestampAdapter.read(in));
            break;
          }
          // Unknown keys are skipped, so extra fields in the JSON don't break parsing.
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      // Throws IllegalStateException when geoStatusId never arrived, as for {"geoStatusText":"x"}.
      // Key order in the input does not matter, since each key only sets its own builder property.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "GeoStatusWithTime" + ")";
    }
  }

}
