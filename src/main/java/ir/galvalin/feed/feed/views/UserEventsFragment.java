/*
 * Shows the user's event feed as a list, polls for new events every 30 seconds while the fragment
 * is shown, and opens editors, comments and subscriptions for the items in it. The presenter
 * drives loading and calls back into showData, showMoreData, showNewData and the notification
 * methods, and each of these converts raw UserEvent objects into typed adapter items through
 * fillAdapterItems. The adapter field doubles as a state flag: adjustView fetches data only while
 * it is null, and the polling task asks for new events only once showData has set it. Floating
 * action buttons supplied through setTapeFabMenu start topic creation, and screens started for a
 * result report back through onActivityResult, which offers each result to the presenter first.
 */
package ir.galvalin.feed.feed.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Event;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.UserEventsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.subscribe.views.ISubscribeView;
import ir.galvalin.bike.subscribe.views.SubscribeActivity;
import ir.galvalin.comments.parent.views.ParentCommentFragment;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.feed.feed.models.UserEventsModel;
import ir.galvalin.feed.feed.presenters.IUserEventsPresenter;
import ir.galvalin.feed.feed.presenters.UserEventsPresenter;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;
import ir.galvalin.topic.create.community.views.CommunityTopicActivity;
import ir.galvalin.topic.create.company.views.CompanyTopicActivity;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topic.views.TopicFragment;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SubscribableItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.userbike.comments.views.BikeCommentFragment;
import ir.galvalin.userbike.sale.views.EditSaleBikeActivity;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view for IUserEventsPresenter, which it also passes to the adapter and dialogs as
 * their listener. The fragment forwards user actions to the presenter and only renders what the
 * presenter hands back.
 */
public final class UserEventsFragment extends BaseMainFragment<UserEventsResponse, IUserEventsPresenter> implements IUserEventsView {

    /**
     * Counts above this show the fixed newUserEventsCountMaxedOut text instead of a plural phrase.
     * For example, 99 new events gives the plural string for 99, while 100 gives the maxed-out
     * text.
     */
    private static final int MAX_NEW_USER_EVENTS_COUNT = 99;
    /**
     * Period in milliseconds for Timer.schedule in startUpdateFeedTask. The first run of each
     * schedule has no delay.
     */
    private static final int GET_NEW_USER_EVENTS_REQUEST_PERIOD = 30000; // 30 seconds
    @BindView(R.id.list)
    DefaultRecyclerView list;
    @BindView(R.id.place_holder_layout)
    View placeHolderLayout;
    @BindView(R.id.empty_result_placeholder)
    TextView placeHolder;
    @BindView(R.id.refresh)
    BikeSwipeRefreshLayout refresh;
    /**
     * Supplied from outside through setTapeFabMenu rather than bound from this layout.
     * showNoInternetPlaceHolder, showNoServerConnectionPlaceHolder, onFragmentShow and
     * onFragmentHide use it directly, so it must be set before those run.
     */
    private FloatingActionsMenu tapeFabMenu;
    @BindView(R.id.new_user_events_notification)
    TextView newUserEventsNotification;
    @BindString(R.string.new_user_events_max_count_plus)
    String newUserEventsCountMaxedOut;
    @BindString(R.string.no_events)
    String noEvents;
    @BindString(R.string.repost_success)
    String repostSuccess;
    @BindString(R.string.complain)
    String complain;
    @BindString(R.string.repost)
    String repost;
    @BindString(R.string.edit)
    String topicEdit;
    @BindString (R.string.delete)
    String delete;
    @BindString (R.string.confirm_delete_post)
    String confirmDeletePost;
    @BindString (R.string.community_leave_dialog_title)
    String communityLeaveDialogTitle;
    @BindString (R.string.club_leave_dialog_title)
    String clubLeaveDialogTitle;
    /**
     * Built only in showData and kept when the view is destroyed and recreated. Null means no data
     * has been shown yet, and several methods branch on that.
     */
    private UserEventsAdapter adapter;
    /**
     * Replaced on every startUpdateFeedTask call, because a java.util.Timer that has been
     * cancelled cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    /**
     * All three dialogs are created in initDialogs each time the view is adjusted, using the
     * freshly bound title strings.
     */
    private YesNoDialog confirmDeleteDialog;
    /**
     * Holds the community and both list positions between showConfirmLeaveCommunity and the
     * confirm callback built in initDialogs.
     */
    private ConfirmLeaveCommunityDialog confirmLeaveCommunity;
    private ConfirmLeaveClubDialog confirmLeaveClub;

