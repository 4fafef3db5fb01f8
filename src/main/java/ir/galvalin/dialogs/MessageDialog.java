/*
 * Dialog that shows one message with an OK button that closes it. The message is kept both in a
 * field and under the "message" argument, so setupView can read it from the arguments when a
 * recreated fragment has no field value.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;

public class MessageDialog extends BaseDialogFragment {

    private String message;

    @BindView(R.id.title)
    protected TextView title;

    public MessageDialog() {

    }


    @OnClick(R.id.ok)
    public void onClick() {
        this.dismiss();
    }

    public static MessageDialog getInstance(String message) {
        MessageDialog instance = new MessageDialog();
        instance.message = message;
        Bundle args = new Bundle();
        args.putString("message", message);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void setupView() {
        if (message == null && getArguments() != null) {
            message = getArguments().getString("message");
        }
        title.setText(message);
    }
}
