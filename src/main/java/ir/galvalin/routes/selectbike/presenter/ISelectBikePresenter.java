/*
 * Receives the bike picker's user events, the bike returned from the add flow, and an optional
 * preselected bike id.
 */
package ir.galvalin.routes.selectbike.presenter;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ISelectBikePresenter extends IBasePresenter {
    void onCloseClick();

    void onAddClick();

    void onItemClicked(BikeSelectionItem item);

    void onBikeAdded(Bike bike);

    void setPreSelectedBikeId(long bikeId);
}
