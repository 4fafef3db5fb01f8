/*
 * Runs social logins through the VK, Facebook and Google sign-in SDKs and reports each outcome to
 * one ILogInCallback. logIn records the chosen network and callback, then starts that SDK's flow.
 * The host must pass its activity results to onLogInResult, which uses the recorded network to
 * route them to the right SDK. Once an outcome is reported, the network returns to NONE, and a new
 * logIn replaces any pending network and callback.
 */
package ir.galvalin.utils.social;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.Arrays;

public class SocialNetworksAuthorizer implements ISocialNetworksAuthorizer {
    /**
     * This stays NONE while no login is pending; onLogInResult reads it to decide whether a result
     * is handled.
     */
    private ISocialNetworksAuthorizer.Network currentNetwork = ISocialNetworksAuthorizer.Network.NONE;
    private ISocialNetworksAuthorizer.ILogInCallback logInCallback = null;
    /**
     * Created once per authorizer, registered with LoginManager on each Facebook login, and fed
     * activity results by onLogInViaFacebookResult.
     */
    private final CallbackManager facebookCallbackManager = CallbackManager.Factory.create();
    private final GoogleSignInClient googleSignInClient;

    /**
     * The server token is passed to requestIdToken, so a Google sign-in returns an ID token, and
     * that ID token is what gets reported as the login token.
     */
    public SocialNetworksAuthorizer(FragmentActivity activity, String googleSignInRequestServerToken) {
        this.googleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(googleSignInRequestServerToken)
                        .build());
    }

    @Override
    public Network getCurrentNetwork() {
        return currentNetwork;
    }

    @Override
    public void logIn(Fragment fragment, ISocialNetworksAuthorizer.Network network, ISocialNetworksAuthorizer.ILogInCallback logInCallback) {
        currentNetwork = network;
        this.logInCallback = logInCallback;

        // NONE has no case, so logging in with NONE only records the callback and starts nothing.
        switch (currentNetwork) {
            case VK:
                logInViaVk(fragment); break;
            case FACEBOOK:
                logInViaFacebook(fragment); break;
            case GOOGLE:
                logInViaGoogle(fragment); break;
        }
    }

    private void logInViaVk(Fragment fragment) {
        VK.login(fragment.requireActivity(), Arrays.asList(VKScope.EMAIL, VKScope.PHOTOS, VKScope.WALL, VKScope.OFFLINE));
    }

    private void logInViaFacebook(Fragment fragment) {
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String token = loginResult.getAccessToken().getToken();
                        if (token != null) {
                            logInCallback.onSucceeded(token);
                        } else {
                            logInCallback.onFailed();
                        }
                        // Each outcome path clears the pending network, so a later activity result
                        // is not routed to Facebook again.
                        resetCurrentNetwork();
                    }

                    @Override
                    public void onCancel() {
                        logInCallback.onFailed();
                        resetCurrentNetwork();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        logInCallback.onFailed();
                        resetCurrentNetwork();
                    }
                });

        // The served SDK takes an Activity or a support-library Fragment, not an androidx one, so
        // the result comes to the hosting activity's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(fragment.requireActivity(), Arrays.asList("public_profile", "user_friends"));
    }

    private void logInViaGoogle(Fragment fragment) {
        // Request code 0 is used for the Google sign-in intent; onLogInResult does not check it
        // and routes by currentNetwork alone.
        fragment.startActivityForResult(googleSignInClient.getSignInIntent(), 0);
    }

    @Override
    public boolean onLogInResult(int requestCode, int resultCode, Intent data) {
        // Returns false only when no login is pending; for any pending network it returns true
        // whether or not the SDK recognised this particular result.
        switch (currentNetwork) {
            case NONE:
                return false;

            case VK:
                onLogInViaVkResult(requestCode, resultCode, data); break;
            case FACEBOOK:
                onLogInViaFacebookResult(requestCode, resultCode, data); break;
            case GOOGLE:
                onLogInViaGoogleResult(data); break;
        }

        return true;
    }

    private void onLogInViaVkResult(int requestCode, int resultCode, Intent data) {
        // The VK SDK decodes the result and reports through this callback, and the network is
        // reset only inside it.
        VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken vkAccessToken) {
                logInCallback.onSucceeded(vkAccessToken.getAccessToken());
                resetCurrentNetwork();
            }

            @Override
            public void onLoginFailed(int errorCode) {
                logInCallback.onFailed();
                resetCurrentNetwork();
            }
        });
    }

    private void onLogInViaFacebookResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback registered in logInViaFacebook runs from here and resets the
        // network itself.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void onLogInViaGoogleResult(Intent data) {
        // Google results are decoded and reported right away, and the network is reset on every
        // path.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

        if (result.isSuccess()) {
            String token = result.getSignInAccount().getIdToken();
            if (token != null) {
                logInCallback.onSucceeded(token);
            } else {
                logInCallback.onFailed();
            }
        } else {
            logInCallback.onFailed();
        }

        resetCurrentNetwork();
    }

    private void resetCurrentNetwork() {
        currentNetwork = ISocialNetworksAuthorizer.Network.NONE;
    }
}
