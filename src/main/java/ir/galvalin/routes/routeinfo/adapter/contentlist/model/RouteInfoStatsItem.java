/*
 * Immutable AutoValue row with a route's aggregate statistics: speed, slope, acceleration, jump
 * and turn figures, route time, how many users tracked the route with a sample of them, and the
 * route's uri and id. All data properties are @Nullable, so partial statistics still build. Only
 * the attached flag is required, and builder() presets it to false. toBuilder() yields a copy for
 * changing single fields.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

import java.util.List;

import org.joda.time.Duration;

@AutoValue
public abstract class RouteInfoStatsItem extends RouteInfoContentItem {

	@Nullable
	abstract public Float averageSpeed();

	@Nullable
	abstract public Float maxSpeed();

	@Nullable
	abstract public Float slopeDegreesLeft();

	@Nullable
	abstract public Float slopeDegreesRight();

	@Nullable
	abstract public Float acceleration();

	@Nullable
	abstract public Float jumpHeight();

	@Nullable
	abstract public Float jumpLength();

	@Nullable
	abstract public Integer turnCount();

	@Nullable
	abstract public Duration routeTime();

	@Nullable
	abstract public Long trackedUserCount();

	/**
	 * Nothing here ties the sample's size to trackedUserCount; the count can be larger than the
	 * list.
	 */
	@Nullable
	abstract public List< IViewRouteInfoModel.UserNameAvatarCity > exampleTrackedUsers();

	@Nullable
	abstract public String routeUri();

	@Nullable
	abstract public Long routeId();

	@Override
	abstract public Boolean wasAttachedToPresenter();

	public static Builder builder() {
		return new AutoValue_RouteInfoStatsItem.Builder()
				.setWasAttachedToPresenter(false);
	}

	public static Class<?> getImplClass() {
		return AutoValue_RouteInfoStatsItem.class;
	}

	@AutoValue.Builder
	public static abstract class Builder implements IMvpDelegateItemBuilder {
		public abstract Builder setAverageSpeed(Float averageSpeed);
		public abstract Builder setMaxSpeed(Float maxSpeed);
		public abstract Builder setSlopeDegreesLeft(Float slopeDegreesLeft);
		public abstract Builder setSlopeDegreesRight(Float slopeDegreesRight);
		public abstract Builder setAcceleration(Float acceleration);
		public abstract Builder setJumpHeight(Float jumpHeight);
		public abstract Builder setJumpLength(Float jumpLength);
		public abstract Builder setTurnCount(Integer turnCount);
		public abstract Builder setRouteTime(Duration routeTime);
		/**
		 * The parameter is named tracksCount, but the setter fills trackedUserCount; AutoValue
		 * matches on the method name, not the parameter name.
		 */
		public abstract Builder setTrackedUserCount(Long tracksCount);
		public abstract Builder setExampleTrackedUsers(List< IViewRouteInfoModel.UserNameAvatarCity > exampleTrackedUsers);
		public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);
		public abstract Builder setRouteUri(String routeUri);
		public abstract Builder setRouteId( Long routeId );

		public abstract RouteInfoStatsItem build();
	}

	public abstract Builder toBuilder();
}
