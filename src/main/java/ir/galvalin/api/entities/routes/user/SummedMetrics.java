/*
 * Holds aggregated track statistics (count, total duration and length, and per-track minimum and
 * maximum duration and length) as an AutoValue type that is both Parcelable and readable by Gson.
 * Each accessor is @Nullable and mapped to a JSON key through @SerializedName.
 */
package ir.galvalin.api.entities.routes.user;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class SummedMetrics implements Parcelable {

    @Nullable
    @SerializedName("count")
    public abstract Long trackCount();

    @Nullable
    @SerializedName("time")
    public abstract Long allTracksDuration();

    @Nullable
    @SerializedName("length")
    public abstract Long allTracksLength();

    @Nullable
    @SerializedName("time_min")
    public abstract Long minTrackDuration();

    @Nullable
    @SerializedName("length_min")
    public abstract Long minTrackLength();

    @Nullable
    @SerializedName("time_max")
    public abstract Long maxTrackDuration();

    @Nullable
    @SerializedName("length_max")
    public abstract Long maxTrackLength();

    /**
     * Register this factory with Gson to read and write the abstract type, since Gson cannot
     * instantiate an abstract class on its own.
     */
    public static TypeAdapter<SummedMetrics> typeAdapter(Gson gson) {
        return new $AutoValue_SummedMetrics.GsonTypeAdapter(gson);
    }

}
