/*
 * Declares what the start-route view forwards to its presenter: clicks, bike and rotation choices,
 * map readiness, visibility changes, and the results of permission and GPS dialogs.
 */
package ir.galvalin.routes.startroute.presenter;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IStartRoutePresenter extends IBasePresenter {

	void setPreSelectedRouteId(long routeId);

	void onBikeSelectionChanged(Bike bike);

	void onStartClick();

	void onRouteClick();

	void onBikeClick();

	void onStatusClick();

	void onScreenRotationSet(int screenRotationConst);

	void onEnableGpsAction(boolean goToSettings);

	void onGiveLocationPermissionsAction(boolean goToSettings);

	void onLocationButtonClick();

	void onHiddenChanged(boolean hidden);

	void onMapInitialized();

	void onLocationPermissionsGranted();

	void onLocationPermissionsDenied(boolean wasGivingPermissionRequested);

}
