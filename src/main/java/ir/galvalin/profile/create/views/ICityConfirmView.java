/*
 * Defines the city-confirm screen's view contract, which also receives Google API connection
 * callbacks and yes/no dialog events. It offers navigation to city search and nick creation, a
 * confirmation dialog and the chosen city id.
 */
package ir.galvalin.profile.create.views;

import com.google.android.gms.common.api.GoogleApiClient;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.dialogs.BaseYesNoDialog;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ICityConfirmView extends IBaseMVPView<UsersResponse>, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        BaseYesNoDialog.IEventsListener {
    void goToCitySearch();

    void showCityConfirmDialog(Geo geo);

    void goToNickCreate();

    String getCityId();

    /**
     * Request code for the location permission request. It is 1, distinct from
     * ICitySearchView.SEARCH_CITY (2).
     */
    int PERMISSIONS_LOCATION = 1;
}
