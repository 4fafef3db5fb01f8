/*
 * Callbacks the statistics tab's view sends to its presenter: three button clicks, a graph-too-big
 * report, and a status picked in the dialog.
 */
package ir.galvalin.routes.startedroutetabs.tabs.statistics.presenter;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IStartedRouteStatisticsPresenter extends IBasePresenter {

    void onPhotoButtonClick();

    void onStatusButtonClick();

    void onPlaceButtonClick();

    void onGraphTooBig();

    void onNewStatus(RouteTrackStatus newStatus);
}
