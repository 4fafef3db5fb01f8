/*
 * Hosts the clubs tab: a toolbar with filter and region labels above a paged list, plus a button
 * that opens the add-club page. As the presenter's view it keeps the current filter id, region id
 * and filter choices the presenter reads for each request. Header taps go through the presenter,
 * which asks this fragment to open the filter dialog or region picker; their results return
 * through onActivityResult and reach the presenter first.
 */
package ir.galvalin.clubs.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.clubs.ClubsFilter;
import ir.galvalin.clubs.filter.FilterDialog;
import ir.galvalin.clubs.filter.FilterType;
import ir.galvalin.clubs.models.ClubsModel;
import ir.galvalin.clubs.presenters.ClubsPresenter;
import ir.galvalin.clubs.presenters.IClubsPresenter;
import ir.galvalin.companies.category_companies.filter.views.IRegionSearchView;
import ir.galvalin.companies.category_companies.filter.views.RegionSearchActivity;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ClubsFragment extends BaseMainFragment<ClubsResponse, IClubsPresenter> implements IClubsView, IBaseBottomTabItem
{

	@BindView(R.id.toolbar)
	View toolbar;

	@BindString(R.string.any_region)
	String anyRegion;

	/**
	 * Text shown in the region label whenever the region id is the default one.
	 */
	@BindString(R.string.select_city)
	String selectCity;

	@BindView(R.id.region)
	TextView headerRegionName;

	@BindView(R.id.plus)
	FloatingActionButton plusFab;

	@BindString(R.string.add_club_link)
	String urlAddClub;

	@BindView(R.id.sort_filter)
	TextView filterTypeName;

	@BindView(R.id.placeholder)
	View placeholder;

	@BindView(R.id.placeholder_text)
	TextView placeholderText;

	@BindString(R.string.no_clubs_membership)
	String noClubsMembership;

	@BindString(R.string.no_clubs_in_the_region)
	String noClubsInRegion;

	@BindString(R.string.no_clubs_administrated)
	String noClubsAdministrated;

	@BindView(R.id.list)
	DefaultRecyclerView list;
	private ClubsAdapter adapter;

	/**
	 * Current filter id, region id and filter choices; the presenter reads and updates them
	 * through the view methods below, and they stay null until adjustFilterTypes runs.
	 */
	private String filterId;
	private String regionId;
	private List<FilterType> filterTypes;

	/**
	 * One dialog instance is reused for every opening, with its list and target set again each
	 * time.
	 */
	private final FilterDialog filterDialog = new FilterDialog();

	public static ClubsFragment getInstance()
	{
		return new ClubsFragment();
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_clubs;
	}

	@Override
	protected View getInsetShiftedView()
	{
		return toolbar;
	}

	@Override
	protected void adjustView(View rootView)
	{
		super.adjustView(rootView);

		// The list's scroll callback asks the presenter for more data.
		list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

		// The add button may be missing from the layout, so every use of it is null-checked.
		if (plusFab != null)
			plusFab.setOnClickListener((View v) -> goToAddClub());

		// The first load reads the filter and region ids, so initToolbar must already have set
		// them.
		getPresenter().getData();
	}

	private void goToAddClub()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAddClub));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityForResult(intent, 11);
	}

	@Override
	protected void initToolbar()
	{
		super.initToolbar();

		adjustFilterTypes();
	}

	private void adjustFilterTypes()
	{
		// Resets the header to the default filter and no region; the rebuilt filter list already
		// has the default marked chosen.
		filterId = ClubsFilter.DEFAULT_FILTER_TYPE_ID;
		filterTypes = ClubsFilter.createFilterTypes();
		changeHeaderFilter(FilterType.getFilterById(filterTypes, filterId).getName());
		changeHeaderRegion(IRegionSearchView.DEFAULT_REGION_ID, anyRegion);
	}

	@Override
	public void changeHeaderFilter(String filterName)
	{
		filterTypeName.setText(filterName);
	}

	@Override
	public void changeHeaderRegion(String regionId, String regionName)
	{
		this.regionId = regionId;
		// The id is stored even when it is the default; the label then shows the select-city
		// prompt instead of the given name.
		if (!regionId.equals(IRegionSearchView.DEFAULT_REGION_ID))
			headerRegionName.setText(regionName);
		else
			headerRegionName.setText(selectCity);
	}

	@Override
	public void showData(ClubsResponse response)
	{
		// A full load replaces the adapter, passing the response count as its itemCount.
		List<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
		adapter = new ClubsAdapter(items, response.getCount(), getPresenter());
		this.list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
		this.list.setAdapter(adapter);
	}

	@Override
	public void showMoreData(List<Club> newList)
	{
		// Later pages are appended to the existing adapter, so showData must have run first.
		ArrayList<IBaseAdapterItem> items = new ArrayList<>(newList);

		adapter.addItemsAndNotify(items);
	}

	@Override
	public IClubsPresenter createPresenter()
	{
		// The presenter gets this fragment as its view, a new clubs model and the default page
		// size.
		return new ClubsPresenter(this, new ClubsModel(), Const.DEFAULT_COUNT);
	}

	@OnClick(R.id.back)
	void onHomeButtonClick()
	{
		getMainActivity().onBackPressed();
	}

	@OnClick(R.id.search)
	void onSearchClick()
	{
		goToSearch();
	}

	@OnClick(R.id.sort_filter)
	void onFilterClick()
	{
		getPresenter().onChooseFilterClick();
	}

	@OnClick(R.id.region)
	void onRegionClick()
	{
		getPresenter().onChooseRegionClick();
	}

	@Override
	public void showChooseFilterDialog()
	{
		filterDialog.setFilterTypes(filterTypes);
		// The dialog hands this request code back, which routes its result to the filter case in
		// the presenter.
		filterDialog.setTargetFragment(this, FilterDialog.CHOOSE_CLUB_FILTER_REQUEST_CODE);
		getMainActivity().showDialog(filterDialog);
	}

	@Override
	public void showChooseRegionActivity()
	{
		Intent intent = new Intent(getActivity(), RegionSearchActivity.class);
		// The picker gets the current region id, and its result returns under the region search
		// request code.
		intent.putExtra("SEARCH_CITY_ID", regionId);
		startActivityForResult(intent, IRegionSearchView.SEARCH_CITY_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The presenter sees each result first; codes it does not claim go to the base handling.
		if (!getPresenter().onHeaderChanged(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showMembershipPlaceholder()
	{
		// Placeholder views may be missing, and then these calls do nothing.
		if (placeholder != null)
		{
			placeholder.setVisibility(View.VISIBLE);
			placeholderText.setText(noClubsMembership);
		}
	}

	@Override
	public void showAdministrationPlaceholder()
	{
		if (placeholder != null)
		{
			placeholder.setVisibility(View.VISIBLE);
			placeholderText.setText(noClubsAdministrated);
		}
	}

	@Override
	public void showRegionPlaceholder()
	{
		if (placeholder != null)
		{
			placeholder.setVisibility(View.VISIBLE);
			placeholderText.setText(noClubsInRegion);
		}
	}

	@Override
	public void hidePlaceholder()
	{
		if (placeholder != null)
			placeholder.setVisibility(View.GONE);
	}

	@Override
	public String getFilterId()
	{
		return filterId;
	}

	@Override
	public void setFilterId(String filterId)
	{
		this.filterId = filterId;
	}

	@Override
	public List<FilterType> getFilterTypes()
	{
		return filterTypes;
	}

	@Override
	public String getRegionId()
	{
		return regionId;
	}

	@Override
	public RecyclerView getRecyclerView()
	{
		return list;
	}

	@Override
	public String getUniqueTag()
	{
		// Combines the class's simple name with a generated suffix.
		return this.getClass().getSimpleName() + StringUtils.createUniqueString();
	}

	@Override
	public void showFabAddClub()
	{
		if (plusFab != null)
			plusFab.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideFabAddClub()
	{
		if (plusFab != null)
			plusFab.setVisibility(View.GONE);
	}

	@Override
	public BaseFragment getFragment()
	{
		return this;
	}

	@Override
	public BaseMainFragment<?, ?> getVisibleFragment()
	{
		return this;
	}

	/**
	 * Left empty, so these base calls have no effect here.
	 */
	@Override
	public void hideWaitItem()
	{

	}

	@Override
	public void showWaitItem()
	{

	}

	@Override
	public void switchMode()
	{

	}
}
