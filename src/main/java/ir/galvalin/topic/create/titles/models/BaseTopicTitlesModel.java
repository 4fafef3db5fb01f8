/*
 * Shared base for the title-list models. It stores the URI the user already picked, and subclasses
 * compare each loaded item's URI against it to decide which item is checked.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;

public abstract class BaseTopicTitlesModel <ItemClass extends IBaseTopicTitleItem, DataClass extends BaseListResponse<ItemClass>>
    implements IBaseTopicTitlesModel<ItemClass, DataClass> {

    protected String selectedUri;

    @Override
    public void setSelectedUri(String selectedUri) {
        this.selectedUri = selectedUri;
    }

}
