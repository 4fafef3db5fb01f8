/*
 * Sets the text of a comment block's header: an empty-state string when the comment count is null
 * or zero, otherwise a formatted string that carries the count.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public final class RouteInfoCommentBlockHeaderItemViewHolder extends BaseViewHolder {
	@BindView(R.id.block_header) TextView blockHeader;

	public RouteInfoCommentBlockHeaderItemViewHolder(View itemView) {
		super(itemView);
	}

	public void bind(@NonNull final RouteInfoCommentBlockHeaderItem item) {
		final var commentCount = item.commentCount();
		final String text;
		// A null count is treated like zero, so the formatted string is never given a null. The
		// count is compared against a boxed Long zero, so a count of 0 gives the empty-state text
		// and 3 gives the formatted text with 3.
		if (commentCount == null || commentCount.equals(0L)) {
			text = getString(R.string.route_info_comments_header_empty);
		}
		else {
			text = getString(R.string.route_info_comments_header, commentCount);
		}
		blockHeader.setText(text);
	}
}
