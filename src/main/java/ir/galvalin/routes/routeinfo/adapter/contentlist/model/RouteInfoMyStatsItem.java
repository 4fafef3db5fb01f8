/*
 * Immutable AutoValue row holding the current user's own results on a route: identity and avatar,
 * ratings, slope, jump, turn, speed and time figures, the route image and ids. Every data property
 * is @Nullable, so a row builds with any subset filled, and anything reading it must handle null
 * for each one. builder() presets wasAttachedToPresenter to false. toBuilder() returns a copy so
 * single fields can change while each instance stays immutable.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

import org.joda.time.Duration;

@AutoValue
public abstract class RouteInfoMyStatsItem extends RouteInfoContentItem {

	@Nullable
	abstract public Media selfAvatar();

	@Nullable
	abstract public Long selfUserId();

	@Nullable
	abstract public String selfUserName();

	@Nullable
	abstract public String selfUserUri();

	@Nullable
	abstract public String selfCity();

	@Nullable
	abstract public Float evaluationSurface();

	@Nullable
	abstract public Float evaluationDifficulty();

	@Nullable
	abstract public Float evaluationScenery();

	@Nullable
	abstract public String evaluationDescription();

	@Nullable
	abstract public Float slopeDegreesLeft();

	@Nullable
	abstract public Float slopeDegreesRight();

	@Nullable
	abstract public Float jumpHeight();

	@Nullable
	abstract public Float jumpLength();

	@Nullable
	abstract public Integer turnCount();

	@Nullable
	abstract public Float acceleration();

	@Nullable
	abstract public Float averageSpeed();

	@Nullable
	abstract public Float maxSpeed();

	@Nullable
	abstract public Media routeImage();

	/**
	 * Joda Duration, so the route time is a length of time rather than an instant.
	 */
	@Nullable
	abstract public Duration routeTime();

	/**
	 * A raw Long whose unit this class does not fix; producers and readers must agree on it.
	 */
	@Nullable
	abstract public Long trackDate();

	@Nullable
	abstract public Long routeId();

	@Nullable
	abstract public String routeUri();

	@Override
	abstract public Boolean wasAttachedToPresenter();

	public static Builder builder() {
		return new AutoValue_RouteInfoMyStatsItem.Builder()
				.setWasAttachedToPresenter(false);
	}

	public static Class<?> getImplClass() {
		return AutoValue_RouteInfoMyStatsItem.class;
	}

	/**
	 * AutoValue pairs each setter with its accessor by name (selfAvatar to setSelfAvatar and so
	 * on), and build() fails if the required attached flag was never set.
	 */
	@AutoValue.Builder
	public static abstract class Builder implements IMvpDelegateItemBuilder {
		public abstract Builder setSelfAvatar(Media selfAvatar);
		public abstract Builder setSelfUserId(Long selfUserId);
		public abstract Builder setSelfUserName(String selfUserName);
		public abstract Builder setSelfUserUri(String selfUserUri);
		public abstract Builder setSelfCity(String selfCity);
		public abstract Builder setEvaluationSurface(Float evaluationSurface);
		public abstract Builder setEvaluationDifficulty(Float evaluationDifficulty);
		public abstract Builder setEvaluationScenery(Float evaluationScenery);
		public abstract Builder setEvaluationDescription(String evaluationDescription);
		public abstract Builder setSlopeDegreesLeft(Float slopeDegreesLeft);
		public abstract Builder setSlopeDegreesRight(Float slopeDegreesRight);
		public abstract Builder setJumpHeight(Float jumpHeight);
		public abstract Builder setJumpLength(Float jumpLength);
		public abstract Builder setTurnCount(Integer turnCount);
		public abstract Builder setAcceleration(Float acceleration);
		public abstract Builder setAverageSpeed(Float averageSpeed);
		public abstract Builder setMaxSpeed(Float maxSpeed);
		public abstract Builder setRouteId( Long routeId );
		public abstract Builder setRouteImage(Media routeImage);
		public abstract Builder setRouteTime(Duration routeTime);
		public abstract Builder setTrackDate(Long trackDate);
		public abstract Builder setRouteUri( String routeUri);
		public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

		public abstract RouteInfoMyStatsItem build();
	}

	public abstract Builder toBuilder();
}
