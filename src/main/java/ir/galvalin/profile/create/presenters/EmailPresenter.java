/*
 * Runs the e-mail step: Next checks the address locally, redraws the field with the outcome, and,
 * if the address is valid and the device is online, posts it as a profile update. Success moves to
 * city selection. A failed update is read from the first error in the response to choose between
 * the wrong-email message and a generic one.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.models.IEmailModel;
import ir.galvalin.profile.create.views.IEmailView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class EmailPresenter extends BasePresenter<UsersResponse, IEmailView, IEmailModel>
        implements IEmailPresenter {

    private boolean isValid = false;

    public EmailPresenter(IEmailView view, IEmailModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
            @Override
            public void onCompleted() {
                //do nothing
            }

            @Override
            public void onError(Throwable e) {
                // A transport error only removes the wait screen, leaving the user on this step
                // without a message.
                getView().hideWaitScreen();
            }

            @Override
            public void onNext(ResponseBase<UsersResponse> responseBase) {
                if (responseBase.getData() != null) {
                    getView().goToCitySelect();
                } else {
                    getView().hideWaitScreen();
                    // A null error list, or a null first error, ends in the catch and shows the
                    // generic message.
                    try {
                        ir.galvalin.api.entities.Error error = responseBase.getErrors().get(0);
                        int errorCode = error.getCode();
                        // 103: the server rejected the e-mail address
                        if (errorCode == 103) {
                            getView().showWrongEmail();
                        } else {
                            getView().showUnknownErrorMessage();
                        }
                    } catch (NullPointerException e) {
                        getView().showUnknownErrorMessage();

                    }
                }
            }
        });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("email", getView().getEmail());
        params.put("return", "object");
        return params;
    }

    @Override
    public void onNextClick() {
        validation();
        // Validation runs before the online check, so an invalid address is flagged even with no
        // connection.
        if (isValid) {
            if (Utils.isOnline()) {
                getData();
            } else {
                getView().showNoInternetMessage();
            }

        }

    }

    private void validation() {
        boolean isEmailValid = StringUtils.isEmailValid(getView().getEmail());
        // The field is redrawn on each check with the outcome, whether the address is valid or
        // not.
        getView().reDrawEmail(isEmailValid);
        isValid = isEmailValid;
    }
}
