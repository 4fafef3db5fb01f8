/*
 * Joins the base search presenter contract with the adapter's event listener, so one user
 * presenter serves both roles.
 */
package ir.galvalin.search.users.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;
import ir.galvalin.search.base.views.BaseSearchAdapter;

public interface IUsersSearchPresenter extends IBaseSearchPresenter, BaseSearchAdapter.IEventListener {
}
