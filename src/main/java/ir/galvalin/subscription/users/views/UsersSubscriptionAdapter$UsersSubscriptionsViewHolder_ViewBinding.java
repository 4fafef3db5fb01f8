/*
 * Binds a users subscription row holder: the base binding is applied first, then the
 * placeholder_foto drawable is loaded from the row view's context and stored in the holder's
 * userThumbnailPlaceholder field, which the adapter later passes to bindView.
 */
package ir.galvalin.subscription.users.views;

import android.view.View;

import androidx.core.content.ContextCompat;

import ir.galvalin.R;
import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter$BaseSubscriptionsViewHolder_ViewBinding;

public class UsersSubscriptionAdapter$UsersSubscriptionsViewHolder_ViewBinding extends BaseSubscriptionAdapter$BaseSubscriptionsViewHolder_ViewBinding {
    public UsersSubscriptionAdapter$UsersSubscriptionsViewHolder_ViewBinding(UsersSubscriptionAdapter.UsersSubscriptionsViewHolder target, View source) {
        super(target, source);
        target.userThumbnailPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
    }
}
