/*
 * Fills a row with the user's own result on a route: avatar, name and city, a date and duration
 * line, ratings, a description, an optional photo and a table of ride figures. bind sets the
 * header views directly and hands each remaining section to its own helper. Each helper reads only
 * the item and sets the text and visibility of its own views, so the helpers can run in any order.
 * A missing value either hides its section or is passed to toIntOrZero or toFloatOrZero.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;

import java.util.Date;

import org.joda.time.Duration;

public class RouteInfoMyStatsItemViewHolder extends BaseViewHolder {
    @BindView(R.id.avatar) ImageView avatar;
    @BindDrawable(R.drawable.placeholder_foto) Drawable avatarPlaceholder;
    @BindView(R.id.name) TextView userName;
    @BindView(R.id.place) TextView place;
    @BindView(R.id.user_date_and_time) TextView userDateAndTime;

    @BindView(R.id.not_rated_label) View notRatedView;
    @BindView(R.id.rating_group) Group ratingGroup;
    @BindView(R.id.difficulty_rating) TextView difficultyRating;
    @BindView(R.id.surface_rating) TextView surfaceRating;
    @BindView(R.id.scenery_rating) TextView sceneryRating;

    @BindView(R.id.rating_description) TextView ratingDescription;
    @BindView(R.id.more_description_button) View moreDescriptionButton;
    @BindView(R.id.description_group) Group descriptionGroup;

    @BindView(R.id.rating_image) ImageView ratingImage;
    @BindView(R.id.first_divider) View noImageDivider;

    @BindView(R.id.average_speed) TextView averageSpeed;
    @BindView(R.id.turn_count) TextView turnCount;
    @BindView(R.id.max_speed) TextView maxSpeed;
    @BindView(R.id.jump_dimensions) TextView jumpDimensions;
    @BindView(R.id.acceleration) TextView acceleration;
    @BindView(R.id.angle) TextView angle;

    public RouteInfoMyStatsItemViewHolder(View view) {
        super(view);
    }

    public void bind(RouteInfoMyStatsItem item) {
        ImageUtils.loadImage(item.selfAvatar(), avatar, avatarPlaceholder, "s");
        userName.setText(item.selfUserName());
        place.setText(item.selfCity());

        bindDateAndTime(item);
        bindRatings(item);
        bindDescription(item);
        bindImage(item);
        bindTable(item);
    }

    private void bindDateAndTime(RouteInfoMyStatsItem item) {
        // new Date(long) reads trackDate as milliseconds since the epoch.
        @Nullable Long trackDate = item.trackDate();
        @Nullable Duration routeTime = item.routeTime();
        @Nullable CharSequence trackDateString = trackDate == null
                ? null
                : DateUtils.getDayMonthWithOptionalYear(new Date(trackDate));
        @Nullable String routeTimeString = routeTime == null
                ? null
                : DateUtils.formatDurationWithWords(routeTime);
        // Two parts are joined through the dot_in_the_middle format, and a single part is shown
        // alone. With neither part, the text view gets null and shows empty text. Example: date
        // string D with duration string T gives one string formatted from both; D alone gives just
        // D.
        CharSequence dateAndDurationString;
        if (trackDateString != null && routeTimeString != null) {
            dateAndDurationString = getString(R.string.dot_in_the_middle, trackDateString, routeTimeString);
        } else if (trackDateString != null) {
            dateAndDurationString = trackDateString;
        } else if (routeTimeString != null) {
            dateAndDurationString = routeTimeString;
        } else {
            dateAndDurationString = null;
        }
        userDateAndTime.setText(dateAndDurationString);
    }

    private void bindRatings(RouteInfoMyStatsItem item) {
        Float difficulty = item.evaluationDifficulty();
        Float surface = item.evaluationSurface();
        Float scenery = item.evaluationScenery();
        // True when at least one of the three ratings is present. In that case the rating group is
        // shown and the not-rated label hidden; otherwise the reverse. Example: difficulty 4.0
        // with surface and scenery null still shows the group, and the null values are passed to
        // toIntOrZero.
        boolean hasAnyRatings = !(difficulty == null && surface == null && scenery == null);

        ir.galvalin.utils.Utils.setViewVisibleOrGone(notRatedView, !hasAnyRatings);
        ir.galvalin.utils.Utils.setViewVisibleOrGone(ratingGroup, hasAnyRatings);
        if (hasAnyRatings) {
            difficultyRating.setText(String.valueOf(Utils.toIntOrZero(difficulty)));
            surfaceRating.setText(String.valueOf(Utils.toIntOrZero(surface)));
            sceneryRating.setText(String.valueOf(Utils.toIntOrZero(scenery)));
        }
    }

    private void bindDescription(RouteInfoMyStatsItem item) {
        // Only null hides the description, so an empty string keeps the group visible with no
        // text.
        ir.galvalin.utils.Utils.setViewVisibleOrGone(descriptionGroup, item.evaluationDescription() != null);
        ratingDescription.setText(item.evaluationDescription());
    }

    private void bindImage(RouteInfoMyStatsItem item) {
        Media routeImage = item.routeImage();
        // The divider and the image are never shown together: the divider appears only when there
        // is no route image.
        ir.galvalin.utils.Utils.setViewVisibleOrGone(noImageDivider, routeImage == null);
        ir.galvalin.utils.Utils.setViewVisibleOrGone(ratingImage, routeImage != null);
        if (routeImage == null)
            return;
        // No load runs for a missing image, so the image view keeps whatever it showed last but
        // stays hidden.
        ImageUtils.loadImage(routeImage, ratingImage, "v");
    }

    private void bindTable(RouteInfoMyStatsItem item) {
        // Every cell is filled on each bind, and absent figures are passed to toIntOrZero or
        // toFloatOrZero instead of hiding the cell. Speeds, turn count and slope angles go in as
        // ints; jump size and acceleration go in as floats. The jump and slope strings each take
        // two values.
        averageSpeed.setText(getString(R.string.speed_km_h, Utils.toIntOrZero(item.averageSpeed())));
        turnCount.setText(getString(R.string.route_into_turn_count_spec, Utils.toIntOrZero(item.turnCount())));
        maxSpeed.setText(getString(R.string.speed_km_h, Utils.toIntOrZero(item.maxSpeed())));
        jumpDimensions.setText(getString(R.string.jump_spec_h_l, Utils.toFloatOrZero(item.jumpHeight()), Utils.toFloatOrZero(item.jumpLength())));
        acceleration.setText(getString(R.string.acceleration_m_s2, Utils.toFloatOrZero(item.acceleration())));
        angle.setText(getString(R.string.slope_spec, Utils.toIntOrZero(item.slopeDegreesLeft()), Utils.toIntOrZero(item.slopeDegreesRight())));
    }
}
