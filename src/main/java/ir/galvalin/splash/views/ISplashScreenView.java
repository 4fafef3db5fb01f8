/*
 * Screen actions the splash presenter calls: two error dialogs and two navigation targets.
 */
package ir.galvalin.splash.views;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ISplashScreenView extends IBaseMVPView<UsersResponse> {

    void showNoInternetDialog();

    void showNoServerConnectionDialog();

    void goToMainScreen();

    void goToStartScreen();
}
