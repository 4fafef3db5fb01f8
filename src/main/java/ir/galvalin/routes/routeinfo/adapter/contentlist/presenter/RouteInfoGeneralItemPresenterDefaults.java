package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;

public final class IRouteInfoGeneralItemPresenter$_CC {
	/**
	 * Casts the untyped item. Any other type throws ClassCastException here.
	 */
	public static void $default$onAttach(IRouteInfoGeneralItemPresenter _this, int position, Object item) {
		_this.onAttach(position, (RouteInfoGeneralItem) item);
	}
}
