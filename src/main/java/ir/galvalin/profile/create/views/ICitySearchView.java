/*
 * Defines the city-search list view, plus keys for passing the selected city id and name, a
 * back-pressed flag and request code 2.
 */
package ir.galvalin.profile.create.views;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface ICitySearchView extends IBaseListView<Geo, GeoResponse> {
    String SEARCH_CITY_ID = "SEARCH_CITY_ID";
    String SEARCH_CITY_NAME = "SEARCH_CITY_NAME";
    String BACK_PRESSED_ENABLED = "BACK_PRESSED_ENABLED";
    int SEARCH_CITY = 2;
}
