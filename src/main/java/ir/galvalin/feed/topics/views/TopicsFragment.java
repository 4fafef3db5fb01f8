/*
 * Shows a paged, pull-to-refresh list of topics for one theme, sort order and filter, acting as
 * the passive view of the presenter built in createPresenter. The presenter drives loading and
 * calls back into showData, showMoreData, showNewData and the wait-item methods, while header
 * taps, menu dialog items and activity results are forwarded to it. themeId, sortId and filter are
 * the shared state: they come from getInstance or the arguments bundle, are read by the presenter
 * through the getters, and are replaced through setThemeId, setSortId and updateFilter. The
 * adapter is created by the first showData, and the paging, refresh, edit and remove callbacks use
 * it without a null check, so they rely on showData having run first.
 */
package ir.galvalin.feed.topics.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.events.RemoveTopicEvent;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;
import ir.galvalin.feed.topics.models.TopicsModel;
import ir.galvalin.feed.topics.presenters.ITopicsPresenter;
import ir.galvalin.feed.topics.presenters.TopicsPresenter;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.sort.SortType;
import ir.galvalin.sort.TopicSortType;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;
import ir.galvalin.topic.create.community.views.CommunityTopicActivity;
import ir.galvalin.topic.create.company.views.CompanyTopicActivity;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.userbike.sale.views.EditSaleBikeActivity;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicsFragment extends BaseMainFragment<TopicsResponse, ITopicsPresenter>
        implements ITopicsView {

    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.refresh)
    protected BikeSwipeRefreshLayout refresh;
    @BindView(R.id.theme_name)
    protected TextView headerThemeName;
    @BindView(R.id.topic_sort)
    protected TextView headerSortTypeName;
    @BindView(R.id.topic_filter)
    protected ImageView filterImage;
    @BindView(R.id.place_holder_layout)
    protected View placeHolderLayout;
    @BindView(R.id.empty_result_placeholder)
    protected TextView placeHolder;
    @BindString(R.string.complain)
    protected String complain;
    @BindString(R.string.delete)
    protected String delete;
    @BindString(R.string.edit)
    protected String topicEdit;
    @BindString(R.string.repost)
    protected String repost;
    @BindString(R.string.confirm_delete_post)
    protected String confirmDeletePost;
    @BindString(R.string.repost_success)
    protected String repostSuccess;
    @BindString(R.string.no_topics_by_filters)
    protected String noTopicsByFilters;
    @BindString(R.string.no_topics_by_theme)
    protected String noTopicsByTheme;

    /**
     * Both chooser dialogs live as long as the fragment instance and are reused on every show;
     * their item lists are set just before each show.
     */
    private final ChooseTopicThemeDialog chooseTopicThemeDialog = new ChooseTopicThemeDialog();
    private final ChooseSortTypeDialog chooseSortTypeDialog = new ChooseSortTypeDialog();
    /**
     * Null until the first showData; it outlives view re-creation, so adjustView can reattach it
     * instead of loading again.
     */
    private TopicsAdapter adapter;
    protected Filter filter;
    /**
     * The menu dialogs are rebuilt in adjustView each time the view is created, with their items
     * bound to the presenter's listeners.
     */
    private MenuDialog repostTopicDialog;
    private MenuDialog complainTopicDialog;
    private MenuDialog editDeleteTopicDialog;
    private YesNoDialog confirmDeleteDialog;
    /**
     * Current selection; a null themeId in onCreate marks a fragment whose values must be restored
     * from its arguments.
     */
    protected String themeId;
    protected String sortId;
    /**
     * Built by adjustHeader from the theme and sort catalogs with the current ids marked as
     * chosen, then handed to the chooser dialogs and returned to the presenter.
     */
    private List<Theme> themes;
    private List<SortType> sortTypes;

    /**
     * The values go into fields and into the arguments, which restore them after re-creation.
     * getInstance is the only place here that sets filter before showData or
     * showEmptyResultPlaceholder read it.
     */
    public static TopicsFragment getInstance(String themeId, String sortId, Filter filter) {
        final TopicsFragment fragment = new TopicsFragment();
        fragment.themeId = themeId;
        fragment.sortId = sortId;
        fragment.filter = filter;
        fragment.setArguments(createArguments(themeId, sortId, filter));
        return fragment;
    }

    /**
     * These keys must match the ones onCreate reads back; the filter is stored as a Serializable.
     */
    protected static Bundle createArguments(String themeId, String sortId, Filter filter) {
        final Bundle args = new Bundle();
        args.putString("THEME_ID", themeId);
        args.putString("SORT_ID", sortId);
        args.putSerializable("FILTER", filter);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // A fragment made by getInstance already has themeId, so nothing is read; one re-created
        // by the system through the no-argument constructor has all three fields null and takes
        // them from the bundle.
        if (args != null && themeId == null) {
            themeId = args.getString("THEME_ID");
            sortId = args.getString("SORT_ID");
            filter = (Filter) args.get("FILTER");
        }
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Scrolling to the end of the list asks the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // With no adapter yet the first page is requested; when only the view was re-created, the
        // existing adapter and its loaded items are reattached without a new request.
        if (adapter == null) {
            getPresenter().getData();
        } else {
            list.setAdapter(adapter);
        }
        refresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red));
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
        // The presenter is the dialog's callback, so the yes/no answer goes straight to it.
        confirmDeleteDialog = YesNoDialog.getInstance(confirmDeletePost, getPresenter());
        initMenuDialogs();
    }

    private void initMenuDialogs() {
        initRepostTopicDialog();
        initComplainTopicDialog();
        initEditDeleteTopicDialog();
    }

    private void initRepostTopicDialog() {
        final List<MenuItem> menuItems = new ArrayList<>();
        // Each item pairs a label with a listener from the presenter, so the tap is handled there
        // rather than in this fragment.
        menuItems.add(new MenuItem(repost, getPresenter().getRepostTopicItemClickListener()));
        repostTopicDialog = MenuDialog.getInstance(menuItems);
    }

    private void initComplainTopicDialog() {
        final List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(complain, getPresenter().getComplainTopicItemClickListener()));
        complainTopicDialog = MenuDialog.getInstance(menuItems);
    }

    private void initEditDeleteTopicDialog() {
        final List<MenuItem> menuItems = new ArrayList<>();
        // Item order here is the order shown in the menu: edit first, then delete.
        menuItems.add(new MenuItem(topicEdit, getPresenter().getEditTopicItemClickListener()));
        menuItems.add(new MenuItem(delete, getPresenter().getDeleteTopicItemClickListener()));
        editDeleteTopicDialog = MenuDialog.getInstance(menuItems);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Fills themes and sortTypes and installs the header click handlers, so the lists exist
        // before any header tap can open a chooser dialog.
        adjustHeader();
    }

    private void adjustTheme() {
        // A fresh catalog is built on each call, the entry matching themeId is flagged as chosen,
        // and that entry's search name becomes the header text.
        themes = Theme.createThemes();
        Theme.setChosenTheme(themes, themeId);
        final Theme chosenTheme = Theme.getThemeById(themes, themeId);
        changeHeaderTheme(chosenTheme.getSearchName());
        headerThemeName.setOnClickListener(view -> getPresenter().onChooseThemeClick());
    }

    private void adjustSortTypes() {
        // Same steps as adjustTheme, using sortId and the sort type's header name.
        sortTypes = TopicSortType.createSortTypes();
        SortType.setChosenSortType(sortTypes, sortId);
        final SortType chosenSortType = SortType.getSortById(sortTypes, sortId);
        changeHeaderSortType(chosenSortType.getHeaderName());
        headerSortTypeName.setOnClickListener(view -> getPresenter().onChooseSortTypeClick());
    }

    public void adjustHeader() {
        adjustTheme();
        adjustSortTypes();
        filterImage.setOnClickListener(view -> getPresenter().onFilterClick());
        // Run last so the icon reflects the filter held at this moment.
        updateHeaderFilter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handlers are tried in order and || stops at the first that returns true, so a result
        // claimed by an earlier handler never reaches later ones; only a result none of them
        // claims goes to the base class.
        if(getPresenter().onHeaderChanged(requestCode, resultCode, data)
                || getPresenter().onLikeFromGuestModeResult(requestCode, resultCode, data)
                || getPresenter().onComplainFromGuestModeResult(requestCode, resultCode, data)
                || getPresenter().onRepostFromGuestModeResult(requestCode, resultCode, data)
                || getPresenter().onTopicEditedResult(requestCode, resultCode, data)){
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showChoseThemeDialog() {
        chooseTopicThemeDialog.setThemes(themes);
        // The dialog's choice comes back to this fragment under CHOOSE_THEME_DIALOG_CODE.
        chooseTopicThemeDialog.setTargetFragment(TopicsFragment.this, ITopicsPresenter.CHOOSE_THEME_DIALOG_CODE);
        // isAdded keeps a second tap from adding the same dialog instance while it is still
        // showing.
        if (chooseTopicThemeDialog != null && !chooseTopicThemeDialog.isAdded()) {
            getMainActivity().showDialog(chooseTopicThemeDialog, getFragmentManager());
        }
    }

    @Override
    public void showChoseSortTypeDialog() {
        chooseSortTypeDialog.setSortTypes(sortTypes);
        chooseSortTypeDialog.setTargetFragment(TopicsFragment.this, ChooseSortTypeDialog.CHOOSE_SORT_DIALOG_REQUEST_CODE);
        if (chooseSortTypeDialog != null && !chooseSortTypeDialog.isAdded()) {
            getMainActivity().showDialog(chooseSortTypeDialog, getFragmentManager());
        }
    }

    @Override
    public void showFilterActivity() {
        // The current filter travels as an extra; the chosen one comes back through
        // onActivityResult under CHOOSE_FILTER_DIALOG_CODE.
        Intent filterIntent = new Intent(getActivity(), TopicFilterActivity.class);
        filterIntent.putExtra("FILTER", filter);
        startActivityForResult(filterIntent, ITopicsPresenter.CHOOSE_FILTER_DIALOG_CODE);

    }

    @Override
    public void changeHeaderTheme(String title) {
        headerThemeName.setText(title);
    }

    @Override
    public void changeHeaderSortType(String sortType) {
        headerSortTypeName.setText(sortType);
    }


    @Override
    public void updateFilter(Filter filter) {
        // Only the stored filter and the icon change here; the list is not reloaded by this
        // method.
        this.filter = filter;
        updateHeaderFilter();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_topics;
    }

    public void updateHeaderFilter() {
        // The gray icon is shown only for a non-null filter with no criteria; a null filter or one
        // with criteria shows the filter-on icon.
        if (filter != null && filter.isEmpty()) {
            filterImage.setImageResource(R.drawable.ic_filter_gray);
        } else {
            filterImage.setImageResource(R.drawable.ic_filter_gray_filter_on);
        }
    }

    @Override
    public void showData(TopicsResponse data) {
        // Copied into a List<IBaseAdapterItem> because the adapter takes that type;
        // data.getCount() and the current mode are passed along with the items.
        final List<IBaseAdapterItem> topicList = new ArrayList<>(data.getItems());
        // A new adapter replaces any earlier one, so items paged in before are dropped.
        adapter = new TopicsAdapter(topicList, data.getCount(), getPresenter(), getMode());
        this.list.setAdapter(adapter);
        // For example, an empty page makes the placeholder layout VISIBLE and sets its text, while
        // a page of 5 items hides it with GONE.
        placeHolderLayout.setVisibility(topicList.isEmpty() ? View.VISIBLE : View.GONE);
        if (topicList.isEmpty()) {
            showEmptyResultPlaceholder();
        }
    }

    private void showEmptyResultPlaceholder() {
        placeHolder.setVisibility(View.VISIBLE);
        // An empty filter means the theme itself has no topics; a filter with criteria gets the
        // no-match message instead.
        placeHolder.setText(filter.isEmpty() ? noTopicsByTheme : noTopicsByFilters);
    }

    @Override
    public ITopicsPresenter createPresenter() {
        // The presenter receives this view, a new model and Const.DEFAULT_COUNT, and owns all
        // loading from then on.
        return new TopicsPresenter(this, new TopicsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showWaitItem() {
        // Needs the adapter created by showData.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Topic> data) {
        final List<IBaseAdapterItem> topicList = new ArrayList<>(data);
        // Appends the next page to the current adapter rather than replacing it.
        adapter.addItemsAndNotify(topicList);
    }


    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        // The null check covers a hide that happens before the first page has arrived.
        if (adapter != null) {
            adapter.stopAudioPlayer();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onRefreshCompleted() {
        // Success and error both only stop the refresh spinner.
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void showNewData(TopicsResponse data) {
        final List<IBaseAdapterItem> topicList = new ArrayList<>(data.getItems());
        // Unlike showData, this keeps the adapter and passes it the refreshed items.
        adapter.addNewItemsAndNotify(topicList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released when the view goes, while the adapter itself is kept for
        // reattaching.
        if (adapter != null) {
            adapter.releaseAudioPlayer();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the adapter list can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveTopicEvent removeTopicEvent) {
        final int firstIndex = 0;
        final int removePosition = removeTopicEvent.getPosition();
        // Removes from the backing list, then notifies. If index 0 was removed and items remain,
        // the item now at 0 is rebound too; for example, removing position 0 from [A, B, C] leaves
        // [B, C] and rebinds B.
        adapter.getItems().remove(removeTopicEvent.getPosition());
        adapter.notifyItemRemoved(removeTopicEvent.getPosition());
        if (removePosition == firstIndex) {
            if (!adapter.getItems().isEmpty()) {
                adapter.notifyItemChanged(firstIndex);
            }
        }
    }

    @Override
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    @Override
    public List<Theme> getThemes() {
        return themes;
    }

    @Override
    public List<SortType> getSortTypes() {
        return sortTypes;
    }

    @Override
    public void close() {
        // Closing goes through the activity's back handling.
        getMainActivity().onBackPressed();
    }

    @Override
    public void showRepostTopicDialog() {
        getBaseActivity().showDialog(repostTopicDialog);
    }

    @Override
    public void showComplainTopicDialog() {
        getBaseActivity().showDialog(complainTopicDialog);
    }

    @Override
    public void showEditDeleteTopicDialog() {
        getBaseActivity().showDialog(editDeleteTopicDialog);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public String getThemeId() {
        return themeId;
    }

    @Override
    public String getSortId() {
        return sortId;
    }

    @Override
    public void showSuccessRepostTopicMessage() {
        showToast(repostSuccess);
    }

    @Override
    public void deleteTopic(int position) {
        // Unlike onEvent, the removal here is left to the adapter's own method.
        adapter.removeByPosition(position);
    }

    @Override
    public void goToMainMode() {
        getMainActivity().getActiveBottomItem().switchMode();
    }

    @Override
    public void showConfirmDeleteTopicDialog() {
        getBaseActivity().showDialog(confirmDeleteDialog);
    }

    @Override
    public void goToEditTopic(Topic topic, int position) {
        Intent intent;
        // A final local initialized with a constant is a compile-time constant, so Java accepts it
        // as a case label in this String switch.
        final String TOPIC = "topic";

        // The edit screen depends on the topic type; a type matching no case opens nothing.
        switch (topic.getType()) {
            case TOPIC:
                intent = new Intent(getActivity(), UserTopicActivity.class);
                intent.putExtra("IS_EDIT_MODE", true);
                // Plain topics are sent with the URI from Preferences.loadUserUri as their owner.
                intent.putExtra("URI_OWNER", Preferences.loadUserUri());
                intent.putExtra("TOPIC_URI", topic.getUri());
                intent.putExtra("TOPIC_POSITION", position);
                startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
                break;
            case "blog":
                String uriOwner = topic.getUriOwner();
                final String communityPrefix = "community://";
                final String companyPrefix = "company://";
                final String clubPrefix = "club://";
                if (uriOwner.startsWith(communityPrefix)) {
                    intent = new Intent(getActivity(), CommunityTopicActivity.class);
                } else if (uriOwner.startsWith(companyPrefix)) {
                    intent = new Intent(getActivity(), CompanyTopicActivity.class);
                } else if (uriOwner.startsWith(clubPrefix)) {
                    intent = new Intent(getActivity(), ClubTopicActivity.class);
                } else {
                    return;
                }
                intent.putExtra("IS_EDIT_MODE", true);
                intent.putExtra("URI_OWNER", uriOwner);
                intent.putExtra("TOPIC_URI", topic.getUri());
                intent.putExtra("TOPIC_POSITION", position);
                startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
                break;
            case "sell":
                String uriBike = topic.getUriLinkedObject();
                if (uriBike.startsWith("bike://")) {
                    intent = new Intent(getActivity(), EditSaleBikeActivity.class);
                    intent.putExtra("BIKE_URI", uriBike);
                    intent.putExtra("SALE_BIKE_TOPIC_POSITION", position);
                    startActivityForResult(intent, IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    public void editTopic(Topic topic, int position) {
        // Removing and then adding at the same index keeps the size and order, so only that row
        // needs notifyItemChanged.
        adapter.getItems().remove(position);
        adapter.getItems().add(position, topic);
        adapter.notifyItemChanged(position);
    }
}
