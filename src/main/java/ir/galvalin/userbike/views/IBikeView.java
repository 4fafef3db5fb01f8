/*
 * Contract for the bike page view: it gives access to the loaded bike and adapter, shows the menus
 * and confirmations, reports a deletion, and opens related screens.
 */
package ir.galvalin.userbike.views;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.bike.base.views.IBaseBikeView;
import ir.galvalin.userbike.models.BikeResponse;

public interface IBikeView extends IBaseBikeView<BikeResponse> {

    BikeAdapter getBikeAdapter();
    Bike getBike();

    void onBikeSuccessDeleted();

    void showComplainMenuDialog();

    void showForSailMenuDialog();

    void showNotForSailMenuDialog();

    void showConfirmDeleteDialog();

    void showConfirmRemoveFromSailDialog();

    void goToEditBike();

    void goToConversation();

    void goToBikeComments();

    void goToCreateSaleBike();

    void goToEditSaleBike();
}
