/*
 * Presenter contract for the club page, combining topic loading with a header, refresh, and the
 * club adapter's event callbacks with screen, menu and membership-confirmation actions.
 */
package ir.galvalin.club.presenters;

import android.content.Intent;

import ir.galvalin.club.views.ClubAdapter;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface IClubPresenter extends IBaseTopicsWithHeaderPresenter,
        IRefreshablePresenter,
        ClubAdapter.IEventListener {
    /**
     * ClubPresenter.onEditClubWithSiteResult matches this request code to refresh the page after
     * the club is edited.
     */
    int EDIT_CLUB_WITH_SITE_REQUEST_CODE = 11;

    boolean onEditClubWithSiteResult(int requestCode, int resultCode, Intent data);

    void onBackClick();
    void onMenuClick();
    void onSearchClick();
    void onSettingsClick();

    void onAddNewPostClick();
    void onConfirmLeaveClub();

    MenuItem.IOnMenuItemClickListener getComplainItemClickListener();
}
