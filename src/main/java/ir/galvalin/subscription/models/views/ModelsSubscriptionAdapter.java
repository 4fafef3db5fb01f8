/*
 * Binds followed models into the rows shared by model, type and vendor subscription lists, and
 * leaves every other row type to the base adapter.
 */
package ir.galvalin.subscription.models.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Model;
import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class ModelsSubscriptionAdapter extends BaseModelsTypesVendorsSubscriptionsAdapter {

    public ModelsSubscriptionAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener eventListener) {
        super(items, itemCount, eventListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Only subscription rows are bound here; other holder types fall back to the base binding.
        if (viewHolder instanceof BaseModelsTypesVendorsSubscriptionsViewHolder) {
            final BaseModelsTypesVendorsSubscriptionsViewHolder holder = (BaseModelsTypesVendorsSubscriptionsViewHolder) viewHolder;
            // A subscription row's item must be a Follow that wraps a Model, or the casts throw
            // ClassCastException.
            Follow itemFollow = (Follow) getItems().get(position);
            Model model = (Model) itemFollow.getItem();
            // Uses the media filled in by ModelsSubscriptionModel, with the holder's bike
            // thumbnail placeholder in case it is absent, and shows the search name as the title.
            bindView(holder, model.getWhiteBackgroundMedia(), holder.getBikeThumbnailPlaceholder(), model.getSearchName(), model.getUri(), position, itemFollow.getIsFollow());
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

}
