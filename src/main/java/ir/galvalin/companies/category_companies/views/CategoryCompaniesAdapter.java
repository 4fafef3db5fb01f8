/*
 * Extends the default recycler adapter with a company row type. VIEW_ITEM rows use the
 * item_companies layout and show a logo and a name. Tapping a row passes the company URI to the
 * listener, which the fragment supplies as its presenter. Other view types, and the binding of
 * their holders, fall back to DefaultRecyclerViewAdapter.
 */
package ir.galvalin.companies.category_companies.views;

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

public class CategoryCompaniesAdapter extends DefaultRecyclerViewAdapter {
    private final IEventListener eventListener;

    public CategoryCompaniesAdapter(List<IBaseAdapterItem> items, int totalCount, IEventListener eventListener) {
        super(items, totalCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            // company item
            case VIEW_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companies, parent, false);
                return new CompaniesViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders of any other type are delegated to the base adapter. For company rows the item
        // at this position is cast to Company, so positions holding company holders must hold
        // Company items.
        if (holder instanceof CompaniesViewHolder) {
            final Company company = (Company) getItems().get(position);
            final CompaniesViewHolder companiesViewHolder = (CompaniesViewHolder) holder;

            // The click listener is set again on every bind because holders are reused for
            // different companies; the final local captures the company at this position.
            companiesViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventListener.onItemClick(company.getUri());
                }
            });

            // The thumbnail shows the star placeholder until the logo, filled in by the model, is
            // loaded.
            ImageUtils.loadImage(company.getLogo(), companiesViewHolder.thumbnail, companiesViewHolder.thumbnailPlaceholder, "s");
            companiesViewHolder.name.setText(company.getName());
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Event listener
     */
    public interface IEventListener {
        /**
         * Receives the URI of the tapped company.
         */
        void onItemClick(String uri);
    }

    /**
     * ViewHolder
     */
    public class CompaniesViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.name)
        protected TextView name;

        @BindDrawable(R.drawable.placeholder_star)
        protected Drawable thumbnailPlaceholder;

        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;

        @BindView(R.id.root)
        protected View root;

        /**
         * The annotated fields are filled by
         * CategoryCompaniesAdapter$CompaniesViewHolder_ViewBinding.
         */
        public CompaniesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
