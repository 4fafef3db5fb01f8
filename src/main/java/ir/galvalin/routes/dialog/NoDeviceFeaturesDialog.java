/*
 * Informational dialog about missing device features. Its only button dismisses it, and nothing is
 * reported to any caller.
 */
package ir.galvalin.routes.dialog;

import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseDialogFragment;

public final class NoDeviceFeaturesDialog extends BaseDialogFragment {

    @OnClick(R.id.ok_button)
    void onCancelClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_device_features;
    }

}
