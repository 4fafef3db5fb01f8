/*
 * Finds the header TextView by id in the source view and stores it on the holder, then clears it
 * again on unbind.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class RouteInfoCommentBlockHeaderItemViewHolder_ViewBinding implements Unbinder {
	private RouteInfoCommentBlockHeaderItemViewHolder target;

	public RouteInfoCommentBlockHeaderItemViewHolder_ViewBinding(RouteInfoCommentBlockHeaderItemViewHolder target,
			View source) {
		this.target = target;

		// Throws an exception naming the field if block_header is absent from source or is not a
		// TextView.
		target.blockHeader = Utils.findRequiredViewAsType(source, R.id.block_header, "field 'blockHeader'",
				TextView.class);
	}

	@Override
	public void unbind() {
		RouteInfoCommentBlockHeaderItemViewHolder target = this.target;
		// The target is nulled on the first unbind, so a second unbind throws instead of passing
		// silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.blockHeader = null;
	}
}
