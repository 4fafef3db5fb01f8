/*
 * Abstract parcelable latitude/longitude pair, built through create and converted to and from JSON
 * by the adapter that typeAdapter returns.
 */
package ir.galvalin.api.entities.routes;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Coordinates implements Parcelable {

    public static Coordinates create(final double latitude, final double longitude) {
        return new AutoValue_Coordinates(latitude, longitude);
    }

    public static TypeAdapter<Coordinates> typeAdapter(final Gson gson) {
        return new $AutoValue_Coordinates.GsonTypeAdapter(gson);
    }

    public abstract Double lat();

    public abstract Double lon();

    /**
     * Unboxes both Doubles into a map LatLng; a null lat or lon throws NullPointerException.
     */
    public LatLng getLatLng() {
        return new LatLng(lat(), lon());
    }

}
