/*
 * Renders regions as tappable rows in the shared recycler adapter, marking the currently selected
 * region with a check. Item rows use the region layout; every other view type is created and bound
 * by the parent. Taps go to the event listener, which the activity sets to its presenter.
 */
package ir.galvalin.companies.category_companies.filter.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class RegionSearchAdapter extends DefaultRecyclerViewAdapter {
    private final IEventListener eventListener;
    private final String regionId;

    public interface IEventListener {
        void onItemClick(Geo geo);
    }

    public RegionSearchAdapter(List<IBaseAdapterItem> items, int itemsCount,
                               IEventListener eventListener, String regionId) {
        super(items, itemsCount);

        this.eventListener = eventListener;
        this.regionId = regionId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_region, parent, false);
            return new ViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = ((ViewHolder) holder);
            // Assumes every VIEW_ITEM position holds a Geo; any other item type there would fail
            // the cast.
            final Geo geo = (Geo) getItems().get(position);

            vh.name.setText(geo.getName());

            // The listener is set on every bind and captures this row's Geo, so a recycled holder
            // reports the region it currently shows.
            vh.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onItemClick(geo);
                    }
                }
            });

            // Both branches set visibility so a recycled row never keeps a check from an earlier
            // region; e.g. with regionId "-1", only the row whose ID is "-1" shows it.
            if ((regionId != null) && (regionId.equals(geo.getGeoId()))) {
                vh.check.setVisibility(View.VISIBLE);
            } else {
                vh.check.setVisibility(View.GONE);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; its fields are filled by the
     * matching view binding.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected LinearLayout root;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.check)
        protected View check;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
