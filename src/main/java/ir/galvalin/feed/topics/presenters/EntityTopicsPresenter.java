/*
 * Variant of the topic feed presenter that changes only how activity results are handled. Sort,
 * theme and filter results update the view and reload the feed, but the chosen sort and theme are
 * not written to preferences, so they live only as long as the view holds them. When a like,
 * complaint or repost started in guest mode comes back after a successful login, the feed is
 * reloaded with getData instead of switching the screen to main mode.
 */
package ir.galvalin.feed.topics.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Theme;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.models.ITopicsModel;
import ir.galvalin.feed.topics.views.ITopicsView;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.sort.SortType;
import ir.galvalin.topic.presenters.ITopicPresenter;

public class EntityTopicsPresenter extends TopicsPresenter {

    public EntityTopicsPresenter(ITopicsView view, ITopicsModel model, int defaultItemsToLoad) {
        super(view, model, defaultItemsToLoad);
    }

    /**
     * Returns true for the sort, theme and filter request codes even when nothing changed, so the
     * caller treats the result as consumed; any other code returns false.
     */
    @Override
    public boolean onHeaderChanged(int request_code, int result_code, Intent data) {
        switch (request_code) {
            // sort type dialog
            case ChooseSortTypeDialog.CHOOSE_SORT_DIALOG_REQUEST_CODE: {
                String chosen_sort_id = data.getStringExtra("CHOOSE_SORT_ID_CODE");
                // Choosing the current sort again does nothing; only a different id updates the
                // view's id, marks the matching SortType as chosen, relabels the header and
                // reloads.
                if (!getView().getSortId().equals(chosen_sort_id)) {
                    getView().setSortId(chosen_sort_id);
                    SortType.setChosenSortType(getView().getSortTypes(), chosen_sort_id);
                    getView().changeHeaderSortType(SortType.getSortById(getView().getSortTypes(), chosen_sort_id).getHeaderName());
                    getData();
                }
            }
            return true;
            case (TopicsPresenter.CHOOSE_THEME_DIALOG_CODE): {
                // The theme id comes back under the CHOOSE_THEME_ID_CODE key inherited from
                // ITopicsPresenter.
                String theme_id = data.getStringExtra(CHOOSE_THEME_ID_CODE);
                if (!getView().getThemeId().equals(theme_id)) {
                    getView().setThemeId(theme_id);
                    Theme.setChosenTheme(getView().getThemes(), theme_id);
                    getView().changeHeaderTheme(Theme.getThemeById(getView().getThemes(), theme_id).getSearchName());
                    getData();
                }
            }
            return true;
            case (TopicsPresenter.CHOOSE_FILTER_DIALOG_CODE): {
                // The filter screen reports a change with FILTER_CHANGED (2); any other result
                // code keeps the current filter and data.
                if (result_code == TopicsPresenter.FILTER_CHANGED) {
                    getView().updateFilter((Filter) data.getSerializableExtra("FILTER"));
                    getData();
                }
            }
            return true;
            default:
                return false;
        }
    }

    /**
     * The like request code is consumed whatever the result code, but the feed reloads only when
     * the guest screen reports a successful login.
     */
    @Override
    public boolean onLikeFromGuestModeResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            // like request from guest mode; 171 means the user returned to main mode
            case ITopicPresenter.LIKE_FROM_GUEST_MODE_REQUEST_CODE:
                if (result_code == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getData();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Same pattern as the like handler, for the complaint request code.
     */
    @Override
    public boolean onComplainFromGuestModeResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            case ITopicPresenter.COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE:
                if (result_code == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getData();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Same pattern as the like handler, for the repost request code.
     */
    @Override
    public boolean onRepostFromGuestModeResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            case ITopicPresenter.REPOST_FROM_GUEST_MODE_REQUEST_CODE:
                if (result_code == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getData();
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
