/*
 * Presenter for changing an existing sale listing. On attach it loads the bike by the id in
 * bikeUri, shows it in the view and records the sell topic's media ids as already attached.
 * Sending reuses the base flow, so the same editSaleBike request saves the changes.
 */
package ir.galvalin.userbike.sale.presenters;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.userbike.sale.models.IEditSaleBikeModel;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class EditSaleBikePresenter extends
        BaseSaleBikePresenter<IEditSaleBikeView, IEditSaleBikeModel> implements IEditSaleBikePresenter {

    public EditSaleBikePresenter(IEditSaleBikeView view, IEditSaleBikeModel model) {
        super(view, model);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // When offline, only the base attach setup runs and the form is left unfilled.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        getView().showWaitScreen();

        // Unlike sending, loading does not set isLoading, and onCompleted is a no-op because
        // onNext covers every response.
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<BikesResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<BikesResponse> response) {
                        getView().hideWaitScreen();
                        if (response.getData() != null && !Utils.isNullOrEmpty(response.getData().getItems())) {
                            getView().showData(response.getData());
                            // Only the first item is used. If it has no sell topic,
                            // attachedMediaIds keeps its current value.
                            Topic bikeTopic = response.getData().getItems().get(0).getSellTopic();
                            if (bikeTopic != null) {
                                attachedMediaIds = bikeTopic.getMediaIds();
                            }
                        } else {
                            getView().showUnknownErrorMessage();
                        }
                    }
                });

    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        params.put("bike_ids", StringUtils.getIdFromUri(bikeUri));
        return params;
    }

    @Override
    public void getData() {

    }
}
