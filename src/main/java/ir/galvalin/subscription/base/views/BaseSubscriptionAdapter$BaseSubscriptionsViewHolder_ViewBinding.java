/*
 * Connects a subscription row holder to its child views. The constructor looks up each required
 * child by id and stores it in the holder. unbind clears those fields again. Subclass bindings
 * call this constructor first and then add their own fields.
 */
package ir.galvalin.subscription.base.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseSubscriptionAdapter$BaseSubscriptionsViewHolder_ViewBinding implements Unbinder {
	private BaseSubscriptionAdapter.BaseSubscriptionsViewHolder target;

	@UiThread
	public BaseSubscriptionAdapter$BaseSubscriptionsViewHolder_ViewBinding(BaseSubscriptionAdapter.BaseSubscriptionsViewHolder target,
			View source) {
		this.target = target;

		// A required lookup fails with an exception when the id is missing. The quoted text names
		// the field in that message.
		target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
		target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.subscribe = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
		target.changeSubscription = Utils.findRequiredView(source, R.id.change_subscription, "field 'changeSubscription'");
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseSubscriptionAdapter.BaseSubscriptionsViewHolder target = this.target;
		// Unbinding twice throws. The target reference is cleared before the view fields, so any
		// later call sees null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.root = null;
		target.thumbnail = null;
		target.name = null;
		target.subscribe = null;
		target.changeSubscription = null;
	}
}
