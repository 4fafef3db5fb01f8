/*
 * Fills a BikerInfoCard's annotated fields. The constructor finds and casts each view by id, then
 * resolves the two status colours and the avatar placeholder from the source's context. unbind()
 * nulls the view fields and can run only once.
 */
package ir.galvalin.mapnew.views.info_card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikerInfoCard_ViewBinding implements Unbinder {
    private BikerInfoCard target;

    /**
     * Uses the card as its own view source, since the card's layout is inflated into itself.
     */
    @UiThread
    public BikerInfoCard_ViewBinding(BikerInfoCard target) {
        this(target, target);
    }

    @UiThread
    public BikerInfoCard_ViewBinding(BikerInfoCard target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException with the field description if the id is missing
        // or the view is not of the given class.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        target.ivOvalStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_oval, "field 'ivOvalStatus'", ImageView.class);
        target.tvTextStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvTextStatus'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);

        target.btnToPoint = Utils.findRequiredViewAsType(source, R.id.btn_to_point, "field 'btnToPoint'", AppCompatButton.class);
        target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", AppCompatButton.class);

        // The colours and the drawable are read once at bind time, so setColor() can pick between
        // green and red without touching resources again.
        target.green = ContextCompat.getColor(source.getContext(), R.color.green);
        target.red = ContextCompat.getColor(source.getContext(), R.color.red);

        target.avatarPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
    }

    @Override
    public void unbind() {
        BikerInfoCard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so a repeated unbind() fails the check above; the colour ints
        // and the placeholder are left set.
        this.target = null;

        target.btnClose = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvAddress = null;
        target.ivOvalStatus = null;

        target.tvTextStatus = null;
        target.tvDestination = null;
        target.tvDescription = null;
        target.btnToPoint = null;
        target.btnMessage = null;

    }
}
