/*
 * Combines list paging, search-text handling and adapter row clicks into the single contract the
 * region search activity talks to.
 */
package ir.galvalin.companies.category_companies.filter.presenters;

import ir.galvalin.companies.category_companies.filter.views.RegionSearchAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface IRegionSearchPresenter extends IBaseListPresenter, ISearcher, RegionSearchAdapter.IEventListener {
}
