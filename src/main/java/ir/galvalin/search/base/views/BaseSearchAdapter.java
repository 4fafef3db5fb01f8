/*
 * Recycler adapter for search results that inflates a result row for the item view type and leaves
 * every other type to the base adapter. bindView fills a row with a thumbnail and text and sends
 * taps to the event listener with the row's uri; subclasses choose the data and placeholder for
 * each row.
 */
package ir.galvalin.search.base.views;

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
import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class BaseSearchAdapter extends DefaultRecyclerViewAdapter {

    /**
     * Receives the uri of a tapped result row.
     */
    public interface IEventListener {
        void onItemClick(String uri);
    }

    /**
     * May be null; taps are then ignored.
     */
    private final IEventListener eventListener;

    public BaseSearchAdapter(List<IBaseAdapterItem> mDataset, int totalItemCount, IEventListener eventListener) {
        super(mDataset, totalItemCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a search result item, others are handled by the base adapter
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_result, parent, false);
            return new BaseSearchViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Delegates unchanged, so view types come entirely from the base adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The uri is captured in a new click listener on every bind, so a recycled row reports the
     * item it was last bound to.
     */
    protected void bindView(BaseSearchViewHolder holder, Media thumbnail, Drawable placeholder, String text, final String uri) {
        ImageUtils.loadImage(thumbnail, holder.thumbnail, placeholder, "s");
        holder.name.setText(text);

        // setOnClickListener replaces the previous listener, so rebinding a recycled row does not
        // stack handlers.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null) {
                    eventListener.onItemClick(uri);
                }
            }
        });
    }


    /**
     * Fields are filled by the binding class; the two getters let callers choose between the
     * placeholder drawables loaded at binding time.
     */
    public class BaseSearchViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;
        @BindView(R.id.name)
        protected TextView name;
        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable userThumbnailPlaceholder;
        @BindDrawable(R.drawable.placeholder_bike_avatar)
        protected Drawable bikeThumbnailPlaceholder;

        public Drawable getUserThumbnailPlaceholder() {
            return userThumbnailPlaceholder;
        }

        public Drawable getBikeThumbnailPlaceholder() {
            return bikeThumbnailPlaceholder;
        }

        public BaseSearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
