/*
 * Drives the bikes list screen. It forwards adapter events to the view, appends further pages of
 * models, and reloads the model section when the chosen sort changes. Each load stores its Rx
 * subscription in the shared subscription field, shows the wait item before the request, and hides
 * it on the result or on an error. The offset kept by the base presenter tracks how many models
 * are on screen: it grows by each appended page and is reset to the size of a reloaded list.
 */
package ir.galvalin.bike.bikes.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.bikes.models.IBikesModel;
import ir.galvalin.bike.bikes.views.IBikesView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

import rx.Subscriber;

public class BikesPresenter extends BaseListPresenter<Model, ModelsResponse, IBikesView, IBikesModel> implements IBikesPresenter {

    /**
     * Number of types in the last response passed to getDataAdditionalAction; zero until then.
     */
    private int typesCount;

    public BikesPresenter(IBikesView view, IBikesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<ModelsResponse> responseBase) {
        // Expects a response whose data carries a types list, as the merged response from
        // BikesModel.getData does.
        typesCount = responseBase.getData().getTypes().size();
    }

    @Override
    public void onNeedMoreData() {
        getView().showWaitItem();
        // Only models are requested here, not types, so the type section is left as it was.
        subscription = getModel().getBikes(createMoreDataRequestParams())
                .subscribe(new Subscriber<ResponseBase<ModelsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the wait item; no message is shown and the offset stays
                        // the same.
                        getView().hideWaitItem();
                    }

                    @Override
                    public void onNext(ResponseBase<ModelsResponse> modelsResponseResponseBase) {
                        getView().hideWaitItem();
                        if (modelsResponseResponseBase.getData() != null) {
                            getView().showMoreData(modelsResponseResponseBase.getData().getItems());
                            // Example: an offset of 20 and a page of 10 models gives an offset of
                            // 30 for the next request. A response with null data appends nothing
                            // and leaves the offset alone.
                            setOffset(getOffset() + modelsResponseResponseBase.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    public int getTypesCount() {
        return typesCount;
    }

    @Override
    public boolean onSortTypeChanged(int requestCode, int resultCode, Intent data) {
        // Returns true for any result of the sort request, so the caller treats it as handled even
        // when the dialog was dismissed or the sort is unchanged.
        if (requestCode == IBikesView.CHOOSE_SORT_REQUEST_CODE) {
            if (resultCode == IBikesView.CHOOSE_SORT_RESULT_CODE) {
                String chosenSortServerName = data.getStringExtra("CHOOSE_SORT_MODEL_SERVER_NAME");
                // A reload happens only when the server name differs from the stored one. The name
                // is saved before updateBikes because createRequestParams reads the order from
                // Preferences; in the reverse order, the reload would use the old sort.
                if (!chosenSortServerName.equals(Preferences.loadModelSortName())) {
                    Preferences.saveModelSortName(chosenSortServerName);
                    getView().getAdapter().updateSortType(data.getStringExtra("CHOOSE_SORT_MODEL_CLIENT_NAME"));
                    updateBikes();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSortClick() {
        getView().showChoseSortTypeDialog();
    }

    @Override
    public void onTypeClick(String uri) {
        getView().goToType(uri);
    }

    @Override
    public void onModelClick(String uri) {
        getView().goToModel(uri);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> requestParams = super.createRequestParams();
        // Adds the saved sort name as the order parameter to every full-list request.
        requestParams.put("order", Preferences.loadModelSortName());
        return requestParams;
    }

    private void updateBikes() {
        // Cancels a request still in flight so that its result cannot overwrite the reloaded list,
        // and hides its wait item before showing a new one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            getView().hideWaitItem();
        }
        getView().showWaitItem();
        subscription = getModel().getBikes(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<ModelsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitItem();
                    }

                    @Override
                    public void onNext(ResponseBase<ModelsResponse> modelsResponseResponseBase) {
                        getView().hideWaitItem();
                        if (modelsResponseResponseBase.getData() != null) {
                            getView().updateBikes(modelsResponseResponseBase.getData());
                            // The offset is reset to the size of the new list, for example 10 when
                            // the reload returns 10 models, so paging restarts from there.
                            setOffset(modelsResponseResponseBase.getData().getItems().size());
                        }
                    }
                });
    }
}
