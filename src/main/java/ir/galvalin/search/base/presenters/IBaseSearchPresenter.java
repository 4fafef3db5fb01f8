/*
 * Search presenter contract joining list paging, query handling and the adapter's item-click
 * callback.
 */
package ir.galvalin.search.base.presenters;

import ir.galvalin.search.base.views.BaseSearchAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface IBaseSearchPresenter extends IBaseListPresenter, ISearcher, BaseSearchAdapter.IEventListener {


}
