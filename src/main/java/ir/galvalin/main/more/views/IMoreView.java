/*
 * Lists what the more screen's presenter may ask of its view: show an avatar from a Media item,
 * show an activities count, and open one of the destination screens. The goToSearch call the
 * presenter makes comes from one of the parent interfaces.
 */
package ir.galvalin.main.more.views;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IMoreView extends IBaseMVPView<UsersResponse>, IBaseMainView<UsersResponse> {

    void showAvatar(Media media);

    void showActionCount(int count);

    void goToProfile();

    void goToGarage();

    void goToSubscriptions();

    void goToFriends();

    void goToRoutes();

    void goToTracks();

    void goToClubs();

    void goToCompanies();

    void goToCommunities();

    void goToActivities();

    void goToSettings();
}
