/*
 * Actions the guest start screen fragment forwards to its presenter: log-in, registration and
 * close clicks.
 */
package ir.galvalin.guest.presenters;

import ir.galvalin.start.presenters.IBaseStartScreenPresenter;

public interface IGuestStartScreenPresenter extends IBaseStartScreenPresenter {
    void onLoginClick();

    void onRegisterClick();

    void onCloseClick();
}
