/*
 * Adapter for the vendor subscriptions list: any row held by a BaseSubscriptionsViewHolder is
 * bound from a Follow whose item is a Vendor, and every other holder goes to the base adapter.
 */
package ir.galvalin.subscription.vendors.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class VendorsSubscriptionsAdapter extends BaseModelsTypesVendorsSubscriptionsAdapter {
    public VendorsSubscriptionsAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener eventListener) {
        super(items, itemCount, eventListener);
    }

    @SuppressWarnings("RedundantCast")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checks the base holder type, so every holder deriving from BaseSubscriptionsViewHolder
        // takes the vendor path.
        if (holder instanceof BaseSubscriptionAdapter.BaseSubscriptionsViewHolder) {
            BaseSubscriptionAdapter.BaseSubscriptionsViewHolder vendorsHolder = (BaseSubscriptionAdapter.BaseSubscriptionsViewHolder) holder;
            Follow followSubscription = (Follow) getItems().get(position);
            Vendor vendor = (Vendor) followSubscription.getItem();
            try{
                // Vendors get no placeholder drawable and show their search name; any exception
                // thrown while binding is caught and ignored, so one failing row does not stop the
                // rest of the list from binding.
                bindView(vendorsHolder, vendor.getLogo(), null, vendor.getSearchName(), vendor.getUri(), position, followSubscription.getIsFollow());
            }catch (Exception e){
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
