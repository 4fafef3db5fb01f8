/*
 * Shows the email edit screen, seeding the field and the unconfirmed-email notice from the
 * launching intent. Clicks and text changes are forwarded to the presenter. The presenter calls
 * back into the view methods here to show errors and snackbars and to finish. After a successful
 * save, the new email is returned under the EDIT_EMAIL extra with EMAIL_CHANGED_CODE.
 */
package ir.galvalin.profile.edit.email.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.edit.email.models.EditEmailModel;
import ir.galvalin.profile.edit.email.presenters.EditEmailPresenter;
import ir.galvalin.profile.edit.email.presenters.IEditEmailPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

public class EditEmailActivity extends BaseMVPActivity<UsersResponse,IEditEmailPresenter>
        implements IEditEmailView {

    @BindView(R.id.not_confirm_layout)
    protected View notConfirmLayout;

    @BindView(R.id.wrong_text)
    protected TextView wrongTextView;

    @BindView(R.id.email)
    protected EditText email;

    @BindView(R.id.save)
    protected View save;

    @BindString(R.string.invalid_email)
    protected String invalidEmail;

    @BindString(R.string.duplicate_email)
    protected String duplicateEmail;

    @BindString(R.string.resend_confirm_code)
    protected String confirmCodeSentYourEmail;

    @BindString(R.string.OK)
    protected String ok;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the EDIT_EMAIL extra is absent, getStringExtra returns null and the field starts
        // empty.
        email.setText(getIntent().getStringExtra(IEditEmailView.EDIT_EMAIL));
        // Registering after setText keeps the initial value from firing the presenter's text
        // callbacks.
        email.addTextChangedListener(getPresenter());
        // The notice is visible only when IS_EMAIL_CONFIRM is true; a missing extra defaults to
        // false and hides it.
        notConfirmLayout.setVisibility(getIntent().getBooleanExtra(IEditEmailView.IS_EMAIL_CONFIRM, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getEmail() {
        // Returns the raw text without trimming, so validation sees any surrounding spaces.
        return email.getText().toString();
    }

    @Override
    public void disableSaveButton() {
        save.setEnabled(false);
    }

    @Override
    public void enableSaveButton() {
        save.setEnabled(true);
    }

    @Override
    public void hideWrongText() {
        wrongTextView.setVisibility(View.GONE);
    }


    @Override
    public void setInvalidWrongText() {
        // One TextView holds both the invalid and the duplicate message, so whichever setter ran
        // last decides the text.
        wrongTextView.setVisibility(View.VISIBLE);
        wrongTextView.setText(invalidEmail);
    }

    @Override
    public void setDuplicateWrongText() {
        wrongTextView.setVisibility(View.VISIBLE);
        wrongTextView.setText(duplicateEmail);

    }

    @Override
    public void hideNotConfirmLayout() {
        notConfirmLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNotConfirmLayout() {
        notConfirmLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.save)
    protected void onSaveClick() {
        getPresenter().onSaveClick();
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    @OnClick(R.id.resend_code)
    protected void onSendAgainClick() {
        getPresenter().onResendCodeClick();
    }

    @Override
    public void close() {
        hideKeyboard();
        finish();
    }

    @Override
    public void closeWithResult(String newEmail) {
        Intent intent = new Intent();
        intent.putExtra(IEditEmailView.EDIT_EMAIL, newEmail);
        // The result code is EMAIL_CHANGED_CODE (32), not RESULT_OK, so the caller must compare
        // against this constant.
        setResult(IEditEmailView.EMAIL_CHANGED_CODE, intent);
        close();
    }

    @Override
    public void showResendCodeMessage() {
        // The snackbar is anchored to the email field and uses the OK string as its button label.
        showSnackBarWithConfirmButton(email, confirmCodeSentYourEmail, ok);
    }

    @Override
    public void showResendCodeError(String message) {
        showSnackBarWithConfirmButton(email, message, ok);
    }

    @Override
    public IEditEmailPresenter createPresenter() {
        // Each call builds a fresh presenter and model pair, with this activity as the view.
        return new EditEmailPresenter(this, new EditEmailModel());
    }
}
