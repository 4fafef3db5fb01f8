/*
 * Value combining a significant point, an optional extension data id and a list of extension
 * entries. create throws NullPointerException when the point or the list is null, while a null id
 * is stored as given and matches only another null id.
 */
package ir.galvalin.db.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.galvalin.db.entity.DbSignificantPointExt;
import ir.galvalin.db.entity.DbTrackSignificantPoint;

import java.util.List;

public abstract class SignificantPointWithExt {
    public static SignificantPointWithExt create(DbTrackSignificantPoint significantPoint, @Nullable Long extDataId, @NonNull List<DbSignificantPointExt> ext) {
        return new AutoValue_SignificantPointWithExt(significantPoint, extDataId, ext);
    }

    @NonNull
    public abstract DbTrackSignificantPoint significantPoint();
    @Nullable
    public abstract Long extDataId();
    public abstract List<DbSignificantPointExt> ext();
}
