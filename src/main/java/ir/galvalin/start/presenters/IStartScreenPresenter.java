/*
 * Adds the start screen's login, registration and guest actions to the base presenter contract.
 */
package ir.galvalin.start.presenters;

public interface IStartScreenPresenter extends IBaseStartScreenPresenter {
    void onLoginClick();

    void onRegisterClick();

    void onGuestClick();
}
