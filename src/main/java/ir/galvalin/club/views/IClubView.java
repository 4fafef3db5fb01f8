/*
 * Declares the calls a presenter can make to the club screen: refresh, dialogs, navigation, and
 * in-place updates to the member, follow and add-post controls after the club data loads.
 */
package ir.galvalin.club.views;

import ir.galvalin.api.entities.Members;
import ir.galvalin.club.models.ClubResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.topics.views.IBaseBikeGroupView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface IClubView extends IBaseBikeGroupView<ClubResponse>, IRefreshable<ClubResponse>,
                                   IBaseMainView<ClubResponse> {
    void showComplainDialog();
    void emulateRefresh();
    void goToCreatePost();
    void goToEditClub();
    void goToInformation();
    void reloadMemberButton(Members.Status status);
    void reloadFollowButton(boolean isFollowed);
    void showLeaveClubDialog();
    void close();
    void adjustViewAfterRequest(ClubResponse response);
    void reloadAddPostButtonVisibility(String status);
}
