/*
 * Drives the sign-in screen. A login click validates the email and password and redraws both
 * fields; only if both are valid and the device is online does it send the credentials through the
 * model. The reply either completes authorization or picks an error message from the first error
 * code. The forgotten-password flow sends a reminder request and shows either a sent dialog or a
 * not-found dialog. Both requests store their subscription in the same inherited field.
 */
package ir.galvalin.enter.presenters;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.services.AuthService;
import ir.galvalin.app.Const;
import ir.galvalin.enter.models.ILoginModel;
import ir.galvalin.enter.views.ILoginView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class LoginPresenter extends BaseEnterPresenter
        <AuthResponse, ILoginView, ILoginModel> implements ILoginPresenter {

    /**
     * Result of the most recent validation; onLoginClick reads it right after calling validation.
     */
    private boolean isValid = false;

    public LoginPresenter(ILoginView view, ILoginModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        // The wait screen is hidden in onCompleted or onError, not in onNext, so it stays up until
        // the stream ends.
        getView().showWaitScreen();

        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<AuthResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showNoServerConnectionMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<AuthResponse> responseBase) {
                        if (responseBase.getData() != null)
                            onSuccessAuthorization(responseBase.getData());
                        else
                            try {
                                // Only the first error's code is checked. A null errors list
                                // throws NullPointerException, which is caught below and shown as
                                // an unknown error.
                                int errorCode = responseBase.getErrors().get(0).getCode();
                                if (errorCode == AuthService.INVALID_LOGIN_PASSWORD_CODE)
                                    getView().showIncorrectLoginPair();
                                else
                                    getView().showUnknownErrorMessage();

                            } catch (NullPointerException e) {
                                getView().showUnknownErrorMessage();
                            }
                    }
                });

    }

    @Override
    public HashMap<String, String> createRequestParams() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("login", getView().getEmail());
        parameters.put("password", getView().getPassword());
        return parameters;
    }

    private void validation() {
        boolean isEmailValid = StringUtils.isEmailValid(getView().getEmail());
        boolean isPasswordValid = getView().getPassword().length() >= Const.PASSWORD_MIN_LENGTH;

        // Both checks always run and both fields are redrawn, so every invalid field shows at
        // once. Example: a valid email with a password one character shorter than
        // PASSWORD_MIN_LENGTH redraws the email as valid and the password as invalid, and sets
        // isValid to false.
        getView().reDrawEmail(isEmailValid);
        getView().reDrawPassword(isPasswordValid);

        isValid = isEmailValid && isPasswordValid;
    }

    @Override
    public void onLoginClick() {
        validation();
        // The else belongs to the inner if. Invalid input only gets the redraws, and the
        // no-internet message appears only for valid input while offline.
        if (isValid)
            if (Utils.isOnline())
                getData();
            else
                getView().showNoInternetMessage();
    }

    @Override
    public void onForgetPasswordClick() {
        // Passes the email field's current text to the recovery dialog.
        getView().showPasswordRecoveryDialog(getView().getEmail());
    }

    @Override
    public void onRemindPasswordClick(String email) {
        HashMap<String, String> emailParameter = new HashMap<>();
        emailParameter.put("email", email);

        // There is no online check or wait screen here; doPasswordRemindRequest is the entry point
        // that checks connectivity first.
        subscription = getModel().remindPassword(emailParameter).subscribe(new Subscriber<ResponseBase<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().showNoServerConnectionMessage();
            }

            @Override
            public void onNext(ResponseBase<Object> objectResponseBase) {
                // Any non-null errors list, even an empty one, is treated as no user having that
                // email.
                if (objectResponseBase.getErrors() == null)
                    getView().showRecoveryInstructionSendDialog(email);
                else
                    getView().showNoUserWithEmailFoundDialog();
            }
        });
    }

    @Override
    public void doPasswordRemindRequest(String email) {
        if (Utils.isOnline())
            onRemindPasswordClick(email);
        else
            getView().showNoInternetMessage();
    }

}
