/*
 * Drives the club topic form: it loads avatars and, in edit mode, the existing topic, and it
 * tracks the chosen privacy and author ids. getAvatars runs first, and its completion or failure
 * starts getData in edit mode, whose result sets both ids from the saved topic. Dialog results and
 * layout taps then read and update the same two fields.
 */
package ir.galvalin.topic.create.club.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.topic.create.base.titles.presenters.BaseTitlesTopicPresenter;
import ir.galvalin.topic.create.club.dialogs.AuthorType;
import ir.galvalin.topic.create.club.dialogs.ChooseAuthorTypeDialog;
import ir.galvalin.topic.create.club.dialogs.ChoosePrivacyTypeDialog;
import ir.galvalin.topic.create.club.dialogs.PrivacyType;
import ir.galvalin.topic.create.club.models.ClubTopicAvatarsResponse;
import ir.galvalin.topic.create.club.models.IClubTopicModel;
import ir.galvalin.topic.create.club.views.IClubTopicView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class ClubTopicPresenter extends BaseTitlesTopicPresenter<IClubTopicView, IClubTopicModel> implements IClubTopicPresenter {

    /**
     * Starts at "priv" and is replaced by the saved topic's status or by the privacy dialog's
     * result.
     */
    private String privacyId = "priv";
    private String authorId  = "club://";

    public ClubTopicPresenter(IClubTopicView view, IClubTopicModel model) {
        super(view, model);
    }

    @Override
    public void getAvatars() {
        getView().showWaitScreen();
        HashMap<String, String> parameters = createAvatarsParameters();
        getModel().getAvatars(parameters).subscribe(new Subscriber<ResponseBase<ClubTopicAvatarsResponse>>() {
            @Override
            public void onCompleted() {
                // Success and failure take the same path, so in edit mode a failed avatar load
                // still goes on to load the topic.
                if (getView().isEditMode()) {
                    getData();
                } else {
                    getView().hideWaitScreen();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView().isEditMode()) {
                    getData();
                } else {
                    getView().hideWaitScreen();
                }
            }

            @Override
            public void onNext(ResponseBase<ClubTopicAvatarsResponse> response) {
                if (response.getData() != null) {
                    ClubTopicAvatarsResponse data = response.getData();
                    if (data.getClub() != null) {
                        authorId = (data.getClub().isAdmin() ? "club://" : "user://");
                    }
                    getView().setAuthorLayoutVisibility(data);
                    getView().setAvatars(data);
                }
            }
        });
    }

    private HashMap<String, String> createAvatarsParameters() {
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        // The club id is taken from the owner URI the view supplies.
        parameters.put("club_ids", StringUtils.getIdFromUri(getView().getUriOwner()));
        return parameters;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<TopicsResponse> parameter) {
        super.getDataAdditionalAction(parameter);
        if (parameter.getData() != null && !Utils.isNullOrEmpty(parameter.getData().getItems())) {
            Topic topic = parameter.getData().getItems().get(0);
            // In edit mode the saved topic's status becomes the privacy id, replacing any value
            // set earlier.
            privacyId = topic.getStatus();
            getView().displayPrivacy(PrivacyType.getPrivacyTypeById(privacyId));
            authorId = StringUtils.getSchemeFromUri(topic.getUriAuthor());
            getView().displayAuthor(AuthorType.getAuthorTypeById(authorId));
        }
    }

    @Override
    public boolean onChoosePrivacyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ChoosePrivacyTypeDialog.CHOOSE_PRIVACY_DIALOG_REQUEST_CODE) {
            // Only the request code is checked, so the result Intent must be non-null whenever
            // that code arrives.
            privacyId = data.getStringExtra("CHOOSE_PRIVACY_ID_CODE");
            getView().displayPrivacy(PrivacyType.getPrivacyTypeById(privacyId));
            return true;
        }
        return false;
    }

    @Override
    public boolean onChooseAuthorResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ChooseAuthorTypeDialog.CHOOSE_AUTHOR_DIALOG_REQUEST_CODE) {
            authorId = data.getStringExtra("CHOOSE_AUTHOR_ID_CODE");
            getView().displayAuthor(AuthorType.getAuthorTypeById(authorId));
            return true;
        }
        return false;
    }

    @Override
    public void onPrivacyLayoutClick() {
        // The current id is passed so the dialog can open with that choice marked.
        getView().showChoosePrivacyTypeDialog(privacyId);
    }

    @Override
    public void onAuthorLayoutClick() {
        getView().showChooseAuthorTypeDialog(authorId);
    }
}
