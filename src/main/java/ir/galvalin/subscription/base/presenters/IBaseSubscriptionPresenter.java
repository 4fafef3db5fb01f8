/*
 * Joins the list presenter contract with the base adapter's click listener, so the presenter
 * receives row taps.
 */
package ir.galvalin.subscription.base.presenters;

import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IBaseSubscriptionPresenter extends IBaseListPresenter, BaseSubscriptionAdapter.IEventListener {
}
