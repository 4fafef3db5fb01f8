/*
 * Contract and intent-extra keys for the region picker; the same ID and name keys carry the
 * selection both in and out.
 */
package ir.galvalin.companies.category_companies.filter.views;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IRegionSearchView extends IBaseListView<Geo, GeoResponse> {
    int SEARCH_CITY_REQUEST_CODE = 2;
    String SEARCH_CITY_ID = "SEARCH_CITY_ID";
    String SEARCH_CITY_NAME = "SEARCH_CITY_NAME";
    String DEFAULT_REGION_ID = "-1";

    void closeWithResult(Geo city);
}
