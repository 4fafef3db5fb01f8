/*
 * A RecyclerView adapter over a mutable list of IBaseAdapterItem, where each item's getViewType
 * picks the row type. Only progress and empty rows get holders here, inflated from
 * getProgressLayout and R.layout.item_empty, and binding does nothing. Paged loading follows a
 * fixed order: addProgressBarItem appends a spinner row and sets isLoading, then
 * removeProgressBarItem takes it off the end and clears the flag, and then new items are added.
 * The other add and remove methods edit the shared list in place and send the matching change
 * notification.
 */
package ir.galvalin.ui.custom.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class DefaultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by items and switched on in onCreateViewHolder. All values below are
     * distinct, and only PROGRESS_ITEM and EMPTY_ITEM are built in this class.
     */
    public static final int VIEW_ITEM = 0;
    public static final int PROGRESS_ITEM = 1;
    public static final int EMPTY_ITEM = 2;
    public static final int INSTRUCTIONS_ITEM = 3;
    public static final int TYPE_HEADER_ITEM = 30;
    public static final int TYPE_ITEM = 31;
    public static final int BIKE_HEADER_ITEM = 32;
    public static final int BIKE_ITEM = 33;
    public static final int TOPIC_MODEL_GROUP_TITLE_ITEM = 40;

    public static final int BIKE_ENTITY_BUTTONS_ITEM = 51;
    public static final int BIKE_ENTITY_MEDIA_ITEM = 52;
    public static final int BIKE_ENTITY_THEMES_ITEM = 53;
    public static final int BIKE_ENTITY_BIKES_ITEM = 54;
    public static final int BIKE_ENTITY_POPULAR_TOPICS_ITEM = 55;

    public static final int TEXT_AND_COVER_ITEM = 60;
    public static final int AVATAR_AND_COVER_ITEM = 61;
    public static final int SECTION_TITLE_ITEM = 62;
    public static final int COUNTERS_ITEM = 63;
    public static final int DESCRIPTION_ITEM = 64;
    public static final int HORIZONTAL_ITEMS = 65;
    public static final int CHECK_ITEM = 66;
    public static final int SEARCH_ITEM = 67;
    public static final int TOPICS_PLACE_HOLDER = 68;

    public static final int RESOURCE_ITEM = 69;
    public static final int TOPIC_ITEM = 70;

    public static final int PROFILE_BUTTONS_ITEM = 12;
    public static final int PROFILE_ADDITIONAL_INFO_ITEM = 13;
    public static final int PROFILE_GARAGE_ITEM = 14;

    public static final int EDIT_PROFILE_STATUS_ITEM = 20;
    public static final int EDIT_PROFILE_LIMITED_ITEM = 21;
    public static final int EDIT_PROFILE_START_ACTIVITY_ITEM = 22;
    public static final int EDIT_PROFILE_DATE_ITEM = 23;
    public static final int EDIT_PROFILE_SEX_ITEM = 24;

    public static final int MODEL_ADDITIONAL_INFO_ITEM = 100;
    public static final int MODEL_SPECIFICATIONS_ITEM = 101;

    public static final int BIKE_MAIN_INFO_ITEM = 120;
    public static final int BIKE_ADDITIONAL_INFO_ITEM = 121;
    public static final int BIKE_BUTTONS_ITEM = 122;
    public static final int BIKE_LIKES_ITEM = 123;
    public static final int BIKE_SALE_INFO_ITEM = 124;

    public static final int SPECIFICATION_SECTION_ITEM = 111;

    public static final int PARENT_COMMENT_ITEM = 80;
    public static final int CHECK_ALL_ITEM = 90;

    public static final int CURRENT_USER_MESSAGE_ITEM = 150;
    public static final int PARTNER_MESSAGE_ITEM = 151;

    public static final int USER_EVENT_ADD_TOPIC_ITEM = 130;
    public static final int USER_EVENT_SUBSCRIBE_ITEM = 131;
    public static final int USER_EVENT_ADD_FRIENDS_ITEM = 132;
    public static final int USER_EVENT_ADD_BIKE_ITEM = 133;
    public static final int USER_EVENT_LIKE_TOPIC_ITEM = 134;
    public static final int USER_EVENT_COMMENT_TOPIC_ITEM = 135;
    public static final int USER_EVENT_COMMENT_BIKE_ITEM = 136;
    public static final int USER_EVENT_REPOST_TOPIC_ITEM = 137;
    public static final int USER_EVENT_LIKE_BIKES_ITEM = 138;
    public static final int USER_EVENT_ADD_TOPIC_SELL_ITEM = 139;

    public static final int USER_EVENT_AGITATION_POPULAR_MODELS_ITEM = 140;
    public static final int USER_EVENT_AGITATION_BIKERS_AROUND_ITEM = 141;
    public static final int USER_EVENT_AGITATION_POTENTIAL_FRIENDS_ITEM = 142;
    public static final int USER_EVENT_AGITATION_ADD_BIKE_ITEM = 143;
    public static final int USER_EVENT_AGITATION_MODEL_BIKERS_ITEM = 144;
    public static final int USER_EVENT_AGITATION_TOP_TOPIC_ITEM = 145;
    public static final int USER_EVENT_AGITATION_ADD_TOPIC_ITEM = 146;
    public static final int USER_EVENT_AGITATION_NEW_MODELS_ITEM = 147;

    public static final int MAP_OBJECT_USER = 180;
    public static final int MAP_OBJECT_COMPANY = 181;
    public static final int MAP_OBJECT_CLUB = 182;

    public static final int COMPANY_MAIN_INFO_ITEM = 170;
    public static final int COMPANY_BUTTON_ITEM = 171;
    public static final int COMPANY_FOLLOWERS_ITEM = 172;
    public static final int COMPANY_MAP_ITEM = 173;

    public static final int COMMUNITY_MAIN_INFO_ITEM = 160;
    public static final int COMMUNITY_BUTTON_ITEM = 161;
    public static final int COMMUNITY_MEMBERS_ITEM = 162;

    public static final int CLUB_MAIN_INFO_ITEM = 190;
    public static final int CLUB_ADDITIONAL_INFO_ITEM = 191;
    public static final int CLUB_BUTTON_ITEM = 192;
    public static final int CLUB_COUNTER_ITEM = 193;
    public static final int CLUB_ADDRESS_ITEM = 194;

    public static final int USER_EVENT_COMPANY_ITEM = 201;
    public static final int USER_EVENT_COMMUNITY_ITEM = 202;
    public static final int USER_EVENT_CLUB_ITEM = 203;

    /**
     * Becomes true after the spinner row is added, and false after removeProgressBarItem even when
     * no spinner row was found at the end.
     */
    protected boolean isLoading = false;
    /**
     * The list passed in is kept, not copied, and the add methods change it, so it must be
     * mutable. A fixed-size list such as one from Arrays.asList would throw on add.
     */
    private List<IBaseAdapterItem> items;
    /**
     * Only stored and returned; getItemCount ignores it and counts list entries.
     */
    private int totalAvailableItemsCount;

    /**
     * Placeholder row whose sole job is to report EMPTY_ITEM.
     */
    public static class EmptyItem implements IBaseAdapterItem {
        @Override
        public int getViewType() {
            return EMPTY_ITEM;
        }
    }

    public static class ProgressBarAdapterItem implements IBaseAdapterItem {
        @Override
        public int getViewType() {
            return PROGRESS_ITEM;
        }
    }

    public class EmptyItemViewHolder extends BaseSpannableViewHolder  {

        public EmptyItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class ProgressBarViewHolder extends BaseSpannableViewHolder {

        /**
         * Filled by the matching _ViewBinding constructor and cleared by its unbind.
         */
        @BindView(R.id.progress_bar)
        protected ProgressBar progressBar;

        public ProgressBarViewHolder(View itemView) {
            super(itemView);
        }

    }

    public DefaultRecyclerViewAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount) {
        this.items = items;
        this.totalAvailableItemsCount = totalAvailableItemsCount;
    }

    public int getTotalAvailableItemsCount() {
        return totalAvailableItemsCount;
    }

    public void setTotalAvailableItemsCount(int totalAvailableItemsCount) {
        this.totalAvailableItemsCount = totalAvailableItemsCount;
    }

    /**
     * Swaps the list without any notification, so the caller must notify the adapter afterwards.
     */
    public void setItems(List<IBaseAdapterItem> items) {
        this.items = items;
    }

    public List<IBaseAdapterItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the item at position, so position must lie within the list.
        return getItems().get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROGRESS_ITEM:
                // getProgressLayout is read here so an override changes the spinner row.
                // attachToRoot is false because RecyclerView attaches the row itself, while parent
                // still supplies layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(getProgressLayout(), parent, false);
                return new ProgressBarViewHolder(view);
            case EMPTY_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
                return new EmptyItemViewHolder(view);
            // Any other view type returns null from this class.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void addProgressBarItem() {
        // Nothing prevents a second spinner row: calling this twice leaves two, and
        // removeProgressBarItem takes off only the last.
        this.items.add(new ProgressBarAdapterItem());
        notifyDataSetChanged();
        isLoading = true;
    }

    public void removeProgressBarItem() {
        int lastIndex = items.size() - 1;
        // On an empty list it returns here, before isLoading is reset.
        if (lastIndex < 0) return;
        IBaseAdapterItem item = items.get(lastIndex);
        // For example, [A, B, spinner] gives lastIndex 2, so the spinner is removed and row 2 is
        // notified. If the last item is A, the list stays as it is.
        if (item instanceof ProgressBarAdapterItem) {
            this.items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
        isLoading = false;
    }

    public void addItemsAndNotify(List<IBaseAdapterItem> items) {
        // Appends at the end, so while a spinner row is still present the new items land after it;
        // remove the spinner first.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItemsPositionAndNotify(List<IBaseAdapterItem> items, int position) {
        // position must be between 0 and the list size inclusive, or addAll throws.
        this.items.addAll(position, items);
        notifyDataSetChanged();
    }

    public void addNewItemsAndNotify(List<IBaseAdapterItem> items) {
        // Prepends, keeping the given order, and refreshes the whole list.
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    public void removeByPosition(int position) {
        // Only negative positions, such as -1, are skipped; a position at or past the size still
        // throws.
        if (position >= 0) {
            getItems().remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addItemAndNotify(int position, IBaseAdapterItem item) {
        // Valid positions run from 0 to the list size; inserting at the size appends.
        if (position >= 0) {
            getItems().add(position, item);
            notifyItemInserted(position);
        }
    }

    public void addItemAndNotify(IBaseAdapterItem item) {
        getItems().add(item);
        // Notifies the new last index: a list of 3 becomes 4 and row 3 is reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getProgressLayout() {
        // Public so an override can swap the spinner layout used by onCreateViewHolder.
        return R.layout.item_progress;
    }
}
