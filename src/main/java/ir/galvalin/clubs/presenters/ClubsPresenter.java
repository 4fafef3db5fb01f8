/*
 * Drives the clubs list: it turns the view's current filter and region into request parameters,
 * picks the empty-state placeholder after each load, and handles results from the filter dialog
 * and region picker. The view owns the filter id, region id and filter list; the presenter reads
 * and updates them there, then calls getData to reload.
 */
package ir.galvalin.clubs.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.clubs.ClubsFilter;
import ir.galvalin.clubs.filter.FilterDialog;
import ir.galvalin.clubs.filter.FilterType;
import ir.galvalin.clubs.models.IClubsModel;
import ir.galvalin.clubs.views.IClubsView;
import ir.galvalin.companies.category_companies.filter.views.IRegionSearchView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class ClubsPresenter extends BaseListPresenter<Club, ClubsResponse, IClubsView, IClubsModel> implements IClubsPresenter
{
	public ClubsPresenter(IClubsView view, IClubsModel model, int pageSize)
	{
		super(view, model, pageSize);
	}

	@Override
	protected HashMap<String, String> createRequestParams()
	{
		HashMap<String, String> params = APIUtils.createBaseParameters();
		params.put("extends", "clubs.media_id, clubs.sub_uri, clubs.uri_addresses");

		// An id outside the three known ones falls through with no extra parameter, like the
		// all-clubs case.
		switch (getView().getFilterId())
		{
			case ClubsFilter.ALL_CLUBS_FILTER_TYPE_ID:
				break;
			case ClubsFilter.MEMBERSHIP_FILTER_TYPE_ID:
				// Limits results by the id taken from the user URI stored in preferences.
				params.put("user_id", StringUtils.getIdFromUri(Preferences.loadUserUri()));
				break;
			case ClubsFilter.ADMIN_FILTER_TYPE_ID:
				params.put("is_i_admin", "y");
				break;
		}

		// "-1" stands for no chosen region
		String regionId = getView().getRegionId();
		if (!regionId.equals(IRegionSearchView.DEFAULT_REGION_ID))
			params.put("geo_id", regionId);

		return params;
	}

	@Override
	public void getDataAdditionalAction(ResponseBase<ClubsResponse> response)
	{
		getView().hideFabAddClub();
		if (response.getData().getItems().size() == 0)
		{
			// An empty list with a chosen region shows the region message; with no region, only
			// the membership and admin filters get a message, and the all-clubs filter leaves the
			// placeholder as it was.
			if (getView().getRegionId().equals(IRegionSearchView.DEFAULT_REGION_ID))
			{
				if (getView().getFilterId().equals(ClubsFilter.MEMBERSHIP_FILTER_TYPE_ID))
					getView().showMembershipPlaceholder();
				else if (getView().getFilterId().equals(ClubsFilter.ADMIN_FILTER_TYPE_ID))
				{
					getView().showAdministrationPlaceholder();
					getView().showFabAddClub();
				}
			}
			else
				getView().showRegionPlaceholder();
		}
		else
			getView().hidePlaceholder();
	}

	@Override
	public void onItemClick(String itemUri)
	{
		getView().goToClub(itemUri);
	}

	@Override
	public boolean onHeaderChanged(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case FilterDialog.CHOOSE_CLUB_FILTER_REQUEST_CODE:
				String filterId = data.getStringExtra(FilterDialog.CHOOSE_CLUB_FILTER_ID_CODE);
				// Picking the filter already in force does nothing and skips the reload.
				if (!getView().getFilterId().equals(filterId))
				{
					getView().setFilterId(filterId);
					FilterType.setChosenFilterType(getView().getFilterTypes(), filterId);
					getView().changeHeaderFilter(FilterType.getFilterById(getView().getFilterTypes(), filterId).getName());
					getData();
				}
				// Both handled request codes return true even when nothing changed, so the
				// fragment does not pass these results on.
				return true;
			case IRegionSearchView.SEARCH_CITY_REQUEST_CODE:
				if (data != null)
				{
					String cityId = data.getStringExtra("SEARCH_CITY_ID");
					String cityName = data.getStringExtra("SEARCH_CITY_NAME");
					getView().changeHeaderRegion(cityId, cityName);
					getData();
				}
				return true;
		}
		return false;
	}

	@Override
	public void onChooseFilterClick()
	{
		getView().showChooseFilterDialog();
	}

	@Override
	public void onChooseRegionClick()
	{
		getView().showChooseRegionActivity();
	}
}
