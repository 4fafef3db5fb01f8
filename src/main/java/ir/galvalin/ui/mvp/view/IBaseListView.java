/*
 * Extends the MVP view contract for lists whose data is a BaseListResponse of items, adding calls
 * to append items and to toggle a wait item.
 */
package ir.galvalin.ui.mvp.view;

import ir.galvalin.api.entities.responses.BaseListResponse;

import java.util.List;

public interface IBaseListView<ItemClass, DataClass extends BaseListResponse<ItemClass>> extends IBaseMVPView<DataClass> {
    void showMoreData(List<ItemClass> result);
    void showWaitItem();
    void hideWaitItem();
}
