/*
 * View contract the email edit presenter drives, plus the intent keys and codes shared with the
 * launching screen. EDIT_EMAIL carries the address in and out, IS_EMAIL_CONFIRM controls the
 * notice, and EMAIL_CHANGED_CODE marks a saved change.
 */
package ir.galvalin.profile.edit.email.views;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IEditEmailView extends IBaseMVPView<UsersResponse> {
    int EDIT_EMAIL_REQUEST_CODE = 31;
    int EMAIL_CHANGED_CODE = 32;

    String EDIT_EMAIL = "EDIT_EMAIL";
    String IS_EMAIL_CONFIRM = "IS_EMAIL_CONFIRM";

    String getEmail();

    void disableSaveButton();

    void enableSaveButton();

    void hideWrongText();

    void setInvalidWrongText();

    void setDuplicateWrongText();

    void hideNotConfirmLayout();

    void showNotConfirmLayout();

    void close();

    void closeWithResult(String newEmail);

    void showResendCodeMessage();

    void showResendCodeError(String message);
}
