/*
 * Connects a RouteInfoStatsItemViewHolder to its layout: the constructor looks up each required
 * view by id, casts it to the field's type and stores it on the holder, then loads the placeholder
 * drawable from the view's context. unbind reverses this once by clearing the view fields, and the
 * stored target is the state that guards against a second call.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import ir.galvalin.R;

public final class RouteInfoStatsItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
     */
    private RouteInfoStatsItemViewHolder target;

    public RouteInfoStatsItemViewHolder_ViewBinding(
            RouteInfoStatsItemViewHolder target,
            View source
    ) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws when the id is absent or the view
        // has another type, and the quoted field name goes into that error's message.
        target.blockHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.block_header, "field 'blockHeader'", TextView.class);
        target.trackedUsersGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tracked_users_group, "field 'trackedUsersGroup'", Group.class);
        target.firstAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.first_avatar, "field 'firstAvatar'", ImageView.class);
        target.secondAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.second_avatar, "field 'secondAvatar'", ImageView.class);
        target.thirdAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.third_avatar, "field 'thirdAvatar'", ImageView.class);
        target.trackedUsersLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tracked_users_label, "field 'trackedUsersLabel'", TextView.class);
        target.trackedUsersTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tracked_users_time, "field 'trackedUsersTime'", TextView.class);
        target.averageSpeed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'averageSpeed'", TextView.class);
        target.turnCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.turn_count, "field 'turnCount'", TextView.class);
        target.maxSpeed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.max_speed, "field 'maxSpeed'", TextView.class);
        target.jumpDimensions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.jump_dimensions, "field 'jumpDimensions'", TextView.class);
        target.acceleration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.acceleration, "field 'acceleration'", TextView.class);
        target.angle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.angle, "field 'angle'", TextView.class);

        // The drawable is resolved from the source view's context, matching the BindDrawable
        // annotation on the holder.
        target.photoPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
    }

    @Override
    public void unbind() {
        RouteInfoStatsItemViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the holder object itself may still
        // be referenced.
        target.blockHeader = null;
        target.trackedUsersGroup = null;
        target.firstAvatar = null;
        target.secondAvatar = null;
        target.thirdAvatar = null;
        target.trackedUsersLabel = null;
        target.trackedUsersTime = null;
        target.averageSpeed = null;
        target.turnCount = null;
        target.maxSpeed = null;
        target.jumpDimensions = null;
        target.acceleration = null;
        target.angle = null;
    }
}
