/*
 * Base for fragments shown inside the main activity. It turns navigation requests into new
 * fragments handed to the activity's addBottomItem, and routes scheme-prefixed URIs to those
 * navigation methods. It also builds one message shower on first use, which shows dialogs, menus
 * and toasts through this fragment. Subclasses supply the list to scroll and may supply a status
 * bar color, which is pushed only when the subclass is also a bottom tab item. Every navigation
 * call casts the host activity to MainActivity, so these fragments must be attached to that
 * activity.
 */
package ir.galvalin.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.club.views.ClubFragment;
import ir.galvalin.community.views.CommunityFragment;
import ir.galvalin.company.views.CompanyFragment;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.views.EntityTapeFragment;
import ir.galvalin.main.medias.MediasFragment;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.model.views.ModelFragment;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.search.SearchPagerFragment;
import ir.galvalin.topic.views.TopicFragment;
import ir.galvalin.type.views.TypeFragment;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.ui.mvp.view.IMessageShower;
import ir.galvalin.userbike.views.BikeFragment;
import ir.galvalin.users.views.UsersFragment;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.vendor.views.VendorFragment;

import java.util.List;

/**
 * DataClass is the data the view receives and PresenterClass the presenter that drives it.
 */
public abstract class BaseMainFragment<DataClass, PresenterClass extends IBasePresenter>
        extends BaseMVPFragment<DataClass, PresenterClass> implements IBaseMainView<DataClass>, IInsettable {

    /**
     * Stays null until the first getMessageShower call, then holds the same instance for the
     * fragment's lifetime.
     */
    private IMessageShower messageShower = null;

    public BaseMainFragment() {
    }

    /**
     * Returns null when the fragment is not attached, and throws ClassCastException if the host is
     * any other activity type.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * May return null, in which case scrollToStart does nothing.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * Pagers call this when this page stops being the selected one, so the soft keyboard is closed
     * before the next page shows. The null check covers a detached fragment.
     */
    public void onFragmentHide() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
            mainActivity.hideKeyboard();
    }

    @Deprecated
    @Override
    protected void adjustView(View view) {
        // Each adjustView shows the bottom navigation again. Only bottom tab items push a status
        // bar color, keyed by this fragment; with the default getStatusBarColor the pushed value
        // is null.
        super.adjustView(view);
        getMainActivity().showNavigationBottomByAnimation();
        if (setsStatusBarColor()) getMainActivity().pushStatusBarColor(this, getStatusBarColor());
    }

    @Override
    public void scrollToStart() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void goToUser(String userUri) {
        // Each goTo method builds the target fragment from the given URI and passes it to the
        // activity's addBottomItem.
        getMainActivity().addBottomItem(ProfileFragment.getInstance(userUri));
    }

    @Override
    public void goToFollowers(String bikeUri) {
        // The users screens differ only by the list-kind constant sent with the URI. Followers and
        // owners take a bike URI, who-liked takes a media URI, friends a user URI, and members a
        // club URI.
        getMainActivity().addBottomItem(UsersFragment.getInstance(bikeUri, UsersFragment.USERS_FOLLOWERS));
    }

    @Override
    public void goToWhoLiked(String mediaUri) {
        getMainActivity().addBottomItem(UsersFragment.getInstance(mediaUri, UsersFragment.USERS_WHO_LIKED));
    }

    @Override
    public void goToOwners(String bikeUri) {
        getMainActivity().addBottomItem(UsersFragment.getInstance(bikeUri, UsersFragment.USERS_OWNERS));
    }

    @Override
    public void goToFriends(String userUri) {
        getMainActivity().addBottomItem(UsersFragment.getInstance(userUri, UsersFragment.USERS_FRIENDS));
    }

    @Override
    public void goToMembers(String clubUri) {
        getMainActivity().addBottomItem(UsersFragment.getInstance(clubUri, UsersFragment.USERS_MEMBERS));
    }

    @Override
    public void goToBike(String modelUri, String externalTab) {
        getMainActivity().addBottomItem(BikeFragment.getInstance(modelUri, externalTab));
    }

    @Override
    public void goToModel(String modelUri) {
        getMainActivity().addBottomItem(ModelFragment.getInstance(modelUri));
    }

    @Override
    public void goToType(String modelUri) {
        getMainActivity().addBottomItem(TypeFragment.getInstance(modelUri));
    }

    @Override
    public void goToTheme(String themeUri) {
        // The theme screen takes the id extracted from the URI rather than the URI itself, plus
        // the "popular" string and a new default Filter.
        getMainActivity().addBottomItem(EntityTapeFragment.getInstance(StringUtils.getIdFromUri(themeUri),
                "popular", new Filter()));
    }

    @Override
    public void goToVendor(String vendorUri) {
        getMainActivity().addBottomItem(VendorFragment.getInstance(vendorUri));
    }

    @Override
    public void goToClub(String clubUri) {
        getMainActivity().addBottomItem(ClubFragment.getInstance(clubUri));
    }

    @Override
    public void goToCompany(String companyUri) {
        getMainActivity().addBottomItem(CompanyFragment.getInstance(companyUri));
    }

    @Override
    public void goToCommunity(String communityUri) {
        getMainActivity().addBottomItem(CommunityFragment.getInstance(communityUri));
    }

    @Override
    public void goToPhotos(String mediaUri) {
        // The second argument is 0 here and 1 in goToVideo; that value alone separates photos from
        // video for the same media URI.
        getMainActivity().addBottomItem(MediasFragment.getInstance(mediaUri, 0));
    }

    @Override
    public void goToVideo(String mediaUri) {
        getMainActivity().addBottomItem(MediasFragment.getInstance(mediaUri, 1));
    }

    @Override
    public void goToTopic(String topicUri, int commentId, String shareContentUri) {
        getMainActivity().addBottomItem(TopicFragment.getInstance(topicUri, commentId, shareContentUri));
    }

    @Override
    public void onUriClick(String uri) {
        if (uri.startsWith("user://")) {
            goToUser(uri);
        } else if (uri.startsWith("bike://")) {
            goToBike(uri, "catalog");
        } else if (uri.startsWith("model://")) {
            goToModel(uri);
        } else if (uri.startsWith("vendor://")) {
            goToVendor(uri);
        } else if (uri.startsWith("type://")) {
            goToType(uri);
        } else if (uri.startsWith("theme://")) {
            goToTheme(uri);
        } else if (uri.startsWith("community://")) {
            goToCommunity(uri);
        } else if (uri.startsWith("company://")) {
            goToCompany(uri);
        } else if (uri.startsWith("club://")) {
            goToClub(uri);
        } else if (uri.startsWith("topic://")) {
            goToTopic(uri, 0, "");
        }
    }

    @Override
    public void goToSearch() {
        getMainActivity().addBottomItem(new SearchPagerFragment());
    }

    @Override
    public IMessageShower getMessageShower() {
        // The anonymous shower captures this fragment, so its dialogs and menus are shown through
        // this fragment's child fragment manager.
        if (messageShower == null) {
            messageShower = new IMessageShower() {
                @Override
                public void showDialog(DialogFragment dialogFragment) {
                    dialogFragment.show(getChildFragmentManager(), null);
                }

                @Override
                public void showMenuDialog(List<MenuItem> menuItems) {
                    MenuDialog menuDialog = MenuDialog.getInstance(menuItems);
                    menuDialog.show(getChildFragmentManager(), null);
                }

                @Override
                public void showToast(int resID) {
                    // Resource-id toasts resolve the string first and then go through the String
                    // overload, so all three overloads end in the fragment's own showToast.
                    showToast(getString(resID));
                }

                @Override
                public void showToast(int resID, Object... items) {
                    showToast(getString(resID, items));
                }

                @Override
                public void showToast(String message) {
                    // The call is qualified with BaseMainFragment.this because an unqualified call
                    // would resolve to this anonymous class's showToast(String) and call itself
                    // forever.
                    BaseMainFragment.this.showToast(message);
                }
            };
        }
        return messageShower;
    }

    @Override
    public boolean areInsetsConsumedByShiftedView() {
        // Overrides the IInsettable default of true, so these fragments report insets as not
        // consumed by a shifted view.
        return false;
    }

    /**
     * Null means no color of its own; adjustView reads this only when setsStatusBarColor is true.
     */
    protected Integer getStatusBarColor() {
        return null;
    }

    /**
     * Because this is final, a subclass gets its status bar color pushed only by implementing
     * IBaseBottomTabItem.
     */
    protected final boolean setsStatusBarColor() {
        return this instanceof IBaseBottomTabItem;
    }

    /**
     * Empty by default; subclasses override it to react when they become the selected page.
     */
    @Override
    public void onFragmentShow() {
    }
}
