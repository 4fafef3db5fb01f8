package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoStatsItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IBaseDelegatePresenter;

/**
 * An {@link IBaseDelegatePresenter} with
 * {@link RouteInfoStatsItem} as the main item.
 */
public interface IRouteInfoStatsItemPresenter extends IBaseDelegatePresenter< RouteInfoStatsItem > {
}
