/*
 * Toggles a row between a subscribe view and a subscribed view and writes a gendered "followed"
 * label. bindSubscribeButton picks the visible view from the boolean and then sets the label from
 * the user's gender stored in Preferences.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Preferences;

public class SubscribeButtonViewHolder extends BaseSpannableViewHolder {
    protected @BindView(R.id.subscribe) View subscribe;
    protected @BindView(R.id.subscribed) View subscribed;
    protected @BindView(R.id.subscribed_text) TextView subscribedText;
    protected @BindString(R.string.followed) String followedString;
    protected @BindString(R.string.followed_female) String followedFemaleString;

    public SubscribeButtonViewHolder(View itemView) {
        super(itemView);
    }

    public void bindSubscribeButton(boolean subscribeToNotifications, String followedString) {
        if (subscribeToNotifications) {
            switchToSubscribed();
        } else {
            switchToNotSubscribed();
        }
        setFollowedText();
    }

    public void switchToSubscribed() {
        subscribed.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden view's space, so the row does not change
        // size when the two views swap.
        subscribe.setVisibility(View.INVISIBLE);
    }

    public void switchToNotSubscribed() {
        subscribe.setVisibility(View.VISIBLE);
        subscribed.setVisibility(View.INVISIBLE);
    }

    public void setFollowedText() {
        // Reads the current gender from Preferences on each call, so rebinding picks up a changed
        // setting.
        subscribedText.setText(Preferences.isUserMale() ? followedString : followedFemaleString);
    }
}
