/*
 * Adds the add-community actions to the common list presenter contract.
 */
package ir.galvalin.communities.user.presenters;

import android.content.Intent;

import ir.galvalin.communities.presenters.ICommunitiesPresenter;

public interface IAdminCommunitiesPresenter extends ICommunitiesPresenter {
    /**
     * Request code that ties the result of the opened creation page back to this presenter.
     */
    int CREATE_COMMUNITY_WITH_SITE_REQUEST_CODE = 11;

    void onAddNewCommunityClick();

    /**
     * Returns true when it has consumed the result, so the caller can skip its default handling.
     */
    boolean onCreateCommunityWithSiteResult(int requestCode, int resultCode, Intent data);
}
