/*
 * Binds each view of the comment row by id from the source view into the holder's fields, and
 * loads the placeholder drawable through the source view's context. unbind clears the view fields
 * and drops the target.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class RouteInfoCommentItemViewHolder_ViewBinding implements Unbinder {
	private RouteInfoCommentItemViewHolder target;

	public RouteInfoCommentItemViewHolder_ViewBinding(RouteInfoCommentItemViewHolder target, View source) {
		this.target = target;

		// itemRoot and sending are taken as plain Views with no type check, and the rest are cast
		// to the given widget class. A missing id or a wrong type throws an exception that names
		// the field.
		target.itemRoot = Utils.findRequiredView(source, R.id.item_root, "field 'itemRoot'");
		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
		target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
		target.sending = Utils.findRequiredView(source, R.id.sending, "field 'sending'");
		target.likeLabel = Utils.findRequiredViewAsType(source, R.id.like_label, "field 'likeLabel'", TextView.class);
		target.middleLabel = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middleLabel'", TextView.class);
		target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);

		// The placeholder drawable is resolved once per binding from the source view's context.
		Context context = source.getContext();
		target.photoPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
	}

	@Override
	public void unbind() {
		RouteInfoCommentItemViewHolder target = this.target;
		// Unbinding twice throws. The target is nulled before the fields are cleared, so the check
		// catches a repeated call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.itemRoot = null;
		target.avatar = null;
		target.name = null;
		target.city = null;
		target.comment = null;
		target.sending = null;
		target.likeLabel = null;
		target.middleLabel = null;
		target.reply = null;
	}
}
