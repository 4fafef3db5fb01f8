/*
 * Loads the instruction images for the current screen size and drives the view's loading and
 * placeholder states. getData checks connectivity, shows a wait screen and subscribes to the
 * model. Completion or error hides the wait screen, and an error also shows the no-server
 * placeholder. A response that carries data and items is handed to the view.
 */
package ir.galvalin.instructions.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.InstructionsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.instructions.models.IInstructionsModel;
import ir.galvalin.instructions.views.IInstructionsView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class InstructionsPresenter extends BasePresenter<InstructionsResponse, IInstructionsView, IInstructionsModel> implements IInstructionsPresenter {

    public InstructionsPresenter(IInstructionsView view, IInstructionsModel model) {
        super(view, model);
    }


    @Override
    protected HashMap<String, String> createRequestParams() {
        // Starts from the shared base parameters and adds the screen size in pixels, for example
        // width "1080" and height "1920".
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        parameters.put("width", Integer.toString(getView().getScreenWidth()));
        parameters.put("height", Integer.toString(getView().getScreenHeight()));
        return parameters;
    }

    @Override
    public void getData() {
        // When offline, no request is made and no wait screen is shown.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        getView().showWaitScreen();

        getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<InstructionsResponse>>() {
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
            public void onNext(ResponseBase<InstructionsResponse> response) {
                // The error placeholder is hidden even when the response carries no data; in that
                // case nothing is shown.
                getView().hideDataErrorLoadPlaceHolder();
                // Both the data and its item list must be non-null before showData, because
                // InstructionsActivity.showData iterates over the items.
                if (response.getData() != null && response.getData().getItems() != null) {
                    getView().showData(response.getData());
                }
            }
        });
    }

}
