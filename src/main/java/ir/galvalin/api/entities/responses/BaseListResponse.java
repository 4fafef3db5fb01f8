package ir.galvalin.api.entities.responses;

import java.util.List;

/**
 * A page of items with the total count the server reports for the whole list. Each response names
 * its own items key, so subclasses hold the items; count is read from the "count" key.
 */
public abstract class BaseListResponse<T> {
    protected int count;

    public abstract List<T> getItems();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
