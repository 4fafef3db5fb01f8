/*
 * Declares the tap callbacks a presenter of the more screen must handle, one per menu entry and
 * search, each taking no arguments and returning nothing.
 */
package ir.galvalin.main.more.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IMorePresenter extends IBasePresenter {
    void onProfileClick();

    void onGarageClick();

    void onSubscriptionsClick();

    void onFriendsClick();

    void onRoutesClick();

    void onRidesClick();

    void onClubsClick();

    void onCompaniesClick();

    void onCommunitiesClick();

    void onActivitiesClick();

    void onSettingsClick();

    void onSearchClick();
}
