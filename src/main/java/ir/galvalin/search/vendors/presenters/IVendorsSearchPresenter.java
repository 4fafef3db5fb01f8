/*
 * Joins the base search presenter contract with the adapter's event listener, so a single vendor
 * presenter serves both roles.
 */
package ir.galvalin.search.vendors.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;
import ir.galvalin.search.base.views.BaseSearchAdapter;

public interface IVendorsSearchPresenter extends IBaseSearchPresenter, BaseSearchAdapter.IEventListener {
}
