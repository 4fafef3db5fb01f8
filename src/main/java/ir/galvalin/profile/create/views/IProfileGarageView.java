/*
 * Defines the profile-garage screen's view: the bike-added mode, navigation, returning a result
 * and detecting guest-mode start.
 */
package ir.galvalin.profile.create.views;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IProfileGarageView extends IBaseMVPView<Object> {
    void switchToBikeWasAddedMode();

    void goToAddBike();

    void goToMainScreen();

    void setResult();

    boolean isStartedFromGuestMode();
}
