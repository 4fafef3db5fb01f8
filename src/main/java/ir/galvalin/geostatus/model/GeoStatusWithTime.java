/*
 * Declares the public shape of a geo status with time: five read-only properties, a Builder for
 * creating and copying instances, and a factory for its Gson adapter.
 */
package ir.galvalin.geostatus.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class GeoStatusWithTime {
    public abstract long geoStatusId();
    public abstract String geoStatusText();
    public abstract String geoStatusAddress();
    public abstract LatLng location();
    public abstract Long statusEndTimestamp();

    public abstract Builder toBuilder();
    /**
     * Starts with every property unset; build fails unless setGeoStatusId was called.
     */
    public static Builder builder() {
        return new $AutoValue_GeoStatusWithTime.Builder();
    }

    /**
     * Each call returns a new adapter bound to the supplied Gson, which the adapter uses to look
     * up the adapters for its properties.
     */
    public static TypeAdapter<GeoStatusWithTime> typeAdapter(Gson gson) {
        return new AutoValue_GeoStatusWithTime.GsonTypeAdapter(gson);
    }

    public abstract static class Builder {
        public abstract Builder setGeoStatusId(long geoStatusId);
        public abstract Builder setGeoStatusText(String geoStatusText);
        public abstract Builder setGeoStatusAddress(String geoStatusAddress);
        public abstract Builder setLocation(LatLng location);
        public abstract Builder setStatusEndTimestamp(Long statusEndTimestamp);

        public abstract GeoStatusWithTime build();
    }
}
