/*
 * Adapter that binds type subscriptions into the shared subscription row holder and leaves every
 * other holder kind to the base adapter.
 */
package ir.galvalin.subscription.types.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Type;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class TypesSubscriptionAdapter extends BaseModelsTypesVendorsSubscriptionsAdapter {

    public TypesSubscriptionAdapter(List<IBaseAdapterItem> items, int itemCount, BaseModelsTypesVendorsSubscriptionsAdapter.IEventListener eventListener) {
        super(items, itemCount, eventListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only base subscription holders are bound here; other holder kinds fall through to the
        // parent binding.
        if (holder instanceof BaseSubscriptionAdapter.BaseSubscriptionsViewHolder) {
            //base subscription view holder
            BaseSubscriptionAdapter.BaseSubscriptionsViewHolder typesHolder = (BaseSubscriptionAdapter.BaseSubscriptionsViewHolder) holder;

            // Assumes the item at this position is a Follow whose item is a Type; any other item
            // would throw ClassCastException here.
            Follow follow = (Follow) getItems().get(position);
            Type type = (Type) follow.getItem();

            // Passes the type's icon, search name, uri and follow flag to bindView, with null in
            // the second slot.
            bindView(typesHolder,
                    type.getIcon(),
                    null,
                    type.getSearchName(),
                    type.getUri(),
                    position,
                    follow.getIsFollow());

        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
