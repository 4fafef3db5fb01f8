/*
 * Filter view contract exposing the MapFilter, with the extra key and the request and result codes
 * used to pass the filter between screens.
 */
package ir.galvalin.map.filter.views;

import ir.galvalin.filter.views.IBaseFilterView;
import ir.galvalin.map.filter.MapFilter;

public interface IMapFilterView extends IBaseFilterView<Object> {
    String MAP_FILTER = "MAP_FILTER";

    int CHANGE_FILTER_REQUEST_CODE = 4;
    int FILTER_CHANGED_RESULT_CODE = 1;

    MapFilter getFilter();
}
