/*
 * Binds the fields of RouteInfoMyStatsItemViewHolder to its layout. The constructor finds every
 * view by id, checks the type where a field is declared narrower than View, and loads the avatar
 * placeholder drawable from the row's context. unbind nulls target first, so a second call throws
 * IllegalStateException, then sets each view field back to null. Holder code that touches these
 * views needs the binding in place, because after unbind those fields are null.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class RouteInfoMyStatsItemViewHolder_ViewBinding implements Unbinder {
    private RouteInfoMyStatsItemViewHolder target;

    public RouteInfoMyStatsItemViewHolder_ViewBinding(RouteInfoMyStatsItemViewHolder target, View source) {
        this.target = target;

        // Each lookup names its field in the error message, so a missing id or a wrong view type
        // in the layout fails here at construction rather than later in bind.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
        target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
        target.userDateAndTime = Utils.findRequiredViewAsType(source, R.id.user_date_and_time, "field 'userDateAndTime'", TextView.class);

        // Fields declared as plain View use findRequiredView, which checks that the view is
        // present but not its type.
        target.notRatedView = Utils.findRequiredView(source, R.id.not_rated_label, "field 'notRatedView'");
        target.ratingGroup = Utils.findRequiredViewAsType(source, R.id.rating_group, "field 'ratingGroup'", Group.class);
        target.difficultyRating = Utils.findRequiredViewAsType(source, R.id.difficulty_rating, "field 'difficultyRating'", TextView.class);
        target.surfaceRating = Utils.findRequiredViewAsType(source, R.id.surface_rating, "field 'surfaceRating'", TextView.class);
        target.sceneryRating = Utils.findRequiredViewAsType(source, R.id.scenery_rating, "field 'sceneryRating'", TextView.class);

        target.ratingDescription = Utils.findRequiredViewAsType(source, R.id.rating_description, "field 'ratingDescription'", TextView.class);
        target.moreDescriptionButton = Utils.findRequiredView(source, R.id.more_description_button, "field 'moreDescriptionButton'");
        target.descriptionGroup = Utils.findRequiredViewAsType(source, R.id.description_group, "field 'descriptionGroup'", Group.class);

        target.ratingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'ratingImage'", ImageView.class);
        // The first_divider id is stored as noImageDivider, which the holder shows only when there
        // is no route image.
        target.noImageDivider = Utils.findRequiredView(source, R.id.first_divider, "field 'noImageDivider'");

        target.averageSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'averageSpeed'", TextView.class);
        target.turnCount = Utils.findRequiredViewAsType(source, R.id.turn_count, "field 'turnCount'", TextView.class);
        target.maxSpeed = Utils.findRequiredViewAsType(source, R.id.max_speed, "field 'maxSpeed'", TextView.class);
        target.jumpDimensions = Utils.findRequiredViewAsType(source, R.id.jump_dimensions, "field 'jumpDimensions'", TextView.class);
        target.acceleration = Utils.findRequiredViewAsType(source, R.id.acceleration, "field 'acceleration'", TextView.class);
        target.angle = Utils.findRequiredViewAsType(source, R.id.angle, "field 'angle'", TextView.class);

        // The placeholder drawable comes from the source view's context, so it follows that
        // context's resources and theme.
        Context context = source.getContext();
        target.avatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    }

    @Override
    public void unbind() {
        RouteInfoMyStatsItemViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated call fails at the check above instead
        // of nulling the fields twice.
        this.target = null;

        target.avatar = null;
        target.userName = null;
        target.place = null;
        target.userDateAndTime = null;

        target.notRatedView = null;
        target.ratingGroup = null;
        target.difficultyRating = null;
        target.surfaceRating = null;
        target.sceneryRating = null;

        target.ratingDescription = null;
        target.moreDescriptionButton = null;
        target.descriptionGroup = null;

        target.ratingImage = null;
        target.noImageDivider = null;

        target.averageSpeed = null;
        target.turnCount = null;
        target.maxSpeed = null;
        target.jumpDimensions = null;
        target.acceleration = null;
        target.angle = null;
    }
}
