/*
 * Parcelable form of the point value: writeToParcel writes the point item, then the address, and
 * CREATOR reads them back in that same order to rebuild the value. Swapping the order on one side
 * would break the casts when reading.
 */
package ir.galvalin.routes.card.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;

final class AutoValue_ExtendedPointInfo extends $AutoValue_ExtendedPointInfo {

    public static final Parcelable.Creator<AutoValue_ExtendedPointInfo> CREATOR =
            new Parcelable.Creator<AutoValue_ExtendedPointInfo>() {
        @Override
        public AutoValue_ExtendedPointInfo createFromParcel(Parcel in) {
            // The first object read must implement IPointListAdapterItem or the cast fails, and a
            // null item makes the superclass constructor throw.
            return new AutoValue_ExtendedPointInfo(
                    (IPointListAdapterItem) in.readParcelable(ExtendedPointInfo.class.getClassLoader()),
                    (Address) in.readParcelable(ExtendedPointInfo.class.getClassLoader())
            );
        }
        @Override
        public AutoValue_ExtendedPointInfo[] newArray(int size) {
            return new AutoValue_ExtendedPointInfo[size];
        }
    };

    AutoValue_ExtendedPointInfo(IPointListAdapterItem pointItem, Address address) {
        super(pointItem, address);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pointItem(), flags);
        dest.writeParcelable(address(), flags);
    }

    @Override
    public int describeContents() {
        // Reports no file descriptors in the written contents.
        return 0;
    }

}
