/*
 * Shows the club topic editor: a privacy row and an author row, plus the toolbar and title
 * handling it inherits. Clicks on either row go to the presenter, which calls back displayPrivacy,
 * displayAuthor or a show...Dialog method on this view. At startup the presenter is asked for
 * avatars. setAvatars caches the user and club images so displayAuthor can later swap between them
 * without another request. onActivityResult offers each result to the privacy handler, then the
 * author handler, before the base class.
 */
package ir.galvalin.topic.create.club.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Media;
import ir.galvalin.topic.create.base.titles.views.BaseTitlesTopicActivity;
import ir.galvalin.topic.create.club.dialogs.AuthorType;
import ir.galvalin.topic.create.club.dialogs.ChooseAuthorTypeDialog;
import ir.galvalin.topic.create.club.dialogs.ChoosePrivacyTypeDialog;
import ir.galvalin.topic.create.club.dialogs.PrivacyType;
import ir.galvalin.topic.create.club.models.ClubTopicAvatarsResponse;
import ir.galvalin.topic.create.club.models.ClubTopicModel;
import ir.galvalin.topic.create.club.presenters.ClubTopicPresenter;
import ir.galvalin.topic.create.club.presenters.IClubTopicPresenter;
import ir.galvalin.utils.ImageUtils;

public class ClubTopicActivity extends BaseTitlesTopicActivity<IClubTopicPresenter> implements IClubTopicView {


    @BindView(R.id.privacy_icon)
    protected ImageView privacyIcon;

    @BindView(R.id.privacy_text)
    protected TextView privacyText;

    @BindView(R.id.author_layout)
    protected View authorLayout;

    @BindView(R.id.author_avatar)
    protected ImageView authorAvatar;

    @BindView(R.id.author_text)
    protected TextView authorText;

    @BindDrawable(R.drawable.placeholder_foto)
    protected Drawable userAvatarPlaceholder;

    @BindDrawable(R.drawable.profile_2)
    protected Drawable clubAvatarPlaceholder;

    @BindString(R.string.write_new)
    protected String writeNew;

    @BindString(R.string.edit_new)
    protected String editNew;

    /**
     * Stays null until setAvatars runs. showUserAvatar passes it to ImageUtils, which falls back
     * to userAvatarPlaceholder.
     */
    private Media userAvatar;

    /**
     * Cached club image, used for the default avatar and whenever the author is the club.
     */
    private Media clubAvatar;

    private ChoosePrivacyTypeDialog choosePrivacyTypeDialog;

    private ChooseAuthorTypeDialog chooseAuthorTypeDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_club_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs are built before the presenter is asked for anything, so a later show call
        // always has an instance to show.
        initDialogs();
        getPresenter().getAvatars();

    }

    @OnClick(R.id.privacy_layout)
    protected void onPrivacyLayoutClick() {
        getPresenter().onPrivacyLayoutClick();
    }

    @OnClick(R.id.author_layout)
    protected void onAuthorLayoutClick() {
        getPresenter().onAuthorLayoutClick();
    }

    private void initDialogs() {
        choosePrivacyTypeDialog = new ChoosePrivacyTypeDialog();
        chooseAuthorTypeDialog = new ChooseAuthorTypeDialog();
    }

    @Override
    protected String getToolbarTitle() {
        // Returns editNew when an existing topic is being edited, otherwise writeNew.
        return isEditMode() ? editNew : writeNew;
    }

    @Override
    public IClubTopicPresenter createPresenter() {
        return new ClubTopicPresenter(this, new ClubTopicModel());
    }

    @Override
    public void displayPrivacy(PrivacyType privacyType) {
        privacyText.setText(privacyType.getTitleName());
        privacyIcon.setImageResource(privacyType.getIconResource());
    }

    @Override
    public void displayAuthor(AuthorType authorType) {
        authorText.setText(authorType.getTitleName());

        // The name and the avatar change together, so the avatar always matches the author shown
        // in the text.
        if (authorType.isAuthorClub()) {
            showClubAvatar();
        } else {
            showUserAvatar();
        }

    }

    @Override
    public void showChoosePrivacyTypeDialog(String selectedPrivacyType) {
        // The static choose call runs before getPrivacyTypes, so whatever it changes on
        // PrivacyType is in place when the list reaches the dialog.
        PrivacyType.choosePrivacyType(selectedPrivacyType);
        choosePrivacyTypeDialog.setPrivacyTypes(PrivacyType.getPrivacyTypes());
        showDialog(choosePrivacyTypeDialog);
    }

    @Override
    public void showChooseAuthorTypeDialog(String selectedAuthorType) {
        // Same order as the privacy dialog: mark the selection first, then fetch the list for the
        // dialog.
        AuthorType.chooseAuthorType(selectedAuthorType);
        chooseAuthorTypeDialog.setAuthorTypes(AuthorType.getAuthorTypes());
        showDialog(chooseAuthorTypeDialog);
    }

    @Override
    public void setAvatars(ClubTopicAvatarsResponse response) {
        userAvatar = response.getCurrentUser().getAvatar();
        clubAvatar = response.getClub().getAvatar();
        // The club avatar is shown first, before any author has been chosen.
        showClubAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each presenter handler returns true when it consumed the result. The base class sees
        // only results that neither handler claimed.
        if (!getPresenter().onChoosePrivacyResult(requestCode, resultCode, data)) {
            if (!getPresenter().onChooseAuthorResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showUserAvatar() {
        // Both avatar helpers draw into the same authorAvatar view and differ only in the image
        // and placeholder they pass.
        ImageUtils.loadImage(userAvatar, authorAvatar, userAvatarPlaceholder, "s");
    }

    private void showClubAvatar() {
        ImageUtils.loadImage(clubAvatar, authorAvatar, clubAvatarPlaceholder, "s");
    }

    @Override
    public void setAuthorLayoutVisibility(ClubTopicAvatarsResponse response) {
        Club club = response.getClub();
        // The author row is hidden when there is no club, or when the club reports isAdmin false.
        // For example, a club with isAdmin true makes it VISIBLE, and a null club makes it GONE.
        if (club == null) {
            authorLayout.setVisibility(View.GONE);
        } else {
            authorLayout.setVisibility(response.getClub().isAdmin() ? View.VISIBLE : View.GONE);
        }

    }
}
