/*
 * Presenter contract for the main specifications screen. It only inherits IBasePresenter and
 * declares nothing more.
 */
package ir.galvalin.specifications.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IMainSpecificationsPresenter extends IBasePresenter {
}
