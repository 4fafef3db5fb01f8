package ir.galvalin.api.entities;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;

/**
 * A club contact such as a phone or an email: key names the kind, value holds the contact. Shown
 * as a contact row (view type 69) of the club info list.
 */
public class Resource implements IBaseAdapterItem, Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.RESOURCE_ITEM;
    }
}
