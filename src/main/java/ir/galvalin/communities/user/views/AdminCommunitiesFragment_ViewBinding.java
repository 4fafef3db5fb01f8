/*
 * Fills the admin fragment's two string fields from resources after the base binding has found the
 * shared views. Both strings are read through the context of the bound view.
 */
package ir.galvalin.communities.user.views;

import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;
import ir.galvalin.communities.views.BaseCommunitiesFragment_ViewBinding;

public class AdminCommunitiesFragment_ViewBinding extends BaseCommunitiesFragment_ViewBinding {

    public AdminCommunitiesFragment_ViewBinding(AdminCommunitiesFragment target, View source) {
        // The base constructor runs first, so the list, refresh and placeholder views are bound
        // before these strings are set.
        super(target, source);
        Resources res = source.getContext().getResources();
        target.placeHolderText = res.getString(R.string.no_admin_community_placeholder);
        target.addCommunityLink = res.getString(R.string.add_community_link);
    }
}
