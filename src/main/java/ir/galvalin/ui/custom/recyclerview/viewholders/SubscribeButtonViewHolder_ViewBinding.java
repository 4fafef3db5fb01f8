/*
 * Binds SubscribeButtonViewHolder's three views by id and reads its two label strings from the
 * item view's resources.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SubscribeButtonViewHolder_ViewBinding implements Unbinder {

    private SubscribeButtonViewHolder target;

    public SubscribeButtonViewHolder_ViewBinding(SubscribeButtonViewHolder target, View source) {
        this.target = target;
        target.subscribe = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
        target.subscribed = Utils.findRequiredView(source, R.id.subscribed, "field 'subscribed'");
        target.subscribedText = Utils.findRequiredViewAsType(source, R.id.subscribed_text, "field 'subscribedText'", TextView.class);
        final Resources res = source.getContext().getResources();
        // The strings are read once at binding time, so a locale change applies only to holders
        // bound later.
        target.followedString = res.getString(R.string.followed);
        target.followedFemaleString = res.getString(R.string.followed_female);
    }

    @Override
    public void unbind() {
        SubscribeButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are cleared; the two strings stay set.
        target.subscribe = null;
        target.subscribed = null;
        target.subscribedText = null;
    }
}
