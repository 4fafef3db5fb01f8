/*
 * Binds the holder of the community main info row. The parent binding fills the text and cover
 * fields first. This binding then adds the additional info TextView and reads the open and closed
 * labels once from the row's resources.
 */
package ir.galvalin.community.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextAndCoverViewHolder_ViewBinding;

public class CommunityAdapter$MainInfoViewHolder_ViewBinding extends TextAndCoverViewHolder_ViewBinding {
    private CommunityAdapter.MainInfoViewHolder target;

    public CommunityAdapter$MainInfoViewHolder_ViewBinding(CommunityAdapter.MainInfoViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.additionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'additionalInfo'", TextView.class);

        Resources res = source.getContext().getResources();
        target.openCommunity = res.getString(R.string.community_open);
        target.closeCommunity = res.getString(R.string.community_close);
    }

    @Override
    public void unbind() {
        CommunityAdapter.MainInfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears this level's field before super.unbind clears the inherited ones; the two label
        // strings stay set.
        target.additionalInfo = null;

        super.unbind();
    }
}
