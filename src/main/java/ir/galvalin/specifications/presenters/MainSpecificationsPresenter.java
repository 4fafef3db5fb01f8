/*
 * Loads the models related to the view's model. It shows a wait screen, asks the model for data
 * using the view's model id, and hands the response data to the view on success. On error it hides
 * the wait screen and passes null to showData; MainSpecificationsFragment treats null as "no
 * related models".
 */
package ir.galvalin.specifications.presenters;

import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.specifications.models.IMainSpecificationsModel;
import ir.galvalin.specifications.views.IMainSpecificationsView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import java.util.HashMap;

import rx.Subscriber;

public class MainSpecificationsPresenter extends BasePresenter<ModelsResponse, IMainSpecificationsView, IMainSpecificationsModel> implements IMainSpecificationsPresenter {

    public MainSpecificationsPresenter(IMainSpecificationsView view, IMainSpecificationsModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        // The subscription is stored in the inherited subscription field. Callbacks run on the
        // main thread because MainSpecificationsModel observes there.
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<ModelsResponse>>() {
                    @Override
                    public void onCompleted() {
                        // On success, the wait screen is hidden here, after onNext has already
                        // delivered the data.
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        // A null result sends the view down its single-model path.
                        getView().showData(null);
                    }

                    @Override
                    public void onNext(ResponseBase<ModelsResponse> result) {
                        getView().showData(result.getData());
                    }
                });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // gen_model_ids carries the view's model id. MainSpecificationsModel then adds the extends
        // entry to this same map before sending the request.
        params.put("gen_model_ids", getView().getModelId());
        return params;
    }
}
