/*
 * Recycler adapter for the friend picker, keeping a search row and User rows together in one list.
 * It builds a search or user view holder per view type and binds each holder from the item at the
 * same position. User rows show avatar and name and report taps to the listener. resetItems
 * replaces all users while leaving non-user rows, such as the search row, in place.
 */
package ir.galvalin.actions.messages.new_conversation.views;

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
import ir.galvalin.api.entities.User;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SearchItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SearchViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class NewConversationAdapter extends DefaultRecyclerViewAdapter {
    /**
     * Holds the same list object the caller passed, which is also handed to the base adapter.
     * Binding reads positions from it.
     */
    private final List<IBaseAdapterItem> items;
    private final IEventListener eventListener;

    public NewConversationAdapter(List<IBaseAdapterItem> input, int totalAvailableItemsCount, IEventListener listener) {
        super(input, totalAvailableItemsCount);

        items = input;
        eventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        // View types other than the search row and a user row are built by the base adapter.
        switch (viewType) {
            case SEARCH_ITEM:
                View searchItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_view, parent, false);
                vh = new SearchViewHolder(searchItemView);
                break;
            case VIEW_ITEM:
                View userItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_users_new_conversation, parent, false);
                vh = new ViewHolder(userItemView);
                break;
            default:
                vh = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SearchViewHolder) {
            SearchViewHolder viewHolder = (SearchViewHolder) holder;

            // The cast relies on the item at a search holder's position being a SearchItem.
            Binder.bindSearchItem((SearchItem) items.get(position), viewHolder);
        } else if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            User user = (User) items.get(position);
            ImageUtils.loadImage(user.getAvatar(), viewHolder.thumbnail, viewHolder.userThumbnailPlaceholder, "s");
            viewHolder.name.setText(user.getDisplayableName());
            // A fresh listener is set on every bind and captures this row's user, so a recycled
            // holder reports the user it currently shows.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null)
                        eventListener.onItemClick(user);
                }
            });

            // Position 1 is the first user after the search row, so only that row shows its margin
            // view.
            viewHolder.margin.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

        }
    }

    public void resetItems(List<User> users) {
        List<User> toRemove = new ArrayList<>();
        // Users are gathered first and removed afterwards, so the list is not changed while it is
        // being scanned. For example, [search, A, B] reset with [C] becomes [search, C].
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof User)
                toRemove.add((User) items.get(i));
        }
        items.removeAll(toRemove);
        items.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * The fields are protected, so the binding class in this package assigns them directly.
     */
    public class ViewHolder extends BaseSpannableViewHolder {
        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable userThumbnailPlaceholder;
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.margin)
        protected View margin;
        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Implemented through the presenter contract; it receives the User whose row was tapped.
     */
    public interface IEventListener {

        void onItemClick(User user);
    }

}
