/*
 * The garage screen as its presenter sees it: list paging and main-screen behavior from the parent
 * interfaces, plus the owner uri, opening the add-bike screen, and updating the list in place when
 * a bike is removed, edited or added.
 */
package ir.galvalin.garage.views;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IGarageView extends IBaseListView<Bike, BikesResponse>, IBaseMainView<BikesResponse>, IBaseBottomTabItem {
    String getUriOwner();

    void goToAddBike();

    void onBikeRemovedEvent(BikeRemovedFromGarageEvent e);

    void upsertBike(Bike bike);
}
