/*
 * View contract for the category company screen. Besides the list and main-view operations, it
 * lets the presenter read and set the sort and read the category URI, sort types and region id. It
 * also updates the header labels, opens the sort and region pickers, and toggles the empty-list
 * placeholders and the header.
 */
package ir.galvalin.companies.category_companies.views;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.sort.SortType;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface ICategoryCompaniesView extends IBaseListView<Company, CompaniesResponse>, IBaseMainView<CompaniesResponse> {

    void changeHeaderSortType(String sortTypeName);

    void changeHeaderRegion(String regionId, String regionName);

    void showChooseSortTypeDialog();

    void showChooseRegionActivity();

    String getCategoryUri();

    String getSortId();

    void setSortId(String sortId);

    List<SortType> getSortTypes();

    String getRegionId();

    void showCategoryPlaceholder();

    void showRegionPlaceholder();

    void hidePlaceholder();

    void hideHeader();
}
