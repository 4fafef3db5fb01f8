/*
 * Row that stands for choosing no bike. Every instance is equal to every other and shares the
 * fixed id -1.
 */
package ir.galvalin.routes.selectbike.adapter.model;

public final class NoBikeItem extends BikeSelectionItem {

    public static final long ID = -1;

    @Override
    public long id() {
        return ID;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NoBikeItem;
    }

    @Override
    public int hashCode() {
        // The long is folded the way Long.hashCode folds it. For -1 the high and low halves
        // cancel, giving 0.
        return (int) (ID ^ (ID >>> 32));
    }
}
