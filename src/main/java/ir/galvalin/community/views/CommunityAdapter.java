/*
 * Dispatches community screen rows by type. Creation picks a layout by view type, while binding
 * picks by holder class and casts the item at that position to the matching row class, so every
 * item's getViewType must agree with its own class. After the list is built, the screen changes
 * rows only in place: reloadButton and updateMembers find a row with getPosition, change its item
 * and call notifyItemChanged so it is rebound.
 */
package ir.galvalin.community.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.topics.views.BaseBikeGroupAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.RoundedAvatars;
import ir.galvalin.ui.custom.recyclerview.entities.TextAndCover;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.RoundedAvatarsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextAndCoverViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.List;

/**
 * Adds the community rows (main info, join button, members) to the shared group adapter. Any other
 * view type is created and bound by the superclass.
 */
public class CommunityAdapter extends BaseBikeGroupAdapter {

    /**
     * Kept with its full community type so the status buttons and the members row can reach their
     * callbacks.
     */
    private final IEventListener eventListener;

    public CommunityAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IBaseActivity.Mode mode, IEventListener eventListener) {
        super(items, totalAvailableItemsCount, mode, eventListener);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case COMMUNITY_MAIN_INFO_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_main_info, parent, false);
                return new MainInfoViewHolder(view);
            case COMMUNITY_BUTTON_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_buttons, parent, false);
                return new ButtonsViewHolder(view);
            case COMMUNITY_MEMBERS_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members, parent, false);
                return new MembersViewHolder(view, eventListener);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder the superclass created falls to super.onBindViewHolder. An item whose class
        // does not match the holder chosen for its view type fails here with a ClassCastException.
        if (holder instanceof MainInfoViewHolder) {
            ((MainInfoViewHolder) holder).bind((MainInfo) getItems().get(position));
        } else if (holder instanceof ButtonsViewHolder) {
            ((ButtonsViewHolder) holder).bind((Buttons) getItems().get(position));
        } else if (holder instanceof MembersViewHolder) {
            ((MembersViewHolder) holder).bind((MemberAvatars) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Shows the new status on the join button row; without that row nothing changes.
     */
    public void reloadButton(Members.Status status) {
        // Example: with rows [MainInfo, Buttons, MemberAvatars] the position is 1. The status is
        // changed on the existing item, and notifyItemChanged reruns ButtonsViewHolder.bind, which
        // applies the new visibility.
        int position = getPosition(Buttons.class);
        if (position != -10) {
            ((Buttons) getItems().get(position)).status = status;
            notifyItemChanged(position);
        }
    }

    /**
     * add puts the user at the front of the members and raises the count by one; otherwise the user
     * is removed and the count drops by one. Without a members row nothing changes.
     */
    public void updateMembers(boolean add, User user) {
        int position = getPosition(MemberAvatars.class);
        if (position != -10) {
            // Example: a count of 12 with add gives 13 and puts the user at index 0. Removal uses
            // List.remove(Object), so it matches the user by equals.
            MemberAvatars members = (MemberAvatars) getItems().get(position);
            if (add) {
                members.setCount(members.getCount() + 1);
                members.getUsers().add(0, user);
            } else {
                members.setCount(members.getCount() - 1);
                members.getUsers().remove(user);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the first row of the given class, or -10 if the list has none.
     */
    private int getPosition(Class<? extends IBaseAdapterItem> itemClass) {
        List<IBaseAdapterItem> items = getItems();
        // Scans from the start and returns the first match, so a second row of the same class is
        // never reached. Callers test for -10, not -1, as the not-found mark.
        for (int i = 0; i < items.size(); i++) {
            if (itemClass.isInstance(items.get(i))) {
                return i;
            }
        }
        return -10;
    }

    public static class MainInfo extends TextAndCover {

        /**
         * Kept so bind can read isOpen; the cover and title come from the community's media and
         * name through the TextAndCover constructor.
         */
        private final Community community;

        public MainInfo(Drawable defaultImage, Community community) {
            super(community.getMedia(), defaultImage, community.getName());
            this.community = community;
        }

        @Override
        public int getViewType() {
            return COMMUNITY_MAIN_INFO_ITEM;
        }
    }

    public static class Buttons implements IBaseAdapterItem {

        /**
         * Not final, because reloadButton replaces it in place before asking for a rebind.
         */
        private Members.Status status;

        public Buttons(Members.Status status) {
            this.status = status;
        }

        @Override
        public int getViewType() {
            return COMMUNITY_BUTTON_ITEM;
        }
    }

    public static class MemberAvatars extends RoundedAvatars {

        public MemberAvatars(Integer count, List<User> users) {
            super(count, users);
        }

        @Override
        public int getViewType() {
            return COMMUNITY_MEMBERS_ITEM;
        }
    }

    protected class MainInfoViewHolder extends TextAndCoverViewHolder {

        @BindView(R.id.additional_info)
        protected TextView additionalInfo;
        @BindString(R.string.community_open)
        protected String openCommunity;
        @BindString(R.string.community_close)
        protected String closeCommunity;

        public MainInfoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The shared binder fills the cover and title first; then the additional text shows the
         * open or closed label based on the community's state.
         */
        private void bind(MainInfo item) {
            Binder.bindTextAndCover(item, this);
            additionalInfo.setText(item.community.isOpen() ? openCommunity : closeCommunity);
        }
    }

    /**
     * Shows exactly one of the three status views. Any status other than ACTIVE or REQUEST shows
     * the join view.
     */
    public class ButtonsViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.community_active_status)
        protected TextView activeStatus;
        @BindView(R.id.community_request_status)
        protected TextView requestStatus;
        @BindView(R.id.community_no_status)
        protected TextView noStatus;

        public ButtonsViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(Buttons item) {
            // All three visibilities are set on every bind, so a recycled holder carries no old
            // state. A null status shows only noStatus.
            activeStatus.setVisibility(item.status == Members.Status.ACTIVE ? View.VISIBLE : View.GONE);
            requestStatus.setVisibility(item.status == Members.Status.REQUEST ? View.VISIBLE : View.GONE);
            noStatus.setVisibility(item.status != Members.Status.ACTIVE
                    && item.status != Members.Status.REQUEST ? View.VISIBLE : View.GONE);
        }

        /**
         * Clicks are only forwarded. The row changes when reloadButton is called.
         */
        @OnClick(R.id.community_active_status)
        protected void onActiveStatusButtonClick() {
            eventListener.onActiveStatusButtonClick();
        }

        @OnClick(R.id.community_request_status)
        protected void onRequestStatusButtonClick() {
            eventListener.onRequestStatusButtonClick();
        }

        @OnClick(R.id.community_no_status)
        protected void onNoStatusButtonClick() {
            eventListener.onNoStatusButtonClick();
        }
    }

    private static class MembersViewHolder extends RoundedAvatarsViewHolder {

        /**
         * The adapter's listener extends RoundedAvatarsViewHolder.IEventListener, so the same
         * object also serves the avatar row.
         */
        public MembersViewHolder(View root, RoundedAvatarsViewHolder.IEventListener eventListener) {
            super(root, eventListener);
        }

        private void bind(MemberAvatars members) {
            // The shared bind runs first, then the text is replaced by the plural members label.
            // getQuantityString chooses the plural form from the count and also formats the count
            // into the text.
            super.bind(members);
            text.setText(Application.getContext().getResources().getQuantityString(R.plurals.pl_members_count,
                    members.getCount(), members.getCount()));
        }
    }

    /**
     * One listener serves the community rows, the members row and the base group rows.
     */
    public interface IEventListener extends RoundedAvatarsViewHolder.IEventListener, BaseBikeGroupAdapter.IEventListener {

        /**
         * Each of these three methods is called by the click handler of the status view with the
         * matching name.
         */
        void onActiveStatusButtonClick();

        void onRequestStatusButtonClick();

        void onNoStatusButtonClick();
    }
}
