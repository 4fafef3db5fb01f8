/*
 * Builds the main screen's five bottom tabs on top of BaseBottomTabManager and switches between
 * them, with one back stack per tab id. initialize fills the shared tab map, and goToInitialTab
 * reads the starting tab from the activity's intent, then opens a chat if the intent came from a
 * push. Each goToTab call first lets the base class change the active tab, then shows either a
 * fresh root fragment or the top of that tab's existing stack. Guest mode sends the start and more
 * tabs to a guest screen instead.
 */
package ir.galvalin.main.views;

import android.content.Intent;
import android.os.Handler;

import ir.galvalin.R;
import ir.galvalin.bike.views.BikePagerFragment;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.feed.FeedFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.more.views.MoreFragment;
import ir.galvalin.mapnew.views.TabMapFragment;
import ir.galvalin.push.notification.PushNotification;
import ir.galvalin.routes.startroute.view.StartRouteFragment;
import ir.galvalin.ui.mvp.view.BaseBottomTabManager;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

public class MainBottomTabManager extends BaseBottomTabManager<MainActivity> {

    public static final String TAB_TAPE_NAME = "TAB_TAPE";
    public static final Integer TAB_TAPE_ID = R.id.tab_tape;
    public static final String TAB_BIKES_NAME = "TAB_BIKES";
    public static final Integer TAB_BIKES_ID = R.id.tab_bike;
    public static final String TAB_START_NAME = "TAB_START";
    public static final Integer TAB_START_ID = R.id.tab_start_track;
    public static final String TAB_MAP_NAME = "TAB_MAP";
    public static final Integer TAB_MAP_ID = R.id.tab_map;
    public static final String TAB_MORE_NAME = "TAB_MORE";
    public static final Integer TAB_MORE_ID = R.id.tab_more;

    public static final Integer DEFAULT_START_TAB_ID = TAB_TAPE_ID;

    /**
     * Static, so it outlives this manager: the tab sound is skipped only for the first goToTab
     * since the class was loaded, even if the activity is recreated.
     */
    private static boolean isFirstStart = true;

    public MainBottomTabManager(MainActivity activity) {
        super(activity);
    }

    @Override
    public void initialize() {
        HashMap<Integer, Tab> tabs = getTabs();
        tabs.put(TAB_TAPE_ID, new Tab(TAB_TAPE_NAME, new FeedFragment()));
        tabs.put(TAB_BIKES_ID, new Tab(TAB_BIKES_NAME, new BikePagerFragment()));
        // The start tab's root fragment has a null route id; goToTab(Integer, Long) later puts in
        // a fragment built for a given route.
        tabs.put(TAB_START_ID, new Tab(TAB_START_NAME, StartRouteFragment.newInstance(null), false));
        tabs.put(TAB_MAP_ID, new Tab(TAB_MAP_NAME, new TabMapFragment()));
        tabs.put(TAB_MORE_ID, new Tab(TAB_MORE_NAME, new MoreFragment()));
    }

    @Override
    public void goToInitialTab() {
        // The id is stored as the active index before goToTab runs, and goToTab reads the previous
        // item before passing the id to the base class.
        int initialTabId = getActivity().getActiveTabIdFromIntent();
        setActiveTabIndex(initialTabId);
        goToTab(initialTabId);
        // Posted, so the initial tab's fragment is attached and shown (its transaction has run)
        // before any conversation from a push is added over it.
        new Handler().post(this::handlePushNotificationIntent);
    }

    @Override
    public void goToTab(Integer tabIndex) {
        // Sound plays on every switch except the very first goToTab call.
        if (!isFirstStart) {
            SoundUtils.playTab();
        }
        isFirstStart = false;
        // Guests are sent to the start screen instead of the more/start tabs
        if (tabIndex.equals(TAB_MORE_ID) || tabIndex.equals(TAB_START_ID)) {
            if(getActivity().getMode().equals(IBaseActivity.Mode.GUEST)) {
                // 170 is the request code the activity gets back with the result; returning here
                // leaves the active tab and its stack unchanged.
                getActivity().startActivityForResult(new Intent(getActivity(), GuestStartScreenActivity.class), 170);
                return;
            }
        }
        // The item on screen is captured before super.goToTab changes the active tab, so the add
        // and replace calls can swap the old tab's item out.
        IBaseBottomTabItem prevItem = getActiveBottomItem();
        super.goToTab(tabIndex);
        // An empty stack means the tab has no items yet, so its initial fragment is added;
        // otherwise the item already at the top of its stack is brought back.
        if (getActiveBackStack().isEmpty()) {
            addNewItem(getTabs().get(getActiveTabIndex()).getInitialFragment(), prevItem);
        } else {
            replaceWithExisting(getActiveBottomItem(), prevItem);
        }
    }

    @Override
    public void goToTab(Integer tabIndex, Long routeId) {
        if (getActivity().getMode().equals(IBaseActivity.Mode.GUEST)) {
            getActivity().startActivityForResult(new Intent(getActivity(), GuestStartScreenActivity.class), 170);
            return;
        }

        // Built before the switch; if the target stack already has items, its top entry is
        // replaced by this fragment instead of being reused.
        StartRouteFragment startRouteFragment = StartRouteFragment.newInstance(routeId);
        IBaseBottomTabItem prevItem = getActiveBottomItem();
        super.goToTab(tabIndex);
        if (getActiveBackStack().isEmpty()) {
            addNewItem(startRouteFragment, prevItem);
        } else {
            replaceWithNew(startRouteFragment, prevItem, getActiveBackStack().get(getActiveBackStack().size() - 1));
        }
    }

    /**
     * Opens a conversation over the current tab only when the launch intent holds a
     * PushNotification and also a non-empty user URI and user name; if any of these extras is
     * missing, nothing happens.
     */
    private void handlePushNotificationIntent() {
        Intent intent = getActivity().getIntent();
        PushNotification pushNotification = (PushNotification) intent.getSerializableExtra("PUSH_NOTIFICATION");
        if (pushNotification != null) {
            String userUri = intent.getStringExtra("USER_URI");
            String userName = intent.getStringExtra("USER_NAME");
            if (!Utils.isNullOrEmpty(userUri) && !Utils.isNullOrEmpty(userName)) {
                getActivity().addBottomItem(ConversationFragment.getInstance(userUri, userName));
            }
        }
    }

    @Override
    public void reSelectTab() {
        super.reSelectTab();
        if (getTabs().get(getActiveTabIndex()).getBackStack().size() == 1) {
            getActivity().scrollToStart(getActiveBottomItem().getVisibleFragment());
        } else {
            if (!getActiveTabIndex().equals(TAB_START_ID)) {
                resetStack();
            }
        }
    }

    public int getTabsCount() {
        return getTabs().size();
    }
}
