/*
 * Hosts the bottom-tab navigation: a MainBottomTabManager, created in createPresenter, keeps the
 * tab fragment stacks and calls back into the add, replace and remove methods here, which run the
 * fragment transactions on the container. onCreate applies the locale before the base class loads
 * anything, then wires the navigation bar and two badges and subscribes to tracking and
 * notification-count streams, all disposed in onDestroy. Fragments push status bar colors onto a
 * stack tied to their lifecycles; after each show, hide or add commit, the color of the topmost
 * visible owner is applied. Bottom bar visibility combines a request flag with a keyboard flag.
 */
package ir.galvalin.main.views;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.feed.FeedFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.models.MainModel;
import ir.galvalin.main.presenters.IMainPresenter;
import ir.galvalin.main.presenters.MainPresenter;
import ir.galvalin.media.photo.fullscreen.views.FullScreenTopicPhotosActivity;
import ir.galvalin.models.views.BaseModelsFragment;
import ir.galvalin.module.routetracker.TrackingService;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.push.notification.PushNotification;
import ir.galvalin.search.SearchPagerFragment;
import ir.galvalin.specifications.views.SpecificationsFragment;
import ir.galvalin.start.StartScreenActivity;
import ir.galvalin.topic.views.TopicFragment;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.ui.custom.FragmentContainerViewInsetsUpdateHelper;
import ir.galvalin.ui.custom.KeyboardListener;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.BadgeUtils;
import ir.galvalin.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

import timber.log.Timber;

