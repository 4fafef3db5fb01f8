/*
 * Defines the vendor list view contract: the server-side sort keys, their display labels taken
 * from string resources, and the header and sort-label hooks the presenter calls.
 */
package ir.galvalin.bike.vendors.views;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.sort.ISortView;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IVendorsView extends IBaseListView<Vendor, VendorsResponse>, IBaseMainView<VendorsResponse>, ISortView {
    String RELEVANCE_SORT = "relevance";
    String DEFAULT_SORT_NAME = RELEVANCE_SORT;
    String NAME_SORT = "name";
    /**
     * These labels are read from resources through the application context once, when the
     * interface is first initialized, not on each use.
     */
    String relevanceSortName = Application.getContext().getString(R.string.by_relevance);
    String relevanceSortClientName = Application.getContext().getString(R.string.vendors_by_relevance);
    String nameSortName = Application.getContext().getString(R.string.by_name);
    String nameSortClientName = Application.getContext().getString(R.string.vendors_by_name);
    VendorsAdapter getAdapter();
    void updateSortType(String selectedName);
    void hideHeader();
    void showHeader();
}
