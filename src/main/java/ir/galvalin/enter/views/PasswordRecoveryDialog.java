/*
 * Shows an email field prefilled from getInstance and, on OK, hands the typed text to the listener
 * and closes. The email is kept both in a field and in the arguments Bundle, and setupView prefers
 * the Bundle value. The listener lives only in a field, so an instance without one just dismisses.
 */
package ir.galvalin.enter.views;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

/**
 * Asks for the email that the password recovery instructions go to.
 */
public class PasswordRecoveryDialog extends BaseDialogFragment {
    private static final String ARG_EMAIL = "email";

    @BindView(R.id.email)
    protected EditText email;

    private String initialEmail;
    private IRemindClickListener remindClickListener;

    public static PasswordRecoveryDialog getInstance(String email, IRemindClickListener remindClickListener) {
        PasswordRecoveryDialog instance = new PasswordRecoveryDialog();
        instance.initialEmail = email;
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        instance.setArguments(args);
        instance.remindClickListener = remindClickListener;
        return instance;
    }

    @OnClick(R.id.ok)
    protected void onOkClick() {
        if (remindClickListener != null) {
            // The raw text is passed as typed, untrimmed, and may be an empty string.
            remindClickListener.onRemindClick(email.getText().toString());
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_password_recovery;
    }

    @Override
    public void setupView() {
        // With no arguments, the initialEmail field set by getInstance is used instead.
        if (getArguments() != null) {
            initialEmail = getArguments().getString(ARG_EMAIL);
        }
        email.setText(initialEmail);
    }

    public interface IRemindClickListener {
        void onRemindClick(String email);
    }
}
