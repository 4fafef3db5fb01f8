/*
 * Community search presenter contract, which also serves as the search adapter's event listener
 * for clicks.
 */
package ir.galvalin.search.communities.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;
import ir.galvalin.search.base.views.BaseSearchAdapter;

public interface ICommunitiesSearchPresenter extends IBaseSearchPresenter, BaseSearchAdapter.IEventListener {
}
