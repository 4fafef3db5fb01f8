/*
 * Presents the my-stats action row of the route info list on top of the shared delegate presenter
 * base. The constructor only forwards the content accessor and the model, and a button click on
 * the row changes neither the item nor the view.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsActionItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoMyStatsActionItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseDelegatePresenter;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;

public final class RouteInfoMyStatsActionItemPresenter
        extends
        BaseDelegatePresenter<RouteInfoMyStatsActionItem, IViewRouteInfoModel, RouteInfoMyStatsActionItemViewHolder>
        implements IRouteInfoMyStatsActionItemPresenter {

    public RouteInfoMyStatsActionItemPresenter(
            IAdapterContentAccessor<RouteInfoMyStatsActionItem, RouteInfoMyStatsActionItemViewHolder> contentAccessor,
            IViewRouteInfoModel model) {
        super(contentAccessor, model);
    }

    @Override
    public void onButtonClick(
            int position,
            RouteInfoMyStatsActionItem item) {
    }
}
