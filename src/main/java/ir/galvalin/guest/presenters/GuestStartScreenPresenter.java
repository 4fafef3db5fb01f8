/*
 * Presenter for the guest start screen; it loads nothing and turns the log-in, registration and
 * close actions into calls on its view. createRequestParams returns an empty map and getData has
 * no body.
 */
package ir.galvalin.guest.presenters;

import ir.galvalin.guest.models.IGuestStartScreenModel;
import ir.galvalin.guest.views.IGuestStartScreenView;
import ir.galvalin.start.presenters.BaseStartScreenPresenter;

import java.util.HashMap;

public class GuestStartScreenPresenter extends BaseStartScreenPresenter<Object, IGuestStartScreenView, IGuestStartScreenModel> implements IGuestStartScreenPresenter {

    public GuestStartScreenPresenter(IGuestStartScreenView view, IGuestStartScreenModel model) {
        super(view, model);
    }


    @Override
    protected HashMap<String, String> createRequestParams() {
        return new HashMap<>();
    }

    @Override
    public void getData() {

    }

    /**
     * Each click handler forwards straight to the view, which carries out the actual navigation.
     */
    @Override
    public void onLoginClick() {
        getView().goToLogin();
    }

    @Override
    public void onRegisterClick() {
        getView().goToRegistration();
    }

    @Override
    public void onCloseClick() {
        getView().close();
    }

}
