/*
 * Shows categories as grid cells, each with a name and thumbnail, and reports each tap to a
 * listener with the tapped category's uri and name. The list is held by reference, not copied, and
 * its size gives the item count.
 */
package ir.galvalin.companies.categories.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Category;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {

    /**
     * Read by position when binding, so every position RecyclerView asks for must lie within this
     * list's current size.
     */
    private final List<Category> items;
    /**
     * May be null; taps are then ignored.
     */
    private final IEventListener eventListener;

    public CategoriesAdapter(List<Category> items, IEventListener eventListener) {
        this.items = items;
        this.eventListener = eventListener;
    }

    @Override
    public BaseSpannableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is handled, which is what RecyclerView's default getItemViewType
        // returns; any other type gets null.
        switch (viewType) {
            case 0:
                // Inflated with attachToRoot false because RecyclerView attaches the cell itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_categories, parent, false);
                return new CategoriesViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseSpannableViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof CategoriesViewHolder) {
            CategoriesViewHolder convertedHolder = (CategoriesViewHolder) holder;
            final Category category = items.get(position);
            convertedHolder.name.setText(category.getName());
            ImageUtils.loadImage(category.getMedia(), convertedHolder.thumbnail, null, "o");
            // A fresh listener is set on each bind, replacing the one from the holder's previous
            // position, so a recycled cell reports the category it now shows.
            convertedHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onItemClick(category.getUri(), category.getName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Its fields are assigned by CategoriesAdapter$CategoriesViewHolder_ViewBinding, which must
     * have run before onBindViewHolder reads them.
     */
    public class CategoriesViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Implemented by the presenter through ICategoriesPresenter.
     */
    public interface IEventListener {
        void onItemClick(String uri, String name);
    }
}
