/*
 * Common base for the selection list's rows: each has a long id and must define its own equality.
 */
package ir.galvalin.routes.selectbike.adapter.model;

public abstract class BikeSelectionItem {
    public abstract long id();

    @Override
    public abstract boolean equals(Object obj);
}
