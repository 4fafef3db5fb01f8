/*
 * Presenter contract for the enter screens, adding a close-click handler.
 */
package ir.galvalin.enter.presenters;

import ir.galvalin.start.presenters.IBaseStartScreenPresenter;

public interface IBaseEnterPresenter extends IBaseStartScreenPresenter {
    void onCloseClick();
}
