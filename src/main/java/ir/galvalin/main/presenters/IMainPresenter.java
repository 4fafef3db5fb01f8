/*
 * Marker type for the main screen's presenter; it adds nothing to the base presenter contract.
 */
package ir.galvalin.main.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IMainPresenter extends IBasePresenter {
}
