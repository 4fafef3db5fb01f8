/*
 * Marker contract for the member list presenter; it adds no methods.
 */
package ir.galvalin.communities.user.presenters;

import ir.galvalin.communities.presenters.ICommunitiesPresenter;

public interface IMemberCommunitiesPresenter extends ICommunitiesPresenter {
}
