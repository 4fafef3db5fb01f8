/*
 * Binds one community row: it finds the cover, name and info views and loads the open and closed
 * labels from resources. Unbind clears only the three views; the two strings stay on the holder. A
 * second unbind throws, because the first one sets target to null.
 */
package ir.galvalin.communities.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CommunitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunitiesAdapter.ViewHolder target;

    public CommunitiesAdapter$ViewHolder_ViewBinding(CommunitiesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.community_cover, "field 'cover'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'name'", TextView.class);
        target.communityAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.community_additional_info, "field 'communityAdditionalInfo'", TextView.class);
        // Strings are read through the row view's context once per holder, not on every bind.
        Resources res = source.getContext().getResources();
        target.openCommunity = res.getString(R.string.community_open);
        target.closeCommunity = res.getString(R.string.community_close);
    }

    @Override
    public void unbind() {
        CommunitiesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.name = null;
        target.communityAdditionalInfo = null;
    }
}
