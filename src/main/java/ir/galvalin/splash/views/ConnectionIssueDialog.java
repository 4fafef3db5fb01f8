/*
 * Dialog that shows a connection error message with one button and reports both a button press and
 * a cancel to a listener. The factory keeps message and listener in fields and also puts the
 * message in the arguments. setupView can then restore both after the system recreates the
 * fragment and the fields are empty.
 */
package ir.galvalin.splash.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

public class ConnectionIssueDialog extends BaseDialogFragment {


    @BindView(R.id.title)
    protected TextView title;


    private IEventsListener eventsListener;
    private String message;

    @OnClick(R.id.button)
    public void onClick() {
        // The dialog closes before the listener runs, so a listener that retries can open a new
        // dialog.
        dismiss();
        if (eventsListener != null) eventsListener.onClick();
    }

    public static ConnectionIssueDialog getInstance(String message, IEventsListener eventsListener) {
        ConnectionIssueDialog connectionIssueDialog = new ConnectionIssueDialog();
        connectionIssueDialog.message = message;
        connectionIssueDialog.eventsListener = eventsListener;
        Bundle args = new Bundle();
        args.putString("message", message);
        connectionIssueDialog.setArguments(args);
        return connectionIssueDialog;
    }

    @Override
    public void setupView() {
        // Recreated by the system, the dialog takes its message back from the arguments and its
        // listener from the new activity.
        if (message == null && getArguments() != null)
            message = getArguments().getString("message");
        if (eventsListener == null && getActivity() instanceof IEventsListener)
            eventsListener = (IEventsListener) getActivity();
        title.setText(message);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as back or a touch outside, reaches the listener too, so the host can
        // treat it like the button.
        if (eventsListener != null) eventsListener.onCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_splash_no_internet;
    }

    /**
     * Host callbacks; SplashScreenActivity answers both by rerunning the startup request.
     */
    public interface IEventsListener {
        void onClick();

        void onCancel();
    }
}
