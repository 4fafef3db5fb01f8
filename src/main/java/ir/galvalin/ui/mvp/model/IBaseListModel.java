/*
 * Ties a list response type to its item type for models. It adds no methods of its own.
 */
package ir.galvalin.ui.mvp.model;

import ir.galvalin.api.entities.responses.BaseListResponse;

public interface IBaseListModel<ItemClass, DataClass extends BaseListResponse<ItemClass>> extends IBaseModel<DataClass> {
}
