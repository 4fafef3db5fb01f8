/*
 * Abstract parcelable holder of a route's measurements: length, time, speeds, acceleration and
 * braking values, left and right slopes, turn count and jump length and height. It is read and
 * written as JSON through the adapter that typeAdapter returns.
 */
package ir.galvalin.api.entities.routes;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Metrics implements Parcelable {

    public static TypeAdapter<Metrics> typeAdapter(final Gson gson) {
        return new $AutoValue_Metrics.GsonTypeAdapter(gson);
    }

    public abstract Integer length();

    public abstract Long time();

    /**
     * The annotation names the JSON key for this accessor, here speed_max for maxSpeed; the
     * annotations below pair each accessor with its key in the same way.
     */
    @SerializedName("speed_max")
    public abstract Float maxSpeed();

    @SerializedName("speed_avg")
    public abstract Float averageSpeed();

    @SerializedName("acceleration_avg")
    public abstract Float maxForwardAcceleration();

    @SerializedName("braking_avg")
    public abstract Float maxBackwardAcceleration();

    @SerializedName("slope_l")
    public abstract Float maxLeftLeanAngle();

    @SerializedName("slope_r")
    public abstract Float maxRightLeanAngle();

    @SerializedName("turns")
    public abstract Integer turnCount();

    @SerializedName("jump_length")
    public abstract Float jumpLength();

    @SerializedName("jump_height")
    public abstract Float jumpHeight();

}
