/*
 * Connects the finish ride dialog's cancel and ok views to onCancelClick and onOkClick through
 * debounced click listeners. unbind detaches both and clears the references, and a second unbind
 * throws.
 */
package ir.galvalin.routes.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class FinishRideDialog_ViewBinding implements Unbinder {

    private FinishRideDialog target;

    private View cancelButton;
    private View okButton;

    @UiThread
    public FinishRideDialog_ViewBinding(final FinishRideDialog target, final View source) {
        this.target = target;

        // Fails if the layout lacks this id; the quoted method name appears in the error.
        cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });

        // The debouncing listener ignores rapid repeated taps, so the dialog sees one OK per
        // burst.
        okButton = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClick'");
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Both listeners are removed so that the views no longer hold the dialog.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }

}
