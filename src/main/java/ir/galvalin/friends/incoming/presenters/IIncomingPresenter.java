/*
 * Combines base list presenter duties with handling the incoming adapter's row events.
 */
package ir.galvalin.friends.incoming.presenters;

import ir.galvalin.friends.incoming.views.IncomingAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IIncomingPresenter extends IBaseListPresenter, IncomingAdapter.IEventListener {
}
