/*
 * Connects the ok view of the missing device features dialog to its dismiss handler through a
 * debounced click listener. unbind detaches the listener and throws if called twice.
 */
package ir.galvalin.routes.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class NoDeviceFeaturesDialog_ViewBinding implements Unbinder {

    private NoDeviceFeaturesDialog target;

    private View okButton;

    @UiThread
    public NoDeviceFeaturesDialog_ViewBinding(final NoDeviceFeaturesDialog target, final View source) {
        this.target = target;

        // The ok view is wired to the method named onCancelClick, which is the dialog's only click
        // handler.
        okButton = Utils.findRequiredView(source, R.id.ok_button, "method 'onCancelClick'");
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous class, which holds the dialog.
        okButton.setOnClickListener(null);
        okButton = null;
    }

}
