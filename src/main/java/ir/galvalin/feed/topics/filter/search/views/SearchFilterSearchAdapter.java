/*
 * Recycler adapter for search results. It draws type-0 rows as a name with a tick mark and hands
 * every other row type to DefaultRecyclerViewAdapter. Tapping a row flips the item's checked flag,
 * updates the tick and then tells the listener, so the listener always sees the new state.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class SearchFilterSearchAdapter<ItemClass extends IBaseFilterSearchItem>
        extends DefaultRecyclerViewAdapter {

    /**
     * Can be null, in which case a tap only toggles the tick.
     */
    private final ItemClickListener itemClickListener;

    public SearchFilterSearchAdapter(List<IBaseAdapterItem> items, int maxItems, ItemClickListener itemClickListener) {
        // maxItems goes to the base adapter. BaseFilterSearchActivity passes the total count from
        // the response here.
        super(items, maxItems);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 is treated as a result row, and any other type is built by the base adapter.
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_search, parent, false);
            return new ViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchFilterSearchAdapter.ViewHolder) {
            ViewHolder h = (ViewHolder) holder;

            // Rows are read by position from the base item list and cast, so every type-0 row must
            // hold an IBaseFilterSearchItem.
            IBaseFilterSearchItem item = (IBaseFilterSearchItem) getItems().get(position);

            h.name.setText(item.getName());
            setCheck(h.check, item.isChecked());

            // A new listener is set on every bind and captures this row's item, so a recycled
            // holder acts on the item it currently shows.
            h.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }

                    // The tick is updated before the callback, so the row shows the new state even
                    // when no listener is set.
                    setCheck(h.check, item.isChecked());

                    if (itemClickListener != null)
                        itemClickListener.onSearchItemClick(item);
                }
            });

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether a row is
     * checked or not.
     */
    private void setCheck(ImageView img, boolean check) {
        if (check) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.layout)
        protected LinearLayout layout;

        @BindView(R.id.check)
        protected ImageView check;

        @BindView(R.id.name)
        protected TextView name;

        public ImageView getCheck() {
            return check;
        }

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives an item after its checked flag has already been toggled.
     */
    public interface ItemClickListener<ItemClass> {

        void onSearchItemClick(ItemClass item);
    }
}
