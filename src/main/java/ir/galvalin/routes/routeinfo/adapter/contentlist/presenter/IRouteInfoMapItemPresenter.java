package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMapItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IBaseDelegatePresenter;

/**
 * An {@link IBaseDelegatePresenter} with
 * {@link RouteInfoMapItem} as the main item.
 */
public interface IRouteInfoMapItemPresenter extends IBaseDelegatePresenter< RouteInfoMapItem > {

	/**
	 * position is passed back so the presenter can address the same adapter item.
	 */
	void onMapClick( int position, RouteInfoMapItem item );
}
