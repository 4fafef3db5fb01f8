/*
 * Presenter contract that also serves as the adapter's click listener, plus a back action.
 */
package ir.galvalin.bike.sale.presenters;

import ir.galvalin.bike.sale.views.SaleBikesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IBaseSaleBikesPresenter extends IBaseListPresenter, SaleBikesAdapter.IEventListener {
    void onBackClick();
}
