/*
 * View contract for the social-login start screens: failure dialogs per network, messages, and the
 * navigation targets used after authorization.
 */
package ir.galvalin.start.views;

import ir.galvalin.api.entities.User;
import ir.galvalin.ui.mvp.view.IBaseMVPView;
import ir.galvalin.ui.mvp.view.ILinkOpener;

public interface IBaseStartScreenView<DataClass> extends IBaseMVPView<DataClass>, ILinkOpener {
    void showVkontakteAuthorizationFailedDialog();

    void showFacebookAuthorizationFailedDialog();

    void showGoogleAuthorizationFailedDialog();

    void showNoServerConnectionMessage();

    void goToMainScreen();

    void goToCreateProfile(User currentUser);

    /**
     * Returns a successful result to the caller in guest mode and closes.
     */
    void setResult();

    /**
     * Decides whether a completed sign-in returns a result or opens the main screen.
     */
    boolean isStartedFromGuestMode();
}
