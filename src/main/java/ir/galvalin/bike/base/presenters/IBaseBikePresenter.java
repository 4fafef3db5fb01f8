/*
 * Contract for bike presenters, joining topics-with-header, refresh and bike adapter events with a
 * back action.
 */
package ir.galvalin.bike.base.presenters;

import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface IBaseBikePresenter extends IBaseTopicsWithHeaderPresenter, IRefreshablePresenter,
        BaseBikeAdapter.IEventListener {
    void onBackClick();
}
