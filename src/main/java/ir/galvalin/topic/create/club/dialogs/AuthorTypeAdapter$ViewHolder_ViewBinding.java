/*
 * Looks up the row's layout, check icon and name views and assigns them to an AuthorTypeAdapter
 * ViewHolder; unbind clears them again.
 */
package ir.galvalin.topic.create.club.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class AuthorTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AuthorTypeAdapter.ViewHolder target;

    @UiThread
    public AuthorTypeAdapter$ViewHolder_ViewBinding(final AuthorTypeAdapter.ViewHolder target, final View source) {
        this.target = target;
        // All three views are required; a row layout missing any of them fails here with an
        // exception naming the field.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        final AuthorTypeAdapter.ViewHolder target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.check = null;
        target.name = null;
    }
}
