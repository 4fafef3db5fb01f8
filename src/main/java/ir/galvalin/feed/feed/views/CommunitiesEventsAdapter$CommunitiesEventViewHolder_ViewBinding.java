/*
 * Adds a binding for the community card's name TextView on top of
 * BaseCommunitiesEventViewHolder_ViewBinding. The superclass constructor binds its fields first,
 * and this class binds name after that. unbind clears name and then calls the superclass unbind. A
 * second call throws.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class CommunitiesEventsAdapter$CommunitiesEventViewHolder_ViewBinding extends BaseCommunitiesEventViewHolder_ViewBinding {
    private CommunitiesEventsAdapter.CommunitiesEventViewHolder target;

    public CommunitiesEventsAdapter$CommunitiesEventViewHolder_ViewBinding(CommunitiesEventsAdapter.CommunitiesEventViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunitiesEventsAdapter.CommunitiesEventViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes a second unbind fail at the check above before
        // super.unbind runs again.
        this.target = null;

        target.name = null;

        super.unbind();
    }
}
