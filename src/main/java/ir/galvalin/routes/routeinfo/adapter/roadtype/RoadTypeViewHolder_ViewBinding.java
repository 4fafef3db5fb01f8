/*
 * Looks up the required icon view for a RoadTypeViewHolder and stores it on the holder; unbind
 * clears it and throws if called a second time.
 */
package ir.galvalin.routes.routeinfo.adapter.roadtype;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class RoadTypeViewHolder_ViewBinding implements Unbinder {
    private RoadTypeViewHolder target;

    public RoadTypeViewHolder_ViewBinding(RoadTypeViewHolder target, View source) {
        this.target = target;

        // Throws when the layout has no ImageView with this id.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoadTypeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
    }
}
