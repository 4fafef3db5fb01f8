package ir.galvalin.enter.views;

import ir.galvalin.api.entities.responses.AuthResponse;

/**
 * Login screen: the wrong pair message and the password recovery dialogs.
 */
public interface ILoginView extends IBaseEnterView<AuthResponse> {
    void showIncorrectLoginPair();

    /**
     * Opens the recovery dialog with its email field prefilled.
     */
    void showPasswordRecoveryDialog(String email);

    void showRecoveryInstructionSendDialog(String email);

    void showNoUserWithEmailFoundDialog();
}
