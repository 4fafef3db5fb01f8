/*
 * Callbacks an adapter delegate forwards for the general route info row: attach, like, more and
 * report. Each receives the row's adapter position together with its item, so the presenter can
 * update that exact row.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IBaseDelegatePresenter;

/**
 * An {@link IBaseDelegatePresenter} with
 * {@link RouteInfoGeneralItem} as the main item.
 */
public interface IRouteInfoGeneralItemPresenter extends IBaseDelegatePresenter< RouteInfoGeneralItem > {
	void onAttach( int position, RouteInfoGeneralItem item );
	void onLikeButtonClick( int position, RouteInfoGeneralItem item );
	void onMoreButtonClick( int position, RouteInfoGeneralItem item );
	void onReportClick( int position, RouteInfoGeneralItem item );
}
