/*
 * Screen operations the bike-picker presenter calls: show a paged list, mark a preselected bike,
 * return an Optional bike result (empty meaning no bike), and navigate back or to adding a bike.
 */
package ir.galvalin.routes.selectbike.view;

import androidx.paging.PagedList;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ISelectBikeView extends IBaseMVPView<Void> {

    void setItems(PagedList<BikeSelectionItem> itemList);

    void navigateBack();

    void setResult(Optional<Bike> optionalBike);

    void navigateToAddBike();

    void setSelectedBikeId(long bikeId);
}
