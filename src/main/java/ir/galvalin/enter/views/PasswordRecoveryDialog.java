package ir.galvalin.enter.views;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

/**
 * Asks for the email that the password recovery instructions go to.
 */
public class PasswordRecoveryDialog extends BaseDialogFragment {
    @BindView(R.id.email)
    protected EditText email;

    private String initialEmail;
    private IRemindClickListener remindClickListener;

    public static PasswordRecoveryDialog getInstance(String email, IRemindClickListener remindClickListener) {
        PasswordRecoveryDialog instance = new PasswordRecoveryDialog();
        instance.initialEmail = email;
        instance.remindClickListener = remindClickListener;
        return instance;
    }

    @OnClick(R.id.ok)
    protected void onOkClick() {
        remindClickListener.onRemindClick(email.getText().toString());
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_password_recovery;
    }

    @Override
    public void setupView() {
        email.setText(initialEmail);
    }

    public interface IRemindClickListener {
        void onRemindClick(String email);
    }
}
