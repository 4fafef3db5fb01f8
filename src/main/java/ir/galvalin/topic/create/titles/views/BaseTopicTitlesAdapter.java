/*
 * RecyclerView adapter for topic title lists. Rows whose view type is VIEW_ITEM are inflated from
 * the title row layout and filled from an IBaseTopicTitleItem. Each such row shows its search
 * name, shows a remove marker when the item is checked, and reports a tap to the event listener.
 * Every other view type, and every holder that is not this adapter's ViewHolder, is passed to
 * DefaultRecyclerViewAdapter, which also holds the item list and total count.
 */
package ir.galvalin.topic.create.titles.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class BaseTopicTitlesAdapter extends DefaultRecyclerViewAdapter {

    /**
     * May be null, in which case row taps are ignored.
     */
    private final IEventListener eventListener;

    public BaseTopicTitlesAdapter(List<IBaseAdapterItem> items, int count, IEventListener eventListener) {
        super(items, count);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only plain title rows get this adapter's layout; other types such as a progress row are
        // created by the superclass.
        if(viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_topic_title, parent, false);
            return new ViewHolder(itemView);
        }
        else return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        if(_holder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) _holder;

            // Rows built by this adapter's ViewHolder must hold IBaseTopicTitleItem entries at
            // their position, or this cast throws ClassCastException.
            IBaseTopicTitleItem item = (IBaseTopicTitleItem) getItems().get(position);

            holder.name.setText(item.getSearchName());
            // GONE rather than INVISIBLE, so unchecked rows take no space for the marker. Because
            // holders are recycled, both cases are set on every bind.
            holder.remove.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
            // A new listener is attached on each bind, so a recycled holder always reports the
            // item now at its position.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(eventListener != null)
                        eventListener.onItemClick(item);
                }
            });
        }
        else super.onBindViewHolder(_holder, position);
    }

    /**
     * Inner class, so each holder belongs to an adapter instance. Its fields are filled by the
     * matching view binding.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.remove)
        protected View remove;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by presenters, which receive the tapped title item.
     */
    public interface IEventListener {
        void onItemClick(IBaseTopicTitleItem item);
    }
}
