/*
 * Map presenter contract that adds the user-city lookup to the base presenter.
 */
package ir.galvalin.map.base.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IBaseMapPresenter extends IBasePresenter {
    void getUserCity();
}
