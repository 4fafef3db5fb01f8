/*
 * Connects a BikeEventsAdapter.ViewHolder to its bike card view. The constructor assigns five
 * views, with cover typed as ImageView, the two texts as TextView and likeButton as CheckBox. It
 * also loads the "now" string that the holder shows for an open-ended year. unbind nulls only the
 * view fields and throws if called twice.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BikeEventsAdapter.ViewHolder target;

    public BikeEventsAdapter$ViewHolder_ViewBinding(BikeEventsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.bikeOwner = Utils.findRequiredViewAsType(source, R.id.bike_owner, "field 'bikeOwner'", TextView.class);
        target.holdingPeriod = Utils.findRequiredViewAsType(source, R.id.holding_period, "field 'holdingPeriod'", TextView.class);
        // Typing likeButton as CheckBox lets the holder read and set its checked state; a
        // different widget under this id makes the lookup throw.
        target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", CheckBox.class);

        // The string is read once per holder, at binding time, from the item view's resources.
        Resources resources = source.getContext().getResources();
        target.now = resources.getString(R.string.now);
    }

    @Override
    public void unbind() {
        BikeEventsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target turns any repeat unbind into the exception above.
        this.target = null;

        target.cardLayout = null;
        target.cover = null;
        target.bikeOwner = null;
        target.holdingPeriod = null;
        target.likeButton = null;
    }
}
