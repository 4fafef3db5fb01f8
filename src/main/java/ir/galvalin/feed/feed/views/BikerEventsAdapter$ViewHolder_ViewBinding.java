/*
 * Connects a BikerEventsAdapter.ViewHolder to its biker card view on top of the subscribe-button
 * bindings. The superclass constructor runs first and binds its own fields. This class then
 * assigns five card views and resolves a black colour and the avatar placeholder drawable. unbind
 * clears this class's view fields and then calls the superclass unbind, so both levels are
 * released. A repeat call throws.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.SubscribeButtonViewHolder_ViewBinding;

public class BikerEventsAdapter$ViewHolder_ViewBinding extends SubscribeButtonViewHolder_ViewBinding {
    /**
     * Kept separately from the superclass's reference so this level can detect its own double
     * unbind.
     */
    private BikerEventsAdapter.ViewHolder target;

    public BikerEventsAdapter$ViewHolder_ViewBinding(BikerEventsAdapter.ViewHolder target, View view) {
        super(target, view);
        this.target = target;

        target.cardLayout = Utils.findRequiredView(view, R.id.card_layout, "field 'cardLayout'");
        target.cover = Utils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
        target.bikerAvatar = Utils.findRequiredViewAsType(view, R.id.biker_avatar, "field 'bikerAvatar'", ImageView.class);
        target.garage = Utils.findRequiredViewAsType(view, R.id.garage, "field 'garage'", TextView.class);
        target.bikerName = Utils.findRequiredViewAsType(view, R.id.biker_name, "field 'bikerName'", TextView.class);

        Context context = view.getContext();
        target.colorBlack = ContextCompat.getColor(context, R.color.black);
        // The drawable is fetched once per holder and reused as the placeholder for every avatar
        // this holder loads.
        target.avatarPlaceHolder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    }

    @Override
    public void unbind() {
        BikerEventsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the field resets makes a second unbind throw here, before
        // super.unbind runs again.
        this.target = null;

        target.cardLayout = null;
        target.cover = null;
        target.bikerAvatar = null;
        target.garage = null;
        target.bikerName = null;

        // The superclass unbind runs last, after this level's fields are cleared.
        super.unbind();
    }
}
