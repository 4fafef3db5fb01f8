/*
 * Fills the select-all view holder's layout and check fields from its item view and clears them on
 * unbind. The required-view lookups throw if either id is missing from the layout.
 */
package ir.galvalin.bike.subscribe.views;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SubscribeAdapter$CheckAllThemesViewHolder_ViewBinding implements Unbinder {

    private SubscribeAdapter.CheckAllThemesViewHolder target;

    public SubscribeAdapter$CheckAllThemesViewHolder_ViewBinding(SubscribeAdapter.CheckAllThemesViewHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SubscribeAdapter.CheckAllThemesViewHolder target = this.target;
        // Unbinding twice throws, since the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout = null;
        target.check = null;
    }
}
