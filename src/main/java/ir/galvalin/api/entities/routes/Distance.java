/*
 * Abstract parcelable pair of an Integer duration and an Integer distance, read and written as
 * JSON through the adapter that typeAdapter returns.
 */
package ir.galvalin.api.entities.routes;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Distance implements Parcelable {

    public static TypeAdapter<Distance> typeAdapter(final Gson gson) {
        return new $AutoValue_Distance.GsonTypeAdapter(gson);
    }

    public abstract Integer duration();

    public abstract Integer distance();

}
