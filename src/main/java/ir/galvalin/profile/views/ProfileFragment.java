/*
 * Shows a user's profile as one scrolling list: header rows built from the loaded ProfileResponse
 * (main info, counters, friend buttons, extra info, media strip, garage), followed by the user's
 * topics, with pull-to-refresh and paging. Clicks and list events go to the presenter, and the
 * IProfileView methods here update the adapter, open dialogs or start other screens with userUri.
 * The adapter is rebuilt by each showData call. The methods that change rows, such as paging,
 * media and friend-state updates, depend on showData having run first.
 */
package ir.galvalin.profile.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.dialogs.BaseYesNoDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.garage.views.GarageFragment;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.medias.MediasFragment;
import ir.galvalin.media.photo.fullscreen.views.FullScreenTopicPhotosActivity;
import ir.galvalin.profile.edit.views.EditProfileActivity;
import ir.galvalin.profile.edit.views.IEditProfileView;
import ir.galvalin.profile.models.ProfileModel;
import ir.galvalin.profile.models.ProfileResponse;
import ir.galvalin.profile.presenters.IProfilePresenter;
import ir.galvalin.profile.presenters.ProfilePresenter;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topics.views.BaseTopicsWithHeaderFragment;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as a bottom-tab item, returning itself as both its fragment and its visible fragment.
 */
public final class ProfileFragment extends BaseTopicsWithHeaderFragment<ProfileResponse, IProfilePresenter> implements IBaseBottomTabItem, IProfileView {

