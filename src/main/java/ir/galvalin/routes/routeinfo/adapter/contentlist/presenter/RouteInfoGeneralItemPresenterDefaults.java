package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;

public final class RouteInfoGeneralItemPresenterDefaults {
	/**
	 * Casts the untyped item. Any other type throws ClassCastException here.
	 */
	public static void onAttach(IRouteInfoGeneralItemPresenter presenter, int position, Object item) {
		presenter.onAttach(position, (RouteInfoGeneralItem) item);
	}
}
