/*
 * Contract for a topic feed presenter. It joins list loading, refresh, adapter item events and a
 * yes/no confirmation callback with handlers for header clicks, topic menu items and the activity
 * results the feed screen receives. Each result handler returns whether it consumed the given
 * request code.
 */
package ir.galvalin.feed.topics.presenters;

import android.content.Intent;

import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface ITopicsPresenter extends IBaseListPresenter, IRefreshablePresenter,
        TopicsAdapter.IEventListener, YesNoDialog.IYesClickListener {

    /**
     * Request codes for the theme and filter screens; onHeaderChanged uses them as switch case
     * labels, so they must differ from each other and from the sort dialog's code.
     */
    int CHOOSE_THEME_DIALOG_CODE = 2001;
    int CHOOSE_FILTER_DIALOG_CODE = 2003;

    /**
     * Result code the filter screen returns when the filter changed; other results leave the feed
     * as it is.
     */
    int FILTER_CHANGED = 2;

    void onChooseThemeClick();

    void onChooseSortTypeClick();

    void onFilterClick();

    boolean onHeaderChanged(int requestCode, int resultCode, Intent data);

    void onBackClick();

    MenuItem.IOnMenuItemClickListener getRepostTopicItemClickListener();

    MenuItem.IOnMenuItemClickListener getComplainTopicItemClickListener();

    MenuItem.IOnMenuItemClickListener getEditTopicItemClickListener();

    MenuItem.IOnMenuItemClickListener getDeleteTopicItemClickListener();

    boolean onLikeFromGuestModeResult(int request_code, int result_code, Intent data);

    boolean onComplainFromGuestModeResult(int request_code, int result_code, Intent data);

    boolean onRepostFromGuestModeResult(int request_code, int result_code, Intent data);

    boolean onTopicEditedResult(int requestCode, int resultCode, Intent data);

    /**
     * Intent extra key under which the chosen theme id is returned.
     */
    String CHOOSE_THEME_ID_CODE = "CHOOSE_THEME_ID_CODE";
}
