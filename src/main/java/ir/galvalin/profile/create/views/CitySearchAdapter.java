/*
 * RecyclerView adapter for city search results. VIEW_ITEM rows inflate item_search_city and show a
 * Geo's name, every other view type and holder is handled by DefaultRecyclerViewAdapter, and a tap
 * on a row's root reports its Geo to the IEventListener.
 */
package ir.galvalin.profile.create.views;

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

public class CitySearchAdapter extends DefaultRecyclerViewAdapter {

    public static class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected LinearLayout root;

        @BindView(R.id.name)
        protected TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by CitySearchActivity to return the tapped city.
     */
    public interface IEventListener {
        void onItemClick(Geo city);
    }

    private final IEventListener eventListener;

    public CitySearchAdapter(List<IBaseAdapterItem> items, int count, IEventListener eventListener) {
        super(items, count);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_ITEM:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_city, viewGroup, false);
                return new ViewHolder(view);
        }
        // Types other than VIEW_ITEM fall through to the base adapter.
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder baseViewHolder = (ViewHolder) viewHolder;
            // Only rows bound to this adapter's own holder reach the cast, so the item at such a
            // position must be a Geo.
            Geo city = (Geo) getItems().get(position);
            baseViewHolder.name.setText(city.getName());
            // A new listener is set on every bind, so a recycled row reports the city it now shows
            // rather than an earlier one.
            baseViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps do nothing.
                    if (eventListener != null) {
                        eventListener.onItemClick(city);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
