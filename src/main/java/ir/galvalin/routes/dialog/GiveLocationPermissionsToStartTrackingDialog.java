/*
 * Dialog asking the user to grant location permissions before tracking starts. The settings button
 * reports true and cancel reports false to the listener, and both then dismiss. wasClicked marks
 * that a choice was made, so onDestroy reports false only when the dialog closes without a press.
 */
package ir.galvalin.routes.dialog;

import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

public final class GiveLocationPermissionsToStartTrackingDialog extends BaseDialogFragment {

    public interface IListener {

        void onClick(boolean areSettingsRequires);

    }

    private final IListener listener;

    private boolean wasClicked = false;

    /**
     * Used when the system re-creates the dialog. The previous instance already reported false when it was destroyed.
     */
    public GiveLocationPermissionsToStartTrackingDialog() {
        this(null);
    }

    /**
     * The listener may be null, and then presses and destruction report nothing.
     */
    public GiveLocationPermissionsToStartTrackingDialog(final IListener listener) {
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
        // Set before the listener runs, so the later onDestroy skips its own report.
        wasClicked = true;
        if (listener != null) {
            listener.onClick(true);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reports false only for an instance that has a listener and saw no press.
        if (!wasClicked && listener != null) {
            listener.onClick(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_give_location_permissions_to_start_tracking;
    }

}
