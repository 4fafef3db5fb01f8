package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsActionItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IBaseDelegatePresenter;

/**
 * An {@link IBaseDelegatePresenter} with
 * {@link RouteInfoMyStatsActionItem} as the main item.
 */
public interface IRouteInfoMyStatsActionItemPresenter extends IBaseDelegatePresenter< RouteInfoMyStatsActionItem > {
	/**
	 * Receives the item as bound, so its doesMyTrackExist value is available when handling the
	 * click.
	 */
	void onButtonClick( int position, RouteInfoMyStatsActionItem item );
}
