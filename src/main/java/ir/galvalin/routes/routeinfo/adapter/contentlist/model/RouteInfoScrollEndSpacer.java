/*
 * Immutable AutoValue spacer row placed at the end of the route info list. It carries only a
 * height and the attached-to-presenter flag.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import com.google.auto.value.AutoValue;

import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItemBuilder;
import ir.galvalin.ui.custom.recyclerview.delegate.spacer.ISpacerItem;

@AutoValue
public abstract class RouteInfoScrollEndSpacer extends RouteInfoContentItem implements ISpacerItem {

	/**
	 * A primitive int, so it is required: build() fails if setHeight was never called, whereas
	 * builder() already presets the attached flag.
	 */
	public abstract int height();

	@Override
	public abstract Boolean wasAttachedToPresenter();

	public static Builder builder() {
		return new AutoValue_RouteInfoScrollEndSpacer.Builder()
				.setWasAttachedToPresenter( false );
	}

	public static Class<?> getImplClass() {
		return AutoValue_RouteInfoScrollEndSpacer.class;
	}

	@AutoValue.Builder
	public static abstract class Builder implements IMvpDelegateItemBuilder {
		public abstract Builder setHeight( int height );
		public abstract Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter);

		public abstract RouteInfoScrollEndSpacer build();
	}

	public abstract Builder toBuilder();
}
