/*
 * Presenter callbacks for the exit button, the OK button and page changes on the new-route screen.
 */
package ir.galvalin.routes.routenew.main.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IRouteNewPresenter extends IBasePresenter {
  void onExitClick();
  void onOkClick();
  void onPageSelected();
}
