/*
 * Login screen: the login and forgot-password clicks go to a LoginPresenter, which calls back to
 * show the wrong-pair message, the recovery dialog or the recovery results. The recovery dialog
 * gets the presenter's request method, so confirming it starts the reminder request.
 */
package ir.galvalin.enter.views;

import butterknife.BindString;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.enter.models.LoginModel;
import ir.galvalin.enter.presenters.ILoginPresenter;
import ir.galvalin.enter.presenters.LoginPresenter;

/**
 * Login with email and password, with password recovery by email.
 */
public final class LoginFragment extends BaseEnterFragment<ILoginPresenter> implements ILoginView {
    @BindString(R.string.incorrect_login_pair)
    String incorrectLoginPair;
    @BindString(R.string.no_user_with_email)
    String noUserWithEmail;

    @OnClick(R.id.login)
    void onLoginClick() {
        getPresenter().onLoginClick();
    }

    @OnClick(R.id.forget_password)
    void onForgetPasswordClick() {
        getPresenter().onForgetPasswordClick();
    }

    @Override
    public ILoginPresenter createPresenter() {
        return new LoginPresenter(this, new LoginModel());
    }

    @Override
    public void showIncorrectLoginPair() {
        requireBaseActivity().showDialogMessage(incorrectLoginPair);
    }

    @Override
    public void showPasswordRecoveryDialog(String email) {
        // The method reference is bound to the presenter returned at this moment, and the dialog
        // calls it when the user confirms.
        requireBaseActivity().showDialog(PasswordRecoveryDialog.getInstance(email, getPresenter()::doPasswordRemindRequest));
    }

    @Override
    public void showRecoveryInstructionSendDialog(String email) {
        // Inserts the email into the recovery_instruction_sent text.
        requireBaseActivity().showDialogMessage(getResources().getString(R.string.recovery_instruction_sent, email));
    }

    @Override
    public void showNoUserWithEmailFoundDialog() {
        requireBaseActivity().showDialogMessage(noUserWithEmail);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_login;
    }
}
