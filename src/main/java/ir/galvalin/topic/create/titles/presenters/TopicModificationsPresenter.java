/*
 * Drives the modification list that the model picker opens. It adds one general model ID to the
 * request and returns the tapped modification with its type and vendor details. Tapping the
 * checked item returns CLEAR_SELECTED_RESULT_CODE with no data. Any other item returns
 * SELECTED_RESULT_CODE with the same extras the model picker uses, and TopicModelsPresenter passes
 * that result through as its own.
 */
package ir.galvalin.topic.create.titles.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.topic.create.titles.models.ITopicModificationsModel;
import ir.galvalin.topic.create.titles.views.ITopicModificationsView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class TopicModificationsPresenter extends BaseListPresenter<Model, ModelsResponse, ITopicModificationsView, ITopicModificationsModel>
        implements ITopicModificationsPresenter {

    public TopicModificationsPresenter(ITopicModificationsView view, ITopicModificationsModel model, int paginationCount) {
        super(view, model, paginationCount);
        // Runs before any load so the model can check the current selection while it maps the
        // response.
        getModel().setSelectedUri(getView().getSelectedUri());
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // Adds the general model ID from the view to the inherited parameters.
        params.put("gen_model_ids", getView().getGeneralModelId());
        return params;
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onItemClick(IBaseTopicTitleItem item) {

        Model model = (Model) item;

        // The intent is filled before the checked test, so it is built even when the clear result
        // discards it. Only the first type is sent, with empty strings when the model has no
        // types.
        Intent intent = new Intent();
        intent.putExtra(IBaseTopicTitlesPresenter.SELECTED_NAME, model.getSearchName());
        intent.putExtra(IBaseTopicTitlesPresenter.SELECTED_URI, model.getUri());
        intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_NAME, model.getTypes().isEmpty() ? "" : model.getTypes().get(0).getName());
        intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_URI, model.getTypes().isEmpty() ? "" : model.getTypes().get(0).getUri());
        intent.putExtra(ITopicModelsPresenter.SELECTED_VENDOR_NAME, model.getVendor().getName());
        intent.putExtra(ITopicModelsPresenter.SELECTED_VENDOR_URI, model.getVendor().getUri());
        if (model.isChecked()) {
            getView().closeWithResult(CLEAR_SELECTED_RESULT_CODE, null);
        } else {
            getView().closeWithResult(SELECTED_RESULT_CODE, intent);
        }
    }

}