public final class MainActivity extends BaseMVPActivity<Void, IMainPresenter>
    implements IMainView {
/**
 * Intent extra set by getIntent(true); when present the activity opens on the map tab, both at
 * creation and in onNewIntent.
 */
private static final String GEOSTATUS_NOTIFICATION_EXTRA = "GEOSTATUS_NOTIFICATION_EXTRA";

@BindView(R.id.container)
    FragmentContainerView container;
@BindView(R.id.container_container)
    View container_container;
@BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

@BindDimen(R.dimen.bottom_navigation_icon_width)
    int bottomNavigationIconWidth;
@BindDimen(R.dimen.badge_padding)
    int badgePadding;
@BindDimen(R.dimen.badge_text_size)
    int badgeTextSize;
@BindDimen(R.dimen.badge_margin_top)
    int badgeMarginTop;

    @BindColor(R.color.status_bar_background)
    int statusBarBackground;

    private MainBottomTabManager bottomTabManager;

    /**
     * Route id waiting to be delivered to the start tab: goToStartRide sets it before changing the
     * selection, and the selection listener reads and clears it, so it is used at most once.
     */
    private Long routeId = null;

    /**
     * Status bar colors in push order, each paired with the owner that pushed it; the last entry
     * is the most recent. Owners are held weakly so the stack does not keep destroyed fragments
     * alive, and entries are removed when their owner is destroyed.
     */
    private final List<Pair<Integer, WeakReference<LifecycleOwner>>> colorStack = new ArrayList<>();

    /**
     * Builds the intent from the application context, so it can be made without an activity at
     * hand; passing true adds the extra that opens the map tab.
     */
    public static Intent getIntent(boolean fromStoppedTracking) {
        Context context = Application.getContext();
        Intent intent = new Intent(context, MainActivity.class)
            .setPackage(context.getPackageName());
        if (fromStoppedTracking) {
            intent.putExtra(GEOSTATUS_NOTIFICATION_EXTRA, true);
        }
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Player shared statically across activity instances; this class only stores and returns it
     * and never creates or releases it.
     */
    private static SimpleExoPlayer player;

    public static void setPlayer(SimpleExoPlayer exoPlayer) {
        player = exoPlayer;
    }

    public static SimpleExoPlayer getPlayer() {
        return player;
    }

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * doesTrackExist and isTracking are fed by the two subscriptions in onCreate and together
     * decide the run/pause badge.
     */
    private boolean doesTrackExist = false;
    private boolean isTracking = false;
    /**
     * The bottom bar is shown only while both of these hide flags are false.
     */
    private boolean isBottomNavigationHiddenByRequest = false;
    private boolean isBottomNavigationHiddenByKeyboard = false;
    private QBadgeView runPauseBadge;
    private QBadgeView moreBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale must be applied before super.onCreate so the layout and resources loaded
        // there already use it.
        initLang();
        super.onCreate(savedInstanceState);
        // Lets content draw under the system bars; onContentViewSet then handles the insets.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Needs bottomTabManager, which is assigned only in createPresenter, and the bound
        // navigation view, so both must be set up during super.onCreate.
        initBottomNavigation();
        initBadges();

        // A present track id means a recorded track exists even when tracking is not running;
        // every emission refreshes the badge, and errors are logged and shown as a toast.
        disposables.add(TrackingRepository.getInstance().observeCurrentTrackId()
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(idOptional -> {
                                              doesTrackExist = idOptional.isPresent();
                                              updateRunPauseBadge();
                                          }, e -> {
                                              Timber.e(e);
                                              showToast(e.getMessage());
                                          }));

        // Running state of the tracking service; with doesTrackExist it picks the badge's
        // visibility and icon.
        disposables.add(TrackingService.observeRunning()
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(running -> {
                                           isTracking = running;
                                           updateRunPauseBadge();
                                       }, e -> {
                                           Timber.e(e);
                                           showToast(e.getMessage());
                                       }));

        // The more-tab badge shows notifications plus unread conversations, e.g. 3 and 2 give 5;
        // errors in this stream are only logged.
        disposables.add(NotificationCountRepository.getInstance()
                                                   .observeNotificationCounts()
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(counts -> showActionCount(
                                                           counts.userNotificationCount() +
                                                                   counts.userNotReadConversationCount()),
                                                           Timber::e));
    }

    @Override
    protected void onContentViewSet(View contentView) {
        super.onContentViewSet(contentView);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            // the bottom inset is applied to the container holder, the rest is passed on
            this.container_container.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            // Zeroing the bottom inset before dispatching keeps children from padding for it a
            // second time.
            insets = insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), 0);
            ViewCompat.onApplyWindowInsets(contentView, insets);
            return insets;
        });
        FragmentContainerViewInsetsUpdateHelper.setupWith(this.container);
        // The listener is tied to this lifecycle and reports whether the keyboard should hide the
        // bar; the result is combined with the request flag.
        KeyboardListener.listen(getLifecycle(), this, isBottomNavigationHiddenByKeyboard -> {
            this.isBottomNavigationHiddenByKeyboard = isBottomNavigationHiddenByKeyboard;
            updateBottomNavigationVisibility();
        });
    }

    private void initLang() {
        // Uses the saved value, or, if none, the device locale's country code in lowercase.
        String loadedLang = Preferences.loadDefLang();
        if (loadedLang == null)
            loadedLang = Locale.getDefault().getCountry().toLowerCase();
        // Country codes of these English-speaking countries map to "en"; any other value is used
        // as a language code unchanged. Example: no saved value and device locale en_US gives
        // "us", then "en", saved as "EN"; the next launch loads "EN", which matches none of these
        // and becomes Locale("en").
        if (
                loadedLang.toLowerCase().equals("us") ||
                        loadedLang.toLowerCase().equals("gb") ||
                        loadedLang.toLowerCase().equals("au") ||
                        loadedLang.toLowerCase().equals("ca") ||
                        loadedLang.toLowerCase().equals("nz") ||
                        loadedLang.toLowerCase().equals("sg") ||
                        loadedLang.toLowerCase().equals("in") ||
                        loadedLang.toLowerCase().equals("ie") ||
                        loadedLang.toLowerCase().equals("za")
        ) {
            loadedLang = "en";
        }
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(loadedLang.toLowerCase()));
        res.updateConfiguration(conf, dm);
        // Stored in uppercase, which the lowercase comparisons above still match.
        Preferences.saveDefLang(loadedLang.toUpperCase());
    }

    @Override
    public IMainPresenter createPresenter() {
        // The only assignment of bottomTabManager; every method that touches it relies on the
        // presenter having been created first.
        bottomTabManager = new MainBottomTabManager(this);
        return new MainPresenter(this, new MainModel());
    }

    private void initBottomNavigation() {
        bottomTabManager.initialize();
        // The selection is set before either listener is attached, so it does not trigger goToTab;
        // goToInitialTab then opens the initial tab explicitly.
        bottomNavigation.setSelectedItemId(getActiveTabIdFromIntent());
        bottomTabManager.goToInitialTab();
        // Tapping the already selected tab goes to the manager's reselect handling instead of the
        // selection listener.
        bottomNavigation.setOnNavigationItemReselectedListener(item -> bottomTabManager.reSelectTab());
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            // A pending routeId from goToStartRide goes with this one selection and is then
            // cleared; returning true keeps the tapped item selected.
            if (routeId == null) {
                bottomTabManager.goToTab(item.getItemId());
            } else {
                bottomTabManager.goToTab(item.getItemId(), routeId);
                routeId = null;
            }
            return true;
        });
    }

    /**
     * The selection fires the listener, which passes routeId on. If the start tab is already
     * selected, the tab is opened with the route directly.
     */
    public void goToStartRide(Long startId) {
        if (bottomNavigation.getSelectedItemId() == MainBottomTabManager.TAB_START_ID) {
            bottomTabManager.goToTab(MainBottomTabManager.TAB_START_ID, startId);
            return;
        }
        routeId = startId;
        bottomNavigation.setSelectedItemId(MainBottomTabManager.TAB_START_ID);
    }

    public int getActiveTabIdFromIntent() {
        // Priority: the stopped-tracking extra, then a push notification of a map status type,
        // then the default tab; a missing push notification or any other type gives the default.
        if (getIntent().getBooleanExtra(GEOSTATUS_NOTIFICATION_EXTRA, false))
            return MainBottomTabManager.TAB_MAP_ID;

        PushNotification pushNotification = (PushNotification) getIntent()
                .getSerializableExtra("PUSH_NOTIFICATION");
        if (pushNotification == null) {
            return MainBottomTabManager.DEFAULT_START_TAB_ID;
        }
        switch (pushNotification.getType()) {
            case MAP_STATUS_END:
            case MAP_STATUS_END_SOON:
                return MainBottomTabManager.TAB_MAP_ID;
            default:
                return MainBottomTabManager.DEFAULT_START_TAB_ID;
        }
    }

    public void scrollToStart(BaseMainFragment fragment) {
        // Null-tolerant, so callers may pass a fragment that is not there.
        if (fragment != null) {
            fragment.scrollToStart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the guest-mode sign-in screen.
        if (requestCode == 170) {
            if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                // On successful sign-in the selected tab is reopened from a posted runnable rather
                // than directly, because onActivityResult can arrive while the fragment manager's
                // state is still saved.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // retry until the fragment state can be changed
                        if (getSupportFragmentManager().isStateSaved()) {
                            handler.post(this);
                        } else {
                            bottomTabManager.goToTab(bottomNavigation.getSelectedItemId());
                        }
                    }
                });
            } else {
                // Any other result sets the navigation selection back to what the tab manager
                // reports as active.
                bottomNavigation.setSelectedItemId(bottomTabManager.getActiveTabIndex());
            }
        } else if (requestCode == 2 && resultCode == FullScreenTopicPhotosActivity.LINK_RESULT) {
            // A link chosen on the full-screen photos screen arrives in the result data, which
            // must be non-null for this request and result code.
            String link = data.getStringExtra("LINK_URI");
            addNewFragmentByUri(link);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public IBaseBottomTabItem getActiveBottomItem() {
        return bottomTabManager.getActiveBottomItem();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the stream callbacks from updating badges on a
        // screen being torn down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so leaving the activity is up to the tab manager.
        hideKeyboard();
        bottomTabManager.onBackPressed();
    }

    public void addBottomItem(IBaseBottomTabItem item) {
        // New items go on top of the active tab's current item, which is passed as the one being
        // replaced.
        bottomTabManager.addNewItem(item, bottomTabManager.getActiveBottomItem());
    }

    public void rewindBottomItem() {
        bottomTabManager.goBack(true);
    }

    public void rewindToInitialItem() {
        bottomTabManager.goToInitialFragmentForTab();
    }

    @Override
    public void replaceMainFragment(IBaseBottomTabItem item, IBaseBottomTabItem replaceItem) {
        // The previous item is hidden and notified unless it equals the incoming fragment; the
        // incoming one is then shown and notified.
        if (replaceItem != null && !replaceItem.equals(item.getFragment())) {
            hideMainFragment(replaceItem.getFragment());
            replaceItem.onFragmentHide();
        }

        showMainFragment(item.getFragment());
        item.onFragmentShow();
        // Showing the feed logs a feed_viewed analytics event whose is_authorized value is "true"
        // only in MAIN mode.
        if (item instanceof FeedFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));
            Application.getFirebaseAnalytics().logEvent("feed_viewed", bundle);
        }
    }

    @Override
    public void addMainFragment(IBaseBottomTabItem item, IBaseBottomTabItem replaceItem) {
        if (replaceItem != null && !replaceItem.equals(item.getFragment())) {
            hideMainFragment(replaceItem.getFragment());
            replaceItem.onFragmentHide();
        }
        // Added under the container with the item's unique tag; unlike show and hide this uses
        // commit, so it must not run after the state is saved. The status bar color is recomputed
        // once the fragment is in place.
        getSupportFragmentManager()
                .beginTransaction()
                .add(getContainerId(), item.getFragment(), item.getUniqueTag())
                .runOnCommit(()-> {
                    setStatusBarColor();
                })
                .commit();
    }

    public void showNavigationBottomByAnimation() {
        // Only resets the translation; it changes neither the hide flags nor the visibility set by
        // the methods below.
        bottomNavigation.animate().translationY(0)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    public void showNavigationBottom() {
        isBottomNavigationHiddenByRequest = false;
        updateBottomNavigationVisibility();
    }

    public void hideNavigationBottom() {
        isBottomNavigationHiddenByRequest = true;
        updateBottomNavigationVisibility();
    }

    private void updateBottomNavigationVisibility() {
        // Example: not hidden by request but the keyboard is open gives !false && !true, so the
        // bar is gone; both flags must be false to show it.
        Utils.setViewVisibleOrGone(bottomNavigation, !isBottomNavigationHiddenByRequest && !isBottomNavigationHiddenByKeyboard);
    }

    @Override
    public void removeMainFragment(IBaseBottomTabItem item, IBaseBottomTabItem replaceItem) {
        // replaceItem is the item being removed and item the one returned to; replaceItem must be
        // non-null, because its fragment is removed unconditionally below.
        if (replaceItem != null && !replaceItem.equals(item.getFragment())) {
            replaceItem.onFragmentHide();
        }

        getSupportFragmentManager()
            .beginTransaction()
            .remove(replaceItem.getFragment())
            .commit();

        showMainFragment(item.getFragment());
        item.onFragmentShow();
    }

    @Override
    public void removeMainFragment(IBaseBottomTabItem item) {
        // Only removes: nothing else is shown and the status bar color is not recomputed here.
        getSupportFragmentManager()
            .beginTransaction()
            .remove(item.getFragment())
            .commit();
    }

    public void showMainFragment(Fragment fragment) {
        // commitAllowingStateLoss lets this run even after the state is saved, at the cost of the
        // change possibly not being restored; the color is recomputed after the commit because the
        // visibility of stack owners changed.
        getSupportFragmentManager().beginTransaction()
            .show(fragment)
            .runOnCommit(() -> setStatusBarColor())
            .commitAllowingStateLoss();
    }

    public void hideMainFragment(Fragment fragment) {
        // Null-tolerant, since the replaced item's fragment may be absent.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                .hide(fragment)
                .runOnCommit(() -> setStatusBarColor())
                .commitAllowingStateLoss();
        }
    }

    private void addNewFragmentByUri(String uri) {
        if (uri.startsWith("user://")) {
            addBottomItem(ProfileFragment.getInstance(uri));
        } else {
            addBottomItem(TopicFragment.getInstance(uri, 0,""));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stopped-tracking extra takes precedence and ends handling; selecting the map tab
        // goes through the selection listener.
        if (intent.getBooleanExtra(GEOSTATUS_NOTIFICATION_EXTRA, false)) {
            bottomNavigation.setSelectedItemId(MainBottomTabManager.TAB_MAP_ID);
            return;
        }
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) { // search request
            String query = intent.getStringExtra(SearchManager.QUERY);
            setSearchText(query);
        }
    }

    private void setSearchText(String query) {
        // The visible fragment inside the active tab and the active item itself are checked
        // separately, so both can receive the query.
        BaseMainFragment fragment = bottomTabManager.getActiveBottomItem().getVisibleFragment();
        if (fragment instanceof SpecificationsFragment) {
            ((SpecificationsFragment)fragment).setSearchText(query);
        } else if (fragment instanceof BaseModelsFragment) {
            ((BaseModelsFragment)fragment).setSearchText(query);
        }

        IBaseBottomTabItem item = bottomTabManager.getActiveBottomItem();
        if (item instanceof SearchPagerFragment) {
            ((SearchPagerFragment)item).setSearchText(query);
        }
    }

    public void clearAllStacks() {
        bottomTabManager.clearAllStacks();
    }

    public void goToStartScreen() {
        // Starts the start screen and closes this activity, so it is not left behind in the back
        // stack.
        startActivity(new Intent(this, StartScreenActivity.class));
        finish();
    }

    public void pushStatusBarColor(LifecycleOwner owner, Integer color) {
        // Destroyed owners are ignored: an observer added to a destroyed lifecycle receives no
        // events, so their entry would never be removed.
        if (owner.getLifecycle().getCurrentState().equals(Lifecycle.State.DESTROYED)) {
            return;
        }
        if (color == null) {
            // Null selects the theme's default color.
            color = getDefaultStatusBarColor();
        }
        if (getWindow() != null) {
            // Applied at once regardless of visibility; later commits recompute the color from the
            // stack.
            getWindow().setStatusBarColor(color);
        }

        colorStack.add(new Pair<>(color, new WeakReference<>(owner)));

        // Each push adds its own observer, so an owner pushing twice gets two; the first onDestroy
        // removes all its entries and the second finds none.
        setupLifecycles(owner);
    }

    private void setupLifecycles(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Marks the entries of this owner and those whose owner has already been
                // collected.
                List<Integer> indexesToRemove = new ArrayList<>();
                for (int i = 0; i<colorStack.size(); i++) {
                    // requireNonNull only guards the WeakReference object, which
                    // pushStatusBarColor always creates; the owner it refers to may be null.
                    LifecycleOwner colorOwner = Objects.requireNonNull(colorStack.get(i).second).get();
                    if (colorOwner == null || colorOwner == owner) {
                        indexesToRemove.add(i);
                    }
                }
                // Removing from the highest index down keeps the lower marked indexes valid; when
                // the removed entry was the top, the color is searched from the new top. Example:
                // stack A, B, C with C destroyed removes index 2, size becomes 2 and the search
                // starts at 1; with B destroyed instead, 1 differs from size 2 and C's color
                // stays. Removing the only entry gives -1 and the default color.
                for (int i = indexesToRemove.size()-1; i>=0; i--) {
                    int index = indexesToRemove.get(i);
                    colorStack.remove(index);
                    if (index == colorStack.size()) {
                        setStatusBarColor(--index);
                    }
                }
            }
        });
    }

    private void setStatusBarColor() {
        // Searches from the top of the stack; an empty stack gives -1 and the default color.
        setStatusBarColor(colorStack.size() - 1);
    }

    private void setStatusBarColor(int index) {
        if (getWindow() == null) {
            return;
        }

        // Walks down to the nearest entry whose owner is visible; if none is, index becomes -1 and
        // the default color is used. Example: A visible and B hidden, starting at 1: B fails, so A
        // at 0 is chosen.
        for (int i = index; i>=0; i--) {
            if (isOwnerStarted(i)) {
                index = i;
                break;
            } else if (i == 0) {
                index = -1;
            }
        }

        final int color = index == -1 ? getDefaultStatusBarColor() : colorStack.get(index).first;
        getWindow().setStatusBarColor(color);
    }

    private boolean isOwnerStarted(int index) {
        // Owners must be bottom-tab items: any other owner, or one already collected (null),
        // throws. An owner counts as visible when its own fragment is not hidden and neither is
        // the fragment its item reports.
        LifecycleOwner owner = Objects.requireNonNull(colorStack.get(index).second).get();
        if (!(owner instanceof IBaseBottomTabItem)) {
            throw new IllegalStateException();
        }
        return owner instanceof Fragment && !((Fragment) owner).isHidden()
            && !((IBaseBottomTabItem) owner).getFragment().isHidden();
    }

    private int getDefaultStatusBarColor() {
        // Reads the theme's statusBarColor, falling back to black; the TypedArray must be recycled
        // after use.
        TypedArray array = getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        int color = array.getColor(0, Color.BLACK);
        array.recycle();
        return color;
    }

    private void initBadges() {
        runPauseBadge = new QBadgeView(this);
        moreBadge = new QBadgeView(this);

        // The run/pause badge gets a single space as text and shows the icon set in
        // updateRunPauseBadge; the more badge shows the count from showActionCount.
        initBadge(runPauseBadge, MainBottomTabManager.TAB_START_ID, true);
        initBadge(moreBadge, MainBottomTabManager.TAB_MORE_ID, false);
    }

    private void initBadge(QBadgeView badge, int tabId, boolean showTextInBadge) {
        BadgeUtils.adjustBadgeView(badge);
        badge.setBadgeGravity(GravityCompat.END | Gravity.TOP);
        // Free width in one tab cell beside the icon, with the screen split evenly across tabs.
        // Example: 1080 px screen, 5 tabs, 72 px icon gives 216 - 72 = 144.
        final float availableSpaceForBadge = (float) Utils.getScreenWidth(this) / bottomTabManager.getTabsCount() - bottomNavigationIconWidth;
        // Continuing the example with padding 6 and text size 30: 72 - 12 - 30 + 24 = 54 px from
        // the top-end corner horizontally and badgeMarginTop vertically; false marks both as
        // pixels.
        final float offset = availableSpaceForBadge / 2 - badgePadding * 2 - badgeTextSize + bottomNavigationIconWidth / 3f;
        badge.setGravityOffset(offset, badgeMarginTop, false);
        if (showTextInBadge) {
            badge.setBadgeText(" ");
        }
        // The badge is bound to the child of the menu view at the position given by the menu
        // item's order, so item orders must match their positions.
        int order = bottomNavigation.getMenu().findItem(tabId).getOrder();
        badge.bindTarget(((ViewGroup)bottomNavigation.getChildAt(0)).getChildAt(order));
    }

    private void updateRunPauseBadge() {
        // Shown while tracking or while a track exists; the icon is play while tracking and pause
        // otherwise, so a stored but stopped track shows pause.
        Utils.setViewVisibleOrGone(runPauseBadge, isTracking || doesTrackExist);
        final int drawableId = this.isTracking ? R.drawable.ic_pin_play : R.drawable.ic_pin_pause;
        runPauseBadge.setBadgeBackground(getDrawable(drawableId));
    }

    private void showActionCount(int count) {
        // Hidden at zero; the number is set either way.
        Utils.setViewVisibleOrGone(moreBadge, count != 0);
        moreBadge.setBadgeNumber(count);
    }
}
