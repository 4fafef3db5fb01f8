/*
 * Contract shared by the start-screen presenters: social-login clicks, link clicks,
 * activity-result routing and the server authorization steps that follow a social token.
 */
package ir.galvalin.start.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.start.views.BaseStartScreenFragment;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.utils.social.ISocialNetworksAuthorizer;

public interface IBaseStartScreenPresenter extends IBasePresenter {
    /**
     * Supplies the authorizer that every social-login method uses, so it must be called first.
     */
    void init(ISocialNetworksAuthorizer socialNetworksAuthorizer);

    void onLinkClick(String url);

    void onVkClick(BaseStartScreenFragment fragment);

    void onFacebookClick(BaseStartScreenFragment fragment);

    void onGoogleClick(BaseStartScreenFragment fragment);

    /**
     * Returns true when the result belonged to the social login and was handled.
     */
    boolean onRequestResult(int requestCode, int resultCode, Intent data);

    /**
     * mode is the server's name for the network, such as "vk".
     */
    void socialAuthorization(String token, String mode);

    void onSuccessAuthorization(AuthResponse authResponse);
}
