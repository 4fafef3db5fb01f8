/*
 * Presenter for the main start screen. Login and registration clicks go straight to view
 * navigation. The guest click checks connectivity, disables the guest button and sends a request
 * with empty parameters through the model; any emitted response opens the main screen. Completion
 * or failure re-enables the button.
 */
package ir.galvalin.start.presenters;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.start.models.IStartScreenModel;
import ir.galvalin.start.views.IStartScreenView;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class StartScreenPresenter extends BaseStartScreenPresenter<Object, IStartScreenView, IStartScreenModel> implements IStartScreenPresenter {
    public StartScreenPresenter(IStartScreenView view, IStartScreenModel model) {
        super(view, model);
    }


    @Override
    public void getData() {
        // The subscription is kept in the inherited field. Nothing here moves the callbacks to
        // another thread, so they run on whatever thread the model's observable uses.
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase>() {
            @Override
            public void onCompleted() {
                // Re-enables the button after a normal end so the user can try again.
                getView().enableGuestButton();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the button must also be re-enabled, because onCompleted never follows
                // onError.
                getView().showNoServerConnectionMessage();
                getView().enableGuestButton();
            }

            @Override
            public void onNext(ResponseBase response) {
                // Any emitted response opens the main screen; its content is not read.
                getView().goToMainScreen();
            }
        });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The guest request carries no parameters.
        return new HashMap<>();
    }

    @Override
    public void onLoginClick() {
        getView().goToLogin();
    }

    @Override
    public void onRegisterClick() {
        getView().goToRegistration();
    }

    @Override
    public void onGuestClick() {
        if (Utils.isOnline()) {
            // Disabling the button before the request blocks repeated guest requests while one is
            // running.
            getView().disableGuestButton();
            getData();
        } else
            getView().showNoInternetMessage();
    }
}
