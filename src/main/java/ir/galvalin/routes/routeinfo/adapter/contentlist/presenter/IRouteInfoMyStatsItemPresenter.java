package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IBaseDelegatePresenter;

/**
 * An {@link IBaseDelegatePresenter} with
 * {@link RouteInfoMyStatsItem} as the main item.
 */
public interface IRouteInfoMyStatsItemPresenter extends IBaseDelegatePresenter< RouteInfoMyStatsItem > {

}
