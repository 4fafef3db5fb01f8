/*
 * Declares what a clubs list view must offer on top of the shared list and main-view contracts:
 * placeholder and add-club button control, region and filter header updates, and opening the
 * region or filter chooser.
 */
package ir.galvalin.clubs.views;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.clubs.filter.FilterType;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface IClubsView
        extends IBaseListView<Club, ClubsResponse>, IBaseMainView<ClubsResponse> {
    void hidePlaceholder();

    void showMembershipPlaceholder();

    void showAdministrationPlaceholder();

    void showRegionPlaceholder();

    void showFabAddClub();

    void hideFabAddClub();

    void changeHeaderRegion(String id, String name);

    List<FilterType> getFilterTypes();

    void changeHeaderFilter(String name);

    void showChooseRegionActivity();

    void showChooseFilterDialog();

    /**
     * The current filter id is both read and replaced through the view itself.
     */
    String getFilterId();

    void setFilterId(String filterId);

    String getRegionId();
}
