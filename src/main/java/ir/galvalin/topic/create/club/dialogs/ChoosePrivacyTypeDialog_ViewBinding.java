/*
 * Binds the dialog's required list RecyclerView from its root view and clears it on unbind.
 */
package ir.galvalin.topic.create.club.dialogs;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ChoosePrivacyTypeDialog_ViewBinding implements Unbinder {
    private ChoosePrivacyTypeDialog target;

    @UiThread
    public ChoosePrivacyTypeDialog_ViewBinding(final ChoosePrivacyTypeDialog target, final View source) {
        this.target = target;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final ChoosePrivacyTypeDialog target = this.target;
        // Unbinding twice throws, as target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.list = null;
    }
}