    /**
     * Only forwards the tap on the new-events banner; the presenter decides what happens to the
     * pending events.
     */
    @OnClick(R.id.new_user_events_notification)
    void onNewUserEventsNotificationClick() {
        getPresenter().onNewUserEventsNotificationClick();
    }

    public void setTapeFabMenu(FloatingActionsMenu tapeFabMenu) {
        this.tapeFabMenu = tapeFabMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the buttons only if setTapeFabMenu was already called; adjustFab is public, so it
        // can also be run again later.
        adjustFab();
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
        // Scroll callbacks from the list ask the presenter for another page; the presenter decides
        // whether one is needed.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        // The spinner started by the pull is stopped only in onRefreshCompleted or onRefreshError,
        // so the presenter must call one of them.
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
        // On first creation the presenter loads data, which later reaches showData. When the view
        // is recreated with the adapter still held, the existing adapter is reattached instead, so
        // loaded pages are not fetched again.
        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
        }
        // Must run after view binding, because the dialog titles come from the @BindString fields.
        initDialogs();
        placeHolder.setText(noEvents);
        // The placeholder text is always visible; whether it is seen depends on placeHolderLayout,
        // which setPlaceholderVisibility toggles.
        placeHolder.setVisibility(View.VISIBLE);
    }

    private void initDialogs() {
        // The presenter is the listener for the yes/no answer, so the delete confirmation is
        // handled there and not in this fragment.
        confirmDeleteDialog = YesNoDialog.getInstance(confirmDeletePost, getPresenter());
        // The callback reads the community and positions back from the dialog when the user
        // confirms. showConfirmLeaveCommunity must therefore store them before showing it. The
        // field is assigned by the time the lambda can run.
        confirmLeaveCommunity = ConfirmLeaveCommunityDialog.getInstance(communityLeaveDialogTitle,
                () -> getPresenter().onConfirmLeaveCommunity(
                        confirmLeaveCommunity.getCommunity(),
                        confirmLeaveCommunity.getMainListPosition(),
                        confirmLeaveCommunity.getNestedListPosition()
                )
        );
        // Same pattern as the community dialog: the club and positions stored by
        // showConfirmLeaveClub are read back at confirm time.
        confirmLeaveClub = ConfirmLeaveClubDialog.getInstance(clubLeaveDialogTitle,
                () -> getPresenter().onConfirmLeaveClub(
                        confirmLeaveClub.getClub(),
                        confirmLeaveClub.getMainListPosition(),
                        confirmLeaveClub.getNestedListPosition()
                )
        );
    }

    @Override
    public void adjustFab() {
        // Does nothing until a menu has been supplied. Both buttons are looked up inside that
        // menu, so its layout must contain add_post and add_photo.
        if (tapeFabMenu != null) {
            FloatingActionButton addPost = (FloatingActionButton) tapeFabMenu.findViewById(R.id.add_post);
            FloatingActionButton addPhoto = (FloatingActionButton) tapeFabMenu.findViewById(R.id.add_photo);
            addPost.setOnClickListener(v -> onAddPostClick());
            addPhoto.setOnClickListener(v -> onAddPhotoClick());
        }
    }

    public void showFabButtonIfPossible() {
        // Hides the buttons while the load-error layout is visible and shows them otherwise.
        // Before that layout exists, visibility is left unchanged.
        if (dataLoadErrorLayout != null) {
            tapeFabMenu.setVisibility(dataLoadErrorLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showNoInternetPlaceHolder() {
        super.showNoInternetPlaceHolder();
        // Hidden together with the placeholder so no post can be started while the feed failed to
        // load.
        tapeFabMenu.setVisibility(View.GONE);
    }

    @Override
    public void showNoServerConnectionPlaceHolder() {
        super.showNoServerConnectionPlaceHolder();
        tapeFabMenu.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Each time the fragment is shown, it re-evaluates the buttons and restarts polling from
        // scratch.
        showFabButtonIfPossible();
        startUpdateFeedTask();
    }

    /**
     * The TimerTask runs on the Timer's own background thread, so it moves to the UI thread before
     * calling the presenter. It does nothing while the fragment has no activity or before showData
     * has created the adapter, so polling never fetches new events for an empty feed.
     */
    private void startUpdateFeedTask() {
        // Stop the previous polling before starting a new one
        timer.cancel();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (adapter != null) {
                            getPresenter().getNewUserEvents();
                        }
                    });
                }
            }
        };
        // With a delay of 0, the first check runs at once and then every 30000 ms until the next
        // cancel. Calling this from both onFragmentShow and showData is harmless, because the old
        // timer is cancelled first.
        timer.schedule(task, 0, GET_NEW_USER_EVENTS_REQUEST_PERIOD);
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        // Hiding stops polling and any audio the adapter is playing, but keeps the adapter and its
        // items.
        tapeFabMenu.setVisibility(View.GONE);
        timer.cancel();
        if (adapter != null) {
            adapter.stopAudioPlayer();
        }
    }

    @Override
    public void showData(UserEventsResponse response) {
        // Builds a brand new adapter from the whole response, replacing any earlier one, with the
        // total count taken from the response. The presenter is passed three times, as the
        // adapter's various listeners.
        List<IBaseAdapterItem> items = new ArrayList<>();
        fillAdapterItems(items, response.getItems());
        adapter = new UserEventsAdapter(items, response.getCount(), getPresenter(), IBaseActivity.Mode.MAIN, getPresenter(), getPresenter());
        list.setAdapter(adapter);
        setPlaceholderVisibility();
        // Polling starts only here or in onFragmentShow, so it begins once there is an adapter to
        // receive new items.
        startUpdateFeedTask();
    }

    private void setPlaceholderVisibility() {
        // The empty-state layout is visible only when the adapter has zero items. Before the
        // adapter exists, nothing changes.
        if (adapter != null) {
            placeHolderLayout.setVisibility(adapter.getItems().size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    // Converts raw feed events into adapter items by their view type
    private void fillAdapterItems(List<IBaseAdapterItem> items, List<UserEvent> itemList) {
        // Produces exactly one item per event, in the same order. View types not listed fall to
        // the default branch and are added as the raw UserEvent. Like, repost and top-topic events
        // read their Topic from getObject, while add-topic and sell events read it from
        // getResultObject.
        for (int i = 0; i < itemList.size(); i++) {
            UserEvent item = itemList.get(i);
            switch (item.getViewType()) {
                case DefaultRecyclerViewAdapter.USER_EVENT_ADD_FRIENDS_ITEM:
                    items.add(createAddFriendsEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_ADD_BIKE_ITEM:
                    items.add(createAddBikeEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_SUBSCRIBE_ITEM:
                    items.add(createSubscriptionEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_LIKE_BIKES_ITEM:
                    items.add(createLikeBikesEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_COMMENT_TOPIC_ITEM:
                    items.add(createCommentTopicEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_COMMENT_BIKE_ITEM:
                    items.add(createCommentBikeEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_LIKE_TOPIC_ITEM:
                case DefaultRecyclerViewAdapter.USER_EVENT_REPOST_TOPIC_ITEM:
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_TOP_TOPIC_ITEM:
                    items.add(createTopicEventFromObject(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_ADD_TOPIC_ITEM:
                case DefaultRecyclerViewAdapter.USER_EVENT_ADD_TOPIC_SELL_ITEM:
                    items.add(createTopicEventFromResultObject(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_NEW_MODELS_ITEM:
                    items.add(createNewModelsEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_POPULAR_MODELS_ITEM:
                    items.add(createPopularModelsEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_BIKERS_AROUND_ITEM:
                    items.add(createBikersAroundEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_MODEL_BIKERS_ITEM:
                    items.add(createBikersSameModelEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_POTENTIAL_FRIENDS_ITEM:
                    items.add(createPotentialFriendsEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_ADD_TOPIC_ITEM:
                    items.add(createAgitationAddTopicEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_COMPANY_ITEM:
                    items.add(createCompaniesEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_COMMUNITY_ITEM:
                    items.add(createCommunitiesEvent(item));
                    break;
                case DefaultRecyclerViewAdapter.USER_EVENT_CLUB_ITEM:
                    items.add(createClubsEvent(item));
                    break;
                default:
                    items.add(item);
                    break;
            }
        }
    }

    /**
     * Every builder below falls back to this when a required object is missing, so a malformed
     * event still takes one row, carrying only its text, rather than being dropped.
     */
    private IBaseAdapterItem createFakeEventFromIncorrect(UserEvent item) {
        return new UserEvent(item.getText());
    }

    private IBaseAdapterItem createTopicEventFromResultObject(UserEvent item) {
        // The cast requires the result object to be a Topic for the add-topic and sell view types;
        // any other type would throw ClassCastException.
        Topic resultObject = (Topic) item.getResultObject();
        if (resultObject == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.TopicEvent(item, resultObject);
    }

    private IBaseAdapterItem createTopicEventFromObject(UserEvent item) {
        Topic topic = (Topic) item.getObject();
        if (topic == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.TopicEvent(item, topic);
    }

    /**
     * Needs both parts: the Topic from getObject and the Comment from getResultObject. A null in
     * either gives the text-only fallback.
     */
    private IBaseAdapterItem createCommentTopicEvent(UserEvent item) {
        Topic topic = (Topic) item.getObject();
        Comment comment = (Comment) item.getResultObject();
        if (topic == null || comment == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.CommentTopic(item, topic, comment);
    }

    /**
     * Same rule as for topic comments, with a Bike as the object.
     */
    private IBaseAdapterItem createCommentBikeEvent(UserEvent item) {
        Bike bike = (Bike) item.getObject();
        Comment comment = (Comment) item.getResultObject();
        if (bike == null || comment == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.CommentBike(item, bike, comment);
    }

    /**
     * Any single null user aborts the whole event. For example, with three nested events where the
     * second has no object, the result is the fallback, not a list of two friends. An empty events
     * list gives a FriendsEvent with no users.
     */
    private IBaseAdapterItem createAddFriendsEvent(UserEvent item) {
        List<User> friends = new ArrayList<>();
        List<Event> friendEvents = item.getEvents();
        for (int j = 0; j < friendEvents.size(); j++) {
            User friend = (User) friendEvents.get(j).getObject();
            if (friend == null) {
                return createFakeEventFromIncorrect(item);
            }
            friends.add(friend);
        }
        return new UserEventsAdapter.FriendsEvent(item, friends);
    }

    /**
     * Same all-or-nothing rule as createAddFriendsEvent, collecting Bike objects.
     */
    private IBaseAdapterItem createLikeBikesEvent(UserEvent item) {
        List<Bike> likedBikes = new ArrayList<>();
        List<Event> likeEvents = item.getEvents();
        for (int j = 0; j < likeEvents.size(); j++) {
            Bike bike = (Bike) likeEvents.get(j).getObject();
            if (bike == null) {
                return createFakeEventFromIncorrect(item);
            }
            likedBikes.add(bike);
        }
        return new UserEventsAdapter.LikeBikesEvent(item, likedBikes);
    }

    /**
     * Same all-or-nothing collection, with Company objects taken from getObject.
     */
    private IBaseAdapterItem createCompaniesEvent(UserEvent item) {
        List<Company> companies = new ArrayList<>();
        List<Event> companiesEvents = item.getEvents();
        for (int i = 0; i < companiesEvents.size(); i++) {
            Company company = (Company) companiesEvents.get(i).getObject();
            if (company == null) {
                return createFakeEventFromIncorrect(item);
            }
            companies.add(company);
        }
        return new UserEventsAdapter.CompaniesEvent(item, companies);
    }

    /**
     * Same all-or-nothing collection for Community objects; these items later feed
     * showConfirmLeaveCommunity through the presenter.
     */
    private IBaseAdapterItem createCommunitiesEvent(UserEvent item) {
        List<Community> communities = new ArrayList<>();
        List<Event> communityEvents = item.getEvents();
        for (int i = 0; i < communityEvents.size(); i++) {
            Community community = (Community) communityEvents.get(i).getObject();
            if (community == null) {
                return createFakeEventFromIncorrect(item);
            }
            communities.add(community);
        }
        return new UserEventsAdapter.CommunitiesEvent(item, communities);
    }

    /**
     * Same all-or-nothing collection for Club objects.
     */
    private IBaseAdapterItem createClubsEvent(UserEvent item) {
        List<Club> clubs = new ArrayList<>();
        List<Event> clubEvents = item.getEvents();
        for (int i = 0; i < clubEvents.size(); i++) {
            Club club = (Club) clubEvents.get(i).getObject();
            if (club == null) {
                return createFakeEventFromIncorrect(item);
            }
            clubs.add(club);
        }
        return new UserEventsAdapter.ClubsEvent(item, clubs);
    }

    /**
     * A single Bike from getObject is required; if it is null, the event falls back to text only.
     */
    private IBaseAdapterItem createAddBikeEvent(UserEvent item) {
        Bike bike = (Bike) item.getObject();
        if (bike == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.BikeEvent(item, bike);
    }

    /**
     * Uses the same Bike requirement as createAddBikeEvent, but wraps the bike in an item offering
     * to write a topic about it.
     */
    private IBaseAdapterItem createAgitationAddTopicEvent(UserEvent item) {
        Bike bike = (Bike) item.getObject();
        if (bike == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.AgitationAddTopicEvent(item, bike);
    }

    private IBaseAdapterItem createBikersAroundEvent(UserEvent item) {
        List<User> users = new ArrayList<>();
        List<Event> popularBikers = item.getEvents();
        for (int j = 0; j < popularBikers.size(); j++) {
            // Unlike createAddFriendsEvent, the users here come from each nested event's
            // getResultObject, not getObject.
            User user = (User) popularBikers.get(j).getResultObject();
            if (user == null) {
                return createFakeEventFromIncorrect(item);
            }
            users.add(user);
        }
        return new UserEventsAdapter.BikersEvent(item, users);
    }

    /**
     * Users come from the result objects, while the Model comes from the first nested event's
     * getObject only. The model of any later events is not read.
     */
    private IBaseAdapterItem createBikersSameModelEvent(UserEvent item) {
        List<User> users = new ArrayList<>();
        List<Event> popularBikers = item.getEvents();
        for (int j = 0; j < popularBikers.size(); j++) {
            User user = (User) popularBikers.get(j).getResultObject();
            if (user == null) {
                return createFakeEventFromIncorrect(item);
            }
            users.add(user);
        }
        // Needed because the model is taken from index 0. With zero events the loop adds nothing,
        // and this check returns the fallback instead of reading past the end.
        if (popularBikers.isEmpty()) {
            return createFakeEventFromIncorrect(item);
        }
        Model model = (Model) popularBikers.get(0).getObject();
        if (model == null) {
            return createFakeEventFromIncorrect(item);
        }
        return new UserEventsAdapter.BikersSameModelEvent(item, users, model);
    }

    /**
     * Reuses FriendsEvent like createAddFriendsEvent, but reads each user from getResultObject.
     */
    private IBaseAdapterItem createPotentialFriendsEvent(UserEvent item) {
        List<User> users = new ArrayList<>();
        List<Event> popularBikers = item.getEvents();
        for (int i = 0; i < popularBikers.size(); i++) {
            User user = (User) popularBikers.get(i).getResultObject();
            if (user == null) {
                return createFakeEventFromIncorrect(item);
            }
            users.add(user);
        }
        return new UserEventsAdapter.FriendsEvent(item, users);
    }

    private IBaseAdapterItem createPopularModelsEvent(UserEvent item) {
        List<SubscribableItem<Model>> subscribableItems = new ArrayList<>();
        List<Event> events = item.getEvents();
        for (int j = 0; j < events.size(); j++) {
            Model model = (Model) events.get(j).getObject();
            if (model == null) {
                return createFakeEventFromIncorrect(item);
            }
            // Each model is wrapped with its current subscribed flag, so the adapter can show
            // subscribe state per entry.
            subscribableItems.add(new SubscribableItem(model, model.isSubscribed()));
        }
        return new UserEventsAdapter.ModelsEvent(item, subscribableItems);
    }

    private IBaseAdapterItem createNewModelsEvent(UserEvent item) {
        List<SubscribableItem<Model>> subscribableItems = new ArrayList<>();
        List<Event> events = item.getEvents();
        for (int j = 0; j < events.size(); j++) {
            // New models are read from getResultObject, while popular models are read from
            // getObject; the wrapping is otherwise identical.
            Model model = (Model) events.get(j).getResultObject();
            if (model == null) {
                return createFakeEventFromIncorrect(item);
            }
            subscribableItems.add(new SubscribableItem(model, model.isSubscribed()));
        }
        return new UserEventsAdapter.ModelsEvent(item, subscribableItems);
    }

    private IBaseAdapterItem createSubscriptionEvent(UserEvent item) {
        // The object type decides the item: Model, Vendor and Type each map to their own
        // subscription item, carrying the object's current subscribed flag. Null, or any other
        // type, gives the text-only fallback.
        IBaseAdapterItem subscribable = item.getObject();
        if (subscribable == null) {
            return createFakeEventFromIncorrect(item);
        }
        if (subscribable instanceof Model) {
            Model model = (Model) subscribable;
            return new UserEventsAdapter.SubscriptionToModel(item, model.isSubscribed(), model);
        } else if (subscribable instanceof Vendor) {
            Vendor vendor = (Vendor) subscribable;
            return new UserEventsAdapter.SubscriptionToVendor(item, vendor.isSubscribed(), vendor);
        } else if (subscribable instanceof Type) {
            Type type = (Type) subscribable;
            return new UserEventsAdapter.SubscriptionToType(item, type.isSubscribed(), type);
        } else {
            return createFakeEventFromIncorrect(item);
        }
    }

    @Override
    public IUserEventsPresenter createPresenter() {
        // Const.DEFAULT_COUNT is passed as the presenter's count argument, alongside a new model
        // instance.
        return new UserEventsPresenter(this, new UserEventsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showWaitItem() {
        // Requires showData to have created the adapter, because the adapter is used without a
        // null check.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        // Also relies on the adapter existing. The presenter pairs this with showWaitItem around
        // page loads.
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<UserEvent> itemList) {
        // Converts one more page the same way as the first and appends it to the existing adapter,
        // then re-checks the empty state.
        List<IBaseAdapterItem> items = new ArrayList<>();
        fillAdapterItems(items, itemList);
        adapter.addItemsAndNotify(items);
        setPlaceholderVisibility();
    }

    @Override
    public void onRefreshCompleted() {
        // The null check covers calls that arrive while no view is bound.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshError() {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onAddPhotoClick() {
        getPresenter().addPhoto();
    }

    @Override
    public void onAddPostClick() {
        getPresenter().addTopic();
    }

    @Override
    public void showNewData(UserEventsResponse response) {
        List<IBaseAdapterItem> items = new ArrayList<>();
        fillAdapterItems(items, response.getItems());
        // Fresh events from polling or refresh go through addNewItemsAndNotify, separate from
        // addItemsAndNotify, which appends pages.
        adapter.addNewItemsAndNotify(items);
        setPlaceholderVisibility();
    }

    @Override
    public void showNewUserEventsNotification(int newUserEventsCount) {
        // For example, 5 new events looks up the plural form for 5 and formats 5 into it. The
        // count serves both as the quantity selector and as the format argument.
        if (newUserEventsCount <= MAX_NEW_USER_EVENTS_COUNT) {
            newUserEventsNotification.setText(
                    getResources().getQuantityString(
                            R.plurals.pl_new_user_events_count,
                            newUserEventsCount, newUserEventsCount
                    ));
        } else {
            newUserEventsNotification.setText(newUserEventsCountMaxedOut);
        }
        newUserEventsNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewUserEventsNotification() {
        newUserEventsNotification.setVisibility(View.GONE);
    }

    @Override
    public void goToCreateTopic() {
        Intent intent = new Intent(getActivity(), UserTopicActivity.class);
        // The owner is the current user's URI, and IS_EDIT_MODE false opens an empty editor. The
        // same request code is sent both as an extra and as the request code of
        // startActivityForResult.
        intent.putExtra("URI_OWNER", Preferences.loadUserUri());
        intent.putExtra("IS_EDIT_MODE", false);
        intent.putExtra("REQUEST_CODE", IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
        intent.putExtra("extra_referer", "lenta");
        startActivityForResult(intent, IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
    }

    @Override
    public void goToAddPhotoToTopic() {
        Intent intent = new Intent(getActivity(), UserTopicActivity.class);
        intent.putExtra("URI_OWNER", Preferences.loadUserUri());
        intent.putExtra("IS_EDIT_MODE", false);
        // Identical to goToCreateTopic, except for ADD_PHOTO true, and it shares the same request
        // code.
        intent.putExtra("ADD_PHOTO", true);
        intent.putExtra("REQUEST_CODE", IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
        intent.putExtra("extra_referer", "lenta");
        startActivityForResult(intent, IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handlers are tried in order, and && stops at the first one that returns
        // true. Only a result none of them claims reaches the superclass.
        if (!getPresenter().onTopicCreateResult(requestCode, resultCode, data)
                && !getPresenter().onSubscribeResult(requestCode, resultCode, data)
                && !getPresenter().onTopicEditedResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showRepostTopicDialog(View.OnClickListener listener) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(repost, listener));
    }

    @Override
    public void showComplainTopicDialog(View.OnClickListener listener) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(complain, listener));
    }

    @Override
    public void showEditDeleteTopicDialog(View.OnClickListener edit, View.OnClickListener delete) {
        // this.delete is the bound label string; the parameter of the same name is the delete
        // click listener.
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(topicEdit, this.delete, edit, delete));
    }

    @Override
    public void showSuccessRepostTopicMessage() {
        showToast(repostSuccess);
    }

    @Override
    public void deleteTopic(int position) {
        // The position is an index in the adapter's main list, as given by the presenter.
        adapter.removeByPosition(position);
    }

    @Override
    public void showConfirmDeleteTopicDialog() {
        // Shows the single dialog built in initDialogs, whose yes/no answer goes back to the
        // presenter.
        getBaseActivity().showDialog(confirmDeleteDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the audio player when the view goes away, but keeps the adapter so adjustView
        // can reattach it.
        if (adapter != null) {
            adapter.releaseAudioPlayer();
        }
    }

    @Override
    public void goToSubscription(String objectUri, int position) {
        Intent intentSubscribe = new Intent(getActivity(), SubscribeActivity.class);
        intentSubscribe.putExtra("SUBSCRIBE_OBJECT_URI", objectUri);
        intentSubscribe.putExtra("POSITION", position);
        startActivityForResult(intentSubscribe, ISubscribeView.SUBSCRIBE_REQUEST_CODE);
    }

    /**
     * Same as the two-argument form, plus the item's index inside a horizontal nested list, so the
     * result can update that exact entry.
     */
    @Override
    public void goToSubscription(String objectUri, int position, int horizontalPosition) {
        Intent intentSubscribe = new Intent(getActivity(), SubscribeActivity.class);
        intentSubscribe.putExtra("SUBSCRIBE_OBJECT_URI", objectUri);
        intentSubscribe.putExtra("POSITION", position);
        intentSubscribe.putExtra("POSITION_IN_HORIZONTAL_LIST", horizontalPosition);
        startActivityForResult(intentSubscribe, ISubscribeView.SUBSCRIBE_REQUEST_CODE);
    }

    @Override
    public UserEventsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void goToBikeComments(Bike bike, int position) {
        getMainActivity().addBottomItem(BikeCommentFragment.getInstance(bike.getUri(), true));
    }

    @Override
    public void goToFullScreenSinglePhoto(Media photo) {
        ImageUtils.viewPhotoFullScreen(getBaseActivity(), photo);
    }

    @Override
    public void goToComment(Comment comment, int position) {
        // Opens the parent comment screen using both the commented object's URI and the comment's
        // own URI.
        getMainActivity().addBottomItem(ParentCommentFragment.getInstance(comment.getObjectUri(), comment.getUri(), position));
    }

    @Override
    public void goToAddBikeToGarage() {
        startActivity(new Intent(getActivity(), EditGarageActivity.class));
    }

    @Override
    public void goToCreateTopicAboutBike(Bike bike) {
        startActivity(UserTopicActivity.createTopicAboutBikeIntent(getActivity(), bike));
    }

    @Override
    public void goToTopicComments(String topicUri, int position) {
        // The empty string is passed as the final argument of TopicFragment.getInstance.
        getMainActivity().addBottomItem(TopicFragment.getInstance(topicUri, position,
                true, ""));
    }

    @Override
    public void goToEditTopic(Topic topic, int position) {
        Intent intent;
        switch (topic.getType()) {
            case "topic":
                intent = new Intent(getActivity(), UserTopicActivity.class);
                intent.putExtra("IS_EDIT_MODE", true);
                intent.putExtra("URI_OWNER", Preferences.loadUserUri());
                intent.putExtra("TOPIC_URI", topic.getUri());
                intent.putExtra("TOPIC_POSITION", position);
                startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
                break;
            case "sell":
                String bikeUri = topic.getUriLinkedObject();
                if (bikeUri.startsWith("bike://")) {
                    intent = new Intent(getActivity(), EditSaleBikeActivity.class);
                    intent.putExtra("BIKE_URI", bikeUri);
                    intent.putExtra("SALE_BIKE_TOPIC_POSITION", position);
                    startActivityForResult(intent, IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE);
                }
                break;
            case "blog":
                String uri = topic.getUriOwner();
                if (uri.startsWith("community://")) {
                    intent = new Intent(getActivity(), CommunityTopicActivity.class);
                } else if (uri.startsWith("company://")) {
                    intent = new Intent(getActivity(), CompanyTopicActivity.class);
                } else if (uri.startsWith("club://")) {
                    intent = new Intent(getActivity(), ClubTopicActivity.class);
                } else {
                    return;
                }
                intent.putExtra("IS_EDIT_MODE", true);
                intent.putExtra("URI_OWNER", uri);
                intent.putExtra("TOPIC_URI", topic.getUri());
                intent.putExtra("TOPIC_POSITION", position);
                startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void editTopic(Topic topic, int position) {
        // The position must be a valid index into the adapter's items. Only TopicEvent and
        // CommentTopic rows take the edited topic and are redrawn; other row kinds are left
        // unchanged.
        IBaseAdapterItem item = adapter.getItems().get(position);
        if (item instanceof UserEventsAdapter.TopicEvent) {
            ((UserEventsAdapter.TopicEvent) item).setTopic(topic);
            adapter.notifyItemChanged(position);
        } else if (item instanceof UserEventsAdapter.CommentTopic) {
            ((UserEventsAdapter.CommentTopic) item).setTopic(topic);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showConfirmLeaveCommunity(Community community, int mainListPosition, int nestedListPosition) {
        // The community and positions are stored on the dialog before it is shown, because its
        // confirm callback reads them back from there.
        confirmLeaveCommunity.setCommunity(community);
        confirmLeaveCommunity.setMainListPosition(mainListPosition);
        confirmLeaveCommunity.setNestedListPosition(nestedListPosition);
        getBaseActivity().showDialog(confirmLeaveCommunity);
    }

    @Override
    public void showConfirmLeaveClub(Club club, int mainListPosition, int nestedListPosition) {
        // Same order as for communities: the club and positions are set first, then the dialog is
        // shown.
        confirmLeaveClub.setClub(club);
        confirmLeaveClub.setMainListPosition(mainListPosition);
        confirmLeaveClub.setNestedListPosition(nestedListPosition);
        getBaseActivity().showDialog(confirmLeaveClub);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user_events;
    }

}
