/*
 * Binds vendor search results into list rows. Base search holders get the vendor's logo, search
 * name and uri. All other holders are bound by the base adapter.
 */
package ir.galvalin.search.vendors.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class VendorsSearchAdapter extends BaseSearchAdapter {
    public VendorsSearchAdapter(List<IBaseAdapterItem> items, int totalItemCount, IEventListener listener) {
        super(items, totalItemCount, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseSearchViewHolder) {
            BaseSearchViewHolder viewHolder = (BaseSearchViewHolder) holder;
            // Every item at a search-row position must be a Vendor, or this cast throws
            // ClassCastException.
            Vendor vendor = (Vendor) getItems().get(position);
            // Passes null as the placeholder, unlike the users adapter, which passes the holder's
            // thumbnail placeholder.
            bindView(viewHolder, vendor.getLogo(), null, vendor.getSearchName(), vendor.getUri());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
