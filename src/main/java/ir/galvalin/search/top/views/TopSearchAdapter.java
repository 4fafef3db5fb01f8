/*
 * Lists top-search results or search history as rows, each showing a thumbnail, a primary text and
 * a URI for clicks. Rows of the item view type get this adapter's own holder, which adds a history
 * icon. Other view types, and their binding, stay with the base adapter. Binding checks the item
 * against seven entity classes and passes that entity's media, name and URI to the shared
 * bindView. bindView also sets the history icon from the list type fixed at construction.
 */
package ir.galvalin.search.top.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class TopSearchAdapter extends BaseSearchAdapter {

    /**
     * These are the list modes passed as listType. HISTORY shows the history icon on every row,
     * and any other value hides it.
     */
    public static final int SEARCH = 0;
    public static final int HISTORY = 1;

    /**
     * This is fixed per adapter instance, so switching between history and search needs a new
     * adapter.
     */
    private final int listType;

    public TopSearchAdapter(List<IBaseAdapterItem> data, int totalItemCount, IEventListener eventListener, int listType) {
        super(data, totalItemCount, eventListener);

        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Rows of view type VIEW_ITEM are built here. Any other view type is created by the base
        // adapter.
        if (viewType == VIEW_ITEM) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_top, parent, false);
            viewHolder = new SearchViewHolder(item);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only rows created as SearchViewHolder are bound here. Items matching none of the seven
        // classes get no bindView call.
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            IBaseAdapterItem item = getItems().get(position);
            if (item instanceof Model) {
                Model model = (Model) item;
                // Only models and users pass a placeholder drawable from the holder, and users
                // show their displayable name. The other five kinds pass null.
                bindView(searchViewHolder, model.getWhiteBackgroundMedia(), searchViewHolder.getBikeThumbnailPlaceholder(),
                        model.getSearchName(), model.getUri());

            } else if (item instanceof Type) {
                Type type = (Type) item;
                bindView(searchViewHolder, type.getIcon(), null, type.getSearchName(), type.getUri());

            } else if (item instanceof User) {
                User user = (User) item;
                bindView(searchViewHolder, user.getAvatar(), searchViewHolder.getUserThumbnailPlaceholder(),
                        user.getDisplayableName(), user.getUri());

            } else if (item instanceof Vendor) {
                Vendor vendor = (Vendor) item;
                bindView(searchViewHolder, vendor.getLogo(), null,
                        vendor.getSearchName(), vendor.getUri());

            } else if (item instanceof Club) {
                Club club = (Club) item;
                bindView(searchViewHolder, club.getMedia(), null,
                        club.getName(), club.getUri());

            } else if (item instanceof Company) {
                Company company = (Company) item;
                bindView(searchViewHolder, company.getLogo(), null,
                        company.getName(), company.getUri());

            } else if (item instanceof Community) {
                Community community = (Community) item;
                bindView(searchViewHolder, community.getMedia(), null,
                        community.getName(), community.getUri());

            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void bindView(BaseSearchViewHolder searchViewHolder, Media thumbnail, Drawable placeholder, String primaryText, String itemUri) {
        super.bindView(searchViewHolder, thumbnail, placeholder, primaryText, itemUri);
        // Both branches set visibility explicitly because holders are reused across rows. The cast
        // relies on the holder being a SearchViewHolder, as it is in every call from
        // onBindViewHolder here.
        if (listType == HISTORY) {
            ((SearchViewHolder) searchViewHolder).iconHistory.setVisibility(View.VISIBLE);
        } else {
            ((SearchViewHolder) searchViewHolder).iconHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Row holder for the item layout, adding the history icon, bound by id, to the base search
     * holder's views.
     */
    public class SearchViewHolder extends BaseSearchViewHolder {

        @BindView(R.id.icon_history)
        protected ImageView iconHistory;

        public SearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
