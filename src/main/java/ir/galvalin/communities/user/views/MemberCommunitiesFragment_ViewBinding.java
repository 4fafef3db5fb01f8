/*
 * Binds the member fragment's empty-list string after the base binding has located the shared list
 * views.
 */
package ir.galvalin.communities.user.views;

import android.view.View;

import ir.galvalin.R;
import ir.galvalin.communities.views.BaseCommunitiesFragment_ViewBinding;

public class MemberCommunitiesFragment_ViewBinding extends BaseCommunitiesFragment_ViewBinding {

    public MemberCommunitiesFragment_ViewBinding(MemberCommunitiesFragment target, View source) {
        super(target, source);
        target.placeHolderText = source.getContext().getResources()
                .getString(R.string.no_member_community_placeholder);
    }
}
