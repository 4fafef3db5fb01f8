/*
 * RecyclerView adapter for search results that mixes section titles with search items.
 * onCreateViewHolder inflates a layout per view type, and onBindViewHolder binds by holder class.
 * Each item row's click goes to the listener given at construction. Any other view type is created
 * and bound by DefaultRecyclerViewAdapter.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SectionTitleViewHolder;

import java.util.List;

public class BaseSearchAdapter<DataClass extends IBaseSearchItem> extends DefaultRecyclerViewAdapter {
    /**
     * Raw type; may be null, and then row clicks do nothing.
     */
    private final IEventListener eventListener;

    /**
     * totalItems goes to the base adapter together with the list.
     */
    public BaseSearchAdapter(List<IBaseAdapterItem> list, int totalItems, IEventListener eventListener) {
        super(list, totalItems);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // VIEW_ITEM and SECTION_TITLE_ITEM come from the base adapter, which decides each
        // position's type.
        switch (viewType) {
            // search item
            case VIEW_ITEM:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
                return new BaseSearchAdapter.ViewHolder(v);
            // section title
            case SECTION_TITLE_ITEM:
                View titleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_section, viewGroup, false);
                return new SectionTitleViewHolder(titleView);
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, and the unchecked cast relies on item rows holding
        // DataClass entries.
        if (holder instanceof BaseSearchAdapter.ViewHolder) {
            ((BaseSearchAdapter.ViewHolder) holder).bind((DataClass) getItems().get(position));
        } else if (holder instanceof SectionTitleViewHolder) {
            // Title rows hold SectionTitle entries, whose text Binder puts into the holder.
            Binder.bindText((SectionTitle) getItems().get(position), (SectionTitleViewHolder) holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.name)
        protected TextView name;

        public ViewHolder(View v) {
            super(v);
        }

        /**
         * The listener is replaced on every bind, because a recycled holder shows a new item and
         * the old listener would report the old item.
         */
        private void bind(final DataClass item) {
            name.setText(item.getSearchName());

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Presenters implement this through IBaseSearchPresenter, so the activity passes its presenter
     * straight in.
     */
    public interface IEventListener<DataClass> {
        public void onItemClick(DataClass item);
    }
}
