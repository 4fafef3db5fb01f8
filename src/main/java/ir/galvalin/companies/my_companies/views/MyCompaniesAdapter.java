/*
 * Shows companies in a recycler view on top of the default adapter. Rows of the item type get the
 * company layout with logo, name and category, and every other view type is handled by the parent
 * adapter. Tapping a row passes the company's uri to the event listener, which the fragment
 * supplies as its presenter.
 */
package ir.galvalin.companies.my_companies.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Company;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class MyCompaniesAdapter extends DefaultRecyclerViewAdapter {
    private final IEventListener eventListener;

    public MyCompaniesAdapter(List<IBaseAdapterItem> items, int totalItems, IEventListener eventListener) {
        super(items, totalItems);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_ITEM rows use the company layout. Every other view type is created by the
        // parent adapter.
        if (viewType != VIEW_ITEM)
            return super.onCreateViewHolder(parent, viewType);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companies, parent, false);

        return new CompaniesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompaniesViewHolder) {
            CompaniesViewHolder companiesViewHolder = (CompaniesViewHolder) holder;
            // The position indexes the adapter's own item list, so the item there must be a
            // Company whenever the holder is a company holder.
            final Company company = (Company) getItems().get(position);

            // A fresh listener is set on every bind, so a recycled row reports the company it now
            // shows, not the one it held before.
            companiesViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventListener.onItemClick(company.getUri());
                }
            });

            ImageUtils.loadImage(company.getLogo(), companiesViewHolder.thumbnail, companiesViewHolder.thumbnailPlaceholder, "s");
            companiesViewHolder.name.setText(company.getName());
            companiesViewHolder.category.setText(company.getCategory().getName());
            companiesViewHolder.category.setVisibility(View.VISIBLE);
        } else
            super.onBindViewHolder(holder, position);
    }

    public class CompaniesViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;
        @BindDrawable(R.drawable.placeholder_star)
        protected Drawable thumbnailPlaceholder;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.category)
        protected TextView category;

        public CompaniesViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Implemented by the presenter, which receives the uri of the tapped company.
     */
    public interface IEventListener {
        void onItemClick(String uri);

    }
}
