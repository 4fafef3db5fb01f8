/*
 * Runs a single company page: the company URI comes from the fragment arguments, a
 * CompanyPresenter drives loading, and this fragment renders what the presenter sends through its
 * view callbacks. adjustView wires pull-to-refresh, paging and the complaint dialog, then asks for
 * data. showData builds header rows, a news section and the first topics into a new
 * CompanyAdapter, and showMoreData appends later pages to it. A Google API client runs between
 * onStart and onStop to read the last known location, which is used only if it arrives before
 * showData builds the map row.
 */
package ir.galvalin.company.views;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import ir.galvalin.R;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.company.models.CompanyModel;
import ir.galvalin.company.models.CompanyResponse;
import ir.galvalin.company.presenters.CompanyPresenter;
import ir.galvalin.company.presenters.ICompanyPresenter;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.map.entity_map.views.EntityMapFragment;
import ir.galvalin.topic.create.company.views.CompanyTopicActivity;
import ir.galvalin.topics.views.BaseBikeGroupFragment;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.CompanyMapItem;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.entities.TopicsPlaceHolder;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public final class CompanyFragment
        extends BaseBikeGroupFragment<CompanyResponse, ICompanyPresenter>
        implements ICompanyView, IBaseBottomTabItem, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.settings)
    ImageView settings;
    @BindView(R.id.menu)
    ImageView menu;
    @BindString(R.string.add_company_link)
    String addCompanyLink;
    @BindString(R.string.news)
    String news;
    @BindString(R.string.no_news)
    String noNews;
    @BindString(R.string.complain)
    String complain;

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

    private MenuDialog complainDialog;
    private Location location;
    private GoogleApiClient googleApiClient;

    private String companyUri;
    private CompanyAdapter adapter;
    /**
     * View types shared with CompanyAdapter items and holders; they must not clash with each other
     * or with the base adapter's types.
     */
    protected static final int TYPE_COMPANY_MAIN_INFO_ITEM = 170;
    protected static final int TYPE_COMPANY_BUTTON_ITEM = 171;
    protected static final int TYPE_COMPANY_FOLLOWERS_ITEM = 172;
    protected static final int TYPE_COMPANY_MAP_ITEM = 173;

    private static final String ARG_COMPANY_URI = "company_uri";

    /**
     * The URI is set on the field and in the arguments; onCreate reads it back from the arguments,
     * so it also survives the system recreating the fragment.
     */
    public static CompanyFragment getInstance(String companyUri) {
        CompanyFragment companyFragment = new CompanyFragment();
        companyFragment.companyUri = companyUri;
        Bundle args = new Bundle();
        args.putString(ARG_COMPANY_URI, companyUri);
        companyFragment.setArguments(args);
        return companyFragment;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so companyUri is already set while the base class's onCreate
        // runs.
        if (getArguments() != null)
            companyUri = getArguments().getString(ARG_COMPANY_URI);
        super.onCreate(savedInstanceState);
        // Built once per fragment with this fragment as both callback listeners; connecting waits
        // for onStart.
        googleApiClient = new GoogleApiClient.Builder(Application.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnect only when connected, matching the connect in onStart.
        if (googleApiClient.isConnected())
            googleApiClient.disconnect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Below Android M, location permission is granted at install. From M on, the location is
        // read only if the permission was already granted, and no request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkPermissionAndRequestIfPossible();
        else
            requestLocation();
    }

    private void checkPermissionAndRequestIfPossible() {
        if (EasyPermissions.hasPermissions(requireContext(), Const.getLocationPermissions()))
            requestLocation();
    }

    private void requestLocation() {
        try {
            // getLastLocation can return null, and a SecurityException leaves location at its
            // previous value, which starts as null.
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    protected void adjustView(View v) {
        super.adjustView(v);
        refresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red));
        // A pull asks the presenter to refresh and plays the refresh sound; the spinner is stopped
        // later through onRefreshCompleted or onRefreshError.
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
        // The list's scroll callback asks the presenter for more data.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        initComplainDialog();
        getPresenter().getData();
    }

    private void initComplainDialog() {
        List<MenuItem> complainItem = new ArrayList<>();
        complainItem.add(new MenuItem(complain, getPresenter().getComplainItemClickListener()));
        complainDialog = MenuDialog.getInstance(complainItem);
    }

    @Override
    public void showData(CompanyResponse companyResponse) {
        // Worked example: MainInfo, Button and Followers are always added, then the optional
        // Description and map rows, then the news title. With a description, no addresses and some
        // topics, that makes 5 rows and no placeholder, so startTopicsCount is 5, and a server
        // count of 12 tells the adapter 17 items exist.
        List<IBaseAdapterItem> items = new ArrayList<>();
        addHeaderItems(companyResponse, items);
        items.add(new SectionTitle(news));
        if (companyResponse.getItems().size() == 0)
            items.add(new TopicsPlaceHolder(noNews));
        int startTopicsCount = items.size();
        items.addAll(companyResponse.getItems());
        // Each showData replaces any earlier adapter, so updateFollowers and showMoreData act on
        // the latest list.
        adapter = new CompanyAdapter(items, startTopicsCount + companyResponse.getCount(), getPresenter(), getMode(), getChildFragmentManager());
        list.setAdapter(adapter);
    }

    @Override
    public void showNewData(CompanyResponse companyResponse) {
    }

    private void addHeaderItems(CompanyResponse response, List<IBaseAdapterItem> items) {
        Company company = response.getCompany();
        items.add(new CompanyAdapter.MainInfo(company.getName(), company.getCategory().getName(), company.getLogo()));
        // The follow state and the follower count both come from response.getFollow(), and the
        // button also gets the current user's sex for its label.
        items.add(new CompanyAdapter.Button(company.isAdmin(), response.getFollow().getIsFollow(), response.getCurrentUser().getSex()));
        items.add(new CompanyAdapter.Followers(response.getFollow().getFollowersCount(), response.getFollowers()));
        if (!Utils.isNullOrEmpty(company.getDescription()))
            items.add(new Description(company.getDescription()));
        if (!Utils.isNullOrEmpty(company.getAddresses()))
            items.add(new CompanyMapItem(company.getAddresses(), location));
    }

    @Override
    public void adjustViewAfterRequest(CompanyResponse companyResponse) {
        adjustToolbar(companyResponse.getCompany());
    }

    private void adjustToolbar(Company company) {
        // Admins see settings, and everyone else sees the menu.
        settings.setVisibility(isAdmin(company) ? View.VISIBLE : View.GONE);
        menu.setVisibility(isAdmin(company) ? View.GONE : View.VISIBLE);
        toolbarTitle.setText(company.getName());
    }

    private boolean isAdmin(Company company) {
        if (company == null)
            return false;
        return company.isAdmin();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_company;
    }

    @Override
    public void showWaitItem() {
    }

    @Override
    public void hideWaitItem() {
    }

    @Override
    public void showMoreData(List<Topic> moreTopics) {
        // Requires showData to have created the adapter first.
        ArrayList<IBaseAdapterItem> topics = new ArrayList<>(moreTopics);
        adapter.addItemsAndNotify(topics);
    }

    @Override
    protected void incrementTopicsCount() {
    }

    @Override
    protected void decrementTopicsCount() {
    }

    @Override
    public void switchMode() {
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public void goToEditCompany() {
        // Company editing opens the add-company link in an external viewer, and its result returns
        // through onActivityResult to the presenter.
        Intent addCompanyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(addCompanyLink));
        startActivityForResult(addCompanyIntent, ICompanyPresenter.CREATE_COMPANY_WITH_SITE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it handled the result; anything else goes to the base
        // fragment.
        if (!getPresenter().onCreateCompanyWithSiteResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void goToCreatePost() {
        Intent intent = new Intent(getActivity(), CompanyTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", false);
        intent.putExtra("URI_OWNER", getObjectUri());
        // The new-post screen is told it is creating, not editing, for the company identified by
        // companyUri.
        startActivityForResult(intent, 30);
    }

    @Override
    public void goToMap() {
        // Opens the entity map for this company on the main activity's bottom stack.
        getMainActivity().addBottomItem(EntityMapFragment.getInstance("company", companyUri));
    }

    @Override
    public void updateFollowers(String isFollow, User user) {
        // Calls made before showData, or with no user, are ignored.
        if (adapter != null && user != null)
            adapter.updateFollowers(isFollow, user);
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
    public ICompanyPresenter createPresenter() {
        // The presenter gets this fragment as its view, a fresh model and the default count.
        return new CompanyPresenter(this, new CompanyModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public String getObjectUri() {
        return companyUri;
    }

    @Override
    public void showComplaintDialog() {
        getBaseActivity().showDialog(complainDialog);
    }

    @Override
    public void emulateRefresh() {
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

    @Override
    public void close() {
        getMainActivity().onBackPressed();
    }

    @Override
    public String getUniqueTag() {
        // The suffix from createUniqueString gives each instance a distinct tag, so two company
        // pages do not share one.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public TopicsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
