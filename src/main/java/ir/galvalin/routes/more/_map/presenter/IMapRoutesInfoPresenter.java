/*
 * Declares what the routes map screen calls on its presenter: the permission result, hide and show
 * changes, and map-based loads of objects and routes.
 */
package ir.galvalin.routes.more._map.presenter;

import com.google.android.gms.maps.GoogleMap;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IMapRoutesInfoPresenter extends IBasePresenter {

    void onLocationPermissions(boolean result);

    void onHiddenChanged(boolean hidden);

    void getMapObjects(GoogleMap map);

    void getRoutes(GoogleMap map);

}
