/*
 * Adds close and subscribe clicks to the base presenter, and it also receives theme click events
 * from the adapter's listener.
 */
package ir.galvalin.bike.subscribe.presenters;

import ir.galvalin.bike.subscribe.views.SubscribeAdapter;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ISubscribePresenter extends IBasePresenter, SubscribeAdapter.IEventListener {
    void onCloseClick();
    void onSubscribeClick();
}
