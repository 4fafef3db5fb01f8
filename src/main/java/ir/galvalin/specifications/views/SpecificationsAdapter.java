/*
 * Feeds a RecyclerView whose first row is a search box and whose later rows are specification
 * sections, each listing only the items that pass the current search text. The caller owns the row
 * list and changes it through getItems, and each item's own view type picks its holder. The search
 * box's EditText is captured the first time the search row is bound. Every section bind then reads
 * that text as its filter, so the search row has to be bound before any section.
 */
package ir.galvalin.specifications.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Specification;
import ir.galvalin.app.Application;
import ir.galvalin.specifications.models.SpecificationsModel;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SearchItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SearchViewHolder;

import java.util.ArrayList;

public class SpecificationsAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {

    private final Context context;
    private final ArrayList<IBaseAdapterItem> items;
    private EditText searchEditText;

    /**
     * Null until the search row has been bound once.
     */
    public EditText getSearchEditText() {
        return searchEditText;
    }

    public SpecificationsAdapter(Context context, ArrayList<IBaseAdapterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseSpannableViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        BaseSpannableViewHolder holder;
        View view;
        // Row types are DefaultRecyclerViewAdapter constants that items report through
        // getViewType; any other type yields a null holder.
        switch (viewType) {
            // section item
            case DefaultRecyclerViewAdapter.VIEW_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_specification_section, parent, false);
                holder = new SectionViewHolder(view);
                break;
            // search item
            case DefaultRecyclerViewAdapter.SEARCH_ITEM:
                view = LayoutInflater.from(this.context).inflate(R.layout.item_search_view, parent, false);
                holder = new SearchViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseSpannableViewHolder baseHolder, final int position) {
        if (baseHolder instanceof SearchViewHolder) {
            SearchViewHolder holder = (SearchViewHolder) baseHolder;
            Binder.bindSearchItem((SearchItem) items.get(position), holder);
            // Only the first search holder's EditText is kept, so rebinding a recycled search row
            // does not replace it.
            if (searchEditText == null) searchEditText = holder.getSearchSrcText();
        } else if (baseHolder instanceof SectionViewHolder) {
            SectionViewHolder holder = (SectionViewHolder) baseHolder;
            Specification item = (Specification) items.get(position);
            holder.sectionName.setText(item.getSection().getName());
            // The filter is the search box's text at bind time, so a changed query shows only
            // after the section is rebound.
            holder.bindSection(item.getItems(), searchEditText.getText().toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public ArrayList<IBaseAdapterItem> getItems() {
        return items;
    }

    public class SectionViewHolder extends BaseSpannableViewHolder {

        protected @BindView(R.id.margin) View margin;

        protected @BindView(R.id.section_name) TextView sectionName;
        protected @BindView(R.id.items) LinearLayout itemsLayout;

        public SectionViewHolder(View view) {
            super(view);
        }

        private void bindSection(ArrayList<Specification.Item> items, String query) {
            // The top margin appears only on the row at adapter position 1, which is the first
            // section after the search row as the fragment lays it out.
            margin.setVisibility((getAdapterPosition() == 1) ? View.VISIBLE : View.GONE);
            // Old item views are cleared first because a recycled holder still holds the previous
            // section's items.
            itemsLayout.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                Specification.Item item = items.get(i);
                // searchRule decides for each item whether it matches the query, and each matching
                // item gets a new Item view on every bind.
                if (SpecificationsModel.searchRule(item, query))
                    itemsLayout.addView(new Item(Application.getContext(), item, query));
            }
        }

    }
}
