/*
 * Drives the model picker: it loads popular models together with the user's bikes, reloads on
 * search, and closes with a result describing the chosen model or bike. Tapping a checked item
 * clears the selection. A bike with a model, or a model without modifications, closes at once with
 * name, URI, type and vendor extras. A model with modifications first stores its intent in the
 * intent field and then opens the modification screen, whose result onSelectModificationResult
 * forwards. The intent field is the state that links those two steps.
 */
package ir.galvalin.topic.create.titles.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topic.create.titles.models.ITopicModelsModel;
import ir.galvalin.topic.create.titles.models.TopicModelsResponse;
import ir.galvalin.topic.create.titles.views.ITopicModelsView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class TopicModelsPresenter extends BaseListPresenter<Model, TopicModelsResponse, ITopicModelsView, ITopicModelsModel> implements ITopicModelsPresenter {

    /**
     * Current search text; it is null before the first search, and createRequestParams sends it
     * only when it is non-empty.
     */
    private String searchQuery;
    /**
     * Last result intent built by createModelSelectIntent or createBikeSelectIntent;
     * onSelectModificationResult falls back to it when the modification screen returns neither of
     * the two result codes.
     */
    private Intent intent;

    public TopicModelsPresenter(ITopicModelsView view, ITopicModelsModel model, int paginationCount) {
        super(view, model, paginationCount);
        getModel().setSelectedUri(getView().getSelectedUri());
    }

    @Override
    public void getInitialData() {
        // The method returns before showing the wait screen, so nothing needs hiding when offline.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }
        getView().showWaitScreen();
        // The subscription is kept in the inherited field, and each call replaces it.
        subscription = getModel().getInitialData(createRequestParams()).subscribe(new Subscriber<ResponseBase<TopicModelsResponse>>() {
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                getView().showNoServerConnectionPlaceHolder();
            }

            @Override
            public void onNext(ResponseBase<TopicModelsResponse> response) {
                if(response.getData() != null) {
                    getView().showData(response.getData());
                    // Sets the offset to the number of models received, for example 20 models give
                    // offset 20; the attached bikes are not counted.
                    setOffset(response.getData().getItems().size());
                }
            }
        });
    }

    @Override
    public boolean onSelectModificationResult(int requestCode, int resultCode, Intent data) {
        // 17: request code of the modification selection screen
        if (requestCode == 17) {
            // A chosen modification's own intent is passed through as this screen's result.
            if (resultCode == SELECTED_RESULT_CODE) {
                getView().closeWithResult(SELECTED_RESULT_CODE, data);
            } else if (resultCode == CLEAR_SELECTED_RESULT_CODE) {
                getView().closeWithResult(CLEAR_SELECTED_RESULT_CODE, null);
            } else {
                // For any other result code, this screen still closes with the parent model
                // selected, using the intent stored when the modification screen was opened.
                getView().closeWithResult(SELECTED_RESULT_CODE, intent);
            }
            return true;
        }
        // Other request codes are left to the caller, who learns this from the false return.
        return false;
    }

    @Override
    public void onSearchQueryTextChanged(String query) {
        searchQuery = query;
        // Each new query starts over at offset 0.
        setOffset(0);
        // Empty text repeats the zipped first load that includes the user's bikes; any other text
        // calls the inherited getData.
        if (searchQuery.isEmpty()) {
            getInitialData();
        } else {
            getData();
        }
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // Converts the count from getCount into the string form the parameter map holds.
        params.put("count", getCount() + "");
        params.put("order", "popular");
        // A null query (before any search) or an empty one sends only count and popular order.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            params.put("search", searchQuery);
        }
        return params;
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onItemClick(IBaseTopicTitleItem item) {
        // A checked item is the current selection, so tapping it clears the choice instead of
        // selecting it again.
        if (item.isChecked()) {
            getView().closeWithResult(CLEAR_SELECTED_RESULT_CODE, null);
            return;
        }
        // A bike without a model matches neither branch, so the tap does nothing.
        if (item instanceof Bike && ((Bike) item).getModel() != null) {
            getView().closeWithResult(SELECTED_RESULT_CODE, createBikeSelectIntent((Bike) item));
        } else if (!(item instanceof Bike)) {
            Model model = (Model) item;
            // Zero modifications means the model itself is the final choice.
            if (model.getCounters().getMod() == 0) {
                getView().closeWithResult(SELECTED_RESULT_CODE, createModelSelectIntent(model));
            } else {
                // The return value is discarded because the call only stores the intent in the
                // intent field for the fallback in onSelectModificationResult. The modification
                // screen is then opened with the ID taken from the model URI.
                createModelSelectIntent(model);
                getView().goToModificationSelection(StringUtils.getIdFromUri(model.getUri()));
            }
        }
    }

    /**
     * Builds the result for a model and also stores it in the intent field. Only the first type is
     * sent, and a model with no types sends empty strings for type name and type URI.
     */
    private Intent createModelSelectIntent(Model model) {
        intent = new Intent();
        intent.putExtra(IBaseTopicTitlesPresenter.SELECTED_NAME, model.getSearchName());
        intent.putExtra(IBaseTopicTitlesPresenter.SELECTED_URI, model.getUri());
        intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_NAME, model.getTypes().isEmpty() ? "" : model.getTypes().get(0).getName());
        intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_URI, model.getTypes().isEmpty() ? "" : model.getTypes().get(0).getUri());
        intent.putExtra(ITopicModelsPresenter.SELECTED_VENDOR_NAME, model.getVendor().getName());
        intent.putExtra(ITopicModelsPresenter.SELECTED_VENDOR_URI, model.getVendor().getUri());
        return intent;
    }

    /**
     * Builds the result for a bike, adding its model URI, and stores it in the intent field. A
     * missing type, or one with a null or empty name, sends an empty type name; a missing type
     * also sends an empty type URI.
     */
    private Intent createBikeSelectIntent(Bike bike) {
        intent = new Intent();
        intent.putExtra(IBaseTopicTitlesPresenter.SELECTED_NAME, bike.getSearchName());
        intent.putExtra(IBaseTopicTitlesPresenter.SELECTED_URI, bike.getUri());
        intent.putExtra(ITopicModelsPresenter.SELECTED_MODEL_URI, bike.getModel().getUri());
        if (bike.getType() == null || Utils.isNullOrEmpty(bike.getType().getName())) {
            intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_NAME, "");
        } else {
            intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_NAME, bike.getType().getName());
        }
        intent.putExtra(ITopicModelsPresenter.SELECTED_TYPE_URI, bike.getType() != null ? bike.getType().getUri() : "");
        intent.putExtra(ITopicModelsPresenter.SELECTED_VENDOR_NAME, bike.getVendor().getName());
        intent.putExtra(ITopicModelsPresenter.SELECTED_VENDOR_URI, bike.getVendor().getUri());
        return intent;
    }

}
