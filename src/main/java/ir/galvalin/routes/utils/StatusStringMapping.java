/*
 * Maps a RouteTrackStatus to its localized label through the given Resources; only EMPTY, TRIP,
 * GROUP and PRIVATE have a string.
 */
package ir.galvalin.routes.utils;

import android.content.res.Resources;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;

public final class StatusStringMapping {

    private StatusStringMapping() {}

    public static CharSequence getStatusString(Resources resources, RouteTrackStatus status) {
        int stringRes;
        // Any other constant reaches the default branch and throws IllegalArgumentException, so a
        // new status needs a case here; a null status throws NullPointerException at the switch
        // itself.
        switch (status) {
            case EMPTY:
                stringRes = R.string.status_empty;
                break;
            case TRIP:
                stringRes = R.string.status_trip;
                break;
            case GROUP:
                stringRes = R.string.status_group_trip;
                break;
            case PRIVATE:
                stringRes = R.string.status_private_trip;
                break;
            default:
                throw new IllegalArgumentException("unsupported status: " + status);
        }

        return resources.getString(stringRes);
    }
}
