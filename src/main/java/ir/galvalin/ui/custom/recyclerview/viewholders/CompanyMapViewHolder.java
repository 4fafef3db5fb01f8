/*
 * Shows a company's location on a small, non-interactive Google map inside a list item. The first
 * bind adds a SupportMapFragment to map_container and waits for onMapReady; once googleMap is set,
 * later binds reuse it. With a user location, the nearest address and the user are both marked and
 * framed together. Otherwise, the first address is marked and centred at a fixed zoom. bind stores
 * the item and listener in fields, so onMapReady draws whichever item was bound most recently.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.company.views.CompanyAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.CompanyMapItem;
import ir.galvalin.utils.Utils;

/**
 * View Holder for CompanyMapItem.
 */
public class CompanyMapViewHolder extends BaseSpannableViewHolder implements OnMapReadyCallback {

  /**
   * Anchors of 0.5 and 0.5 place the centre of each pin icon on its coordinate.
   */
  private static final float PIN_ANCHOR_POSITION_VERTICAL = 0.5f;
  private static final float PIN_ANCHOR_POSITION_HORIZONTAL = 0.5f;
  private static final float DEFAULT_ZOOM = 15.0f;
  /**
   * Padding in pixels kept around the two framed points.
   */
  private static final int MAP_PADDING = 50;

  @BindView(R.id.map_container)
  protected View mapContainer;

  private GoogleMap googleMap;

  private CompanyMapItem companyMapItem;

  private CompanyAdapter.IEventListener eventListener;

  public CompanyMapViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(FragmentManager fragmentManager, CompanyAdapter.IEventListener eventListener, CompanyMapItem companyMapItem) {

    this.eventListener = eventListener;
    this.companyMapItem = companyMapItem;

    // googleMap is set only in onMapReady, so every bind takes this branch until the map has
    // arrived. The fragment transaction commits asynchronously.
    if (googleMap == null) {

      SupportMapFragment mapFragment = SupportMapFragment.newInstance();
      fragmentManager.beginTransaction().add(R.id.map_container, mapFragment).commit();

      mapFragment.getMapAsync(this);
    } else {
      showCompanyOnMap();
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {

    // The toolbar and all gestures are off, so the user cannot pan or zoom. Marker and map taps go
    // to the adapter's listener instead.
    googleMap.getUiSettings().setMapToolbarEnabled(false);
    googleMap.getUiSettings().setAllGesturesEnabled(false);
    googleMap.setOnMarkerClickListener(eventListener);
    googleMap.setOnMapClickListener(eventListener);
    // Stored before drawing, because showCompanyOnMap and later binds read this field.
    this.googleMap = googleMap;

    showCompanyOnMap();
  }

  private void showCompanyOnMap() {

    if (companyMapItem.getLocation() != null) {
      showNearestAddress();
    } else {
      showFirstAddress();
    }
  }

  /**
   * Show nearest address to the user location.
   */
  private void showNearestAddress() {

    LatLng userLocationLatLng = new LatLng(companyMapItem.getLocation().getLatitude(), companyMapItem.getLocation().getLongitude());
    // If no nearest address is returned, nothing is drawn and the camera stays where it was.
    CompanyAddress address = Utils.getNearestAddress(companyMapItem.getAddresses(), companyMapItem.getLocation());

    if (address != null) {

      LatLng addressLatLng = getAddressLatLng(address);
      final LatLngBounds bounds;
      bounds = new LatLngBounds.Builder()
          .include(userLocationLatLng)
          .include(addressLatLng)
          .build();

      // Markers add to whatever is already on the map; only clearMap removes them.
      addMarker(addressLatLng, R.drawable.ic_pin_company);
      addMarker(userLocationLatLng, R.drawable.ic_pin_location);

      // newLatLngBounds throws IllegalStateException if the map is not laid out yet; the markers
      // stay, and the camera move waits until the map has loaded.
      try {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));

      } catch (IllegalStateException e) {
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
          @Override
          public void onMapLoaded() {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));
          }
        });
      }
    }
  }

  /**
   * Show first address if user location doesn't exist.
   */
  private void showFirstAddress() {

    // Needs at least one address, because get(0) on an empty list throws
    // IndexOutOfBoundsException.
    CompanyAddress address = companyMapItem.getAddresses().get(0);
    LatLng addressLatLng = getAddressLatLng(address);

    addMarker(addressLatLng, R.drawable.ic_pin_company);

    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, DEFAULT_ZOOM));
  }

  /**
   * Add company or location marker on the map.
   *
   * @param latLng      position.
   * @param drawableRes marker icon.
   */
  private void addMarker(LatLng latLng, @DrawableRes int drawableRes) {
    BitmapDescriptor pin = BitmapDescriptorFactory.fromResource(drawableRes);
    MarkerOptions markerOptions = new MarkerOptions()
        .position(latLng)
        .icon(pin)
        .anchor(PIN_ANCHOR_POSITION_HORIZONTAL, PIN_ANCHOR_POSITION_VERTICAL);

    googleMap.addMarker(markerOptions);
  }

  private LatLng getAddressLatLng(CompanyAddress address) {

    // Coordinates arrive as strings, and a missing or non-numeric value makes parseDouble throw.
    double latitude = Double.parseDouble(address.getCoords().getLat());
    double longitude = Double.parseDouble(address.getCoords().getLon());
    return new LatLng(latitude, longitude);
  }

  /**
   * Removes markers and other overlays but keeps the map, its settings and its listeners. Does
   * nothing before the map is ready.
   */
  public void clearMap() {
    if (googleMap != null) {
      googleMap.clear();
    }
  }
}
