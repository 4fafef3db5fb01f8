/*
 * Drives the email edit screen. The typed address is checked locally, then sent through the model;
 * the screen then either closes with the email the server returned or shows a duplicate message.
 * The presenter also requests a new confirmation code. As the email field's text watcher, it
 * clears the error and unconfirmed hints on each keystroke. Both requests show the wait screen
 * first and hide it on completion or error, and each stores its subscription in the inherited
 * subscription field.
 */
package ir.galvalin.profile.edit.email.presenters;

import android.text.Editable;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.edit.email.models.IEditEmailModel;
import ir.galvalin.profile.edit.email.views.IEditEmailView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

import rx.Subscriber;

public class EditEmailPresenter extends BasePresenter<UsersResponse, IEditEmailView, IEditEmailModel> implements IEditEmailPresenter {
    public EditEmailPresenter(IEditEmailView view, IEditEmailModel model) {
        super(view, model);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The request carries only the email; EditEmailModel adds the base parameters and the
        // return flag.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", getView().getEmail());
        return params;
    }

    @Override
    public void onSaveClick() {
        // An invalid address never reaches the server; the invalid-email text is shown instead.
        if (StringUtils.isEmailValid(getView().getEmail()))
            getData();
        else
            getView().setInvalidWrongText();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides both hints, so a stale error never sits beside changed text.
        getView().hideNotConfirmLayout();
        getView().hideWrongText();
    }
    @Override
    public void onCloseClick() {
        getView().close();
    }

    @Override
    public void onResendCodeClick() {
        // Base parameters are built here because the model passes this map to the service
        // unchanged.
        HashMap<String, String> params = APIUtils.createBaseParameters();
        getView().showWaitScreen();
        subscription = getModel().resendCode(params)
                .subscribe(new Subscriber<ResponseBase<Object>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<Object> response) {
                        // Only the first error's details are shown. A null or empty error list
                        // counts as success and hides the unconfirmed notice.
                        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
                            getView().showResendCodeError(response.getErrors().get(0).getDetails());
                        } else {
                            getView().hideNotConfirmLayout();
                            getView().showResendCodeMessage();
                        }
                    }
                });
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<UsersResponse> response) {
                        // Null data or an empty item list is treated as a duplicate email. On
                        // success, the first item's email as returned by the server goes back to
                        // the caller.
                        if (response.getData() != null && !response.getData().getItems().isEmpty())
                            getView().closeWithResult(response.getData().getItems().get(0).getEmail());
                        else
                            getView().setDuplicateWrongText();
                    }
                });
    }
}
