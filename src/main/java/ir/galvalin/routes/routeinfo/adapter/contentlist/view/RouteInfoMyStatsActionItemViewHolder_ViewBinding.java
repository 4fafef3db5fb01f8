/*
 * Assigns the label and button of RouteInfoMyStatsActionItemViewHolder from the row view by id,
 * and clears them again in unbind. target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.buttonwithtextatstart.ButtonWithTextAndIcon;

public class RouteInfoMyStatsActionItemViewHolder_ViewBinding implements Unbinder {
    private RouteInfoMyStatsActionItemViewHolder target;

    public RouteInfoMyStatsActionItemViewHolder_ViewBinding(RouteInfoMyStatsActionItemViewHolder target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        // The button is looked up as ButtonWithTextAndIcon, so a layout with a different view type
        // under this id fails here.
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ButtonWithTextAndIcon.class);
    }

    @Override
    public void unbind() {
        RouteInfoMyStatsActionItemViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
        target.button = null;
    }
}
