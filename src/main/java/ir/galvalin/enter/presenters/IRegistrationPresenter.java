/*
 * Registration presenter contract, adding a handler for the registration click.
 */
package ir.galvalin.enter.presenters;

public interface IRegistrationPresenter extends IBaseEnterPresenter {
    void onRegistrationClick();
}
