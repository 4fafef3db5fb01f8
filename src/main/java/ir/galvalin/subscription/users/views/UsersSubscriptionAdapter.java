/*
 * Adapter for the users subscription list: it inflates its own row layout for regular items and
 * binds each Follow whose item is a User, and hands every other view type back to
 * BaseClubCompanyUserAdapter for both creation and binding. Creation and binding act as a pair,
 * since binding only takes the user path when the holder is a UsersSubscriptionsViewHolder, and
 * only VIEW_ITEM rows get that holder.
 */
package ir.galvalin.subscription.users.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;

import ir.galvalin.R;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.User;
import ir.galvalin.subscription.base.club_company_user.views.BaseClubCompanyUserAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class UsersSubscriptionAdapter extends BaseClubCompanyUserAdapter {
    public UsersSubscriptionAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener eventListener) {
        super(items, itemCount, eventListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only VIEW_ITEM rows use the users holder; any other view type falls through to the base
        // adapter, which must then also bind it.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_club_company_user, parent, false);
            holder = new UsersSubscriptionsViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("RedundantCast")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UsersSubscriptionsViewHolder) {
            UsersSubscriptionsViewHolder usersHolder = (UsersSubscriptionsViewHolder) holder;
            // Assumes the item at any position bound with a users holder is a Follow wrapping a
            // User; any other item type fails these casts with a ClassCastException.
            Follow follow = (Follow) getItems().get(position);
            User user = (User) follow.getItem();
            // Users get a local placeholder drawable while the avatar loads; the local named
            // user holds the followed User.
            bindView(usersHolder, user.getAvatar(), usersHolder.getUserThumbnailPlaceholder(), user.getDisplayableName(), user.getUri(), position, follow.getIsFollow());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class UsersSubscriptionsViewHolder extends BaseClubsCompanyUserSubscriptionsViewHolder {
        /**
         * Filled by the generated view binding rather than by the constructor below, so it is set
         * once the holder is built through that binding.
         */
        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable userThumbnailPlaceholder;

        public Drawable getUserThumbnailPlaceholder() {
            return userThumbnailPlaceholder;
        }

        public UsersSubscriptionsViewHolder(View view) {
            super(view);
        }
    }
}
