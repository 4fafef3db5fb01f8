/*
 * Extends the cover-and-text binding with the main-info holder's extra text view; the parent
 * constructor binds the inherited views first.
 */
package ir.galvalin.club.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextAndCoverViewHolder_ViewBinding;

public class ClubAdapter$MainInfoViewHolder_ViewBinding extends TextAndCoverViewHolder_ViewBinding {
    private ClubAdapter.MainInfoViewHolder target;

    public ClubAdapter$MainInfoViewHolder_ViewBinding(ClubAdapter.MainInfoViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.additionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'additionalInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ClubAdapter.MainInfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Its own field is cleared before the parent's unbind releases the inherited bindings. The
        // null check above makes a second call fail before anything is touched.
        target.additionalInfo = null;

        super.unbind();
    }
}
