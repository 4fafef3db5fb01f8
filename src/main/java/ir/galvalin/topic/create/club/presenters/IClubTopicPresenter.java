/*
 * Lists the club topic screen's actions: loading avatars, handling privacy and author dialog
 * results, and opening those dialogs on layout taps.
 */
package ir.galvalin.topic.create.club.presenters;

import android.content.Intent;

import ir.galvalin.topic.create.base.titles.presenters.IBaseTitlesTopicPresenter;

public interface IClubTopicPresenter extends IBaseTitlesTopicPresenter {

    void getAvatars();

    /**
     * Returns true only when the request code belongs to the privacy dialog, so the caller can try
     * other handlers otherwise.
     */
    boolean onChoosePrivacyResult(int requestCode, int resultCode, Intent data);

    boolean onChooseAuthorResult(int requestCode, int resultCode, Intent data);

    void onPrivacyLayoutClick();

    void onAuthorLayoutClick();
}
