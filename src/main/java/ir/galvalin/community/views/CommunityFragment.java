/*
 * Shows one community: a header of rows built from the community in the response, followed by its
 * topics, which load page by page. Every click, pull-to-refresh and end-of-list event is passed to
 * the presenter made in createPresenter, and the presenter calls back through the ICommunityView
 * methods. adjustView wires the listeners and dialogs and then starts the first request. showData
 * builds the adapter from the community cached by adjustViewAfterRequest. Later calls such as
 * showMoreData, updateMembers, reloadButton and the progress item all work on that adapter.
 */
package ir.galvalin.community.views;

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
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Const;
import ir.galvalin.community.models.CommunityModel;
import ir.galvalin.community.models.CommunityResponse;
import ir.galvalin.community.presenters.CommunityPresenter;
import ir.galvalin.community.presenters.ICommunityPresenter;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.topic.create.community.views.CommunityTopicActivity;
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

/**
 * Community screen: a header built from the cached community (main info, join button, members,
 * description), then the discussions section of topics with paging.
 */
public final class CommunityFragment extends BaseBikeGroupFragment<CommunityResponse, ICommunityPresenter> implements IBaseBottomTabItem, ICommunityView {
    /**
     * Used as the view shifted by window insets; see getInsetShiftedView.
     */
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
    @BindString(R.string.discusses)
    String discusses;
    @BindString(R.string.add_community_link)
    String addCommunityLink;
    @BindString(R.string.community_leave_dialog_title)
    String communityLeaveDialogTitle;
    @BindString(R.string.no_topics)
    String noTopics;

    private static final String ARG_COMMUNITY_URI = "COMMUNITY_URI";

    /**
     * Set by getInstance, but null when Android recreates the fragment through its no-argument
     * constructor; getObjectUri then reads it back from the arguments.
     */
    private String communityUri;
    /**
     * Null until adjustViewAfterRequest runs. showData, setAddNewPostButtonVisibility and
     * reloadAddPostButtonVisibility read it without a check, while isCommunityOpen checks it for
     * null.
     */
    private Community community;
    private MenuDialog complainDialog;
    /**
     * Null until showData runs; updateMembers and reloadButton skip their call while it is null.
     */
    private CommunityAdapter adapter;
    private YesNoDialog leaveCommunityDialog;

    @OnClick(R.id.back)
    void onBackClick() {
        getPresenter().onBackClick();
    }

    @OnClick(R.id.menu)
    void onMenuClick() {
        getPresenter().onMenuClick();
    }

    @OnClick(R.id.settings)
    void onSettingsClick() {
        getPresenter().onSettingsClick();
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        getPresenter().onSearchClick();
    }

    @OnClick(R.id.add_new_post)
    void onAddNewPostClick() {
        getPresenter().onAddNewPostClick();
    }

    /**
     * The uri is kept in this field and in the arguments, so instances should come from this
     * factory.
     */
    public static CommunityFragment getInstance(String communityUri) {
        CommunityFragment fragment = new CommunityFragment();
        fragment.communityUri = communityUri;
        Bundle args = new Bundle();
        args.putString(ARG_COMMUNITY_URI, communityUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_community;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    protected void adjustView(View root) {
        super.adjustView(root);
        refresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.red));
        // A pull asks the presenter to reload and plays the refresh sound; the spinner is stopped
        // later by onRefreshCompleted or onRefreshError.
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
        // Reaching the end of the list asks the presenter for the next page, which arrives through
        // showWaitItem, showMoreData and hideWaitItem.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        List<MenuItem> items = new ArrayList<>();
        // The complain menu has a single item, and its click listener comes from the presenter;
        // the dialog is built once here and reused by every showComplainDialog.
        items.add(new MenuItem(complain, getPresenter().getComplainItemClickListener()));
        complainDialog = MenuDialog.getInstance(items);
        // The yes answer calls onConfirmLeaveCommunity on the presenter.
        leaveCommunityDialog = YesNoDialog.getInstance(communityLeaveDialogTitle, () -> getPresenter().onConfirmLeaveCommunity());
        // The request starts only after the listeners and both dialogs exist, so callbacks that
        // use them find them set.
        getPresenter().getData();
    }

    /**
     * Caches the community for the header rows, so it must run before showData.
     */
    @Override
    public void adjustViewAfterRequest(CommunityResponse response) {
        community = response.getCommunity();
        // Admins see settings and non-admins see the menu, so exactly one of the two is visible.
        settings.setVisibility(community.isAdmin() ? View.VISIBLE : View.GONE);
        menu.setVisibility(community.isAdmin() ? View.GONE : View.VISIBLE);
        toolbarTitle.setText(community.getName());
        setAddNewPostButtonVisibility();
    }

