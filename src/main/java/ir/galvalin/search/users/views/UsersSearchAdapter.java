/*
 * Binds user search results into list rows. Rows whose holder is the base search holder get the
 * user's avatar, thumbnail placeholder, displayable name and uri. Any other holder is bound by the
 * base adapter.
 */
package ir.galvalin.search.users.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.User;
import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class UsersSearchAdapter extends BaseSearchAdapter {
    public UsersSearchAdapter(List<IBaseAdapterItem> items, int totalItemCount, IEventListener listener) {
        super(items, totalItemCount, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Other holder types are handed to the base adapter unchanged.
        if (holder instanceof BaseSearchViewHolder) {
            BaseSearchViewHolder viewHolder = (BaseSearchViewHolder) holder;
            // Every item at a search-row position must be a User, since any other item type makes
            // this cast throw ClassCastException.
            User user = (User) getItems().get(position);
            bindView(viewHolder, user.getAvatar(), viewHolder.getUserThumbnailPlaceholder(), user.getDisplayableName(), user.getUri());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
