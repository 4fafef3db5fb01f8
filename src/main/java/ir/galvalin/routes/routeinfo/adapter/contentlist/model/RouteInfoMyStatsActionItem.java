/*
 * Immutable AutoValue row for the route info list that records whether the user's own track
 * exists, plus an attached-to-presenter flag. builder() presets that flag to false.
 * doesMyTrackExist has no @Nullable, so it must be set before build() can succeed.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import com.google.auto.value.AutoValue;

import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;

@AutoValue
public abstract class RouteInfoMyStatsActionItem extends RouteInfoContentItem {

	abstract public Boolean doesMyTrackExist();

	@Override
	abstract public Boolean wasAttachedToPresenter();

	public static Builder builder() {
		return new AutoValue_RouteInfoMyStatsActionItem.Builder()
				.setWasAttachedToPresenter(false);
	}

	public static Class<?> getImplClass() {
		return AutoValue_RouteInfoMyStatsActionItem.class;
	}

	@AutoValue.Builder
	public static abstract class Builder implements IMvpDelegateItemBuilder {
		public abstract Builder setDoesMyTrackExist(Boolean doesMyTrackExist);
		public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

		public abstract RouteInfoMyStatsActionItem build();
	}

	public abstract Builder toBuilder();
}
