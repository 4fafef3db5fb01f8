/*
 * View contract that toggles the GPS warning banner and returns to route start.
 */
package ir.galvalin.routes.startedroutetabs.container.view;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IStartedRouteTabsView extends IBaseMVPView<Void>
{
	void showGpsSignalWarning(boolean show);

	void navigateToRouteStartScreen();
}
