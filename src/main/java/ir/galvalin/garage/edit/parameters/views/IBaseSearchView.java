/*
 * View contract for search screens: placeholder toggling, showing search results, and closing with
 * or without a result. It also holds request-code constants for vendor, model and modification
 * search.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.content.Intent;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.garage.edit.parameters.models.BaseSearchResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IBaseSearchView<ItemClass extends IBaseSearchItem,
        ResponseClass extends BaseListResponse<ItemClass>,
        ResponseWithHeaderClass extends BaseSearchResponse<ItemClass, ResponseClass>>
        extends IBaseListView<ItemClass, ResponseWithHeaderClass> {
    int VENDOR_SEARCH_REQUEST_CODE = 31;
    int MODEL_SEARCH_REQUEST_CODE = 32;
    int MODIFICATION_SEARCH_REQUEST_CODE = 33;
    void showEmptyResultPlaceholder();

    void hideEmptyResultPlaceholder();

    /**
     * In the base activity, results are shown without section titles, and the adapter total comes
     * from the response count.
     */
    void showDataWithSearch(ResponseWithHeaderClass response);

    void close();

    void closeWithResult(int resultCode, Intent data);
}
