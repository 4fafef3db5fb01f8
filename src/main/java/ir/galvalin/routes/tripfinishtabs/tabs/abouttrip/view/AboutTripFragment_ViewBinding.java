/*
 * Connects AboutTripFragment's annotated view fields to the views of its inflated layout, and
 * later disconnects them. The constructor first lets the base binding handle the base fragment's
 * fields. It then looks up each required view by ID in source and writes it straight into the
 * fragment's package-visible fields. unbind reverses this only once: it nulls every field it set
 * and then calls the base unbind. After that, the fragment's setters would meet null views until a
 * new binding is made.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class AboutTripFragment_ViewBinding extends BaseMVPFragment_ViewBinding {

	/**
	 * Holds the fragment only between binding and unbind. Null means the bindings are already
	 * cleared.
	 */
	private AboutTripFragment target;

	public AboutTripFragment_ViewBinding(final AboutTripFragment target, final View source) {
		// The base binding runs first, so the base fragment's fields are bound before this class's
		// own lookups.
		super(target, source);
		this.target = target;
		// findRequiredViewAsType throws IllegalStateException when the ID is missing from source
		// or the view has the wrong type. The quoted field name appears only in that error
		// message. Every lookup below follows this rule, so a layout that lacks one of these IDs
		// fails when it is bound rather than later in a setter.
		target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", AppCompatTextView.class);
		target.routeView = Utils.findRequiredViewAsType(source, R.id.route_value, "field 'routeView'", AppCompatTextView.class);
		// This is a plain View lookup with no cast, because the fragment declares
		// divergedFromRouteError as View. thirdDividerBarrier is looked up the same way below.
		target.divergedFromRouteError = Utils.findRequiredView(source, R.id.diverged_from_route_error, "field 'divergedFromRouteError'");
		target.routeGroup = Utils.findRequiredViewAsType(source, R.id.route_group, "field 'routeGroup'", Group.class);
		target.bikeView = Utils.findRequiredViewAsType(source, R.id.bike_value, "field 'bikeView'", AppCompatTextView.class);
		target.statusView = Utils.findRequiredViewAsType(source, R.id.status_value, "field 'statusView'", AppCompatTextView.class);
		target.rankingGroup = Utils.findRequiredViewAsType(source, R.id.ranking_group, "field 'rankingGroup'", Group.class);
		target.rankingView = Utils.findRequiredViewAsType(source, R.id.ranking_value, "field 'rankingView'", AppCompatTextView.class);
		target.thirdDividerBarrier = Utils.findRequiredView(source, R.id.third_divider_barrier, "field 'thirdDividerBarrier'");
		target.myTimeView = Utils.findRequiredViewAsType(source, R.id.time_my, "field 'myTimeView'", AppCompatTextView.class);
		target.bestTimeView = Utils.findRequiredViewAsType(source, R.id.time_best, "field 'bestTimeView'", AppCompatTextView.class);
		target.myDistanceView = Utils.findRequiredViewAsType(source, R.id.distance_my, "field 'myDistanceView'", AppCompatTextView.class);
		target.bestDistanceView = Utils.findRequiredViewAsType(source, R.id.distance_best, "field 'bestDistanceView'", AppCompatTextView.class);
		target.myAverageSpeedView = Utils.findRequiredViewAsType(source, R.id.average_speed_my, "field 'myAverageSpeedView'", AppCompatTextView.class);
		target.bestAverageSpeedView = Utils.findRequiredViewAsType(source, R.id.average_speed_best, "field 'bestAverageSpeedView'", AppCompatTextView.class);
		target.myMaxSpeedView = Utils.findRequiredViewAsType(source, R.id.max_speed_my, "field 'myMaxSpeedView'", AppCompatTextView.class);
		target.bestMaxSpeedView = Utils.findRequiredViewAsType(source, R.id.max_speed_best, "field 'bestMaxSpeedView'", AppCompatTextView.class);
		target.myAccelerationView = Utils.findRequiredViewAsType(source, R.id.acceleration_my, "field 'myAccelerationView'", AppCompatTextView.class);
		target.bestAccelerationView = Utils.findRequiredViewAsType(source, R.id.acceleration_best, "field 'bestAccelerationView'", AppCompatTextView.class);
		target.myAnglesView = Utils.findRequiredViewAsType(source, R.id.angles_my, "field 'myAnglesView'", AppCompatTextView.class);
		target.bestAnglesView = Utils.findRequiredViewAsType(source, R.id.angles_best, "field 'bestAnglesView'", AppCompatTextView.class);
		target.myTurnsView = Utils.findRequiredViewAsType(source, R.id.turns_my, "field 'myTurnsView'", AppCompatTextView.class);
		target.bestTurnsView = Utils.findRequiredViewAsType(source, R.id.turns_best, "field 'bestTurnsView'", AppCompatTextView.class);
		target.jumpsView = Utils.findRequiredViewAsType(source, R.id.jumps, "field 'jumpsView'", AppCompatTextView.class);
		target.highestJumpView = Utils.findRequiredViewAsType(source, R.id.highest_jump, "field 'highestJumpView'", AppCompatTextView.class);
		target.longestJumpView = Utils.findRequiredViewAsType(source, R.id.longest_jump, "field 'longestJumpView'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		// The target is copied to a local so the field can be cleared before the fragment's views
		// are. The null check makes a second unbind throw instead of quietly doing nothing.
		final AboutTripFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before any view field, so a repeat call fails the check above even
		// if a later step throws.
		this.target = null;
		target.dateView = null;
		target.routeView = null;
		target.divergedFromRouteError = null;
		target.routeGroup = null;
		target.bikeView = null;
		target.statusView = null;
		target.rankingGroup = null;
		target.rankingView = null;
		target.thirdDividerBarrier = null;
		target.myTimeView = null;
		target.bestTimeView = null;
		target.myDistanceView = null;
		target.bestDistanceView = null;
		target.myAverageSpeedView = null;
		target.bestAverageSpeedView = null;
		target.myMaxSpeedView = null;
		target.bestMaxSpeedView = null;
		target.myAccelerationView = null;
		target.bestAccelerationView = null;
		target.myAnglesView = null;
		target.bestAnglesView = null;
		target.myTurnsView = null;
		target.bestTurnsView = null;
		target.jumpsView = null;
		target.highestJumpView = null;
		target.longestJumpView = null;
		// The base unbind runs last, after this class's fields are nulled, which is the reverse of
		// the order in the constructor.
		super.unbind();
	}
}
