/*
 * Declares the setters and navigation calls a presenter uses to drive the about-trip screen, with
 * Void as the base view's type argument. In AboutTripFragment some calls depend on order.
 * setRouteBlockVisibility(true) must come before setDivergedFromRouteError, and
 * setRankingValuesVisibility(true) must come before setBestTime, or the later call is dropped.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.view;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.Date;

import org.joda.time.Duration;

public interface IAboutTripView extends IBaseMVPView<Void> {
	void setDate(Date date);
	void setRouteName(CharSequence routeName);
	void setDivergedFromRouteError(boolean divergedFromRouteError);
	/**
	 * In AboutTripFragment, a call that really changes the block's visibility also resets the
	 * diverged-route error to hidden.
	 */
	void setRouteBlockVisibility(boolean visible);
	void setRankingValuesVisibility(boolean visible);
	void setBikeName(CharSequence bikeName);
	void setStatus(final RouteTrackStatus status);
	void setRanking(final long ranking);
	void setMyTime(final Duration duration);
	/**
	 * Null is accepted here; in AboutTripFragment it hides the best time and its divider barrier.
	 */
	void setBestTime(final Duration duration);
	void setMyDistance(final float distance);
	void setBestDistance(final float bestDistance);
	void setMyAverageSpeed(final float myAverageSpeed);
	void setBestAverageSpeed(final float bestAverageSpeed);
	void setMyMaxSpeed(final float myMaxSpeed);
	void setBestMaxSpeed(final float bestMaxSpeed);
	void setMyAcceleration(final float maxAcceleration, final float maxDeceleration);
	void setBestAcceleration(final float bestAcceleration, final float bestDeceleration);
	void setMyLeanAngles(final int maxLeanAngle, final int maxSlopeAngle);
	void setBestLeanAngles(final int bestLeanAngle, final int bestSlopeAngle);
	void setMyTurns(final long turns);
	void setBestTurns(final long turns);
	void setOverallJumps(final int jumps, final float totalLength, final float totalHeight);
	void setHighestJump(final float length, final float height);
	void setLongestJump(final float length, final float height);
	void navigateBack();
	void navigateToUnstarted();
}
