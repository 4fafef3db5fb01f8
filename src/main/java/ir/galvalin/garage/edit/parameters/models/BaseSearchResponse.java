/*
 * Wraps a list response so it can also carry a separate popular-items list, while items and count
 * are delegated to the wrapped response.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;

import java.util.List;

public abstract class BaseSearchResponse<ItemClass extends IBaseSearchItem, ResponseClass extends BaseListResponse<ItemClass>>
    extends BaseListResponse<ItemClass> {

    /**
     * Null until setPopularItems is called, as getDataWithHeader does.
     */
    List<ItemClass> popularItems;
    private final ResponseClass response;

    public List<ItemClass> getPopularItems() {
        return popularItems;
    }

    public void setPopularItems(List<ItemClass> popularItems) {
        this.popularItems = popularItems;
    }

    public BaseSearchResponse(ResponseClass response) {
        this.response = response;
    }

    /**
     * Both reads go to the response passed to the constructor.
     */
    @Override
    public List<ItemClass> getItems() {
        return response.getItems();
    }

    @Override
    public int getCount() {
        return response.getCount();
    }
}
