/*
 * Presenter contract for community lists: list paging, adapter click events and pull-to-refresh
 * combined.
 */
package ir.galvalin.communities.presenters;

import ir.galvalin.communities.views.CommunitiesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface ICommunitiesPresenter extends IBaseListPresenter, CommunitiesAdapter.IEventListener, IRefreshablePresenter {

}
