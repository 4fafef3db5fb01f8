/*
 * Writes the seven nullable Long metrics of a SummedMetrics value to an Android Parcel and
 * rebuilds them from one. Each metric goes out as an int flag, where 1 means null and 0 means a
 * value follows, and then as the long itself only when it is present. createFromParcel reads flag
 * and value pairs in exactly the order writeToParcel writes them, so the two must be kept in the
 * same field order. The constructor only hands the values on to $AutoValue_SummedMetrics.
 */
package ir.galvalin.api.entities.routes.user;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SummedMetrics extends $AutoValue_SummedMetrics {

    /**
     * Parameter order matters: createFromParcel builds instances positionally, so this order must
     * match the write order in writeToParcel.
     */
    AutoValue_SummedMetrics(
            Long trackCount,
            Long allTracksDuration,
            Long allTracksLength,
            Long minTrackDuration,
            Long minTrackLength,
            Long maxTrackDuration,
            Long maxTrackLength) {
        super(
                trackCount,
                allTracksDuration,
                allTracksLength,
                minTrackDuration,
                minTrackLength,
                maxTrackDuration,
                maxTrackLength);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null trackCount writes just the int 1, while a trackCount of 5 writes 0
        // and then 5L; the reader uses the flag to know whether a long follows.
        if (trackCount() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(trackCount());
        }
        if (allTracksDuration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(allTracksDuration());
        }
        if (allTracksLength() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(allTracksLength());
        }
        if (minTrackDuration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(minTrackDuration());
        }
        if (minTrackLength() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(minTrackLength());
        }
        if (maxTrackDuration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(maxTrackDuration());
        }
        if (maxTrackLength() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(maxTrackLength());
        }
    }

    /**
     * Returns 0 because only ints and longs are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_SummedMetrics> CREATOR =
            new Parcelable.Creator<AutoValue_SummedMetrics>() {
                @Override
                public AutoValue_SummedMetrics createFromParcel(Parcel in) {
                    // Java evaluates arguments left to right, so each ternary reads its flag and
                    // then, only when the flag is 0, its long. This consumes the parcel in the
                    // same sequence writeToParcel produced, from trackCount through
                    // maxTrackLength.
                    return new AutoValue_SummedMetrics(
                            ((in.readInt() == 0) ? in.readLong() : null),
                            ((in.readInt() == 0) ? in.readLong() : null),
                            ((in.readInt() == 0) ? in.readLong() : null),
                            ((in.readInt() == 0) ? in.readLong() : null),
                            ((in.readInt() == 0) ? in.readLong() : null),
                            ((in.readInt() == 0) ? in.readLong() : null),
                            ((in.readInt() == 0) ? in.readLong() : null));
                }

                @Override
                public AutoValue_SummedMetrics[] newArray(int size) {
                    // Parcelable.Creator contract: returns an array of nulls of the requested
                    // size.
                    return new AutoValue_SummedMetrics[size];
                }
            };
}
