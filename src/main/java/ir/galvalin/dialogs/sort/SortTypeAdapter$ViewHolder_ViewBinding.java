/*
 * Binds a sort row's views to SortTypeAdapter.ViewHolder's fields by resource id, and clears them
 * again on unbind. The constructor fills the fields, and unbind may come after it only once.
 */
package ir.galvalin.dialogs.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SortTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SortTypeAdapter.ViewHolder target;

    public SortTypeAdapter$ViewHolder_ViewBinding(SortTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with that id or the view has another
        // type, so the row layout must contain layout, check and name.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        SortTypeAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws, because the first call cleared
        // the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.check = null;
        target.name = null;
    }
}
