/*
 * The contract the club topic presenter uses to drive its screen. It adds privacy and author
 * display, the two choice dialogs, and the avatar and author-row updates to the base titles view.
 */
package ir.galvalin.topic.create.club.views;

import ir.galvalin.topic.create.base.titles.views.IBaseTitlesTopicView;
import ir.galvalin.topic.create.club.dialogs.AuthorType;
import ir.galvalin.topic.create.club.dialogs.PrivacyType;
import ir.galvalin.topic.create.club.models.ClubTopicAvatarsResponse;

public interface IClubTopicView extends IBaseTitlesTopicView {

    void displayPrivacy(PrivacyType privacyType);

    void displayAuthor(AuthorType authorType);

    /**
     * The argument is the currently selected value, which the dialog marks as chosen.
     */
    void showChoosePrivacyTypeDialog(String selectedPrivacy);

    void showChooseAuthorTypeDialog(String selectedAuthor);

    void setAvatars(ClubTopicAvatarsResponse response);

    void setAuthorLayoutVisibility(ClubTopicAvatarsResponse response);
}
