/*
 * Shows one route comment in a list row: avatar, name, city, either the text or a sending
 * indicator, and like and reply labels whose wording depends on the like count. Click callbacks
 * are wired once in the constructor and report the adapter position. bind() runs for each item and
 * updates the isIdBound flag that those listeners check, so taps on a comment without an id do
 * nothing. Menu and toast requests go to the injected message shower, and the holder can open the
 * complaint screen for a post id.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import static ir.galvalin.utils.Utils.setViewVisibleOrGone;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.complaint.view.ComplaintActivity;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.ui.mvp.view.IMessageShower;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public final class RouteInfoCommentItemViewHolder extends BaseViewHolder {
	@BindView(R.id.item_root) View itemRoot;
	@BindView(R.id.avatar) ImageView avatar;
	@BindView(R.id.name) TextView name;
	@BindView(R.id.city) TextView city;
	@BindView(R.id.comment) TextView comment;
	@BindView(R.id.sending) View sending;
	@BindView(R.id.like_label) TextView likeLabel;
	@BindView(R.id.middle) TextView middleLabel;
	@BindView(R.id.reply) TextView reply;
	@BindDrawable(R.drawable.placeholder_foto) Drawable photoPlaceholder;

	private final IMessageShower messageShower;
	/**
	 * Set by bind() for each item and read by every click listener at tap time, so a recycled
	 * holder follows the item it currently shows.
	 */
	private boolean isIdBound = false;

	public RouteInfoCommentItemViewHolder(@NonNull final View root,
			@NonNull final IMessageShower messageShower,
			@Nullable final Consumer<Integer> itemClickCallback,
			@Nullable final Consumer<Integer> likeClickCallback,
			@Nullable final Consumer<Integer> replyClickCallback) {
		super(root);
		this.messageShower = messageShower;

		// The listeners use bound views straight after super(root), so those fields must already
		// be set when it returns. A null callback leaves that view without a listener.
		if (itemClickCallback != null) {
			// The position is read when the tap happens, not when the listener is made, because
			// the holder is reused for other rows.
			itemRoot.setOnClickListener(createListener(() -> itemClickCallback.accept(getAdapterPosition())));
		}

		if (likeClickCallback != null) {
			// One listener serves both the like label and the count beside it, so tapping either
			// one reports the same position.
			final var listener = createListener(() -> likeClickCallback.accept(getAdapterPosition()));
			likeLabel.setOnClickListener(listener);
			middleLabel.setOnClickListener(listener);
		}

		if (replyClickCallback != null) {
			reply.setOnClickListener(createListener(() -> replyClickCallback.accept(getAdapterPosition())));
		}
	}

	// Clicks are ignored until the comment has a server id
	private View.OnClickListener createListener(@NonNull final Runnable runnable) {
		return v -> {
			if (isIdBound) {
				runnable.run();
			}
		};
	}

	public void bind(@NonNull final RouteInfoCommentItem item) {
		// A null id leaves the flag false, which makes every listener created by createListener
		// ignore taps until a later bind supplies an id.
		isIdBound = item.commentId() != null;

		ImageUtils.loadImage(item.avatar(), avatar, photoPlaceholder, "s");
		name.setText(item.userName());
		city.setText(item.userCity());
		bindText(item);
		bindBottomLabels(item);
	}

	private void bindText(@NonNull final RouteInfoCommentItem item) {
		// The sending indicator and the comment text are shown one at a time, and the text is set
		// only when the comment is not being sent.
		setViewVisibleOrGone(sending, item.isBeingSent());
		setViewVisibleOrGone(comment, !item.isBeingSent());
		if (!item.isBeingSent()) {
			comment.setText(item.comment());
		}
	}

	private void bindBottomLabels(@NonNull final RouteInfoCommentItem item) {
		// A null like count counts as zero. With zero, the labels show like, a dot and reply, with
		// no icon. With 5, for example, the like label takes its dotted form, the middle label
		// shows the count in parentheses with a like icon, and reply takes its dotted form.
		final var likeCount = item.likeCount() != null
				? item.likeCount()
				: 0;
		if (likeCount == 0) {
			likeLabel.setText(R.string.route_info_comments_like);
			middleLabel.setText(R.string.fat_dot);
			// Passing zeros clears any icon left from an earlier item that had likes, since the
			// holder is recycled.
			middleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			reply.setText(getString(R.string.route_info_comments_reply));
		}
		else {
			likeLabel.setText(R.string.route_info_comments_like_dot);
			middleLabel.setText(getString(R.string.parenthesized_count, likeCount));
			middleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_on_small_grey_2, 0, 0, 0);
			reply.setText(getString(R.string.route_info_comments_reply_dot));
		}
	}

	public void showDialog(@NonNull final List<MenuItem> menuItems) {
		messageShower.showMenuDialog(menuItems);
	}

	public void showToast(@StringRes final int stringResId) {
		messageShower.showToast(stringResId);
	}

	/**
	 * Starts the complaint screen for postId, using the holder's context both to build the intent
	 * and to launch it.
	 */
	public void navigateToReportPostScreen(@NonNull final String postId) {
		getContext().startActivity(ComplaintActivity.getIntent(getContext(), postId));
	}
}
