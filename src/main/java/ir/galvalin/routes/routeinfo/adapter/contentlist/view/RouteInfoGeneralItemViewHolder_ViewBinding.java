/*
 * Connects the general route holder to its layout. The constructor finds each view by id inside
 * source and assigns it to the matching field, and unbind clears all of them. The target is held
 * until unbind, which drops it first so that a repeated unbind is detected.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.starratingview.StarRatingView;

public final class RouteInfoGeneralItemViewHolder_ViewBinding implements Unbinder {
	private RouteInfoGeneralItemViewHolder target;

	public RouteInfoGeneralItemViewHolder_ViewBinding(final RouteInfoGeneralItemViewHolder target, final View source) {
		this.target = target;

		// Each lookup throws with the quoted field description if the id is missing from source or
		// the view is not of the requested class, so the layout must contain all of these ids.
		target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", ImageButton.class);
		target.likeCounter = Utils.findRequiredViewAsType(source, R.id.like_counter, "field 'likeCounter'", TextView.class);
		// commentButton, moreButton and moreDescriptionButton are read as plain Views, so any view
		// type with those ids is accepted.
		target.commentButton = Utils.findRequiredView(source, R.id.comment_button, "field 'commentButton'");
		target.commentCounter = Utils.findRequiredViewAsType(source, R.id.comment_counter, "field 'commentCounter'", TextView.class);
		target.moreButton = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton'");
		target.routeTitle = Utils.findRequiredViewAsType(source, R.id.route_title, "field 'routeTitle'", TextView.class);
		target.routeDistance = Utils.findRequiredViewAsType(source, R.id.route_distance, "field 'routeDistance'", TextView.class);
		target.routeAddresses = Utils.findRequiredViewAsType(source, R.id.route_addresses, "field 'routeAddresses'", TextView.class);
		target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'authorAvatar'", ImageView.class);
		target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
		target.dateAndPlace = Utils.findRequiredViewAsType(source, R.id.date_and_place, "field 'dateAndPlace'", TextView.class);
		target.routeDescription = Utils.findRequiredViewAsType(source, R.id.route_description, "field 'routeDescription'", TextView.class);
		target.moreDescriptionButton = Utils.findRequiredView(source, R.id.more_description_button, "field 'moreDescriptionButton'");
		// The three rating fields require StarRatingView instances in the layout, or the lookup
		// throws.
		target.difficultyRating = Utils.findRequiredViewAsType(source, R.id.difficulty_rating, "field 'difficultyRating'", StarRatingView.class);
		target.surfaceRating = Utils.findRequiredViewAsType(source, R.id.surface_rating, "field 'surfaceRating'", StarRatingView.class);
		target.sceneryRating = Utils.findRequiredViewAsType(source, R.id.scenery_rating, "field 'sceneryRating'", StarRatingView.class);
	}

	@Override
	public void unbind() {
		RouteInfoGeneralItemViewHolder target = this.target;
		// A second unbind throws instead of clearing the fields again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After these assignments the holder's view fields are null, so a holder whose bindings
		// were cleared needs a new binding object before it can be bound again.
		target.likeButton = null;
		target.likeCounter = null;
		target.commentButton = null;
		target.commentCounter = null;
		target.moreButton = null;
		target.routeTitle = null;
		target.routeDistance = null;
		target.routeAddresses = null;
		target.authorAvatar = null;
		target.authorName = null;
		target.dateAndPlace = null;
		target.routeDescription = null;
		target.moreDescriptionButton = null;
		target.difficultyRating = null;
		target.surfaceRating = null;
		target.sceneryRating = null;
	}
}
