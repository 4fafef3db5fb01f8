/*
 * Forwards an untyped item to a presenter's onAttach after casting it to RouteInfoGeneralItem; an
 * item of any other type throws ClassCastException.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;

public final class IRouteInfoGeneralItemPresenterDefaults {
	public static void defaultOnAttach(IRouteInfoGeneralItemPresenter presenter, int position, Object item) {
		presenter.onAttach(position, (RouteInfoGeneralItem) item);
	}
}
