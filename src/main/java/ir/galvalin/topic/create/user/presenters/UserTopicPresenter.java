/*
 * Presenter for a user-authored topic that adds an optional theme to the shared title handling.
 * The picker result updates themeUri and the view label, and themeUri is added to the add-topic
 * parameters. The activity also sets themeUri directly when an existing topic is shown. Any change
 * made through the picker sets wasEntityModified.
 */
package ir.galvalin.topic.create.user.presenters;

import android.content.Intent;

import ir.galvalin.topic.create.base.models.IBaseTopicModel;
import ir.galvalin.topic.create.base.titles.presenters.BaseTitlesTopicPresenter;
import ir.galvalin.topic.create.titles.presenters.IBaseTopicTitlesPresenter;
import ir.galvalin.topic.create.user.views.IUserTopicView;

import java.util.SortedMap;

public class UserTopicPresenter
        extends BaseTitlesTopicPresenter<IUserTopicView, IBaseTopicModel>
        implements IUserTopicPresenter {

    private String themeUri;

    public UserTopicPresenter(IUserTopicView view,
                              IBaseTopicModel model) {
        super(view, model);
    }

    @Override
    public boolean onSelectThemeResult(int requestCode, int resultCode, Intent data) {
        // Returns true for the theme request code even when the result code is neither case, so
        // the activity never passes that result to its base handler.
        if (requestCode == IUserTopicView.SELECT_THEME_REQUEST_CODE) {
            // 12: a theme was picked, 11: the theme was removed
            if (resultCode == IBaseTopicTitlesPresenter.SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                themeUri = data.getStringExtra("SELECTED_URI");
                getView().updateTheme(data.getStringExtra("SELECTED_NAME"));
            } else if (resultCode == IBaseTopicTitlesPresenter.CLEAR_SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                themeUri = null;
                // An empty label, rather than null, clears both theme text views.
                getView().updateTheme("");
            }
            return true;
        } else
            return false;
    }

    @Override
    public void onThemeClick() {
        getView().goToThemeSelection();
    }

    @Override
    protected SortedMap<String, String> createAddTopicParameters() {
        SortedMap<String, String> data = super.createAddTopicParameters();
        // A null or empty URI leaves uri_owner out of the parameters entirely instead of sending a
        // blank value.
        if (themeUri != null && !themeUri.isEmpty())
            data.put("uri_owner", themeUri);

        return data;
    }

    @Override
    public String getThemeUri() {
        return themeUri;
    }

    @Override
    public void setThemeUri(String themeUri) {
        this.themeUri = themeUri;
    }
}
