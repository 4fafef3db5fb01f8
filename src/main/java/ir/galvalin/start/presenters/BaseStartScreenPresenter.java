/*
 * Runs sign-in through a social network for the start screens and turns the resulting token into a
 * server session. A view click calls the authorizer passed to init; the authorizer reports back
 * through onSucceeded or onFailed. onSucceeded maps the current network to a mode string and calls
 * socialAuthorization, which sends the token through the model. A response carrying data goes to
 * onSuccessAuthorization, which stores the access token and user info, turns pushes on and chooses
 * the next screen. init must run before any click or activity result, because those paths
 * dereference the authorizer.
 */
package ir.galvalin.start.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.push.serverpush.PushRepository;
import ir.galvalin.start.models.IBaseStartScreenModel;
import ir.galvalin.start.views.BaseStartScreenFragment;
import ir.galvalin.start.views.IBaseStartScreenView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.social.ISocialNetworksAuthorizer;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public abstract class BaseStartScreenPresenter<DataClass, ViewClass extends IBaseStartScreenView<DataClass>, ModelClass extends IBaseStartScreenModel<DataClass>>
        extends BasePresenter<DataClass, ViewClass, ModelClass>
        implements IBaseStartScreenPresenter, ISocialNetworksAuthorizer.ILogInCallback {
    /**
     * Null until init runs. The click handlers, onFailed, getModeFromSocNetworkName and
     * onRequestResult all call into it.
     */
    private ISocialNetworksAuthorizer socialNetworksAuthorizer = null;
    /**
     * Holds the subscription of the most recent socialAuthorization request; each new request
     * overwrites it.
     */
    private Subscription sendTokenToBineketSubscription = null;

    public BaseStartScreenPresenter(ViewClass view, ModelClass model) {
        super(view, model);
    }

    @Override
    public void init(ISocialNetworksAuthorizer socialNetworksAuthorizer) {
        this.socialNetworksAuthorizer = socialNetworksAuthorizer;
    }

    @Override
    public void onLinkClick(String url) {
        getView().openLinkWithBrowser(url);
    }


    @Override
    public void onVkClick(BaseStartScreenFragment fragment) {
        socialNetworksAuthorizer.logIn(fragment, ISocialNetworksAuthorizer.Network.VK, this);
    }

    @Override
    public void onFacebookClick(BaseStartScreenFragment fragment) {
        socialNetworksAuthorizer.logIn(fragment, ISocialNetworksAuthorizer.Network.FACEBOOK, this);
    }

    @Override
    public void onGoogleClick(BaseStartScreenFragment fragment) {
        socialNetworksAuthorizer.logIn(fragment, ISocialNetworksAuthorizer.Network.GOOGLE, this);
    }

    /**
     * Callback from the authorizer with the token it obtained. Connectivity is checked before
     * anything is sent, so an offline device only gets a message and no wait screen.
     */
    @Override
    public final void onSucceeded(String token) {
        if (Utils.isOnline()) {
            socialAuthorization(token, getModeFromSocNetworkName());
        } else {
            getView().showNoInternetMessage();
        }
    }

    /**
     * The dialog is chosen from the authorizer's current network, not from an argument. There is
     * no default case, so a value outside the three shows nothing.
     */
    @Override
    public final void onFailed() {
        switch (socialNetworksAuthorizer.getCurrentNetwork()) {
            case VK:
                getView().showVkontakteAuthorizationFailedDialog();
                break;
            case FACEBOOK:
                getView().showFacebookAuthorizationFailedDialog();
                break;
            case GOOGLE:
                getView().showGoogleAuthorizationFailedDialog();
                break;

        }
    }

    /**
     * Gives the "mode" value for the request: VK gives "vk", FACEBOOK gives "facebook" and GOOGLE
     * gives "google_base64". If none of the three cases matches, it returns null.
     */
    private String getModeFromSocNetworkName() {
        switch (socialNetworksAuthorizer.getCurrentNetwork()) {
            case VK:
                return "vk";
            case FACEBOOK:
                return "facebook";
            case GOOGLE:
                return "google_base64";
        }
        return null;
    }


    /**
     * Returns true when the authorizer consumed the activity result, so the fragment can skip its
     * own default handling.
     */
    @Override
    public boolean onRequestResult(int requestCode, int resultCode, Intent data) {
        return socialNetworksAuthorizer.onLogInResult(requestCode, resultCode, data);
    }

    @Override
    public final void socialAuthorization(String token, String mode) {
        // The wait screen stays up until onCompleted or onError; onNext never hides it.
        getView().showWaitScreen();

        // For a Google login the map becomes is_register=y, mode=google_base64, the token, and
        // return=object.
        HashMap<String, String> params = new HashMap<>();
        params.put("is_register", "y");
        params.put("mode", mode);
        params.put("token", token);
        params.put("return", "object");

        // Results are moved to the main thread because every callback touches the view.
        sendTokenToBineketSubscription = getModel().socialAuthorization(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<AuthResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onError(Throwable error) {
                        getView().hideWaitScreen();
                        getView().showNoServerConnectionMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<AuthResponse> baseResponse) {
                        // A response without data counts as an unknown error. The wait screen is
                        // still hidden afterwards by onCompleted.
                        if (baseResponse.getData() != null) {
                            onSuccessAuthorization(baseResponse.getData());
                        } else {
                            getView().showUnknownErrorMessage();
                        }
                    }
                });
        // Also stored in the inherited subscription field, replacing whatever that field held
        // before.
        subscription = sendTokenToBineketSubscription;
    }

    @Override
    public final void onSuccessAuthorization(AuthResponse authResponse) {
        // The token and user info are saved before pushes are enabled and before any navigation.
        Preferences.saveAccessToken(authResponse.getAccessToken());
        Utils.updatePreferencesUserInfo(authResponse.getCurrentUser());

        enablePushes();

        // A new user is sent to profile creation even when the screen was opened from guest mode.
        // Only existing users reach the guest-mode check.
        if (authResponse.isNewUser()) {
            getView().goToCreateProfile(authResponse.getCurrentUser());
        } else if (getView().isStartedFromGuestMode()) {
            getView().setResult();
        } else {
            getView().goToMainScreen();
        }
    }

    private void enablePushes() {
        // The result of the push request is ignored and errors are only logged through Timber.
        untilDispose(PushRepository.getInstance().setPushEnabled(true)
                .subscribe(Ignore::it, Timber::e));
    }
}
