/*
 * Base of list row models; areSameItem falls back to full equality unless overridden.
 */
package ir.galvalin.routes.mytracks.list.adapter.model;

public abstract class MyTracksItem {

    @Override
    public abstract boolean equals(Object other);

    public boolean areSameItem(MyTracksItem other) {
        return equals(other);
    }

}
