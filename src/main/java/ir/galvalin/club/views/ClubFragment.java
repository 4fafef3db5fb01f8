/*
 * Drives a club screen with a toolbar, a set of header rows and a paged list of news topics, and
 * leaves every decision to the presenter. Clicks, pull-to-refresh and scroll paging are forwarded
 * to the presenter, which calls back through the IClubView methods. The usual order is as follows:
 * adjustView wires the list and dialogs and asks for data, then adjustViewAfterRequest stores the
 * club and sets up the toolbar and post button, then showData builds a fresh adapter. Later calls
 * such as showMoreData, the wait item and the reload methods change that adapter in place.
 */
package ir.galvalin.club.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Const;
import ir.galvalin.bike.views.DescriptionFragment;
import ir.galvalin.club.info.views.ClubInfoFragment;
import ir.galvalin.club.models.ClubModel;
import ir.galvalin.club.models.ClubResponse;
import ir.galvalin.club.presenters.ClubPresenter;
import ir.galvalin.club.presenters.IClubPresenter;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;
import ir.galvalin.topics.views.BaseBikeGroupFragment;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.entities.TopicsPlaceHolder;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class ClubFragment extends BaseBikeGroupFragment<ClubResponse, IClubPresenter> implements IBaseBottomTabItem, IClubView {
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.settings)
    ImageView settings;
    @BindView(R.id.add_new_post)
    FloatingActionButton addNewPost;

    @BindColor(R.color.default_image_placeholder)
    int defaultImagePlaceholder;
    @BindString(R.string.complain)
    String complain;
    @BindString(R.string.news)
    String news;
    @BindString(R.string.description)
    String description;
    @BindString(R.string.add_community_link)
    String addCommunityLink;
    @BindString(R.string.club_leave_dialog_title)
    String clubLeaveDialogTitle;
    @BindString(R.string.no_news)
    String noNews;

    private static final String ARG_CLUB_URI = "CLUB_URI";

    /**
     * Null after the system rebuilds the fragment through its no-argument constructor;
     * getObjectUri then restores it from the arguments bundle.
     */
    private String clubUri;
    /**
     * Assigned in adjustViewAfterRequest. addHeaderItems, setAddNewPostButtonVisibility and
     * reloadAddPostButtonVisibility read it without a null check, so they rely on that assignment
     * having happened.
     */
    private Club club;
    private MenuDialog complainDialog;
    /**
     * Replaced on each showData and null before the first one, which is why reloadMemberButton and
     * reloadFollowButton check for it.
     */
    private ClubAdapter adapter;
    private YesNoDialog leaveClubDialog;

    @Override
    protected void incrementTopicsCount() {

    }

    @Override
    protected void decrementTopicsCount() {

    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @OnClick(R.id.back)
    void onBackClick(){
        getPresenter().onBackClick();
    }

    @OnClick(R.id.menu)
    void onMenuClick(){
        getPresenter().onMenuClick();
    }

    @OnClick(R.id.settings)
    void onSettingsClick(){
        getPresenter().onSettingsClick();
    }

    @OnClick(R.id.search)
    void onSearchClick(){
        getPresenter().onSearchClick();
    }

    @OnClick(R.id.add_new_post)
    void onAddNewPostClick(){
        getPresenter().onAddNewPostClick();
    }

    /**
     * The uri is kept in this field and in the arguments. getObjectUri and goToInformation read it
     * back, so instances should come from this factory.
     */
    public static ClubFragment getInstance(String clubUri){
        ClubFragment fragment = new ClubFragment();
        fragment.clubUri = clubUri;
        Bundle args = new Bundle();
        args.putString(ARG_CLUB_URI, clubUri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A single-entry menu whose click handling comes from the presenter; it is built once here and
     * shown again by each showComplainDialog.
     */
    private void initComplainDialog() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(complain, getPresenter().getComplainItemClickListener()));
        complainDialog = MenuDialog.getInstance(items);
    }

    private void initLeaveClubDialog() {
        // Confirming calls the presenter's onConfirmLeaveClub; nothing is wired here for the other
        // answer.
        leaveClubDialog = YesNoDialog.getInstance(clubLeaveDialogTitle, () -> {getPresenter().onConfirmLeaveClub();});
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_community;
    }

    @Override
    protected void adjustView(View root) {
        // The super call comes first because it prepares refresh and list, which the next lines
        // configure. The data request is last, so the dialogs exist before any presenter callback
        // can open them.
        super.adjustView(root);
        refresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.red));
        // The spinner started by this gesture is stopped in onRefreshCompleted or onRefreshError,
        // both of which clear it.
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
        // Scrolling toward the end asks the presenter for the next page, which arrives through
        // showWaitItem, showMoreData and hideWaitItem.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        initComplainDialog();
        initLeaveClubDialog();
        getPresenter().getData();
    }

    private void adjustToolbar(Club club) {
        // Settings and menu are mutually exclusive: an admin club shows settings and hides menu,
        // and any other club, a null one included via isAdmin, shows menu only.
        settings.setVisibility(isAdmin(club) ? View.VISIBLE : View.GONE);
        menu.setVisibility(isAdmin(club) ? View.GONE : View.VISIBLE);
        toolbarTitle.setText(club.getName());
    }

    private boolean isAdmin(Club club) {
        return club == null ? false : club.isAdmin();
    }

    @Override
    public void adjustViewAfterRequest(ClubResponse response) {
        // The club is stored before the toolbar and post button are updated, because
        // setAddNewPostButtonVisibility and later showData read the field rather than the
        // response.
        adjustToolbar(club = response.getClub());
        setAddNewPostButtonVisibility();
    }

    @Override
    public void showData(ClubResponse response) {
        // Example: a non-admin club with a description gives MainInfo, Buttons, AdditionalInfo, a
        // description title and Description, then the news title, which makes 6 items. With no
        // topics the placeholder is added as well, so headerItemsCount is 7.
        List<IBaseAdapterItem> items = new ArrayList<>();
        addHeaderItems(items);
        items.add(new SectionTitle(news));
        if (response.getItems() == null || response.getItems().isEmpty())
            items.add(new TopicsPlaceHolder(noNews));
        int headerItemsCount = items.size();
        if (response.getItems() != null)
            items.addAll(response.getItems());
        // The adapter gets the header count plus response.getCount(), so with 3 header rows and a
        // count of 20 it receives 23, while only the topics loaded so far are in items.
        adapter = new ClubAdapter(items, headerItemsCount + response.getCount(), getMode(), getPresenter());
        list.setAdapter(adapter);
    }

    @Override
    public void showNewData(ClubResponse response) {

    }

    /**
     * Buttons is skipped for admins, and the description title and text are added together only
     * when the description is non-empty, so the number of header rows varies from 2 to 5.
     */
    private void addHeaderItems(List<IBaseAdapterItem> items) {
        items.add(new ClubAdapter.MainInfo(new ColorDrawable(defaultImagePlaceholder), club));

        if(!club.isAdmin())
            items.add(new ClubAdapter.Buttons(club.getFlags().getStatus(),
                    club.getFlags().isFollow(), club.isJoinByInvite()));

        items.add(new ClubAdapter.AdditionalInfo(club.isJoinByInvite()));
        if(!Utils.isNullOrEmpty(club.getDescription())) {
            items.add(new SectionTitle(description));
            items.add(new Description(club.getDescription()));
        }
    }

    private void setAddNewPostButtonVisibility(){
        addNewPost.setVisibility(club.canCreatePost() ? View.VISIBLE : View.GONE);
    }

    @Override
    public IClubPresenter createPresenter() {
        return new ClubPresenter(this, new ClubModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Topic> items) {
        // Copies the topics into a list of the adapter's item type, since a List<Topic> cannot be
        // passed where a List<IBaseAdapterItem> is expected.
        List<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(adapterItems);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getObjectUri() {
        // Falls back to the bundle written by getInstance, so the uri survives when the field was
        // lost.
        if (clubUri == null && getArguments() != null)
            clubUri = getArguments().getString(ARG_CLUB_URI);
        return clubUri;
    }

    @Override
    public void showComplainDialog() {
        getBaseActivity().showDialog(complainDialog);
    }

    @Override
    public void onRefreshCompleted() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void emulateRefresh() {
        refresh.setRefreshing(true);
    }

    @Override
    public void goToCreatePost() {
        // The new activity opens in create mode for this club, with the club uri as its owner.
        Intent intent = new Intent(getActivity(), ClubTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", false);
        intent.putExtra("URI_OWNER", getObjectUri());
        startActivityForResult(intent, 30);
    }

    @Override
    public void goToEditClub() {
        // Opens the link text in whatever app handles ACTION_VIEW. The edit request code lets
        // onActivityResult pass the return to the presenter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addCommunityLink));
        startActivityForResult(intent, IClubPresenter.EDIT_CLUB_WITH_SITE_REQUEST_CODE);
    }

    @Override
    public void goToDescription(String text) {
        getMainActivity().addBottomItem(DescriptionFragment.getInstance(description, text));
    }

    @Override
    public void reloadMemberButton(Members.Status status) {
        if(adapter != null)
            adapter.reloadMemberButton(status);
    }

    @Override
    public void reloadFollowButton(boolean isFollowed) {
        if(adapter != null)
            adapter.reloadFollowButton(isFollowed);
    }

    @Override
    public void showLeaveClubDialog() {
        getBaseActivity().showDialog(leaveClubDialog);
    }

    @Override
    public void goToInformation() {
        getMainActivity().addBottomItem(ClubInfoFragment.getInstance(getObjectUri()));
    }

    @Override
    public void close() {
        getMainActivity().onBackPressed();
    }

    /**
     * The base fragment sees the result only when the presenter's handler returns false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles results of editing the club on the site
        if(!getPresenter().onEditClubWithSiteResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void switchMode() {

    }

    @Override
    public String getUniqueTag() {
        // Appends StringUtils.createUniqueString() to the class's simple name for each call, so
        // repeated calls are not guaranteed to return the same tag.
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public TopicsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected String getTopicsSectionTitle() {
        return news;
    }

    @Override
    protected String getTopicsPlaceHolderText() {
        return noNews;
    }

    @Override
    public void reloadAddPostButtonVisibility(String status) {
        // The new status is written into the stored club's flags before canCreatePost is asked
        // again, so the button follows the status the presenter passed in.
        club.getFlags().setStatus(status);
        setAddNewPostButtonVisibility();
    }
}
