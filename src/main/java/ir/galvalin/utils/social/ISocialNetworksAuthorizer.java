/*
 * Contract for social-network login: logIn starts a flow, the host forwards activity results to
 * onLogInResult, and the callback gets a token or a failure.
 */
package ir.galvalin.utils.social;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface ISocialNetworksAuthorizer {
    enum Network {
        NONE,
        VK,
        FACEBOOK,
        GOOGLE
    }

    Network getCurrentNetwork();
    void logIn(Fragment fragment, Network network, ILogInCallback logInCallback);
    boolean onLogInResult(int requestCode, int resultCode, Intent data);

    public interface ILogInCallback {
        void onSucceeded(String token);
        void onFailed();
    }
}