    /**
     * Replaced on every showData call; position lookups scan its current items.
     */
    private ProfileAdapter adapter;
    /**
     * User from the latest showData, read later for the conversation title.
     */
    private User user;
    private String userUri;
    /**
     * Confirmation dialogs built once in adjustView and reused; each one's yes action calls the
     * matching presenter friend method.
     */
    private BaseYesNoDialog sendFriendRequestDialog;
    private BaseYesNoDialog addFriendDialog;
    private BaseYesNoDialog cancelRequestDialog;
    private BaseYesNoDialog removeFromFriendsDialog;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_layout) View toolbar_layout;
    @BindView(R.id.menu) ImageView menu;
    @BindView(R.id.my_profile_layout) View myProfileLayout;
    @BindView(R.id.add_new_post) FloatingActionButton addNewPost;

    @BindDrawable(R.drawable.placeholder_foto) Drawable avatarPlaceholder;

    @BindColor(R.color.default_image_placeholder) int coverPlaceholder;
    @BindString(R.string.publications) String publications;
    @BindString(R.string.complain) String complain;
    @BindString(R.string.send_friend_request) String sendFriendRequestDialogTitle;
    @BindString(R.string.add_friend) String addFriendDialogTitle;
    @BindString(R.string.cancel_request) String cancelRequestDialogTitle;
    @BindString(R.string.remove_from_friends) String removeFromFriendsDialogTitle;
    /**
     * Pronouns placed into the friend-request message according to the isMale flag.
     */
    @BindString(R.string.his) String his;
    @BindString(R.string.her) String her;

    @OnClick(R.id.back) void onHomeButtonClick(){
        getPresenter().onBackClick();
    }
    @OnClick(R.id.menu) void onMenuClick() {
        getPresenter().onMenuClick();
    }
    @OnClick(R.id.settings) void onSettingsClick() {
        getPresenter().onSettingsClick();
    }
    @OnClick(R.id.search) void onSearchClick() {
        getPresenter().onSearchClick();
    }
    @OnClick(R.id.add_new_post) void onAddNewPostClick() {
        getPresenter().onAddNewPostClick();
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar_layout;
    }

    /**
     * The fragment shows the profile named by userUri, which is also kept in the arguments.
     * getObjectUri returns it, and it is passed on to the edit, media, garage and conversation
     * screens.
     */
    public static ProfileFragment getInstance(String userUri){
        ProfileFragment fragment = new ProfileFragment();
        fragment.userUri = userUri;
        Bundle args = new Bundle();
        args.putString("user_uri", userUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the argument before super.onCreate, so userUri is set while the base setup runs.
        // It is also restored when the system recreates the fragment, because then only the
        // arguments survive and the field set in getInstance is lost.
        if (getArguments() != null)
            userUri = getArguments().getString("user_uri");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void adjustView(View v) {
        super.adjustView(v);
        adjustToolbar();

        refresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red));
        // Pull-to-refresh asks the presenter to reload and plays the refresh sound; the spinner
        // stops in onRefreshCompleted or onRefreshError.
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });

        // The list's scrolled callback becomes a request for more data from the presenter.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        // Requests the profile; the header and topics are built in showData.
        getPresenter().getData();

        // Built after the title strings were bound, so each dialog gets its localized title.
        sendFriendRequestDialog = YesNoDialog.getInstance(sendFriendRequestDialogTitle, () -> getPresenter().sendFriendRequest());
        addFriendDialog = YesNoDialog.getInstance(addFriendDialogTitle, () -> getPresenter().addFriend());
        cancelRequestDialog = YesNoDialog.getInstance(cancelRequestDialogTitle, () -> getPresenter().cancelFriend());
        removeFromFriendsDialog = YesNoDialog.getInstance(removeFromFriendsDialogTitle, () -> getPresenter().removeFriends());
    }

    private void adjustToolbar() {
        // Own profile shows myProfileLayout and hides the menu button; any other profile shows
        // only the menu.
        if (getPresenter().isMyProfile()){
            myProfileLayout.setVisibility(View.VISIBLE);
            menu.setVisibility(View.GONE);
        }else{
            menu.setVisibility(View.VISIBLE);
            myProfileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isMyProfile() {
        return getPresenter().isMyProfile();
    }

    @Override
    public void showData(ProfileResponse data) {
        // The new-post button appears only on the user's own profile.
        addNewPost.setVisibility(getPresenter().isMyProfile() ? View.VISIBLE : View.GONE);
        this.user = data.getUser();
        // Header rows are added in a fixed order; the friend buttons, media strip, garage and
        // publications title are added only when they apply.
        List<IBaseAdapterItem> mainData = new ArrayList<>();
        mainData.add(new ProfileAdapter.MainInfo(
                user.getAvatar(),
                avatarPlaceholder,
                user.getCover(),
                new ColorDrawable(coverPlaceholder),
                user.getStatus(),
                user.getFirstName(),
                user.getLastName(),
                user.getNickName()));
        mainData.add(new Counters(user.getCounters().getTopic(), R.plurals.pl_topics, user.getCounters().getFollower(), R.plurals.pl_followers, user.getCounters().getFriend(), R.plurals.pl_friends));
        if (!getPresenter().isMyProfile()) {
            // Friend buttons appear only for other users; reloadButtons later finds this row by
            // its type.
            mainData.add(new ProfileAdapter.Buttons(user.getFlags().getFriendState()));
        }
        // A missing city becomes an empty string.
        mainData.add(new ProfileAdapter.AdditionalInfo(user.getCity() == null ? "" : user.getCity().getName(), user.getBirthday(), data.getClubs()));
        // The media strip is added only when the response holds at least one media item.
        if (data.getTopicMediaResponse() != null && !data.getTopicMediaResponse().getItems().isEmpty()) {
            mainData.add(new ProfileAdapter.Medias(data.getTopicMediaResponse().getItems(), getPresenter(), data.getTopicMediaResponse().getCount()));
        }
        if (data.getBikesResponse() != null && !data.getBikesResponse().getItems().isEmpty()) {
            mainData.add(new SectionTitle(Application.getContext().getResources().getString(R.string.garage_bikes_count, data.getBikesResponse().getCount())));
            mainData.add(new ProfileAdapter.Garage(data.getBikesResponse()));
        }
        if (data.getItems() != null && !data.getItems().isEmpty()) {
            mainData.add(new SectionTitle(publications));
        }
        // size counts only the header rows, so the adapter's total is header rows plus the
        // response's count. Example: another user's profile with media, bikes and topics has 8
        // header rows (info, counters, buttons, additional info, media, garage title, garage,
        // publications title). With a count of 25, the total is 33.
        int size = mainData.size();
        if (data.getItems() != null) {
            mainData.addAll(data.getItems());
        }
        // Each call starts a new adapter holding only this response's rows.
        adapter = new ProfileAdapter(mainData, size + data.getCount(), getPresenter(), getMode(), getPresenter());
        list.setAdapter(adapter);
    }

    @Override
    public void showNewData(ProfileResponse data) {

    }

    @Override
    public IProfilePresenter createPresenter() {
        return new ProfilePresenter(
                this,
                new ProfileModel(),
                10,
                10
        );
    }

    @Override
    public void showWaitItem() {
        // Progress row for topic paging; needs the adapter created in showData.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Topic> data) {
        // Copied into an IBaseAdapterItem list because the adapter takes the wider item type.
        ArrayList<IBaseAdapterItem> newData = new ArrayList<>(data);
        adapter.addItemsAndNotify(newData);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getObjectUri() {
        return userUri;
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void showMenu(View.OnClickListener callback) {
        // One-item menu holding the complaint entry; the click action is supplied by the caller.
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(complain, callback));
    }

    @Override
    public void goToEditProfile() {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        intent.putExtra("USER_URI", userUri);
        // The result returns to onActivityResult, where a modified profile triggers a refresh.
        startActivityForResult(intent, IEditProfileView.EDIT_PROFILE_REQUEST_CODE);
    }

    @Override
    public void goToCreateTopic() {
        Intent intent = new Intent(getActivity(), UserTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", false);
        // The owner is the signed-in user from Preferences, not the shown profile's userUri. The
        // request code is sent both as an extra and as the startActivityForResult code.
        intent.putExtra("URI_OWNER", Preferences.loadUserUri());
        intent.putExtra("REQUEST_CODE", IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
        startActivityForResult(intent, IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
    }

    @Override
    public void showSendFriendRequestDialog() {
        getBaseActivity().showDialog(sendFriendRequestDialog);
    }

    @Override
    public void showAddFriendDialog() {
        getBaseActivity().showDialog(addFriendDialog);
    }

    @Override
    public void showCancelFriendRequestDialog() {
        getBaseActivity().showDialog(cancelRequestDialog);
    }

    @Override
    public void showRemoveFromFriendsDialog() {
        getBaseActivity().showDialog(removeFromFriendsDialog);
    }

    @Override
    public void reloadButtons(ProfileAdapter.Buttons buttons) {
        // The Buttons row is found by scanning items for its type, and the adapter updates that
        // row with the new friend state.
        adapter.changeFriendState(buttons.getFriendState(), getButtonsPosition());
    }

    @Override
    public void showSendFriendRequestSnack(String firstNameAndLastName, boolean isMale) {
        // Shows a toast with the full name and his or her by isMale. It then logs an add_friend
        // analytics event whose is_authorized value is true only in MAIN mode.
        showToast(Application.getContext().getString(R.string.send_friend_request_message, firstNameAndLastName, isMale ? his : her));
        Bundle params = new Bundle();
        params.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));
        Application.getFirebaseAnalytics().logEvent("add_friend", params);
    }

    @Override
    public void showMediaWaitItem() {
        // Media paging goes through the nested media adapter, not the topic list.
        adapter.getMediaAdapter().addProgressBarItem();
    }

    @Override
    public void hideMediaWaitItem() {
        adapter.getMediaAdapter().removeProgressBarItem();
    }

    @Override
    public void showMoreMediaData(List<MediaWithTopicInfo> medias) {
        ArrayList<IBaseAdapterItem> newData = new ArrayList<>(medias);
        adapter.getMediaAdapter().addItemsAndNotify(newData);
    }

    @Override
    public void showVideoFullScreen(Media media) {
        ImageUtils.viewVideoFullScreen(getBaseActivity(), media);
    }

    @Override
    public void goToMedias() {
        getMainActivity().addBottomItem(MediasFragment.getInstance(userUri, 0));
    }

    @Override
    public void goToTopicMediasFullScreen(int position) {
        // The photo list reaches the viewer through a static field, so it is rebuilt here before
        // the activity starts.
        FullScreenTopicPhotosActivity.initialPhotos = new ArrayList<>();

        // Only photos go to the full screen viewer, so the position skips non-photo items before it
        List<IBaseAdapterItem> adapterItems = adapter.getMediaAdapter().getItems();
        int correctedPosition = position;
        // Example: items video, photo, video, photo, photo with position 3. The videos at 0 and 2
        // lie before 3, so correctedPosition is 1, the second entry of initialPhotos, which is the
        // same photo.
        for (int i = 0; i < adapterItems.size(); i++){
            IBaseAdapterItem item = adapterItems.get(i);
            if (item instanceof Photo){
                FullScreenTopicPhotosActivity.initialPhotos.add((Photo) item);
            }else if (i < position){
                correctedPosition--;
            }
        }

        Intent intent = new Intent(getActivity(), FullScreenTopicPhotosActivity.class);
        intent.putExtra("CURRENT_POSITION", correctedPosition);
        intent.putExtra("PARAMS", getPresenter().getRequestParamsForPhotos());
        intent.putExtra("TOTAL_AVAIlABLE_ITEMS_COUNT", adapter.getMediaAdapter().getTotalAvailableItemsCount());
        intent.putExtra("URI_OWNER", userUri);
        // Started from the main activity, so the result goes to that activity's onActivityResult,
        // not this fragment's.
        getMainActivity().startActivityForResult(intent, 2);
    }

    @Override
    public void onRefreshCompleted() {
        // The spinner stops the same way after success or failure.
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void scrollToTopics(){
        int topicsPosition= getFirstTopicsPosition();
        // 0 means no topic row was found, since showData always puts the main info row at 0.
        if (topicsPosition > 0){
            list.smoothScrollToPosition(topicsPosition);
        }
    }

    private int getFirstTopicsPosition(){
        List<IBaseAdapterItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++){
            IBaseAdapterItem item = items.get(i);
            if (item instanceof Topic){
                return i;
            }
        }
        // Returns 0 when no topic row exists.
        return 0;
    }

    private int getButtonsPosition(){
        List<IBaseAdapterItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++){
            IBaseAdapterItem item = items.get(i);
            if (item instanceof ProfileAdapter.Buttons){
                return i;
            }
        }
        // Returns 0 when no Buttons row exists, as on the user's own profile.
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A guest who signed in from this screen gets a full reload and a modified profile gets a
        // pull-to-refresh reload; other results go to the base class.
        if (requestCode == 170 && resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK){
            getPresenter().getData();
        }else if (requestCode == IEditProfileView.EDIT_PROFILE_REQUEST_CODE && resultCode == IEditProfileView.EDIT_PROFILE_RESPONSE_MODIFIED){
            getPresenter().onPullToRefresh();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getUniqueTag() {
        // The tag is the class name followed by a string from StringUtils.createUniqueString, so
        // it is not fixed per class.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Showing this tab brings the bottom navigation back with an animation.
        getMainActivity().showNavigationBottomByAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unsubscribed only after the base class has destroyed the view.
        getPresenter().unSubscribe();
    }

    @Override
    public void onBikeRemovedEvent(BikeRemovedFromGarageEvent e) {
        // Only the own profile's garage changes; events on other profiles are ignored.
        if (getPresenter().isMyProfile()){
            adapter.removeBikeFromGarage(e.bikeId());
        }
    }

    @Override
    public void goToGarage() {
        getMainActivity().addBottomItem(GarageFragment.getInstance(userUri));
    }

    @Override
    public void goToConversation() {
        // The display name comes from the user stored by showData, so showData must have run.
        getMainActivity().addBottomItem(ConversationFragment.getInstance(userUri, user.getDisplayableName()));
    }

    @Override
    protected String getTopicsSectionTitle() {
        return publications;
    }

    @Override
    public TopicsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void incrementTopicsCount() {
        // Topic count changes are forwarded to the adapter.
        adapter.incrementTopicsCount();
    }

    @Override
    protected void decrementTopicsCount() {
        adapter.decrementTopicsCount();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_profile;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }
}
