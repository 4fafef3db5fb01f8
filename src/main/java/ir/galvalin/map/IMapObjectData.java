/*
 * Describes an object placed on the map by its name, icon, URI and thumbnail. It is Parcelable, so
 * it can be passed in bundles and intents.
 */
package ir.galvalin.map;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import ir.galvalin.api.entities.Media;
import ir.galvalin.routes.card.model.ExtendedPointInfo;

public interface IMapObjectData extends Parcelable {
    int CARD_CODE = Integer.MAX_VALUE;

    String getName();
    int getIconResource();
    String getMapObjectUri();
    int getThumbnailPlaceholder();
    Media getThumbnail();
    /**
     * Returns null unless an implementation supplies an info card.
     */
    default Fragment getInfoCardFragment(Context context, ExtendedPointInfo extendedPointInfo) {
        return null;
    }
}
