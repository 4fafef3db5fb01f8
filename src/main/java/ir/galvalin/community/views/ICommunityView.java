/*
 * Declares what the community screen's view must offer its presenter: membership and join-button
 * updates, complain, leave and edit actions, post-button visibility, closing and refresh handling.
 * It combines the bike-group, main-screen and refreshable view contracts, all typed on
 * CommunityResponse.
 */
package ir.galvalin.community.views;

import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.User;
import ir.galvalin.community.models.CommunityResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.topics.views.IBaseBikeGroupView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface ICommunityView extends IBaseBikeGroupView<CommunityResponse>, IBaseMainView<CommunityResponse>,
        IRefreshable<CommunityResponse> {

    /**
     * When add is true, user joins the member list; otherwise user leaves it.
     */
    void updateMembers(boolean add, User user);

    void reloadButton(Members.Status status);

    void showComplainDialog();

    void showLeaveCommunityDialog();

    void goToEditCommunity();

    boolean isCommunityOpen();

    /**
     * Takes the status as a String, unlike reloadButton, which takes a Members.Status.
     */
    void reloadAddPostButtonVisibility(String status);

    void close();

    void adjustViewAfterRequest(CommunityResponse response);

    void emulateRefresh();
}
