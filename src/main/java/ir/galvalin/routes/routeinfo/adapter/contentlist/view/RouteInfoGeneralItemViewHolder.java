/*
 * Renders the general block of a route page: like and comment counters, title, optional distance
 * and addresses, author avatar and name, creation date with the author's city, description, and
 * three star ratings. Click callbacks for like, comment, more and author are attached to views in
 * the constructor. The report and liked-users callbacks are kept in fields and are called only
 * from the popup menu that showMenu opens on the more button. Every callback receives the holder's
 * adapter position at tap time.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.util.Consumer;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.complaint.view.ComplaintActivity;
import ir.galvalin.module.starratingview.StarRatingView;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.Date;

public final class RouteInfoGeneralItemViewHolder extends BaseViewHolder {
	@BindView(R.id.like_button) ImageButton likeButton;
	@BindView(R.id.like_counter) TextView likeCounter;
	@BindView(R.id.comment_button) View commentButton;
	@BindView(R.id.comment_counter) TextView commentCounter;
	@BindView(R.id.more_button) View moreButton;
	@BindView(R.id.route_title) TextView routeTitle;
	@BindView(R.id.route_distance) TextView routeDistance;
	@BindView(R.id.route_addresses) TextView routeAddresses;
	@BindView(R.id.author_avatar) ImageView authorAvatar;
	@BindView(R.id.author_name) TextView authorName;
	@BindView(R.id.date_and_place) TextView dateAndPlace;
	@BindView(R.id.route_description) TextView routeDescription;
	@BindView(R.id.more_description_button) View moreDescriptionButton;
	@BindView(R.id.difficulty_rating) StarRatingView difficultyRating;
	@BindView(R.id.surface_rating) StarRatingView surfaceRating;
	@BindView(R.id.scenery_rating) StarRatingView sceneryRating;

	/**
	 * These callbacks are stored rather than attached to a view, because they are reached only
	 * through menuListener.
	 */
	private final Consumer<Integer> reportClickCallback;
	private final Consumer<Integer> likedUsersClickCallback;

	public RouteInfoGeneralItemViewHolder(@NonNull final View root,
			@Nullable final Consumer<Integer> likeClickCallback,
			@Nullable final Consumer<Integer> commentClickCallback,
			@Nullable final Consumer<Integer> moreClickCallback,
			@Nullable final Consumer<Integer> authorClickCallback,
			@Nullable final Consumer<Integer> reportClickCallback,
			@Nullable final Consumer<Integer> likedUsersClickCallback) {
		super(root);

		if (likeClickCallback != null) {
			likeButton.setOnClickListener(v -> likeClickCallback.accept(getAdapterPosition()));
		}

		if (commentClickCallback != null) {
			commentButton.setOnClickListener(v -> commentClickCallback.accept(getAdapterPosition()));
		}

		if (moreClickCallback != null) {
			moreButton.setOnClickListener(v -> moreClickCallback.accept(getAdapterPosition()));
		}

		if (authorClickCallback != null) {
			// The cast gives the lambda a target type so var can hold it. The avatar and the name
			// share this one listener, so both report the author.
			final var listener = (View.OnClickListener) v -> authorClickCallback.accept(getAdapterPosition());
			authorAvatar.setOnClickListener(listener);
			authorName.setOnClickListener(listener);
		}

		this.reportClickCallback = reportClickCallback;
		this.likedUsersClickCallback = likedUsersClickCallback;
	}

	public void bind(@NonNull final RouteInfoGeneralItem item) {
		final var resources = itemView.getResources();
		likeButton.setActivated(item.likedThatRoute());
		likeCounter.setText(StringUtils.formatLong(item.likeCount()));
		commentCounter.setText(StringUtils.formatLong(item.commentCount()));
		routeTitle.setText(item.routeTitle());
		final var routeDistanceValue = item.routeDistance();
		// A null distance hides the view. The else branch sets VISIBLE again because a recycled
		// holder may have hidden the view for an earlier item.
		if (routeDistanceValue == null) {
			routeDistance.setVisibility(View.GONE);
		}
		else {
			routeDistance.setVisibility(View.VISIBLE);
			routeDistance.setText(resources.getString(R.string.distance_km, routeDistanceValue));
		}
		final var routeAddressesValue = item.routeAddresses();
		// A null or empty address list hides the view. Otherwise the entries are joined with a
		// comma and a space, so a list of A and B shows "A, B".
		if (routeAddressesValue == null || routeAddressesValue.isEmpty()) {
			routeAddresses.setVisibility(View.GONE);
		}
		else {
			routeAddresses.setVisibility(View.VISIBLE);
			routeAddresses.setText(StringUtils.joinStringsByDelimiter(routeAddressesValue, ", "));
		}
		ImageUtils.loadImage(item.authorAvatarMedia(), authorAvatar, "s");
		// The author name is inserted into an HTML string resource and set as a spannable, so the
		// resource's markup is kept.
		authorName.setText(
				Utils.getSpannableStringFromHtml(resources, R.string.route_info_author_name, item.authorName()),
				TextView.BufferType.SPANNABLE);
		// routeCreationDate is passed to new Date, so it is read as epoch milliseconds. The date
		// formatted by DateUtils and the author's city fill the two arguments of the
		// dot_in_the_middle string.
		dateAndPlace.setText(resources.getString(
				R.string.dot_in_the_middle,
				DateUtils.getDayMonthWithOptionalYear(new Date(item.routeCreationDate())),
				item.authorCity()));
		routeDescription.setText(item.routeDescription());

		difficultyRating.setRating(item.routeDifficultyRating());
		surfaceRating.setRating(item.routeSurfaceRating());
		sceneryRating.setRating(item.routeSceneryRating());
	}

	public void showMenu() {
		// A new popup is built on each call, anchored to the more button and styled with the given
		// attribute and style.
		final var popup = new PopupMenu(itemView.getContext(), moreButton, Gravity.BOTTOM, R.attr.popupMenuStyle, R.style.DialogButton);
		popup.inflate(R.menu.route_info_menu);
		popup.setOnMenuItemClickListener(this::menuListener);
		popup.show();
	}

	private boolean menuListener(@NonNull final MenuItem item) {
		// Each handled item consumes the click by returning true. If its callback is null, the
		// item does nothing but still consumes the click.
		switch (item.getItemId()) {
			case R.id.report:
				if (reportClickCallback != null) {
					reportClickCallback.accept(getAdapterPosition());
				}
				break;
			case R.id.users_liked:
				if (likedUsersClickCallback != null) {
					likedUsersClickCallback.accept(getAdapterPosition());
				}
				break;
			default:
				// Any id without a case here throws, so every item in route_info_menu needs a
				// matching case.
				throw new IllegalArgumentException("unknown menu item id: " + item.getItemId());
		}
		return true;
	}

	public void navigateToReportPostScreen(@NonNull final String postId) {
		getContext().startActivity(ComplaintActivity.getIntent(getContext(), postId));
	}
}
