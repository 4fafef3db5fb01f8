/*
 * Finds the user's city for profile creation. A Google API client connects to the location
 * service; once connected, location permission is checked on Android M and later, and the last
 * known location goes to the presenter, with an IP lookup as the fallback whenever location or
 * permission is unavailable. When showCityConfirmDialog is called, yes stores the dialog city's id
 * and no opens the city search, whose result supplies the id; both paths then call getData.
 * connectPending carries an unfinished connect across onStop and onStart.
 */
package ir.galvalin.profile.create.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import ir.galvalin.R;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.profile.create.models.CityConfirmModel;
import ir.galvalin.profile.create.presenters.CityConfirmPresenter;
import ir.galvalin.profile.create.presenters.ICityConfirmPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;

import pub.devrel.easypermissions.EasyPermissions;

public class CityConfirmFragment extends BaseMVPFragment<UsersResponse, ICityConfirmPresenter>
        implements ICityConfirmView {

    private GoogleApiClient googleApiClient;

    private CityConfirmDialog cityConfirmDialog;

    /**
     * Set by a yes click or a search result just before getData, and exposed through getCityId;
     * null until then.
     */
    private String cityId;

    /**
     * True when onStop dropped a connect that was still in progress, so the next onStart starts it
     * again.
     */
    private boolean connectPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment receives both connection callbacks, so onConnected, onConnectionSuspended
        // and onConnectionFailed below drive the lookup.
        googleApiClient = new GoogleApiClient.Builder(Application.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (connectPending) {
            connectPending = false;
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stop can come before the connection started in adjustView completes; that pending
        // connection is dropped here and started again in onStart.
        if(googleApiClient.isConnecting()) {
            connectPending = true;
            googleApiClient.disconnect();
        } else if(googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public ICityConfirmPresenter createPresenter() {
        return new CityConfirmPresenter(this, new CityConfirmModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_confirm_city;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Starts the lookup: success leads to onConnected and failure to onConnectionFailed.
        googleApiClient.connect();
    }

    /* Api Callback start */

    @Override
    public void onConnected(Bundle bundle) {
        // Runtime permission prompts exist only from Android M; older versions read the location
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRequestIfPossible();
        } else {
            onPermissionGranted();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is retried straight away.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        getPresenter().getCityByIp();
    }

    /* Api Callback end */

    private void checkPermissionAndRequestIfPossible() {
        if(!EasyPermissions.hasPermissions(requireContext(), Const.getLocationPermissions())) {
            // The user's answer arrives in onRequestPermissionsResult under PERMISSIONS_LOCATION.
            requestPermissions(Const.getLocationPermissions(), PERMISSIONS_LOCATION);
        } else {
            onPermissionGranted();
        }
    }

    private void onPermissionGranted() {
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        // getLastLocation can return null, for example when no fix is cached; the IP lookup covers
        // that case.
        if (lastLocation != null) {
            getPresenter().getCity(lastLocation);
        } else {
            getPresenter().getCityByIp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_LOCATION) {
            return;
        }
        // The first two grant results must both be granted; an empty result, as from an
        // interrupted request, or any denial falls back to the IP lookup.
        if (permissions.length <= 0 || grantResults.length <= 0 ||
                (grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            getPresenter().getCityByIp();
        } else {
            onPermissionGranted();
        }
    }

    @Override
    public void goToCitySearch() {
        Intent intent = new Intent(getActivity(), CitySearchActivity.class);
        startActivityForResult(intent, ICitySearchView.SEARCH_CITY);
    }

    @Override
    public void showCityConfirmDialog(Geo city) {
        // Each call replaces the stored dialog, and onYesClick reads the city from the latest one.
        cityConfirmDialog = CityConfirmDialog.getInstance(city);
        cityConfirmDialog.setEventsListener(this);
        getBaseActivity().showDialog(cityConfirmDialog);
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public void goToNickCreate() {
        getBaseActivity().showFragment(new NickFragment());
    }

    /* Dialog callback start */

    @Override
    public void onYesClick() {
        cityId = cityConfirmDialog.getCity().getGeoId();
        getPresenter().getData();
    }

    @Override
    public void onNoClick() {
        goToCitySearch();
    }

    /* Dialog callback end */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city search request is handled; the id is the CITY_ID extra that
        // CitySearchActivity sets in onItemClick.
        if (requestCode == ICitySearchView.SEARCH_CITY) {
            cityId = data.getStringExtra(CitySearchActivity.CITY_ID);
            getPresenter().getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
