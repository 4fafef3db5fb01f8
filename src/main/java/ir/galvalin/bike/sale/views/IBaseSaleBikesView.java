/*
 * View contract shared by both sale screens, joining the paged-list view and the main-screen view
 * and adding close.
 */
package ir.galvalin.bike.sale.views;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IBaseSaleBikesView extends IBaseListView<Bike, BikesResponse>, IBaseMainView<BikesResponse> {
    void close();
}
