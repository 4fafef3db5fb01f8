/*
 * Presenter contract for the routes tab host, adding nothing to IBasePresenter.
 */
package ir.galvalin.routes.more._main.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IRoutesInfoPresenter extends IBasePresenter {
}
