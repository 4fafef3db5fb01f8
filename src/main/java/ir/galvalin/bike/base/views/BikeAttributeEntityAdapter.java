/*
 * A list adapter for a bike attribute screen. It adds six row kinds to BaseBikeAdapter:
 * follow/write buttons, counters, up to three themes, a models strip, bikes for sale and popular
 * topics. onCreateViewHolder inflates a layout for each view type, and onBindViewHolder picks a
 * branch by holder class and casts the item at the same position to the matching model. Types and
 * holders it does not know go to the base class. Holders forward taps to the single
 * IEventListener. The mutator methods find their row with a linear scan of getItems, change the
 * model, and call notifyItemChanged so the row is bound again.
 */
package ir.galvalin.bike.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.models.ThemeWithTopicCount;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.HorizontalItems;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BikesListViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CountersViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.HorizontalItemsViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BikeAttributeEntityAdapter extends BaseBikeAdapter {
    /**
     * The themes row has exactly three slots, so at most this many themes are bound.
     */
    private static final int MAX_THEMES_SIZE = 3;
    /**
     * Shared by every inner holder. Most click handlers check it for null before calling it.
     */
    private final IEventListener eventListener;

    public BikeAttributeEntityAdapter(List<IBaseAdapterItem> items,
                                      int itemCount,
                                      TopicsAdapter.IEventListener topicsEventListener,
                                      IBaseActivity.Mode mode,
                                      BaseBikeAdapter.IEventListener bikeEventListener,
                                      IEventListener eventListener) {
        super(items, itemCount, topicsEventListener, mode, bikeEventListener);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Each case builds the holder whose onBindViewHolder branch below expects that row's
        // model. Any other view type, including the base adapter's rows, is created by super.
        switch (viewType) {
            case Buttons.TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_buttons, parent, false);
                holder = new ButtonsViewHolder(view);
                break;
            case COUNTERS_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_counters, parent, false);
                holder = new TypeCountersViewHolder(view);
                break;
            case Themes.TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_themes, parent, false);
                holder = new ThemesViewHolder(view);
                break;
            case HORIZONTAL_ITEMS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_models, parent, false);
                holder = new ModelsViewHolder(view);
                break;
            case SaleBikes.TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bikes_list, parent, false);
                // The bikes holder gets the listener directly, which works because IEventListener
                // extends BikesListViewHolder.IEventListener.
                holder = new BikesListViewHolder(view, eventListener);
                break;
            case PopularTopics.TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_popular_topics, parent, false);
                holder = new PopularTopicsViewHolder(view);
                break;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branches rely on the item at position matching the holder's class, since each holder
        // was created from that item's view type. A mismatch would fail on the cast.
        // TypeCountersViewHolder is tested first so it is handled here and not by a more general
        // counters branch in super.
        if (holder instanceof TypeCountersViewHolder) {
            Counters counters = (Counters) getItems().get(position);
            Binder.bindCounters(counters, (TypeCountersViewHolder) holder);

        } else if (holder instanceof ButtonsViewHolder) {
            ButtonsViewHolder buttonsViewHolder = (ButtonsViewHolder) holder;
            Buttons buttons = (Buttons) getItems().get(position);
            // Reads the private field directly, which is allowed because Buttons is nested in this
            // class.
            if (buttons.isFollowed) {
                buttonsViewHolder.switchToFollowed();
            } else {
                buttonsViewHolder.switchToNotFollowed();
            }
            // The label is chosen again on every bind, so a change to the stored gender shows on
            // the next refresh.
            buttonsViewHolder.setFollowedText();

        } else if (holder instanceof ThemesViewHolder) {
            ThemesViewHolder themesViewHolder = (ThemesViewHolder) holder;
            Themes themes = (Themes) getItems().get(position);
            // Any non-empty list first shows every slot, then sizes 1 to 3 hide the unused theme
            // slots and their dividers. Size 1 hides theme2, theme3 and the "all" row. Size 0
            // leaves visibility as it is.
            if (themes.getThemes().size() > 0) {
                // This reset matters because a recycled holder may still have slots set to GONE
                // from a shorter list bound earlier.
                themesViewHolder.themeLayout2.setVisibility(View.VISIBLE);
                themesViewHolder.divider1.setVisibility(View.VISIBLE);
                themesViewHolder.themeLayout3.setVisibility(View.VISIBLE);
                themesViewHolder.divider2.setVisibility(View.VISIBLE);
                themesViewHolder.allThemes.setVisibility(View.VISIBLE);
                themesViewHolder.divider3.setVisibility(View.VISIBLE);
            }
            // A list with more than three themes matches no case, so every slot stays visible,
            // including the all-themes row and divider3.
            switch (themes.getThemes().size()) {
                case 3:
                    themesViewHolder.allThemes.setVisibility(View.GONE);
                    themesViewHolder.divider3.setVisibility(View.GONE);
                    break;
                case 2:
                    themesViewHolder.themeLayout3.setVisibility(View.GONE);
                    themesViewHolder.divider2.setVisibility(View.GONE);
                    themesViewHolder.allThemes.setVisibility(View.GONE);
                    themesViewHolder.divider3.setVisibility(View.GONE);
                    break;
                case 1:
                    themesViewHolder.themeLayout2.setVisibility(View.GONE);
                    themesViewHolder.divider1.setVisibility(View.GONE);
                    themesViewHolder.themeLayout3.setVisibility(View.GONE);
                    themesViewHolder.divider2.setVisibility(View.GONE);
                    themesViewHolder.allThemes.setVisibility(View.GONE);
                    themesViewHolder.divider3.setVisibility(View.GONE);
                    break;
            }
            // For 5 themes, indices 0 to 2 are bound to themeLayout1 to themeLayout3 and the other
            // two are not shown.
            for (int i = 0; i < themes.getThemes().size() && i < MAX_THEMES_SIZE; i++) {
                themesViewHolder.bindTheme(themesViewHolder.layouts.get(i), themes.getThemes().get(i));
            }
            // getQuantityString chooses the plural form by size and formats the same number into
            // it. For 7 themes, the all-themes text gets the plural form with 7.
            int size = themes.getThemes().size();
            themesViewHolder.allThemes.setText(Application.getContext().getResources().
                    getQuantityString(R.plurals.pl_all_type_theme, size, size));

        } else if (holder instanceof ModelsViewHolder) {
            ModelsViewHolder modelsViewHolder = (ModelsViewHolder) holder;
            Models models = (Models) getItems().get(position);
            Binder.bindHorizontalItems(models, modelsViewHolder);
            // The count comes from models.getCount(), the value passed to the Models constructor,
            // not from the length of the loaded list.
            modelsViewHolder.allModels.setText(Application.getContext().getResources().
                    getQuantityString(R.plurals.pl_all_type_models, models.getCount(), models.getCount()));

        } else if (holder instanceof BikesListViewHolder) {
            BikesListViewHolder bikesListViewHolder = (BikesListViewHolder) holder;
            bikesListViewHolder.bind(((SaleBikes) getItems().get(position)).getBikes());
        } else if (holder instanceof PopularTopicsViewHolder) {
            PopularTopicsViewHolder popularTopicsViewHolder = (PopularTopicsViewHolder) holder;
            popularTopicsViewHolder.bind((PopularTopics) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Expects a Buttons item at position. notifyItemChanged makes onBindViewHolder run again,
     * which switches between the follow and followed views.
     */
    public void changeFriendState(boolean isFollowed, int position) {
        ((Buttons) getItems().get(position)).setFollowed(isFollowed);
        notifyItemChanged(position);
    }

    /**
     * One object receives every callback from this adapter's rows. It also serves the bike list
     * and the base adapter, because it extends both of their listeners.
     */
    public interface IEventListener extends BikesListViewHolder.IEventListener, BaseBikeAdapter.IEventListener {
        void onWriteClick();

        void onSubscribeClick();

        void onTopicsClick();

        void onOwnersClick();

        void onFollowersClick();

        void onAllThemesClick();

        void onAllModelsClick();

        void onThemeClick(Theme theme);

        void onNeedMoreModels();
    }

    /**
     * Returns the first Medias item in the list, or null when there is none.
     */
    private BaseBikeAdapter.Medias getMedias() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof BaseBikeAdapter.Medias) {
                return (BaseBikeAdapter.Medias) getItems().get(i);
            }
        }
        return null;
    }

    /**
     * Gives callers the first Models row's inner adapter, for example so they can add more models.
     * Returns null when the list has no Models row.
     */
    public BaseModelsAdapter getModelsAdapter() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Models) {
                return ((Models) getItems().get(i)).getAdapter();
            }
        }
        return null;
    }

    /**
     * Like changeFriendState, but the position comes from a scan for the Buttons row.
     */
    public void updateButtons(boolean state) {
        int position = getButtonsPosition();
        ((Buttons) getItems().get(position)).setFollowed(state);
        notifyItemChanged(position);
    }

    /**
     * Returns the first Buttons index. It falls back to 0 when the list has no Buttons item.
     */
    private int getButtonsPosition() {
        List<IBaseAdapterItem> elements = getItems();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof Buttons) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns -1 when there is no Counters row. incrementTopicsCount and decrementTopicsCount
     * check for this before changing anything.
     */
    private int getCountersPosition() {
        List<IBaseAdapterItem> elements = getItems();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof Counters) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when getPopularTopicsPosition reports the sentinel, so callers must check for
     * null.
     */
    public PopularTopics getPopularTopics() {
        List<IBaseAdapterItem> elements = getItems();
        int position = getPopularTopicsPosition();
        if (position == Const.WRONG_POSITION) {
            return null;
        }

        return ((PopularTopics) elements.get(position));
    }

    /**
     * Returns the first PopularTopics index, or Const.WRONG_POSITION when there is none.
     */
    public int getPopularTopicsPosition() {
        List<IBaseAdapterItem> elements = getItems();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof PopularTopics) {
                return i;
            }
        }

        return Const.WRONG_POSITION;
    }

    /**
     * follow and followed are two versions of the same control, and only one is visible at a time.
     * Both report the same subscribe event.
     */
    public class ButtonsViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.follow)
        protected View follow;
        @BindView(R.id.followed)
        protected View followed;
        @BindView(R.id.followed_text)
        protected TextView followedText;
        @BindString(R.string.followed)
        protected String followedString;
        @BindString(R.string.followed_female)
        protected String followedFemaleString;

        @OnClick(R.id.write)
        protected void onWriteClick() {
            if (eventListener != null) {
                eventListener.onWriteClick();
            }
        }

        /**
         * follow and followed both raise onSubscribeClick, so the callback itself does not say
         * which of the two was tapped.
         */
        @OnClick(R.id.follow)
        protected void onFollowClick() {
            if (eventListener != null) {
                eventListener.onSubscribeClick();
            }
        }

        @OnClick(R.id.followed)
        protected void onFollowedClick() {
            if (eventListener != null) {
                eventListener.onSubscribeClick();
            }
        }

        public ButtonsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows followed and hides follow. switchToNotFollowed does the opposite, so exactly one
         * of the pair is visible after either call.
         */
        public void switchToFollowed() {
            followed.setVisibility(View.VISIBLE);
            follow.setVisibility(View.GONE);
        }

        public void switchToNotFollowed() {
            follow.setVisibility(View.VISIBLE);
            followed.setVisibility(View.GONE);
        }

        /**
         * Chooses between the two bound strings with Preferences.isUserMale, and uses the female
         * version otherwise.
         */
        public void setFollowedText() {
            String value;
            if (Preferences.isUserMale()) {
                value = followedString;
            } else {
                value = followedFemaleString;
            }
            followedText.setText(value);
        }
    }

    /**
     * The model for the buttons row. isFollowed is the only state, and it can be changed later
     * through setFollowed.
     */
    public static class Buttons implements IBaseAdapterItem {
        public static final int TYPE = BIKE_ENTITY_BUTTONS_ITEM;
        private boolean isFollowed;

        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }

        public boolean isFollowed() {
            return isFollowed;
        }

        public Buttons(boolean followed) {
            isFollowed = followed;
        }

        @Override
        public int getViewType() {
            return TYPE;
        }
    }

    /**
     * Sends taps on the three counter layouts to the listener. The first layout means topics,
     * which is the count incrementTopicsCount and decrementTopicsCount change.
     */
    public class TypeCountersViewHolder extends CountersViewHolder {

        public TypeCountersViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.first_layout)
        protected void onTopicsClick() {
            if (eventListener != null) {
                eventListener.onTopicsClick();
            }
        }

        @OnClick(R.id.second_layout)
        public void onOwnersClick() {
            if (eventListener != null) {
                eventListener.onOwnersClick();
            }
        }

        @OnClick(R.id.third_layout)
        public void onFollowersClick() {
            if (eventListener != null) {
                eventListener.onFollowersClick();
            }
        }
    }

    public class ThemesViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.theme1)
        protected LinearLayout themeLayout1;
        @BindView(R.id.divider1)
        protected View divider1;
        @BindView(R.id.theme2)
        protected LinearLayout themeLayout2;
        @BindView(R.id.divider2)
        protected View divider2;
        @BindView(R.id.theme3)
        protected LinearLayout themeLayout3;
        @BindView(R.id.divider3)
        protected View divider3;
        @BindView(R.id.all_themes)
        protected TextView allThemes;
        /**
         * The index in this list matches the index in Themes.getThemes(), which is how
         * onBindViewHolder pairs slots with themes.
         */
        private final List<LinearLayout> layouts = new ArrayList<>();

        @OnClick(R.id.all_themes)
        protected void onAllThemesClick() {
            if (eventListener != null) {
                eventListener.onAllThemesClick();
            }
        }

        /**
         * The list copies the field values at this point. The three fields must already be set
         * when super(itemView) returns, or the list holds nulls. Later changes to the fields do
         * not affect the list.
         */
        public ThemesViewHolder(View itemView) {
            super(itemView);
            layouts.add(themeLayout1);
            layouts.add(themeLayout2);
            layouts.add(themeLayout3);
        }

        /**
         * Finds the name and count views inside the given slot. The click listener is replaced on
         * every bind, so a recycled slot reports the theme it shows now. For a count of 1, the
         * discussions text uses the singular plural form with 1.
         */
        public void bindTheme(LinearLayout linearLayout, ThemeWithTopicCount themeWithTopicCount) {
            TextView themeName = linearLayout.findViewById(R.id.theme_name);
            TextView topicsCount = linearLayout.findViewById(R.id.topics_count);
            themeName.setText(themeWithTopicCount.getTheme().getName());
            topicsCount.setText(Application.getContext().getResources().
                    getQuantityString(R.plurals.pl_discussion_with_count,
                            themeWithTopicCount.getCount(), themeWithTopicCount.getCount()));

            linearLayout.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onThemeClick(themeWithTopicCount.getTheme());
                }
            });
        }
    }

    /**
     * Holds the whole theme list for the row. Its size decides which slots are visible, and only
     * the first three themes are bound.
     */
    public static class Themes implements IBaseAdapterItem {
        public static final int TYPE = BIKE_ENTITY_THEMES_ITEM;
        private final List<ThemeWithTopicCount> themes;

        public List<ThemeWithTopicCount> getThemes() {
            return themes;
        }

        public Themes(List<ThemeWithTopicCount> themes) {
            this.themes = themes;
        }

        @Override
        public int getViewType() {
            return TYPE;
        }
    }

    /**
     * Builds its BaseModelsAdapter from createBaseItems() and the given count, and passes the
     * listener to the inner adapter.
     */
    public static class Models extends HorizontalItems<Model, BaseModelsAdapter> {
        public Models(List<Model> models, BaseModelsAdapter.IEventListener listener, int count) {
            super(models, count);
            adapter = new BaseModelsAdapter(createBaseItems(), count, listener);
        }
    }

    public class ModelsViewHolder extends HorizontalItemsViewHolder {
        @BindView(R.id.all_models)
        protected TextView allModels;

        /**
         * The method reference is bound to the current eventListener when the holder is built. It
         * asks for more models when the strip is scrolled.
         */
        public ModelsViewHolder(View itemView) {
            super(itemView);
            list.setScrolledListenerExt(eventListener::onNeedMoreModels);
            allModels.setOnClickListener(view -> {
                eventListener.onAllModelsClick();
            });
        }
    }

    /**
     * Holds the bikes shown in the for-sale row. The list is handed to BikesListViewHolder.bind
     * unchanged.
     */
    public static class SaleBikes implements IBaseAdapterItem {

        public static final int TYPE = BIKE_ENTITY_BIKES_ITEM;

        @Override
        public int getViewType() {
            return TYPE;
        }

        private final List<Bike> bikes;

        public SaleBikes(List<Bike> bikes) {
            this.bikes = bikes;
        }

        public List<Bike> getBikes() {
            return bikes;
        }
    }

    /**
     * Defines its own TYPE so its rows reach PopularTopicsViewHolder and not the models holder.
     * Its inner adapter is built the same way as in Models.
     */
    public static class PopularTopics extends HorizontalItems<Topic, PopularTopicsAdapter> {
        public static final int TYPE = BIKE_ENTITY_POPULAR_TOPICS_ITEM;

        public PopularTopics(List<Topic> topics, PopularTopicsAdapter.IEventListener listener, int count) {
            super(topics, count);
            adapter = new PopularTopicsAdapter(createBaseItems(), count, listener);
        }

        @Override
        public int getViewType() {
            return TYPE;
        }

    }

    protected class PopularTopicsViewHolder extends HorizontalItemsViewHolder {
        public PopularTopicsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Uses the same Binder.bindHorizontalItems as the models row, but adds no "all" label.
         */
        private void bind(PopularTopics popularTopics) {
            Binder.bindHorizontalItems(popularTopics, this);
        }
    }


    /**
     * Adds one to the topics count, for example 4 becomes 5, and binds the row again. Nothing
     * happens when there is no Counters row.
     */
    public void incrementTopicsCount() {
        final int position = getCountersPosition();
        if (position >= 0) {
            Counters counters = (Counters) getItems().get(position);
            counters.setFirstCount(counters.getFirstCount() + 1);
            notifyItemChanged(position);
        }
    }

    /**
     * The counterpart of incrementTopicsCount: subtracts one from the first count and refreshes
     * the row, and does nothing without a Counters row.
     */
    public void decrementTopicsCount() {
        final int position = getCountersPosition();
        if (position >= 0) {
            Counters counters = (Counters) getItems().get(position);
            counters.setFirstCount(counters.getFirstCount() - 1);
            notifyItemChanged(position);
        }
    }
}
