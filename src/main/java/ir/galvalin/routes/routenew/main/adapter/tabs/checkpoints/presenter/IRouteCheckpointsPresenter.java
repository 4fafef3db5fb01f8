/*
 * Declares what the checkpoints-tab view calls on its presenter. These are map lifecycle and
 * camera events, marker selection and info-window actions, and permission and visibility changes.
 * It also covers commands that add, delete or look up route points and request paths between
 * coordinates.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.presenter;

import android.content.Context;
import android.location.Address;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

import java.util.List;

public interface IRouteCheckpointsPresenter extends IBasePresenter {

  void addMapPointToRoute(LatLng latLng, String pointUri, @Nullable String userMessage);

  void sendDestinationAndTime(String destination, int distance, int duration, int pointCount);

  /**
   * The type value is not read by the presenter; it is handed back to the view together with the
   * directions result.
   */
  void getNewPath(List<LatLng> locations, int type);

  /**
   * Only the positions of the last two markers are used, so the list must hold at least two.
   */
  void getNewPath(List<Marker> markers);

  void getCheckpointsInfo(List<Long> points);

  /**
   * The boolean is handed back to the view unchanged once the deletion succeeds.
   */
  void deletePoint(Long routePointId, boolean changeOrder);

  void getChangePath(List<LatLng> newList, int indexChangePoint);

  void onMapCameraIdle();

  void onLocationPermissions(boolean granted);

  void onHiddenChanged(boolean hidden);

  void onCheckInternetClick();

  void onAddPointClick();

  // map events

  void onGoogleMapReady();

  /**
   * Must be called before onMapCameraIdle, which reads the stored bounds and fails without them.
   */
  void onMapBoundsSet(LatLngBounds bounds, float zoom);

  void onCameraMoveStarted();  // start move map

  void onSearchAddressResult(boolean getAddressFromLocAddress, Address address);

  void onMapClick(LatLng coordinates);

  void onAddStartPointClick(LatLng centerTargetLatLng);

  void onMapObjectMarkerClick(Marker marker);

  void onMarkerInfoWindowCloseClick();

  void onAddToRouteClick(PointPlus selectedPointPlus, String description);

  void onChangePointClick();

  void onDeletePointClick();

  /**
   * Looks up one point by its id and position and shows the result as a point card.
   */
  void getPointInfo(Context context, PointPlus pointPlus);
}
