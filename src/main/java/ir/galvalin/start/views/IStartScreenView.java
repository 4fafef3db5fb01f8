/*
 * Adds start-screen navigation and control of the guest button to the base view contract.
 */
package ir.galvalin.start.views;

public interface IStartScreenView extends IBaseStartScreenView<Object> {
    void goToLogin();

    void goToRegistration();

    void goToGuest();

    void disableGuestButton();

    void enableGuestButton();
}
