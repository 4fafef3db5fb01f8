/*
 * Shows a profile page in one RecyclerView. Header rows for main info, counters, friend buttons,
 * additional info, media, garage and section titles are items with their own view types, and every
 * other view type falls through to TopicsAdapter. onCreateViewHolder picks the holder by view
 * type, while onBindViewHolder picks the binding by holder class, so the item at a position must
 * be the class that its holder casts to. All header taps go to the one IEventListener held by the
 * adapter; the inner holder classes reach it through their enclosing adapter. The remaining public
 * methods find a row by its class in the shared item list, change its data in place and ask for
 * that row to be redrawn.
 */
package ir.galvalin.profile.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.HorizontalItems;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BikesListViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CountersViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.HorizontalItemsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SectionTitleViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile page: the header rows (main info, counters, friend buttons, additional info, media,
 * garage, section titles) above the user's topics, which TopicsAdapter shows.
 */
public class ProfileAdapter extends TopicsAdapter {

    /**
     * Receives the events of the header rows and of the garage row. The holder classes are inner
     * classes, so they read this field directly.
     */
    private final IEventListener eventListener;

    /**
     * items must already hold the header rows, since every method here reads them back through
     * getItems(). topicEventListener and mode go to TopicsAdapter for the topic rows.
     */
    public ProfileAdapter(List<IBaseAdapterItem> items, int totalCount, TopicsAdapter.IEventListener topicEventListener,
                          IBaseActivity.Mode mode, IEventListener eventListener) {
        super(items, totalCount, topicEventListener, mode);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Some view types here are shared with other item classes, but this adapter gives them
        // profile holders. For example, any AVATAR_AND_COVER_ITEM row gets a MainInfoViewHolder,
        // and binding then casts its item to MainInfo.
        switch (viewType) {
            case AVATAR_AND_COVER_ITEM:
                return new MainInfoViewHolder(inflater.inflate(R.layout.item_profile_main_info, parent, false));
            case COUNTERS_ITEM:
                return new ProfileCountersViewHolder(inflater.inflate(R.layout.item_counters, parent, false));
            case PROFILE_BUTTONS_ITEM:
                return new ButtonsViewHolder(inflater.inflate(R.layout.item_profile_buttons, parent, false));
            case PROFILE_ADDITIONAL_INFO_ITEM:
                return new AdditionalInfoViewHolder(inflater.inflate(R.layout.item_profile_additional_info, parent, false));
            case HORIZONTAL_ITEMS:
                return new MediasViewHolder(inflater.inflate(R.layout.item_profile_medias, parent, false));
            case PROFILE_GARAGE_ITEM:
                // The garage holder gets the adapter's own listener, which also serves as a
                // BikesListViewHolder.IEventListener.
                return new BikesListViewHolder(inflater.inflate(R.layout.item_bikes_list, parent, false), eventListener);
            case SECTION_TITLE_ITEM:
                return new SectionTitleViewHolder(inflater.inflate(R.layout.item_section_title, parent, false));
            default:
                // Every other type, topic rows included, is created by TopicsAdapter.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read before dispatch; the super call for topic rows reads the position again
        // on its own.
        IBaseAdapterItem item = getItems().get(position);
        // Holders are matched by class, and each cast assumes the item at this position has the
        // class its view type maps to: a MainInfoViewHolder must sit on a MainInfo, a
        // MediasViewHolder on a Medias.
        if (holder instanceof MainInfoViewHolder) {
            ((MainInfoViewHolder) holder).bind((MainInfo) item);
        } else if (holder instanceof ProfileCountersViewHolder) {
            // The counters, media and section title rows are filled by the shared Binder; the
            // other header rows bind themselves.
            Binder.bindCounters((Counters) item, (ProfileCountersViewHolder) holder);
        } else if (holder instanceof ButtonsViewHolder) {
            ((ButtonsViewHolder) holder).bind((Buttons) item);
        } else if (holder instanceof AdditionalInfoViewHolder) {
            ((AdditionalInfoViewHolder) holder).bind((AdditionalInfo) item);
        } else if (holder instanceof MediasViewHolder) {
            Binder.bindHorizontalItems((Medias) item, (MediasViewHolder) holder);
        } else if (holder instanceof BikesListViewHolder) {
            ((BikesListViewHolder) holder).bind(((Garage) item).getBikes());
        } else if (holder instanceof SectionTitleViewHolder) {
            Binder.bindText((SectionTitle) item, (SectionTitleViewHolder) holder);
        } else {
            // Positions of topic rows are passed on unchanged, because TopicsAdapter reads the
            // same list.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Stores the state in the Buttons row at the given position and redraws that row.
     */
    public void changeFriendState(String friendState, int position) {
        ((Buttons) getItems().get(position)).friendState = friendState;
        // Only this row is redrawn, and its bind then shows the matching friend button. For
        // example, "out_request" leaves only the cancel button visible.
        notifyItemChanged(position);
    }

    /**
     * Returns the adapter of the media row, or null when the profile has no media row.
     */
    public ProfileMediaAdapter getMediaAdapter() {
        // The loop stops at the first Medias item, so with more than one media row only the first
        // row's adapter is returned.
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Medias) {
                return ((Medias) getItems().get(i)).getAdapter();
            }
        }
        return null;
    }

    /**
     * Takes the bike out of the garage row. A garage left empty is removed with its section title,
     * which stands right above it.
     */
    public void removeBikeFromGarage(long bikeId) {
        // Only the first Garage row is handled. The method returns after it even when no bike
        // matches.
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Garage) {
                List<Bike> bikes = ((Garage) getItems().get(i)).getBikes();
                for (int j = 0; j < bikes.size(); j++) {
                    // Bike ids are strings, so the long is turned into text for the comparison.
                    // For example, bikeId 42 matches the id "42" but not "042".
                    if (String.valueOf(bikeId).equals(bikes.get(j).getBikeId())) {
                        // The break stops at the first match, so an id listed twice loses only one
                        // bike per call.
                        bikes.remove(j);
                        break;
                    }
                }
                // An empty list drops the whole row. This includes a list that was already empty
                // when no bike matched. Otherwise the row is redrawn, even when nothing was
                // removed.
                if (bikes.isEmpty()) {
                    // Removing the garage at i leaves the row before it at i - 1, so the title
                    // check below still looks at the right item. For example, with a title at 5
                    // and the garage at 6, position 6 is removed first, then position 5.
                    removeByPosition(i);
                    // i > 0 keeps the look-back inside the list when the garage is the first row.
                    // A title is removed only when it sits directly above the garage, and only
                    // that one title.
                    if (i > 0 && getItems().get(i - 1) instanceof SectionTitle) {
                        removeByPosition(i - 1);
                    }
                } else {
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * Raises the first counter, the topics count, by one. Nothing happens when the page has no
     * counters row.
     */
    public void incrementTopicsCount() {
        int position = getCountersPosition();
        if (position >= 0) {
            Counters counters = (Counters) getItems().get(position);
            counters.setFirstCount(counters.getFirstCount() + 1);
            notifyItemChanged(position);
        }
    }

    /**
     * Lowers the same counter by one with no lower bound, so a count of 0 becomes -1.
     */
    public void decrementTopicsCount() {
        int position = getCountersPosition();
        if (position >= 0) {
            Counters counters = (Counters) getItems().get(position);
            counters.setFirstCount(counters.getFirstCount() - 1);
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the index of the first Counters item, or -1 when there is none; both counter methods
     * check for -1 before casting.
     */
    private int getCountersPosition() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Counters) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Avatar, cover and status (the row's text) with the names of the user.
     */
    public static class MainInfo extends AvatarAndCover {
        /**
         * These fields are read directly by MainInfoViewHolder.bind, which can reach private
         * members of this nested class.
         */
        private final String firstName;
        private final String lastName;
        private final String nickName;

        public MainInfo(Media avatar, Drawable avatarPlaceholder, Media cover, Drawable coverPlaceholder,
                        String status, String firstName, String lastName, String nickName) {
            super(avatar, avatarPlaceholder, cover, coverPlaceholder, status);
            this.firstName = firstName;
            this.lastName = lastName;
            this.nickName = nickName;
        }
    }

    /**
     * Friend state of the viewed user: "not_friend", "in_request", "out_request" or "friend".
     */
    public static class Buttons implements IBaseAdapterItem {
        /**
         * Not final, because changeFriendState writes it in place from the enclosing adapter.
         */
        private String friendState;

        public Buttons(String friendState) {
            this.friendState = friendState;
        }

        public String getFriendState() {
            return friendState;
        }

        @Override
        public int getViewType() {
            return PROFILE_BUTTONS_ITEM;
        }
    }

    public static class AdditionalInfo implements IBaseAdapterItem {
        private final String cityName;
        private final String birthday;
        private final List<Club> clubs;

        /**
         * birthday is in Unix seconds, as the server sends it; clubs may be null.
         */
        public AdditionalInfo(String cityName, String birthday, List<Club> clubs) {
            this.cityName = cityName;
            this.birthday = birthday;
            this.clubs = clubs;
        }

        @Override
        public int getViewType() {
            return PROFILE_ADDITIONAL_INFO_ITEM;
        }
    }

    /**
     * The first media page in its own horizontal list; count is the total on the server.
     */
    public static class Medias extends HorizontalItems<MediaWithTopicInfo, ProfileMediaAdapter> {
        public Medias(List<MediaWithTopicInfo> medias, ProfileMediaAdapter.IEventListener listener, int count) {
            super(medias, count);
            // The first page is handed to a ProfileMediaAdapter of its own, built from the items
            // that createBaseItems makes; getMediaAdapter returns this instance.
            adapter = new ProfileMediaAdapter(createBaseItems(), count, listener);
        }
    }

    public static class Garage implements IBaseAdapterItem {
        private final BikesResponse bikesResponse;

        public Garage(BikesResponse bikesResponse) {
            this.bikesResponse = bikesResponse;
        }

        /**
         * Each call asks the response again, so the garage row binds whatever list the response
         * holds at that moment.
         */
        public List<Bike> getBikes() {
            return bikesResponse.getItems();
        }

        @Override
        public int getViewType() {
            return PROFILE_GARAGE_ITEM;
        }
    }

    /**
     * Inner rather than static, so its clicks reach the adapter's eventListener.
     */
    public class MainInfoViewHolder extends AvatarAndCoverViewHolder {
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.nick)
        protected TextView nick;

        public MainInfoViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(MainInfo item) {
            Binder.bindAvatarAndCover(item, this);
            // The last name is appended only when it is present. For example, first "Sam" with
            // last null gives "Sam", and last "Lee" gives "Sam Lee".
            name.setText(Utils.isNullOrEmpty(item.lastName) ? item.firstName : item.firstName + " " + item.lastName);
            nick.setText(item.nickName);
            // An empty nick hides its line rather than leaving a blank gap under the name.
            nick.setVisibility(Utils.isNullOrEmpty(item.nickName) ? View.GONE : View.VISIBLE);
        }

        @OnClick(R.id.avatar)
        protected void onAvatarClick() {
            eventListener.onAvatarClick();
        }
    }

    /**
     * Counter cells: first topics, second followers, third friends.
     */
    public class ProfileCountersViewHolder extends CountersViewHolder {
        /**
         * The click targets are bound in order: topics on the first cell, followers on the second,
         * friends on the third.
         */
        public ProfileCountersViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.first_layout)
        protected void onTopicsClick() {
            eventListener.onTopicsClick();
        }

        @OnClick(R.id.second_layout)
        protected void onFollowersClick() {
            eventListener.onFollowersClick();
        }

        @OnClick(R.id.third_layout)
        protected void onFriendsClick() {
            eventListener.onFriendsClick();
        }
    }

    /**
     * One friend button for the state ("in_request" and "not_friend" both offer adding), and the
     * message button.
     */
    public class ButtonsViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.add_to_friends)
        protected View addToFriends;
        @BindView(R.id.cancel_friend_request)
        protected View cancelFriendRequest;
        @BindView(R.id.remove_from_friends)
        protected View removeFromFriends;

        public ButtonsViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(Buttons item) {
            String state = item.getFriendState();
            // A state outside the four known values, null included, hides all three friend
            // buttons.
            addToFriends.setVisibility("not_friend".equals(state) || "in_request".equals(state) ? View.VISIBLE : View.GONE);
            cancelFriendRequest.setVisibility("out_request".equals(state) ? View.VISIBLE : View.GONE);
            removeFromFriends.setVisibility("friend".equals(state) ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.add_to_friends)
        protected void onAddToFriendsClick() {
            eventListener.addToFriends();
        }

        @OnClick(R.id.cancel_friend_request)
        protected void onCancelFriendRequestClick() {
            eventListener.cancelFriendRequest();
        }

        @OnClick(R.id.remove_from_friends)
        protected void onRemoveFromFriendsClick() {
            eventListener.removeFromFriends();
        }

        @OnClick(R.id.send_message)
        protected void onSendMessageClick() {
            eventListener.sendMessage();
        }
    }

    /**
     * City, birthday and clubs; a line without a value is hidden.
     */
    public class AdditionalInfoViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.city)
        protected TextView city;
        @BindView(R.id.birthday)
        protected TextView birthday;
        @BindView(R.id.clubs)
        protected TextView clubs;

        public AdditionalInfoViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(AdditionalInfo item) {
            bindLine(city, item.cityName);
            // An empty or null birthday is passed on as an empty string, so bindLine hides the
            // line and DateUtils never sees it.
            bindLine(birthday, Utils.isNullOrEmpty(item.birthday) ? "" : DateUtils.convertToUserFormat(item.birthday));
            List<String> clubNames = new ArrayList<>();
            // A null club list is handled like an empty one.
            if (item.clubs != null) {
                for (int i = 0; i < item.clubs.size(); i++) {
                    clubNames.add(item.clubs.get(i).getName());
                }
            }
            bindLine(clubs, StringUtils.joinStringsByDelimiter(clubNames, ", "));
        }

        private void bindLine(TextView line, String value) {
            line.setText(value);
            line.setVisibility(Utils.isNullOrEmpty(value) ? View.GONE : View.VISIBLE);
        }
    }

    public class MediasViewHolder extends HorizontalItemsViewHolder {
        public MediasViewHolder(View itemView) {
            super(itemView);
            // The inner list's scroll callback is set once, when the holder is created, and
            // forwards to onNeedMoreMedia; later binds reuse it.
            list.setScrolledListenerExt(eventListener::onNeedMoreMedia);
        }

        @OnClick(R.id.all_media)
        protected void onAllMediaClick() {
            eventListener.onMediaViewClick();
        }
    }

    /**
     * Header row events; the garage row's events come from BikesListViewHolder.
     */
    public interface IEventListener extends BikesListViewHolder.IEventListener {
        void onAvatarClick();

        /**
         * These three only report the tap. The Buttons row changes only when changeFriendState is
         * called.
         */
        void addToFriends();

        void cancelFriendRequest();

        void removeFromFriends();

        void sendMessage();

        void onMediaViewClick();

        /**
         * Called from the media list's scroll callback, which MediasViewHolder sets.
         */
        void onNeedMoreMedia();

        void onTopicsClick();

        void onFollowersClick();

        void onFriendsClick();
    }
}
