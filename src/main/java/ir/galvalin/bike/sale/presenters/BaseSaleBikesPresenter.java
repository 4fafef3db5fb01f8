/*
 * Presenter shared by both sale-bike screens. Paging comes from BaseListPresenter, and this class
 * adds the back action and opening a tapped bike. Subclasses supply the request parameters.
 */
package ir.galvalin.bike.sale.presenters;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.bike.sale.models.IBaseSaleBikesModel;
import ir.galvalin.bike.sale.views.IBaseSaleBikesView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

public abstract class BaseSaleBikesPresenter<ViewClass extends IBaseSaleBikesView, ModelClass extends IBaseSaleBikesModel>
extends BaseListPresenter<Bike, BikesResponse, ViewClass, ModelClass>
implements IBaseSaleBikesPresenter {

    public BaseSaleBikesPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onSaleBikeClick(Bike bike) {
        // Opens the bike by its uri in sell mode, which matches the sale flag sent with the list
        // request.
        getView().goToBike(bike.getUri(), "sell");
    }
}
