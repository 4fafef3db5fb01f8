/*
 * Drives the registration screen. A registration click checks first name, last name, email and
 * password and redraws all four fields. Only if all four pass and the device is online does it
 * send them through the model. A reply with data completes authorization through the inherited
 * onSuccessAuthorization; any other reply shows a generic error.
 */
package ir.galvalin.enter.presenters;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Const;
import ir.galvalin.enter.models.IRegistrationModel;
import ir.galvalin.enter.views.IRegistrationView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class RegistrationPresenter extends BaseEnterPresenter
        <AuthResponse, IRegistrationView, IRegistrationModel> implements IRegistrationPresenter {

    private boolean isValid = false;

    public RegistrationPresenter(IRegistrationView view, IRegistrationModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        // The wait screen is hidden in onCompleted or onError, so it stays up until the stream
        // ends.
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
                        // Unlike sign-in, error codes are not inspected here; any reply without
                        // data shows the unknown-error message.
                        if (responseBase.getData() != null)
                            onSuccessAuthorization(responseBase.getData());
                        else getView().showUnknownErrorMessage();
                    }
                });

    }

    @Override
    public HashMap<String, String> createRequestParams() {
        HashMap<String, String> parameters = new HashMap<>();
        // RegistrationModel merges these keys (first, last, login, password) over its fixed auth
        // parameters.
        parameters.put("first", getView().getName());
        parameters.put("last", getView().getLastName());
        parameters.put("login", getView().getEmail());
        parameters.put("password", getView().getPassword());

        return parameters;
    }

    private void validation() {
        // A name only has to be non-empty: a single space passes, while an empty string fails.
        boolean isNameValid = !getView().getName().isEmpty();
        boolean isLastNameValid = !getView().getLastName().isEmpty();
        boolean isEmailValid = StringUtils.isEmailValid(getView().getEmail());
        boolean isPasswordValid = getView().getPassword().length() >= Const.PASSWORD_MIN_LENGTH;

        // All four fields are redrawn even when an earlier one fails. isValid is the conjunction
        // of the four checks and is read by onRegistrationClick.
        getView().reDrawName(isNameValid);
        getView().reDrawLastName(isLastNameValid);
        getView().reDrawEmail(isEmailValid);
        getView().reDrawPassword(isPasswordValid);

        isValid = isNameValid && isLastNameValid && isEmailValid && isPasswordValid;
    }

    @Override
    public void onRegistrationClick() {
        validation();
        // The else pairs with the inner if, so the no-internet message appears only for valid
        // input.
        if (isValid)
            if (Utils.isOnline())
                getData();
            else getView().showNoInternetMessage();
    }

}
