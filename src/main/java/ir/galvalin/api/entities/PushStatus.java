/*
 * Adapter list item for a push setting, shown with the default item view.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

public class PushStatus implements IBaseAdapterItem {
    /**
     * Filled from the JSON key "enable"; nothing shown here reads it.
     */
    @SerializedName("enable")
    private String status;


    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }
}
