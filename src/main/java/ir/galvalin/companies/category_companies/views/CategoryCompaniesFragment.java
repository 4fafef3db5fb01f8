/*
 * Screen that lists the companies of one category, with a header for changing the sort order and
 * the region filter. It is the view for CategoryCompaniesPresenter. The presenter reads the
 * category URI, sort id, sort types and region id through the getters when it builds a request. It
 * calls back here to show pages, placeholders, the sort dialog or the region activity. The
 * category arrives through getInstance arguments. sortId and regionId must be set by
 * adjustSortTypes before the presenter builds a request, because createRequestParams calls equals
 * on both. Picker results reach the presenter through onActivityResult. The first page creates the
 * adapter and later pages append to it.
 */
package ir.galvalin.companies.category_companies.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.companies.category_companies.CompanySortType;
import ir.galvalin.companies.category_companies.filter.views.IRegionSearchView;
import ir.galvalin.companies.category_companies.filter.views.RegionSearchActivity;
import ir.galvalin.companies.category_companies.models.CategoryCompaniesModel;
import ir.galvalin.companies.category_companies.presenters.CategoryCompaniesPresenter;
import ir.galvalin.companies.category_companies.presenters.ICategoryCompaniesPresenter;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.map.entity_map.views.EntityMapFragment;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.sort.SortType;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class CategoryCompaniesFragment extends BaseMainFragment<CompaniesResponse, ICategoryCompaniesPresenter> implements ICategoryCompaniesView, IBaseBottomTabItem {
    /**
     * One dialog instance serves every sort choice; its sort types and target are set again each
     * time it is shown.
     */
    private final ChooseSortTypeDialog chooseSortTypeDialog = new ChooseSortTypeDialog();

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    DefaultRecyclerView list;
    @BindView(R.id.no_companies_in_category_placeholder)
    TextView categoryPlaceholder;
    @BindView(R.id.no_companies_in_region_placeholder)
    TextView regionPlaceholder;
    @BindView(R.id.companies_header)
    View header;
    @BindView(R.id.sort_filter)
    TextView headerSortTypeName;
    @BindView(R.id.region)
    TextView headerRegionName;

    @BindString(R.string.any_region)
    String anyRegion;
    @BindString(R.string.select_city)
    String selectCity;

    /**
     * sortTypes holds the sort options and sortId the chosen one; adjustSortTypes sets both first,
     * and setSortId changes the choice later.
     */
    private List<SortType> sortTypes;
    private String sortId;
    private String categoryUri;
    private String categoryName;
    /**
     * Current region filter; it equals IRegionSearchView.DEFAULT_REGION_ID when no region is
     * chosen.
     */
    private String regionId;
    /**
     * Created by showData for the first page; showMoreData appends to it, so showData has to run
     * first.
     */
    private CategoryCompaniesAdapter adapter;

    /**
     * The only place the category uri and name are set. Both are kept in the fragment arguments.
     */
    public static CategoryCompaniesFragment getInstance(String uri, String name) {
        CategoryCompaniesFragment fragment = new CategoryCompaniesFragment();
        // The fields serve this instance right away, while the arguments carry the same values
        // into an instance the system recreates.
        fragment.categoryUri = uri;
        fragment.categoryName = name;
        Bundle args = new Bundle();
        args.putString("CATEGORY_URI", uri);
        args.putString("CATEGORY_NAME", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_comapanies_category;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    protected void adjustView(View root) {
        super.adjustView(root);

        // Reads the category back from the arguments, so an instance recreated without getInstance
        // still knows its category and title.
        if (getArguments() != null) {
            categoryUri = getArguments().getString("CATEGORY_URI");
            categoryName = getArguments().getString("CATEGORY_NAME");
        }
        title.setText(categoryName);
        // Scroll events from the list ask the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // Starts the first load; the request parameters need sortId and regionId, which
        // adjustSortTypes sets.
        getPresenter().getData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        adjustSortTypes();
    }

    private void adjustSortTypes() {
        // Defaults are the rating sort, sent with direction desc, and the default region. For the
        // default id changeHeaderRegion shows selectCity, so the anyRegion text passed here does
        // not appear.
        sortId = "rating";
        sortTypes = CompanySortType.createSortTypes();
        changeHeaderSortType(SortType.getSortById(sortTypes, sortId).getHeaderName());
        changeHeaderRegion(IRegionSearchView.DEFAULT_REGION_ID, anyRegion);
    }

    @Override
    public void changeHeaderSortType(String sortTypeName) {
        headerSortTypeName.setText(sortTypeName);
    }

    @Override
    public void changeHeaderRegion(String regionId, String regionName) {
        // The id is stored even when it is the default, since getRegionId feeds both the request
        // parameters and the region activity.
        this.regionId = regionId;

        if (!regionId.equals(IRegionSearchView.DEFAULT_REGION_ID)) {
            headerRegionName.setText(regionName);
        } else {
            headerRegionName.setText(selectCity);
        }
    }

    // CALLBACKS

    @Override
    public void showChooseSortTypeDialog() {
        chooseSortTypeDialog.setSortTypes(sortTypes);
        // The target fragment and request code are set so a result from the dialog can come back
        // to this fragment under CHOOSE_SORT_DIALOG_REQUEST_CODE.
        chooseSortTypeDialog.setTargetFragment(this, ChooseSortTypeDialog.CHOOSE_SORT_DIALOG_REQUEST_CODE);
        getMainActivity().showDialog(chooseSortTypeDialog, getFragmentManager());
    }

    @Override
    public void showChooseRegionActivity() {
        Intent intent = new Intent(getActivity(), RegionSearchActivity.class);
        // Passes the current region id to the region search screen; its result comes back under
        // SEARCH_CITY_REQUEST_CODE.
        intent.putExtra("SEARCH_CITY_ID", regionId);
        startActivityForResult(intent, IRegionSearchView.SEARCH_CITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter consumes the sort and region codes; any other result goes to the base
        // fragment.
        if (!getPresenter().onHeaderChanged(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showData(CompaniesResponse response) {
        // Each call builds a new adapter from the page items and total count, with the presenter
        // as the row click listener.
        ArrayList<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
        adapter = new CategoryCompaniesAdapter(items, response.getCount(), getPresenter());
        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<Company> items) {
        ArrayList<IBaseAdapterItem> adapterItems = new ArrayList<>(items);
        // Appends a later page to the adapter created by showData.
        adapter.addItemsAndNotify(adapterItems);
    }

    @OnClick(R.id.map)
    void onMapClick() {
        goToMap();
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        goToSearch();
    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.sort_filter)
    void onSortClick() {
        getPresenter().onChooseSortTypeClick();
    }

    @OnClick(R.id.region)
    void onRegionClick() {
        getPresenter().onChooseRegionClick();
    }

    @Override
    public String getCategoryUri() {
        return categoryUri;
    }

    @Override
    public String getSortId() {
        return sortId;
    }

    @Override
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    @Override
    public List<SortType> getSortTypes() {
        return sortTypes;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    @Override
    public void showCategoryPlaceholder() {
        // The null checks let these calls run after unbind has cleared the bound views.
        if (categoryPlaceholder != null) {
            categoryPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRegionPlaceholder() {
        if (regionPlaceholder != null) {
            regionPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePlaceholder() {
        if (categoryPlaceholder != null) {
            categoryPlaceholder.setVisibility(View.GONE);
        }
        if (regionPlaceholder != null) {
            regionPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideHeader() {
        // Nothing in this class makes the header visible again once it is hidden.
        header.setVisibility(View.GONE);
    }

    private void goToMap() {
        // Adds an EntityMapFragment for the "company" type through the main activity.
        getMainActivity().addBottomItem(EntityMapFragment.getInstance("company"));
    }

    @Override
    public ICategoryCompaniesPresenter createPresenter() {
        // Builds the presenter with this fragment as the view, a new model, and
        // Const.DEFAULT_COUNT as the page size.
        return new CategoryCompaniesPresenter(this, new CategoryCompaniesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    /**
     * This screen shows no wait row, so both wait-item calls do nothing.
     */
    @Override
    public void hideWaitItem() {
    }

    @Override
    public void showWaitItem() {
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    /**
     * This screen has no other mode, so there is nothing to switch.
     */
    @Override
    public void switchMode() {
    }
}
