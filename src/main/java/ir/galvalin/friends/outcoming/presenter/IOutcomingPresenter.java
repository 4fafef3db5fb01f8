/*
 * Lets one presenter act both as the list presenter and as the adapter's row listener.
 */
package ir.galvalin.friends.outcoming.presenter;

import ir.galvalin.friends.outcoming.view.OutcomingAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IOutcomingPresenter extends IBaseListPresenter, OutcomingAdapter.IEventListener {
}
