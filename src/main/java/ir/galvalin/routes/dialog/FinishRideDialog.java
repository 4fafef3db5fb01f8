/*
 * Dialog confirming the end of a ride. OK reports true and cancel reports false to the listener,
 * and both then dismiss. wasClicked keeps onDestroy quiet after a press. With no press, onDestroy
 * reports false, so any other way of closing counts as a refusal.
 */
package ir.galvalin.routes.dialog;

import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

public final class FinishRideDialog extends BaseDialogFragment {

    public interface IListener {

        void onClick(boolean isOk);

    }

    private final IListener listener;

    private boolean wasClicked = false;

    public FinishRideDialog() {
        // Delegates with a null listener, so this instance reports nothing.
        this(null);
    }

    public FinishRideDialog(final IListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.cancel_button)
    void onCancelClick() {
        wasClicked = true;
        if (listener != null) {
            listener.onClick(false);
        }
        dismiss();
    }

    @OnClick(R.id.ok_button)
    void onOkClick() {
        wasClicked = true;
        if (listener != null) {
            listener.onClick(true);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This branch is reached only when the dialog goes away without a button press, for
        // example by a back press or a tap outside.
        if (!wasClicked && listener != null) {
            listener.onClick(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_finish_ride;
    }

}
