/*
 * Fills one stats block of a route-info list: a header with the tracked-user count, up to three
 * sample-user avatars with a label and total time, and a table of speed, turn, jump, acceleration
 * and slope figures. bind is the public entry point for data; it turns a null count into 0, passes
 * that count to the header and avatar steps, then fills the table from the same item. Avatar taps
 * report the holder's adapter position and avatar index through the consumer given at
 * construction, and dispose removes those taps.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.util.Consumer;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoStatsItem;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;

import java.util.Arrays;
import java.util.List;

import org.joda.time.Duration;

public final class RouteInfoStatsItemViewHolder extends BaseViewHolder {

    @BindView(R.id.block_header)
    TextView blockHeader;
    @BindView(R.id.tracked_users_group)
    Group trackedUsersGroup;
    @BindView(R.id.first_avatar)
    ImageView firstAvatar;
    @BindView(R.id.second_avatar)
    ImageView secondAvatar;
    @BindView(R.id.third_avatar)
    ImageView thirdAvatar;
    @BindView(R.id.tracked_users_label)
    TextView trackedUsersLabel;
    @BindView(R.id.tracked_users_time)
    TextView trackedUsersTime;

    @BindView(R.id.average_speed)
    TextView averageSpeed;
    @BindView(R.id.turn_count)
    TextView turnCount;
    @BindView(R.id.max_speed)
    TextView maxSpeed;
    @BindView(R.id.jump_dimensions)
    TextView jumpDimensions;
    @BindView(R.id.acceleration)
    TextView acceleration;
    @BindView(R.id.angle)
    TextView angle;

    /**
     * Set on avatars that have no sample user, and passed to ImageUtils.loadImage for those that
     * do.
     */
    @BindDrawable(R.drawable.placeholder_foto)
    Drawable photoPlaceholder;

    // first: adapter position, second: avatar index
    private final Consumer<Pair<Integer, Integer>> onAvatarClickListener;

    /**
     * The listener may be null; avatars then still load images but get no click handler.
     */
    public RouteInfoStatsItemViewHolder(View itemView,
                                        Consumer<Pair<Integer, Integer>> onAvatarClickListener) {
        super(itemView);
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public void bind(RouteInfoStatsItem item) {
        Long trackedUserCount = item.trackedUserCount();
        // A null count is treated as zero, which selects the empty header, hides the tracked-users
        // group and shows the no-rides label.
        long trackedUsersCount = trackedUserCount == null ? 0 : trackedUserCount;
        bindBlockHeader(trackedUsersCount);
        bindTrackedUsers(trackedUsersCount, item.routeTime(), item.exampleTrackedUsers());
        bindTable(item);
    }

    private void bindBlockHeader(long trackedUsersCount) {
        String header = trackedUsersCount == 0 ?
                getString(R.string.route_info_tracks_empty) :
                getString(R.string.route_info_tracks, trackedUsersCount);
        blockHeader.setText(header);
    }

    private void bindTrackedUsers(
            long trackedUsersCount,
            Duration trackedTime,
            List<IViewRouteInfoModel.UserNameAvatarCity> exampleUsers
    ) {
        // The project-wide Utils is written out in full because the plain name Utils in this
        // package means the local number helpers used in bindTable.
        ir.galvalin.utils.Utils.setViewVisibleOrGone(trackedUsersGroup, trackedUsersCount != 0);

        List<ImageView> avatarViews = Arrays.asList(firstAvatar, secondAvatar, thirdAvatar);
        for (int i = 0; i < avatarViews.size(); i++) {
            ImageView avatarView = avatarViews.get(i);

            // Avatar i is shown only when more than i users were tracked: with a count of 2, the
            // first two avatars show and the third is gone.
            boolean visible = trackedUsersCount > i;
            ir.galvalin.utils.Utils.setViewVisibleOrGone(avatarView, visible);

            // An avatar can be visible while no sample user exists for its index. Such an avatar
            // shows the placeholder and has no handler.
            if (visible && exampleUsers != null && i < exampleUsers.size()) {
                ImageUtils.loadImage(
                        exampleUsers.get(i).avatar(),
                        avatarView,
                        photoPlaceholder,
                        "s"
                );

                if (onAvatarClickListener != null) {
                    // The index is copied to a final local for the lambda, while the adapter
                    // position is read only when the tap happens, so it follows later moves of the
                    // item and is RecyclerView.NO_POSITION once the item is gone.
                    final int index = i;
                    avatarView.setOnClickListener(view -> onAvatarClickListener.accept(Pair.create(
                            getAdapterPosition(),
                            index
                    )));
                }
            } else {
                // Holders are reused, so without this reset a recycled view would keep the
                // previous item's picture and tap target.
                avatarView.setImageDrawable(photoPlaceholder);
                avatarView.setOnClickListener(null);
            }
        }

        String label;
        if (trackedUsersCount == 0) {
            label = getString(R.string.route_info_no_rides_label);
        } else {
            // With no sample users the name is an empty string, yet the label still includes the
            // count.
            String exampleUser = exampleUsers == null || exampleUsers.isEmpty() ? "" :
                    exampleUsers.get(0).userName();
            // A count of 1 names only the sample user; a count of 5 names the sample user and
            // passes 4 as the number of others.
            label = trackedUsersCount == 1 ?
                    getString(R.string.route_info_tracked_user_sample, exampleUser) :
                    getString(R.string.route_info_tracked_user_sample_and_count, exampleUser, trackedUsersCount - 1);
        }
        trackedUsersLabel.setText(label);
        trackedUsersTime.setText(DateUtils.formatDurationWithWords(trackedTime));
    }

    private void bindTable(RouteInfoStatsItem item) {
        // Each figure goes through the local Utils helpers, so a missing value prints as 0.
        averageSpeed.setText(getString(
                R.string.speed_km_h,
                Utils.toIntOrZero(item.averageSpeed())
        ));
        turnCount.setText(getString(
                R.string.route_into_turn_count_spec,
                Utils.toIntOrZero(item.turnCount())
        ));
        maxSpeed.setText(getString(
                R.string.speed_km_h,
                Utils.toIntOrZero(item.maxSpeed())
        ));
        jumpDimensions.setText(getString(
                R.string.jump_spec_h_l,
                Utils.toFloatOrZero(item.jumpHeight()),
                Utils.toFloatOrZero(item.jumpLength())
        ));
        acceleration.setText(getString(
                R.string.acceleration_m_s2,
                Utils.toFloatOrZero(item.acceleration())
        ));
        angle.setText(getString(
                R.string.slope_spec,
                Utils.toIntOrZero(item.slopeDegreesLeft()),
                Utils.toIntOrZero(item.slopeDegreesRight())
        ));
    }

    /**
     * Clearing the avatar handlers drops the lambdas, which hold this holder and the listener.
     */
    @Override
    public void dispose() {
        super.dispose();
        firstAvatar.setOnClickListener(null);
        secondAvatar.setOnClickListener(null);
        thirdAvatar.setOnClickListener(null);
    }
}