    @Override
    public void showData(CommunityResponse response) {
        List<IBaseAdapterItem> items = new ArrayList<>();
        items.add(new CommunityAdapter.MainInfo(new ColorDrawable(defaultImagePlaceholder), community));
        // Admins manage the community from the toolbar, so they get no join button row.
        if (!community.isAdmin())
            items.add(new CommunityAdapter.Buttons(community.getFlags().getStatus()));
        // Gets the member total from the counters and its own copy of the members list, or an
        // empty list when the response has none.
        items.add(new CommunityAdapter.MemberAvatars(community.getCounters().getMember(),
                response.getMembers() == null ? new ArrayList<>() : new ArrayList<>(response.getMembers())));
        if (!Utils.isNullOrEmpty(community.getDescription())) {
            items.add(new Description(community.getDescription()));
        }
        items.add(new SectionTitle(discusses));
        // The placeholder row stands in for topics when the response has a null or empty list.
        if (response.getItems() == null || response.getItems().isEmpty())
            items.add(new TopicsPlaceHolder(noTopics));
        // Counts only the header rows. A non-admin with a description and no topics gets MainInfo,
        // Buttons, MemberAvatars, Description, SectionTitle and TopicsPlaceHolder, which is 6; an
        // admin with no description and some topics gets MainInfo, MemberAvatars and SectionTitle,
        // which is 3.
        int headerItemsCount = items.size();
        if (response.getItems() != null)
            items.addAll(response.getItems());
        // The second argument is the header rows plus the response's count. For example, 3 header
        // rows and a count of 40 give 43. Each call replaces the previous adapter.
        adapter = new CommunityAdapter(items, headerItemsCount + response.getCount(), getMode(), getPresenter());
        list.setAdapter(adapter);
    }

    @Override
    public void showNewData(CommunityResponse response) {
    }

    private void setAddNewPostButtonVisibility() {
        addNewPost.setVisibility(community.canCreatePost() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ICommunityPresenter createPresenter() {
        return new CommunityPresenter(this, new CommunityModel(), Const.DEFAULT_COUNT);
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
        // Copying into a list of IBaseAdapterItem lets the topics join the adapter's item list.
        List<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        adapter.addItemsAndNotify(adapterItems);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getObjectUri() {
        // Falls back to the arguments when the field is lost through recreation, and caches the
        // value for later calls.
        if (communityUri == null && getArguments() != null)
            communityUri = getArguments().getString(ARG_COMMUNITY_URI);
        return communityUri;
    }

    @Override
    public TopicsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateMembers(boolean add, User user) {
        if (adapter != null && user != null)
            adapter.updateMembers(add, user);
    }

    @Override
    public void reloadButton(Members.Status status) {
        if (adapter != null)
            adapter.reloadButton(status);
    }

    @Override
    public void showComplainDialog() {
        // Uses the dialog built in adjustView, so this must not be called before adjustView has
        // run.
        getBaseActivity().showDialog(complainDialog);
    }

    @Override
    public void showLeaveCommunityDialog() {
        getBaseActivity().showDialog(leaveCommunityDialog);
    }

    @Override
    public void goToEditCommunity() {
        // Opens the add-community link with ACTION_VIEW. The result returns to onActivityResult
        // under EDIT_COMMUNITY_WITH_SITE_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addCommunityLink));
        startActivityForResult(intent, ICommunityPresenter.EDIT_COMMUNITY_WITH_SITE_REQUEST_CODE);
    }

    @Override
    public void goToCreatePost() {
        // Opens post creation in create mode for this community's uri; its result also passes
        // through onActivityResult.
        Intent intent = new Intent(getActivity(), CommunityTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", false);
        intent.putExtra("URI_OWNER", getObjectUri());
        startActivityForResult(intent, 30);
    }

    @Override
    public boolean isCommunityOpen() {
        // Returns false until the community has been loaded.
        return community != null && community.isOpen();
    }

    /**
     * Updates the cached community's status first, because the button visibility is read from
     * community.canCreatePost().
     */
    @Override
    public void reloadAddPostButtonVisibility(String status) {
        community.getFlags().setStatus(status);
        setAddNewPostButtonVisibility();
    }

    @Override
    public void close() {
        // Closes the screen through the main activity's back handling.
        getMainActivity().onBackPressed();
    }

    @Override
    public void emulateRefresh() {
        // Shows the refresh spinner without a user pull; it is stopped by either
        // onRefreshCompleted or onRefreshError.
        refresh.setRefreshing(true);
    }

    @Override
    public void onRefreshCompleted() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    /**
     * When the presenter returns false, the result goes to the base class unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!getPresenter().onEditCommunityWithSiteResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void incrementTopicsCount() {
    }

    @Override
    protected void decrementTopicsCount() {
    }

    @Override
    protected String getTopicsSectionTitle() {
        return discusses;
    }

    @Override
    protected String getTopicsPlaceHolderText() {
        return noTopics;
    }

    @Override
    public void switchMode() {
    }

    @Override
    public String getUniqueTag() {
        // Appends a fresh unique string to the class name, so that two instances of this screen
        // get different tags.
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
}
