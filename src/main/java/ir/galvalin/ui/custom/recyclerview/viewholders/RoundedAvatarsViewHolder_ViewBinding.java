/*
 * Fills the RoundedAvatarsViewHolder view fields by id and loads its placeholder drawable from the
 * item view's context. Required lookups fail on a missing or mistyped view. unbind clears only the
 * view fields, and throws if it is called again.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class RoundedAvatarsViewHolder_ViewBinding implements Unbinder {

    private RoundedAvatarsViewHolder target;

    public RoundedAvatarsViewHolder_ViewBinding(RoundedAvatarsViewHolder target, View source) {
        this.target = target;
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.firstAvatar = Utils.findRequiredViewAsType(source, R.id.first_avatar, "field 'firstAvatar'", ImageView.class);
        target.secondAvatar = Utils.findRequiredViewAsType(source, R.id.second_avatar, "field 'secondAvatar'", ImageView.class);
        target.thirdAvatar = Utils.findRequiredViewAsType(source, R.id.third_avatar, "field 'thirdAvatar'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);

        // The drawable is read through ContextCompat using the item view's context, so it follows
        // that context's theme and resources.
        target.avatarPlaceHolder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
    }

    @Override
    public void unbind() {
        RoundedAvatarsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // avatarPlaceHolder is not a view, so it is left as it is.
        target.root = null;
        target.firstAvatar = null;
        target.secondAvatar = null;
        target.thirdAvatar = null;
        target.text = null;
    }
}
