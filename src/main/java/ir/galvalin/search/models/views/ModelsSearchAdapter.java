/*
 * Binds model search results into list rows, passing each Model's white-background media, the
 * holder's bike thumbnail placeholder, its search name and its URI to bindView. Rows with other
 * holder types use the base binding.
 */
package ir.galvalin.search.models.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Model;
import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class ModelsSearchAdapter extends BaseSearchAdapter
{
    public ModelsSearchAdapter(List<IBaseAdapterItem> items, int totalItemCount, IEventListener eventListener)
    {
        super(items, totalItemCount, eventListener);
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {
        if ( holder instanceof BaseSearchViewHolder ) {
            BaseSearchViewHolder serverHolder = (BaseSearchViewHolder) holder;
            // Every item reaching a BaseSearchViewHolder must be a Model, or this cast fails.
            Model item = (Model) getItems().get(position);
            bindView(serverHolder, item.getWhiteBackgroundMedia(), serverHolder.getBikeThumbnailPlaceholder(), item.getSearchName(), item.getUri());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
