/*
 * Immutable speed samples for one track, with an optional part key. create passes its values to
 * the generated constructor, which rejects a null speeds list but accepts a null partKey.
 */
package ir.galvalin.tracking.entity;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TrackSpeed {

    public abstract long trackId();

    @Nullable
    public abstract TrackPartKey partKey();

    public abstract List<TrackSpeedItem> speeds();

    public static TrackSpeed create(long trackId, @Nullable TrackPartKey partKey,
                                    List<TrackSpeedItem> speeds) {
        return new AutoValue_TrackSpeed(trackId, partKey, speeds);
    }

}
