/*
 * Renders the more screen as a fragment in the main activity's bottom navigation. Butter Knife
 * binds the toolbar, avatar, activities icon and placeholder drawable, and routes taps on each
 * menu row to the presenter, which calls back into the goTo methods here. Each goTo method pushes
 * a destination fragment through addBottomItem on the main activity. The presenter built in
 * createPresenter sends the avatar and the combined count back through showAvatar and
 * showActionCount. The activities badge is created in setUpView and must exist before a count
 * arrives.
 */
package ir.galvalin.main.more.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.galvalin.R;
import ir.galvalin.actions.ActionsPagerFragment;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.clubs.views.ClubsFragment;
import ir.galvalin.communities.user.UserCommunitiesFragment;
import ir.galvalin.companies.CompaniesFragment;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.friends.FriendsPagerFragment;
import ir.galvalin.garage.views.GarageFragment;
import ir.galvalin.main.more.models.MoreModel;
import ir.galvalin.main.more.presenters.IMorePresenter;
import ir.galvalin.main.more.presenters.MorePresenter;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.routes.more._main.view.RoutesInfoFragment;
import ir.galvalin.routes.mytracks.list.view.MyTracksFragment;
import ir.galvalin.settings.view.SettingsFragment;
import ir.galvalin.subscription.SubscriptionPagerFragment;
import ir.galvalin.utils.BadgeUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;

import q.rorbin.badgeview.QBadgeView;

public final class MoreFragment extends BaseMainFragment<UsersResponse, IMorePresenter> implements IMoreView, IBaseBottomTabItem {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.avatar)
    RoundedImageView avatar;

    @BindView(R.id.activities_icon)
    View activitiesBadgedView;
    /**
     * Created in setupActivitiesBadge rather than by binding; showActionCount dereferences it, so
     * it must be set up before any count is delivered.
     */
    private QBadgeView activitiesBadge;

    @BindDrawable(R.drawable.placeholder_foto)
    Drawable avatarPlaceholder;

    /**
     * The handlers are package-private so the binding class in the same package can call them;
     * each one only forwards to the presenter.
     */
    @OnClick(R.id.profile_layout)
    void onProfileClick() {
        getPresenter().onProfileClick();
    }

    @OnClick(R.id.garage_layout)
    void onGarageClick() {
        getPresenter().onGarageClick();
    }

    @OnClick(R.id.subscriptions_layout)
    void onSubscriptionsClick() {
        getPresenter().onSubscriptionsClick();
    }

    @OnClick(R.id.friends_layout)
    void onFriendsClick() {
        getPresenter().onFriendsClick();
    }

    @OnClick(R.id.routes_layout)
    void onRoutesClick() {
        getPresenter().onRoutesClick();
    }

    @OnClick(R.id.rides_layout)
    void onRidesClick() {
        getPresenter().onRidesClick();
    }

    @OnClick(R.id.clubs_layout)
    void onClubsClick() {
        getPresenter().onClubsClick();
    }

    @OnClick(R.id.companies_layout)
    void onCompaniesClick() {
        getPresenter().onCompaniesClick();
    }

    @OnClick(R.id.communities_layout)
    void onCommunitiesClick() {
        getPresenter().onCommunitiesClick();
    }

    @OnClick(R.id.activities_layout)
    void onActivitiesClick() {
        getPresenter().onActivitiesClick();
    }

    @OnClick(R.id.settings_layout)
    void onSettingsClick() {
        getPresenter().onSettingsClick();
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        getPresenter().onSearchClick();
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    /**
     * Builds a new presenter and model. The model gets the repository from
     * NotificationCountRepository.getInstance() and the user service from ServiceFabric.
     */
    @Override
    public IMorePresenter createPresenter() {
        return new MorePresenter(this,
                new MoreModel(NotificationCountRepository.getInstance(), ServiceFabric.getUserService()));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_more;
    }

    @Override
    public void setUpView(Bundle savedInstance) {
        super.setUpView(savedInstance);

        // setupActivitiesBadge attaches to activitiesBadgedView, so the view binding must have run
        // by this point.
        setupActivitiesBadge();
    }

    /**
     * Applies BadgeUtils styling to a new badge, places it at the top end corner and attaches it
     * to the activities icon; the number comes later from showActionCount.
     */
    private void setupActivitiesBadge() {
        activitiesBadge = new QBadgeView(requireContext());
        BadgeUtils.adjustBadgeView(activitiesBadge, false);
        activitiesBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        activitiesBadge.bindTarget(activitiesBadgedView);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null because this screen has no list, so callers of getRecyclerView must handle
        // null for this fragment.
        return null;
    }

    @Override
    public void showAvatar(Media media) {
        // Loads the media into the rounded avatar and falls back to the bound placeholder; the "s"
        // argument goes unchanged to ImageUtils.
        ImageUtils.loadImage(media, avatar, avatarPlaceholder, "s");
    }

    @Override
    public void showActionCount(int count) {
        // The count received here is notifications plus unread conversations, already added up by
        // the presenter.
        activitiesBadge.setBadgeNumber(count);
    }

    @Override
    public void goToProfile() {
        // Opens the profile for the user URI stored in Preferences, passed exactly as loaded.
        getMainActivity().addBottomItem(ProfileFragment.getInstance(Preferences.loadUserUri()));
    }

    @Override
    public void goToGarage() {
        // The garage needs a stored user URI; when none is saved, the tap does nothing.
        String uri = Preferences.loadUserUri();
        if (uri != null)
            getMainActivity().addBottomItem(GarageFragment.getInstance(uri));
    }

    @Override
    public void goToSubscriptions() {
        getMainActivity().addBottomItem(new SubscriptionPagerFragment());
    }

    @Override
    public void goToFriends() {
        getMainActivity().addBottomItem(FriendsPagerFragment.getInstance());
    }

    @Override
    public void goToRoutes() {
        getMainActivity().addBottomItem(RoutesInfoFragment.getInstance());
    }

    @Override
    public void goToTracks() {
        getMainActivity().addBottomItem(MyTracksFragment.getInstance());
    }

    @Override
    public void goToClubs() {
        getMainActivity().addBottomItem(ClubsFragment.getInstance());
    }

    @Override
    public void goToCompanies() {
        getMainActivity().addBottomItem(CompaniesFragment.getInstance());
    }

    @Override
    public void goToCommunities() {
        getMainActivity().addBottomItem(new UserCommunitiesFragment());
    }

    @Override
    public void goToActivities() {
        getMainActivity().addBottomItem(new ActionsPagerFragment());
    }

    @Override
    public void goToSettings() {
        getMainActivity().addBottomItem(SettingsFragment.getInstance());
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void switchMode() {

    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Each time this fragment is shown, the main activity brings its bottom navigation back
        // with an animation.
        getMainActivity().showNavigationBottomByAnimation();
    }

    @Override
    public String getUniqueTag() {
        // Appends a generated suffix to the class name, so two instances get distinct tags as long
        // as createUniqueString returns distinct strings.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    /**
     * Returns itself for both getFragment and getVisibleFragment, so the bottom tab treats this
     * fragment as the one on screen.
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }
}
