/*
 * Public face of the point value: create builds the parcelable implementation, and callers read
 * back the list item and an address that may be null.
 */
package ir.galvalin.routes.card.model;

import android.location.Address;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;

public abstract class ExtendedPointInfo implements Parcelable {

    public static ExtendedPointInfo create(IPointListAdapterItem pointItem, Address address) {
        return new AutoValue_ExtendedPointInfo(pointItem, address);
    }

    public abstract IPointListAdapterItem pointItem();

    @Nullable
    public abstract Address address();

}
