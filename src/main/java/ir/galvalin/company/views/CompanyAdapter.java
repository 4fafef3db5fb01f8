/*
 * Shows the header of a company page above the topic list of BaseBikeGroupAdapter: main info, a
 * follow or new-post button, a followers avatar row and a map. onCreateViewHolder picks a layout
 * and holder from the item's view type, and onBindViewHolder dispatches by holder class to each
 * holder's private bind; any other type goes to the base adapter. All holders read and change the
 * shared item list from getItems(). Button clicks rewrite the Button item and re-bind it before
 * telling the listener, and updateFollowers lets the fragment adjust the button and the followers
 * row after a follow change.
 */
package ir.galvalin.company.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.topics.views.BaseBikeGroupAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.CompanyMapItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.RoundedAvatars;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CompanyMapViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.RoundedAvatarsViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class CompanyAdapter extends
        BaseBikeGroupAdapter {

    /**
     * One listener object serves the whole page: the adapter hands it to the base adapter, the
     * followers row and the map holder, so it must handle map clicks and marker clicks as well as
     * the company actions.
     */
    public interface IEventListener extends BaseBikeGroupAdapter.IEventListener, RoundedAvatarsViewHolder.IEventListener,
            GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

        void onSubscribeClick();

        void onUnsubscribeClick();

        void onAddNewPostClick();

        void onAvatarClick(Media companyLogo);
    }

    private final IEventListener eventListener;
    /**
     * Used only when binding map rows.
     */
    private final FragmentManager fragmentManager;

    /**
     * "y" adds the user at the front of the list and raises the count by one. Any other non-null
     * value lowers the count by one and removes the user. The count drops even if the user is not
     * found in the list. The button row is set to isFollow too. A null isFollow leaves everything
     * unchanged, and no followers row leaves the followers unchanged.
     */
    public void updateFollowers(String isFollow, User user) {
        for (int i = 0; i < getItems().size(); i++) {
            // Each Button item in the list is updated and re-bound, not just the first one.
            if (isFollow != null && getItems().get(i) instanceof Button) {
                ((Button) getItems().get(i)).setIsFollow(isFollow);
                notifyItemChanged(i);
            }
        }
        int followerPosition = getFollowersPosition();
        // -10 is the no-followers-row marker returned by getFollowersPosition.
        if (followerPosition != -10 && isFollow != null) {
            Followers followers = (Followers) getItems().get(followerPosition);
            List<User> users = followers.getUsers();
            int count = followers.getCount();
            if (isFollow.equals("y")) {
                // Pre-increment stores the new value: a count of 5 becomes 6.
                followers.setCount(++count);
                users.add(0, user);
                followers.setUsers(users);
            } else {
                followers.setCount(--count);
                // remove matches by User.equals and changes the same list object held by
                // followers, which is then set back.
                users.remove(user);
                followers.setUsers(users);
            }
            // The followers row is re-bound so its bind can show or hide it for the new count, for
            // example hiding it when the count drops from 1 to 0.
            notifyItemChanged(followerPosition);
        }
    }

    // Returns -10 when there is no followers item in the list
    private int getFollowersPosition() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof CompanyAdapter.Followers) {
                return i;
            }
        }
        return -10;
    }

    /**
     * Inner, not static, so click handlers can reach the adapter's listener, item list and notify
     * methods.
     */
    public class ButtonViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.company_subscribe)
        protected View subscribe;
        @BindView(R.id.company_unsubscribe)
        protected TextView unsubscribe;
        @BindView(R.id.company_new_post)
        protected View addNewPost;

        @OnClick(R.id.company_subscribe)
        protected void onSubscribeClick() {
            // The row switches to the followed look before the listener hears of the click, so the
            // screen changes without waiting on the listener.
            reloadButton("y");
            eventListener.onSubscribeClick();
        }

        @OnClick(R.id.company_unsubscribe)
        protected void onUnsubscribeClick() {
            reloadButton("n");
            eventListener.onUnsubscribeClick();
        }

        @OnClick(R.id.company_new_post)
        protected void onAddNewPostClick() {
            eventListener.onAddNewPostClick();
        }

        public ButtonViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Admins get only the new-post button. For everyone else isFollow must be non-null, since
         * a string switch on null throws. A value other than n or y changes no visibility, so the
         * row keeps whatever an earlier bind set.
         */
        private void bind(Button button) {
            if (!button.isAdmin) {
                switch (button.isFollow) {
                    case "n":
                        showSubscribeButton();
                        break;
                    case "y":
                        showUnsubscribeButton(button);
                        break;
                }
            } else
                showAddNewPostButton();
        }

        private void showSubscribeButton() {
            subscribe.setVisibility(View.VISIBLE);
            unsubscribe.setVisibility(View.GONE);
            addNewPost.setVisibility(View.GONE);
        }

        private void showUnsubscribeButton(Button button) {
            subscribe.setVisibility(View.GONE);
            unsubscribe.setVisibility(View.VISIBLE);
            addNewPost.setVisibility(View.GONE);
            // Any userSex other than m gets the female wording, and a null userSex throws here.
            if (button.userSex.equals("m"))
                unsubscribe.setText(Application.getContext().getString(R.string.followed));
            else
                unsubscribe.setText(Application.getContext().getString(R.string.followed_female));
        }

        private void showAddNewPostButton() {
            subscribe.setVisibility(View.GONE);
            unsubscribe.setVisibility(View.GONE);
            addNewPost.setVisibility(View.VISIBLE);
        }

        private void reloadButton(String isFollow) {
            // The holder's current adapter position is taken as the index of its Button item;
            // notifyItemChanged then re-runs bind with the new state.
            int position = getAdapterPosition();
            Button button = (Button) getItems().get(position);
            button.setIsFollow(isFollow);
            notifyItemChanged(position);
        }
    }

    /**
     * Static, so the listener arrives through the constructor rather than from the adapter.
     */
    private static class FollowersViewHolder extends RoundedAvatarsViewHolder {

        public FollowersViewHolder(View root, RoundedAvatarsViewHolder.IEventListener eventListener) {
            super(root, eventListener);
        }

        private void bind(Followers followers) {
            super.bind(followers);
            // A zero count collapses the row instead of leaving an empty gap. The plural text
            // below is set either way, with the count used both to pick the plural form and as its
            // argument.
            if (followers.getCount() != 0)
                showFollowersItem();
            else
                hideFollowersItem();
            text.setText(Application.getContext().getResources().getQuantityString(R.plurals.pl_company_followers_count,
                    followers.getCount(), followers.getCount()));
        }

        private void showFollowersItem() {
            root.setVisibility(View.VISIBLE);
            // The cast holds because root is a direct child of the RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
            // Height is restored explicitly because a recycled row may still carry the 0 height
            // set by hideFollowersItem.
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(params);
        }

        private void hideFollowersItem() {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
            params.height = 0;
            root.setLayoutParams(params);
            root.setVisibility(View.GONE);
        }
    }

    public class MainInfoViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.category)
        protected TextView category;
        @BindDrawable(R.drawable.profile_2)
        protected Drawable thumbnailPlaceholder;

        public MainInfoViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(MainInfo mainInfo) {
            name.setText(mainInfo.getName());
            category.setText(mainInfo.getCategoryName());
            ImageUtils.loadImage(mainInfo.getLogo(), thumbnail, thumbnailPlaceholder, "s");
            // Each bind sets a new listener that captures the current mainInfo, and a missing logo
            // makes the click do nothing.
            thumbnail.setOnClickListener(v -> {
                if (mainInfo.getLogo() != null)
                    eventListener.onAvatarClick(mainInfo.getLogo());
            });
        }
    }

    /**
     * Immutable data for the top row.
     */
    public static class MainInfo implements IBaseAdapterItem {

        private final Media logo;
        private final String name;
        private final String categoryName;

        public MainInfo(String name, String categoryName, Media logo) {
            this.name = name;
            this.categoryName = categoryName;
            this.logo = logo;
        }

        public Media getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        @Override
        public int getViewType() {
            return CompanyFragment.TYPE_COMPANY_MAIN_INFO_ITEM;
        }
    }

    public static class Button implements IBaseAdapterItem {

        /**
         * The only mutable field, written by reloadButton and updateFollowers; bind reads it as y
         * or n.
         */
        private String isFollow;
        private final boolean isAdmin;
        private final String userSex;

        public Button(boolean isAdmin, String isFollow, String userSex) {
            this.isAdmin = isAdmin;
            this.isFollow = isFollow;
            this.userSex = userSex;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        @Override
        public int getViewType() {
            return CompanyFragment.TYPE_COMPANY_BUTTON_ITEM;
        }
    }

    /**
     * Reuses the RoundedAvatars count and user list; only the view type differs.
     */
    public static class Followers extends RoundedAvatars {
        public Followers(Integer count, List<User> users) {
            super(count, users);
        }

        @Override
        public int getViewType() {
            return CompanyFragment.TYPE_COMPANY_FOLLOWERS_ITEM;
        }
    }

    /**
     * totalAvailableItemsCount goes to the base adapter; the fragment passes the header rows plus
     * the server's topic count.
     */
    public CompanyAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IEventListener eventListener
            , IBaseActivity.Mode mode, FragmentManager fragmentManager) {
        super(items, totalAvailableItemsCount, mode, eventListener);
        this.eventListener = eventListener;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each company view type gets its own layout, and the followers row uses the shared
        // members layout. All other types are created by the base adapter.
        switch (viewType) {
            case CompanyFragment.TYPE_COMPANY_MAIN_INFO_ITEM:
                View mainInfo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_main_info, parent, false);
                return new MainInfoViewHolder(mainInfo);
            case CompanyFragment.TYPE_COMPANY_BUTTON_ITEM:
                View button = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_button, parent, false);
                return new ButtonViewHolder(button);
            case CompanyFragment.TYPE_COMPANY_FOLLOWERS_ITEM:
                View followers = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members, parent, false);
                return new FollowersViewHolder(followers, eventListener);
            case CompanyFragment.TYPE_COMPANY_MAP_ITEM:
                View companyMap = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map, parent, false);
                return new CompanyMapViewHolder(companyMap);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on the item at position having the view type that created this holder.
        if (holder instanceof MainInfoViewHolder)
            ((MainInfoViewHolder) holder).bind((MainInfo) getItems().get(position));
        else if (holder instanceof ButtonViewHolder)
            ((ButtonViewHolder) holder).bind((Button) getItems().get(position));
        else if (holder instanceof FollowersViewHolder)
            ((FollowersViewHolder) holder).bind((Followers) getItems().get(position));
        else if (holder instanceof CompanyMapViewHolder)
            ((CompanyMapViewHolder) holder).bind(fragmentManager, eventListener, (CompanyMapItem) getItems().get(position));
        else
            super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Map holders release their map here, and for them the base adapter's onViewRecycled is
        // not called.
        if (holder instanceof CompanyMapViewHolder)
            ((CompanyMapViewHolder) holder).clearMap();
        else
            super.onViewRecycled(holder);
    }
}
