/*
 * Binds company search results into the shared search list rows, handing each Company's logo, name
 * and URI to the base adapter's bindView. Rows with any other holder type fall back to the base
 * adapter's binding.
 */
package ir.galvalin.search.companies.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Company;
import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

class CompaniesSearchAdapter extends BaseSearchAdapter
{
    public CompaniesSearchAdapter(List<IBaseAdapterItem> items, int totalItemCount, IEventListener eventListener)
    {
        super(items, totalItemCount, eventListener);
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {
        if ( holder instanceof BaseSearchViewHolder ) {
            BaseSearchViewHolder serverHolder = (BaseSearchViewHolder) holder;
            // Every item bound into a BaseSearchViewHolder is expected to be a Company; any other
            // item type there fails this cast.
            Company item = (Company) getItems().get(position);
            bindView(serverHolder, item.getLogo(), null, item.getName(), item.getUri());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
