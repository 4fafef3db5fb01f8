/*
 * Binds a search item type, its list response and its wrapping search response together as a
 * list-with-header model.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;
import ir.galvalin.ui.mvp.model.IBaseListWithHeaderModel;

public interface IBaseSearchModel<ItemClass extends IBaseSearchItem,ResponseClass extends BaseListResponse<ItemClass>,
        ResponseClassWithHeader extends BaseSearchResponse<ItemClass,ResponseClass>>
        extends IBaseListWithHeaderModel<ItemClass,ResponseClassWithHeader> {

    /**
     * Count sent with the popular request, so the header holds at most this many items, here five.
     */
    public static final int POPULAR_COUNT = 5;
}
