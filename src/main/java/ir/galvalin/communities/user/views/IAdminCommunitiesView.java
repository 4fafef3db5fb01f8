/*
 * View contract adding the two calls the admin presenter makes: opening the creation page and
 * showing a refresh spinner.
 */
package ir.galvalin.communities.user.views;

import ir.galvalin.communities.views.ICommunitiesView;

public interface IAdminCommunitiesView extends ICommunitiesView {

    void goToAddNewCommunity();

    void emulateRefresh();
}
