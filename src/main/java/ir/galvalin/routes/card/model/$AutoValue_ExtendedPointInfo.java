/*
 * Immutable value holding a point list item and an optional Address, with equality and hashing
 * over both fields. Construction rejects a null point item, so the equals and hashCode below can
 * call pointItem directly without a null check.
 */
package ir.galvalin.routes.card.model;

import android.location.Address;

import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;

abstract class $AutoValue_ExtendedPointInfo extends ExtendedPointInfo {

    private final IPointListAdapterItem pointItem;
    private final Address address;

    $AutoValue_ExtendedPointInfo(final IPointListAdapterItem pointItem, final Address address) {
        // pointItem is mandatory; address may be null and is stored as given.
        if (pointItem == null) {
            throw new NullPointerException("Null pointItem");
        } else {
            this.pointItem = pointItem;
            this.address = address;
        }
    }

    @Override
    public IPointListAdapterItem pointItem() {
        return pointItem;
    }

    @Override
    public Address address() {
        return address;
    }

    @Override
    public String toString() {
        return "ExtendedPointInfo{" +
                "pointItem=" + pointItem + ", " +
                "address=" + address +
                "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ExtendedPointInfo) {
            ExtendedPointInfo that = (ExtendedPointInfo) o;
            return (this.pointItem.equals(that.pointItem()))
                    && (this.address == null ? that.address() == null :
                    this.address.equals(that.address()));
        } else return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by a multiply and an XOR, and the int arithmetic wraps on
        // overflow. With a null address the last step XORs 0, so h is (1000003 ^ pointItem hash) *
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= pointItem.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        return h;
    }

}
