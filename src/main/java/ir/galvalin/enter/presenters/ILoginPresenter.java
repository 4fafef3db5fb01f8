/*
 * Sign-in presenter contract: login click, the forgotten-password dialog, and password-reminder
 * requests.
 */
package ir.galvalin.enter.presenters;

public interface ILoginPresenter extends IBaseEnterPresenter {
    void onLoginClick();

    void onForgetPasswordClick();

    void onRemindPasswordClick(String email);

    void doPasswordRemindRequest(String email);
}
