/*
 * Shows the summary tab for a finished trip. A presenter, built from the parent fragment's model,
 * pushes the date, route, bike, status, ranking and the "my" versus "best" values of each metric
 * into bound text views through the IAboutTripView setters. Most setters only format a value
 * through string resources or DateUtils and set the text. The route and ranking blocks are the
 * exceptions: their visibility is kept only in the Group views, and later calls read it back.
 * Because of that, the presenter must set a block's visibility before sending the diverged-route
 * error or the best time, or those later calls are dropped. Navigation goes through the main
 * activity.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.routes.tripfinishtabs.ITripFinishModelProvider;
import ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.presenter.AboutTripPresenter;
import ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.presenter.IAboutTripPresenter;
import ir.galvalin.routes.utils.StatusStringMapping;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.Utils;

import java.util.Date;

import org.joda.time.Duration;

public final class AboutTripFragment extends BaseMainFragment<Void, IAboutTripPresenter> implements IAboutTripView, IBaseBottomTabItem {

	/**
	 * These fields are filled by AboutTripFragment_ViewBinding when the layout is bound and set
	 * back to null by its unbind, so the setters below only work while the fragment is bound.
	 */
	@BindView(R.id.date) AppCompatTextView dateView;
	@BindView(R.id.route_value) AppCompatTextView routeView;
	@BindView(R.id.diverged_from_route_error) View divergedFromRouteError;
	@BindView(R.id.route_group) Group routeGroup;
	@BindView(R.id.bike_value) AppCompatTextView bikeView;
	@BindView(R.id.status_value) AppCompatTextView statusView;
	@BindView(R.id.ranking_group) Group rankingGroup;
	@BindView(R.id.ranking_value) AppCompatTextView rankingView;
	@BindView(R.id.third_divider_barrier) View thirdDividerBarrier;
	@BindView(R.id.time_my) AppCompatTextView myTimeView;
	@BindView(R.id.time_best) AppCompatTextView bestTimeView;
	@BindView(R.id.distance_my) AppCompatTextView myDistanceView;
	@BindView(R.id.distance_best) AppCompatTextView bestDistanceView;
	@BindView(R.id.average_speed_my) AppCompatTextView myAverageSpeedView;
	@BindView(R.id.average_speed_best) AppCompatTextView bestAverageSpeedView;
	@BindView(R.id.max_speed_my) AppCompatTextView myMaxSpeedView;
	@BindView(R.id.max_speed_best) AppCompatTextView bestMaxSpeedView;
	@BindView(R.id.acceleration_my) AppCompatTextView myAccelerationView;
	@BindView(R.id.acceleration_best) AppCompatTextView bestAccelerationView;
	@BindView(R.id.angles_my) AppCompatTextView myAnglesView;
	@BindView(R.id.angles_best) AppCompatTextView bestAnglesView;
	@BindView(R.id.turns_my) AppCompatTextView myTurnsView;
	@BindView(R.id.turns_best) AppCompatTextView bestTurnsView;
	@BindView(R.id.jumps) AppCompatTextView jumpsView;
	@BindView(R.id.highest_jump) AppCompatTextView highestJumpView;
	@BindView(R.id.longest_jump) AppCompatTextView longestJumpView;

	@Override
	public IAboutTripPresenter createPresenter() {
		// The parent fragment must implement ITripFinishModelProvider. requireParentFragment
		// throws IllegalStateException when there is no parent, and the cast throws
		// ClassCastException when the parent does not implement that interface.
		return new AboutTripPresenter(this, ((ITripFinishModelProvider) requireParentFragment()).provideModel());
	}

	@Override
	public void setDate(final Date date) {
		this.dateView.setText(DateUtils.formatWeekdayAndDate(date));
	}

	@Override
	public void setRouteName(final CharSequence routeName) {
		// A null name shows the not_defined string instead of empty text, the same rule that
		// setBikeName uses.
		final CharSequence routeNameToDisplay = routeName != null ? routeName : this.getString(R.string.not_defined);
		this.routeView.setText(routeNameToDisplay);
	}

	@Override
	public void setDivergedFromRouteError(final boolean divergedFromRouteError) {
		// The error is shown only inside the route block. While the group is hidden the call is
		// ignored and the flag is not stored, so it must be sent again after
		// setRouteBlockVisibility(true).
		if (this.routeGroup.getVisibility() != View.VISIBLE) {
			return;
		}
		Utils.setViewVisibleOrGone(this.divergedFromRouteError, divergedFromRouteError);
	}

	@Override
	public void setRouteBlockVisibility(final boolean visible) {
		// Nothing happens when the group already has the requested state. For example, calling
		// with true twice leaves an error set in between still showing after the second call.
		if ((this.routeGroup.getVisibility() == View.VISIBLE) == visible) {
			return;
		}
		Utils.setViewVisibleOrGone(this.routeGroup, visible);
		// Every real toggle, to shown or to hidden, resets the diverged-route error to gone. That
		// is why setDivergedFromRouteError has to come after the block becomes visible.
		Utils.setViewVisibleOrGone(this.divergedFromRouteError, false);
	}

	@Override
	public void setRankingValuesVisibility(final boolean visible) {
		// The ranking row, the divider barrier and the best-time view are switched together so
		// they appear or disappear as one. setBestTime can hide the barrier and the best time
		// again afterwards when there is no best time.
		Utils.setViewVisibleOrGone(this.rankingGroup, visible);
		Utils.setViewVisibleOrGone(this.thirdDividerBarrier, visible);
		Utils.setViewVisibleOrGone(this.bestTimeView, visible);
	}

	@Override
	public void setBikeName(final CharSequence bikeName) {
		final CharSequence bikeNameToDisplay = bikeName != null ? bikeName : this.getString(R.string.not_defined);
		this.bikeView.setText(bikeNameToDisplay);
	}

	@Override
	public void setStatus(final RouteTrackStatus status) {
		this.statusView.setText(StatusStringMapping.getStatusString(this.getResources(), status));
	}

	@Override
	public void setRanking(final long ranking) {
		// The long ranking is passed as the format argument of finishing_track_about_nth_by_time.
		this.rankingView.setText(this.getString(R.string.finishing_track_about_nth_by_time, ranking));
	}

	@Override
	public void setMyTime(final Duration duration) {
		this.myTimeView.setText(DateUtils.formatDurationWithAbbreviations(duration));
	}

	@Override
	public void setBestTime(final Duration duration) {
		// The best time belongs to the ranking block, so while that block is hidden this call does
		// nothing. setRankingValuesVisibility(true) has to come first.
		if (this.rankingGroup.getVisibility() != View.VISIBLE) {
			return;
		}
		// A null duration hides both the best-time view and the barrier and leaves the old text in
		// place. A non-null duration shows both views and is formatted the same way as in
		// setMyTime.
		Utils.setViewVisibleOrGone(this.bestTimeView, duration != null);
		Utils.setViewVisibleOrGone(this.thirdDividerBarrier, duration != null);
		if (duration != null) {
			this.bestTimeView.setText(DateUtils.formatDurationWithAbbreviations(duration));
		}
	}

	@Override
	public void setMyDistance(final float myDistance) {
		this.myDistanceView.setText(this.getString(R.string.distance_km, myDistance));
	}

	@Override
	public void setBestDistance(final float bestDistance) {
		this.bestDistanceView.setText(this.getString(R.string.distance_km, bestDistance));
	}

	@Override
	public void setMyAverageSpeed(final float myAverageSpeed) {
		// Math.round on a float returns an int, so the speed is shown in whole km/h: 23.5 becomes
		// 24 and 23.4 becomes 23. Every speed setter below rounds the same way.
		this.myAverageSpeedView.setText(this.getString(R.string.speed_km_h, Math.round(myAverageSpeed)));
	}

	@Override
	public void setBestAverageSpeed(final float bestAverageSpeed) {
		this.bestAverageSpeedView.setText(this.getString(R.string.speed_km_h, Math.round(bestAverageSpeed)));
	}

	@Override
	public void setMyMaxSpeed(final float myMaxSpeed) {
		this.myMaxSpeedView.setText(this.getString(R.string.speed_km_h, Math.round(myMaxSpeed)));
	}

	@Override
	public void setBestMaxSpeed(final float bestMaxSpeed) {
		this.bestMaxSpeedView.setText(this.getString(R.string.speed_km_h, Math.round(bestMaxSpeed)));
	}

	@Override
	public void setMyAcceleration(final float maxAcceleration, final float maxDeceleration) {
		// Both values go unrounded into two_accelerations, acceleration first, so the number of
		// decimals shown is set by that format string.
		this.myAccelerationView.setText(this.getString(R.string.two_accelerations, maxAcceleration, maxDeceleration));
	}

	@Override
	public void setBestAcceleration(final float bestAcceleration, final float bestDeceleration) {
		this.bestAccelerationView.setText(this.getString(R.string.two_accelerations, bestAcceleration, bestDeceleration));
	}

	@Override
	public void setMyLeanAngles(final int maxLeanAngle, final int maxSlopeAngle) {
		// The angles are already ints and fill slope_spec as they are, lean angle first and slope
		// angle second.
		this.myAnglesView.setText(this.getString(R.string.slope_spec, maxLeanAngle, maxSlopeAngle));
	}

	@Override
	public void setBestLeanAngles(final int bestLeanAngle, final int bestSlopeAngle) {
		this.bestAnglesView.setText(this.getString(R.string.slope_spec, bestLeanAngle, bestSlopeAngle));
	}

	@Override
	public void setMyTurns(final long turns) {
		// Turn counts are printed as plain decimal digits with Long.toString, with no resource
		// formatting.
		this.myTurnsView.setText(Long.toString(turns));
	}

	@Override
	public void setBestTurns(final long turns) {
		this.bestTurnsView.setText(Long.toString(turns));
	}

	@Override
	public void setOverallJumps(final int jumps, final float totalLength, final float totalHeight) {
		// The arguments fill full_jumps_spec in this order: count, total length, total height. The
		// highest and longest jump setters below share jump_spec_l_h, with length before height.
		this.jumpsView.setText(this.getString(R.string.full_jumps_spec, jumps, totalLength, totalHeight));
	}

	@Override
	public void setHighestJump(final float length, final float height) {
		this.highestJumpView.setText(this.getString(R.string.jump_spec_l_h, length, height));
	}

	@Override
	public void setLongestJump(final float length, final float height) {
		this.longestJumpView.setText(this.getString(R.string.jump_spec_l_h, length, height));
	}

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_about_trip;
	}

	@Override
	public void navigateBack() {
		// Back calls the main activity's rewindBottomItem, while navigateToUnstarted calls
		// rewindToInitialItem instead.
		this.getMainActivity().rewindBottomItem();
	}

	@Override
	public void navigateToUnstarted() {
		this.getMainActivity().rewindToInitialItem();
	}

	@Override
	public RecyclerView getRecyclerView() {
		return null;
	}

	@Override
	public BaseFragment getFragment() {
		// getFragment and getVisibleFragment both return this same instance, so the tab and the
		// fragment it shows are one object.
		return this;
	}

	@Override
	public BaseMainFragment<?, ?> getVisibleFragment() {
		return this;
	}

	@Override
	public void switchMode() {

	}
}
