/*
 * Presenter contract for the timer screen: it takes digit taps through the adapter's listener,
 * plus backspace, close and ready button events.
 */
package ir.galvalin.geostatus.ui.timer.presenters;

import ir.galvalin.geostatus.ui.timer.views.DigitsAdapter;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ITimerPresenter extends IBasePresenter, DigitsAdapter.IEventListener{

    void onBackSpaceClick();

    void onCloseClick();

    void onReadyClick();
}
