/*
 * Fills the root and header fields of an InstructionsViewHolder from its item view, and clears
 * them again on unbind, which may be done once.
 */
package ir.galvalin.actions.notifications.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserNotifiesAdapter$InstructionsViewHolder_ViewBinding implements Unbinder {
    private UserNotifiesAdapter.InstructionsViewHolder target;

    public UserNotifiesAdapter$InstructionsViewHolder_ViewBinding(UserNotifiesAdapter.InstructionsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id; the quoted text names the field in that
        // error.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    }

    @Override
    public void unbind() {
        UserNotifiesAdapter.InstructionsViewHolder target = this.target;
        // A second unbind ends here with an exception instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.header = null;
    }
}
