/*
 * Defines the bikes screen contract, combining list, main-screen and sort view roles, and supplies
 * the sort keys plus their display names.
 */
package ir.galvalin.bike.bikes.views;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.sort.ISortView;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IBikesView extends IBaseListView<Model, ModelsResponse>, IBaseMainView<ModelsResponse>, ISortView {

    String RELEVANCE_SORT = "relevance";
    String POPULAR_SORT = "popular";
    String NAME_SORT = "name";
    /**
     * Points to the relevance key.
     */
    String DEFAULT_SORT_NAME = RELEVANCE_SORT;

    /**
     * These three are read from string resources when the interface is initialised, so the
     * Application context must already be available by then.
     */
    String relevanceSortClientName = Application.getContext().getString(R.string.by_relevance);
    String popularSortClientName = Application.getContext().getString(R.string.by_popular);
    String nameSortClientName = Application.getContext().getString(R.string.by_name);

    BikesAdapter getAdapter();

    void updateBikes(ModelsResponse data);
}
