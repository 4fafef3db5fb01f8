/*
 * Renders the vendor list in a recycler view. Vendor item rows use their own layout with a logo, a
 * name and one line of rider and discussion counts. Every other view type and holder is left to
 * the base adapter. A tap on a row sends that vendor's uri to the listener given at construction,
 * which the fragment sets to its presenter.
 */
package ir.galvalin.bike.vendors.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class VendorsAdapter extends DefaultRecyclerViewAdapter {
    private final IEventListener eventListener;

    public VendorsAdapter(List<IBaseAdapterItem> vendors, int count, IEventListener eventListener) {
        super(vendors, count);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a vendor row, everything else is handled by the base adapter
        if (viewType != VIEW_ITEM) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders built by the base adapter fall through to its own binding below.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The item is cast to Vendor, so a non-Vendor item bound to this holder type would
            // throw ClassCastException.
            final Vendor vendor = (Vendor) getItems().get(position);

            ImageUtils.loadImage(vendor.getLogo(), viewHolder.logo, null, "s");
            viewHolder.name.setText(vendor.getSearchName());
            int peopleCount = vendor.getCounters().getBiker();
            // Each count both picks the plural form and fills its placeholder; the two phrases are
            // then joined with a comma and a space into a single line.
            String peopleWord = Application.getContext().getResources().getQuantityString(R.plurals.pl_rider_with_count, peopleCount, peopleCount);
            int discussionCount = vendor.getCounters().getTopic();
            String discWord = Application.getContext().getResources().getQuantityString(R.plurals.pl_discussion_with_count, discussionCount, discussionCount);
            viewHolder.counters.setText(peopleWord + ", " + discWord);


            // A fresh listener is set on every bind, so a recycled holder reports the vendor it
            // currently shows, captured through the final local.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onVendorClick(vendor.getUri());


                }
            });

        } else {
            super.onBindViewHolder(holder, position);
        }

    }


    public interface IEventListener {
        void onVendorClick(String uri);
    }


    /**
     * The binding class in this package assigns these fields, so they are protected rather than
     * private.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.logo)
        protected ImageView logo;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.counters)
        protected TextView counters;


        public ViewHolder(View itemView) {
            super(itemView);
        }


    }

}
