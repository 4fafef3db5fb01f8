/*
 * Connects the GPS dialog's cancel and settings views to onCancelClick and onSettingsClick. Both
 * views are found by required id lookup and get debounced click listeners. unbind detaches both
 * listeners, clears the references, and throws if it is called twice.
 */
package ir.galvalin.routes.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class EnableGpsToStartTrackingDialog_ViewBinding implements Unbinder {

    private EnableGpsToStartTrackingDialog target;

    private View cancelButton;
    private View settingsButton;

    @UiThread
    public EnableGpsToStartTrackingDialog_ViewBinding(final EnableGpsToStartTrackingDialog target, final View source) {
        this.target = target;

        // Fails if the layout lacks this id; the quoted method name appears in the error.
        cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The dialog's handler records the press before reporting, so its onDestroy will
                // not report again.
                target.onCancelClick();
            }
        });

        settingsButton = Utils.findRequiredView(source, R.id.settings_button, "method 'onSettingsClick'");
        settingsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSettingsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, before any view reference is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners drops the anonymous classes, which hold the dialog.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        settingsButton.setOnClickListener(null);
        settingsButton = null;
    }

}
