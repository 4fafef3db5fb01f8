/*
 * Dialog asking the user to enable GPS before tracking starts. Each button press sets wasClicked,
 * tells the listener the choice (true for settings, false for cancel) and dismisses. If the dialog
 * is destroyed without any press, onDestroy reports false, so closing it any other way counts as
 * cancel.
 */
package ir.galvalin.routes.dialog;

import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

public final class EnableGpsToStartTrackingDialog extends BaseDialogFragment {

    public interface IListener {

        void onClick(boolean areSettingsRequires);

    }

    private final IListener listener;

    private boolean wasClicked = false;

    /**
     * Leaves no listener, so an instance built this way reports neither presses nor destruction.
     */
    public EnableGpsToStartTrackingDialog() {
        this.listener = null;
    }

    public EnableGpsToStartTrackingDialog(final IListener listener) {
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

    @OnClick(R.id.settings_button)
    void onSettingsClick() {
        wasClicked = true;
        if (listener != null) {
            listener.onClick(true);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // wasClicked stops a press from being reported a second time as false on destroy.
        if (!wasClicked && listener != null) {
            listener.onClick(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_enable_gps_to_start_tracking;
    }

}
