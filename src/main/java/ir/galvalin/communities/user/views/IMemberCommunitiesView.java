/*
 * Marker view contract for the member list; it adds nothing to ICommunitiesView.
 */
package ir.galvalin.communities.user.views;

import ir.galvalin.communities.views.ICommunitiesView;

public interface IMemberCommunitiesView extends ICommunitiesView {

}
