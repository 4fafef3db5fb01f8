/*
 * View contract for the club info screen: it shows a Club, acts as a bottom tab item, opens
 * address, email, phone, members and followers targets, and supplies the club uri.
 */
package ir.galvalin.club.info.views;

import ir.galvalin.api.entities.Club;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.IBaseMainView;

public interface IClubInfoView extends IBaseMainView<Club>, IBaseBottomTabItem {
    void goToAddress(String address);
    void goToEmail(String address);
    void goToPhone(String phone);

    void goToMembers();
    void goToFollowers();

    String getClubUri();
}
