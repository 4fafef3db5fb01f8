/*
 * Generic presenter for a title-picking list. It hands the view's current selection to the model
 * at construction, closes on back, and turns an item tap into an activity result. Tapping the
 * already checked item returns CLEAR_SELECTED_RESULT_CODE with no data; any other item returns
 * SELECTED_RESULT_CODE with its search name and URI.
 */
package ir.galvalin.topic.create.titles.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.topic.create.titles.models.IBaseTopicTitlesModel;
import ir.galvalin.topic.create.titles.views.IBaseTopicTitlesView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

public class BaseTopicTitlesPresenter<ItemClass extends IBaseTopicTitleItem, DataClass extends BaseListResponse<ItemClass>>
        extends BaseListPresenter<ItemClass, DataClass, IBaseTopicTitlesView<ItemClass, DataClass>, IBaseTopicTitlesModel<ItemClass, DataClass>>
        implements IBaseTopicTitlesPresenter {

    public BaseTopicTitlesPresenter(IBaseTopicTitlesView<ItemClass, DataClass> view, IBaseTopicTitlesModel<ItemClass, DataClass> model, int paginationCount) {
        super(view, model, paginationCount);
        // This must run before any load, because the model marks the checked item from this URI
        // while it maps responses.
        getModel().setSelectedUri(getView().getSelectedUri());
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onItemClick(IBaseTopicTitleItem item) {
        Intent intent = new Intent();
        intent.putExtra(SELECTED_NAME, item.getSearchName());
        intent.putExtra(SELECTED_URI, item.getUri());
        // The intent is built before this test, so it exists even when the clear result does not
        // use it.
        if (item.isChecked()) {
            getView().closeWithResult(CLEAR_SELECTED_RESULT_CODE, null);
        } else {
            getView().closeWithResult(SELECTED_RESULT_CODE, intent);
        }
    }

}
