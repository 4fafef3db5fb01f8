/*
 * Runs the nickname step: Next validates the nickname, highlighting the hint when it fails, and
 * sends it as a profile update if it is valid and the device is online. Skip moves on without
 * sending. The request's outcome does not gate navigation, because success and error both lead to
 * the date-and-sex screen. validateExceptLength drives the hint from a separate check.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.models.INickModel;
import ir.galvalin.profile.create.views.INickView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class NickPresenter extends BasePresenter<UsersResponse, INickView, INickModel>
        implements INickPresenter {

    public NickPresenter(INickView view, INickModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed update still continues the flow, so a failed save does not
                        // block the user.
                        getView().hideWaitScreen();
                        getView().goToDateAndSexScreen();
                    }

                    @Override
                    public void onNext(ResponseBase<UsersResponse> responseBase) {
                        getView().goToDateAndSexScreen();
                    }
                });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("nickname", getView().getNick());
        params.put("return", "object");
        return params;
    }

    @Override
    public void onNextClick() {
        // validate runs before the online check, so the hint reflects the nickname even when
        // offline. isValid is then evaluated a second time against the same text.
        validate();
        if (Utils.isOnline()) {
            if (isValid()) {
                getData();
            }
        } else {
            getView().showNoInternetMessage();
        }
    }

    @Override
    public void onSkipClick() {
        getView().goToDateAndSexScreen();
    }

    @Override
    public void validateExceptLength() {
        // Uses StringUtils.isNickValidExceptLength in place of the full check, and sets the hint
        // highlight from its result the same way validate does.
        if (isValidExceptLength()) {
            getView().lowLightHint();
        } else {
            getView().highLightHint();
        }
    }

    private void validate() {
        if (isValid()) {
            getView().lowLightHint();
        } else {
            getView().highLightHint();
        }
    }

    private boolean isValid() {
        return StringUtils.isNickValid(getView().getNick());
    }

    private boolean isValidExceptLength() {
        return StringUtils.isNickValidExceptLength(getView().getNick());
    }
}
