/*
 * Lists what the community view can ask of its presenter: navigation and menu actions, leaving
 * after confirmation, and handling the edit screen's result, on top of the inherited topic list,
 * refresh and adapter events.
 */
package ir.galvalin.community.presenters;

import android.content.Intent;

import ir.galvalin.community.views.CommunityAdapter;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface ICommunityPresenter extends IBaseTopicsWithHeaderPresenter, IRefreshablePresenter, CommunityAdapter.IEventListener{

    /**
     * Matched in onEditCommunityWithSiteResult; any other request code is reported as not handled.
     */
    int EDIT_COMMUNITY_WITH_SITE_REQUEST_CODE = 11;

    MenuItem.IOnMenuItemClickListener getComplainItemClickListener();

    void onBackClick();

    void onMenuClick();

    void onSettingsClick();

    void onConfirmLeaveCommunity();

    void onSearchClick();

    void onAddNewPostClick();

    boolean onEditCommunityWithSiteResult(int requestCode, int resultCode, Intent data);
}
