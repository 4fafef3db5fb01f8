/*
 * List adapter for community search results. It fills the base search row with a community's
 * media, name and URI. Every other view holder type is left to the base adapter.
 */
package ir.galvalin.search.communities.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Community;
import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class CommunitiesSearchAdapter extends BaseSearchAdapter {

    public CommunitiesSearchAdapter(List<IBaseAdapterItem> items,
                                    int totalItemCount,
                                    IEventListener callback) {

        super(items, totalItemCount, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BaseSearchViewHolder) {
            BaseSearchViewHolder vh = (BaseSearchViewHolder) holder;
            // The cast expects the item at this position to be a Community, which is what
            // CommunitiesSearchModel stores; any other type throws ClassCastException.
            Community item = (Community) getItems().get(position);
            // Communities supply no value for the argument passed as null.
            bindView(vh, item.getMedia(), null, item.getName(), item.getUri());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
