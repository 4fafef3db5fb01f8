/*
 * Presenter contract for the started-route tab container, with a GPS-warning click handler.
 */
package ir.galvalin.routes.startedroutetabs.container.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IStartedRouteTabsPresenter extends IBasePresenter {
	void onGpsWarningClick();
}
