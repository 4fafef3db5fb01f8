/*
 * View contract for the general sale list. It holds the current sort id, sort direction and
 * filter, which SaleBikesPresenter reads for requests and updates after picker results.
 */
package ir.galvalin.bike.sale.views;

import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.sort.SortType;

import java.util.ArrayList;

public interface ISaleBikesView extends IBaseSaleBikesView {
    void changeHeaderSortType(String headerName);

    String getSortDirection();

    String getSortId();

    Filter getFilter();

    void showChoseSortTypeDialog();

    void showFilterActivity();

    ArrayList<SortType> getSortTypes();

    void updateFilter(Filter filter);

    void setSortDirection(String direction);

    void setSortId(String id);
}
