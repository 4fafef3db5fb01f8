/*
 * Joins the filter picker actions with the search-text callbacks of ISearcher, so one presenter
 * serves a searchable filter screen.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface IBaseFilterSearchPresenter<ItemClass, DataClass extends BaseListResponse<ItemClass>> extends IBaseFilterPresenter<ItemClass, DataClass>, ISearcher {

}
