/*
 * Model contract for a pickable title list: a paged list model plus a setter for the earlier
 * selection, which the presenters call in their constructors before any load.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IBaseTopicTitlesModel<ItemClass extends IBaseTopicTitleItem, DataClass extends BaseListResponse<ItemClass>> extends IBaseListModel<ItemClass, DataClass> {
    void setSelectedUri(String selectedUri);
}
