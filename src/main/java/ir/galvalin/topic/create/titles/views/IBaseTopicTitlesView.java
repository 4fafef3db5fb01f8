/*
 * View contract for topic title pickers, adding to the base list view the ability to close, to
 * close with a result code and intent, and to report the selected URI that the launching screen
 * passed in.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Intent;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IBaseTopicTitlesView<ItemClass extends IBaseTopicTitleItem, DataClass extends BaseListResponse<ItemClass>>
        extends IBaseListView<ItemClass, DataClass> {
    void close();
    void closeWithResult(int result, Intent intent);
    String getSelectedUri();
}
