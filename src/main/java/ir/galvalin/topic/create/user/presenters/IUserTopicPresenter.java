/*
 * Extends the shared titles presenter with theme handling: reacting to the theme click, consuming
 * the picker result, and getting or setting the chosen theme URI.
 */
package ir.galvalin.topic.create.user.presenters;

import android.content.Intent;

import ir.galvalin.topic.create.base.titles.presenters.IBaseTitlesTopicPresenter;

public interface IUserTopicPresenter extends IBaseTitlesTopicPresenter {
    void onThemeClick();
    boolean onSelectThemeResult(int requestCode, int resultCode, Intent data);
    String getThemeUri();

    void setThemeUri(String themeUri);
}
