/*
 * Presents a list of topics under a header and turns taps on each topic row into view navigation
 * or into server requests through the model. Share and "more" taps store the tapped topic in
 * currentTopic and currentTopicPosition, then open a dialog whose listeners, defined here, later
 * act on that stored topic. Like, complain and repost first check the view's mode: in GUEST mode
 * they open the guest screen with a request code, and the matching on...FromGuestModeResult method
 * reloads the data after login. Activity results for created or edited topics are applied to the
 * view directly, without reloading the list.
 */
package ir.galvalin.topics.presenters;

import android.content.Intent;
import android.view.View;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.community.presenters.CommunityPresenter;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.model.presenters.ModelPresenter;
import ir.galvalin.profile.presenters.ProfilePresenter;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.presenters.ITopicPresenter;
import ir.galvalin.topics.models.IBaseTopicsWithHeaderModel;
import ir.galvalin.topics.views.IBaseTopicsWithHeaderView;
import ir.galvalin.type.presenters.TypePresenter;
import ir.galvalin.ui.mvp.presenter.BaseListWithHeaderPresenter;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.vendor.presenters.VendorPresenter;

import java.util.HashMap;

import rx.Subscriber;

import timber.log.Timber;

public abstract class BaseTopicsWithHeaderPresenter<ResponseClass extends BaseListResponse<Topic>,
        ViewClass extends IBaseTopicsWithHeaderView<ResponseClass>,
        ModelClass extends IBaseTopicsWithHeaderModel<ResponseClass>>
        extends BaseListWithHeaderPresenter<Topic, ResponseClass, ViewClass, ModelClass>
        implements IBaseTopicsWithHeaderPresenter {

    /**
     * Topic picked by the last share or "more" tap; the dialog listeners and deleteTopic read it
     * later, so one of those taps must come first.
     */
    private Topic currentTopic;
    /**
     * Adapter position of currentTopic, -1 until onTopicMoreClick sets it; onTopicShareClick
     * leaves it unchanged, and repost does not use it.
     */
    private int currentTopicPosition = -1;

    public BaseTopicsWithHeaderPresenter(ViewClass view, ModelClass model, int initialCount) {
        super(view, model, initialCount);
    }

    @Override
    public void onUriClick(String uriClick) {
        getView().onUriClick(uriClick);
    }

    // Request codes 1520/1521/1522 identify the guest login screen opened for like/complain/repost.
    private final View.OnClickListener onRepostTopicClick = view -> {
        // Only GUEST and MAIN are handled; for any other mode value the tap does nothing.
        switch (getView().getMode()) {
            case GUEST:
                getView().goToGuestScreen(ITopicPresenter.REPOST_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                repostTopic();
                break;
        }
    };

    /**
     * In MAIN mode the complaint is sent with the stored topic's uri; if no topic is stored,
     * nothing happens.
     */
    private final View.OnClickListener onComplainTopicClick = view -> {
        switch (getView().getMode()) {
            case GUEST:
                getView().goToGuestScreen(ITopicPresenter.COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                onComplainClickMainMode();
                break;
        }
    };

    /**
     * The stored position goes along with the topic; onTopicEditedResult later reads a position
     * back from the result intent to update that row.
     */
    private final View.OnClickListener onEditTopicClick = view -> {
        getView().goToEditTopic(currentTopic, currentTopicPosition);
    };

    /**
     * Deleting does not start here; the view asks for confirmation first, and deleteTopic, exposed
     * on the interface, sends the request.
     */
    private final View.OnClickListener onDeleteTopicClick = view -> {
        getView().showConfirmDeleteTopicDialog();
    };

    private void onComplainClickMainMode() {
        if (currentTopic != null) {
            getView().onComplainClick(currentTopic.getUri());
        }
    }

    private void repostTopic() {
        // The request holds the base parameters plus repost_topic_id, which is the id that
        // StringUtils.getIdFromUri takes from the stored topic's uri.
        HashMap<String, String> queryMap = APIUtils.createBaseParameters();
        if (currentTopic != null) {
            queryMap.put("repost_topic_id", StringUtils.getIdFromUri(currentTopic.getUri()));
        }
        subscription = getModel().repostTopic(queryMap)
                .subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onNext(ResponseBase<TopicsResponse> topicsResponseBase) {
                        // A response with no data shows nothing; only onError shows the
                        // unknown-error message.
                        if (topicsResponseBase.getData() != null) {
                            getView().showSuccessRepostTopicMessage();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showUnknownErrorMessage();
                    }
                });
    }

    @Override
    public void deleteTopic() {
        // The wait screen is hidden both in onError and in onNext, so it comes down on either
        // outcome; an error shows no message.
        getView().showWaitScreen();
        HashMap<String, String> queryMap = APIUtils.createBaseParameters();
        if (currentTopic != null) {
            queryMap.put("topic_id", StringUtils.getIdFromUri(currentTopic.getUri()));
        }
        subscription = getModel().deleteTopic(queryMap)
                .subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> topicsResponseBase) {
                        getView().hideWaitScreen();
                        // On success the view removes currentTopic at currentTopicPosition, both
                        // of which were set by the earlier "more" tap; a response with no data
                        // shows the generic error.
                        if (topicsResponseBase.getData() != null) {
                            getView().deleteTopic(currentTopic, currentTopicPosition);
                        } else {
                            getView().showUnknownErrorMessage();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    // Result code 171 means the guest logged in, so the data is reloaded.
    @Override
    public boolean onLikeFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        // Returns true for its own request code even when login was cancelled, so the result
        // counts as handled; data is reloaded only on AUTH_FROM_GUEST_MODE_OK.
        switch (requestCode) {
            case ITopicPresenter.LIKE_FROM_GUEST_MODE_REQUEST_CODE:
                if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getData();
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onComplainFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        // Same pattern as the like result: the list reloads after a successful guest login, so the
        // user can complain again as a signed-in user.
        switch (requestCode) {
            case ITopicPresenter.COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE:
                if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getData();
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onRepostFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        // Same pattern for repost: claimed by request code, reload only on a successful login.
        switch (requestCode) {
            case ITopicPresenter.REPOST_FROM_GUEST_MODE_REQUEST_CODE:
                if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getData();
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onTopicCreateResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any request that returns TOPIC_CREATED_RESULT_CODE
        // adds the topic from the CREATED_TOPIC extra; data must then be non-null.
        if (resultCode == IBaseTopicView.TOPIC_CREATED_RESULT_CODE) {
            getView().addTopic((Topic) data.getSerializableExtra("CREATED_TOPIC"));
            return true;
        }
        return false;
    }

    @Override
    public boolean onTopicEditedResult(int requestCode, int resultCode, Intent data) {
        // Plain topics and sale-bike topics come back under different request codes and extra
        // keys. A missing position extra defaults to 0, and the method returns true for either
        // request code even if nothing was edited.
        if (requestCode == IBaseTopicView.EDIT_TOPIC_REQUEST_CODE) {
            if (resultCode == IBaseTopicView.TOPIC_EDITED_RESULT_CODE) {
                getView().editTopic(
                        (Topic) data.getSerializableExtra("EDITED_TOPIC"),
                        data.getIntExtra("TOPIC_POSITION", 0)
                );
            }
            return true;
        } else if (requestCode == IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE) {
            if (resultCode == IEditSaleBikeView.SALE_BIKE_TOPIC_EDITED_RESULT_CODE) {
                getView().editTopic(
                        (Topic) data.getSerializableExtra("EDITED_SALE_BIKE_TOPIC"),
                        data.getIntExtra("SALE_BIKE_TOPIC_POSITION", 0)
                );
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTopicLikeClick(boolean isLikeClick, Topic topic) {
        // Same guest/main split as the dialog listeners; in GUEST mode the like is not sent.
        switch (getView().getMode()) {
            case GUEST:
                getView().goToGuestScreen(ITopicPresenter.LIKE_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                onLikeClickMainMode(isLikeClick, topic);
                break;
        }
    }

    private void onLikeClickMainMode(boolean isLikeClick, Topic topic) {
        // true sends a like for the topic uri and false removes it.
        if (isLikeClick) {
            putLike(topic.getUri());
        } else {
            deleteLike(topic.getUri());
        }
    }

    protected void putLike(String uri) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        // The outcome is only logged through Timber; neither success nor failure changes the view
        // here.
        getModel().putLike(params).subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("LIKE FAILED");
            }

            @Override
            public void onNext(ResponseBase<LikesResponse> likesResponse) {
                if (likesResponse.getData() != null) {
                    Timber.d("LIKE SUCCESS");
                } else {
                    Timber.d("LIKE FAILED");
                }
            }
        });
    }

    protected void deleteLike(String uri) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        // Mirror of putLike for removing a like; failures are only logged.
        getModel().deleteLike(params).subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("DISLIKE FAILED");
            }

            @Override
            public void onNext(ResponseBase<LikesResponse> likesResponse) {
                if (likesResponse.getData() != null) {
                    Timber.d("DISLIKE SUCCESS");
                } else {
                    Timber.d("DISLIKE FAILED");
                }
            }
        });
    }

    @Override
    public void onTopicShareClick(Topic topic) {
        // Only the topic is stored; the repost dialog's listener uses it when the user confirms.
        this.currentTopic = topic;
        getView().showRepostTopicDialog(onRepostTopicClick);
    }

    @Override
    public void onTopicMoreClick(Topic topic, int position) {
        this.currentTopic = topic;
        this.currentTopicPosition = position;
        // The topic's author gets the edit/delete dialog and everyone else gets the complain
        // dialog, and both act on the topic stored above.
        if (topic.wasTopicCreateByCurrentUser()) {
            getView().showEditDeleteTopicDialog(onEditTopicClick, onDeleteTopicClick);
        } else {
            getView().showComplainTopicDialog(onComplainTopicClick);
        }
    }

    @Override
    public void onTopicCommentIconClick(Topic topic, int position) {
        // The comment icon opens the topic with an empty source tag, whatever the screen.
        getView().goToTopic(topic.getUri(), position, "");
    }

    @Override
    public void onTopicAuthorAvatarClick(String uri) {
        getView().onUriClick(uri);
    }

    @Override
    public void onTopicClick(Topic topic, int position) {
        // The third argument tags the screen the topic was opened from, chosen by the concrete
        // presenter class. For example, a ProfilePresenter passes "profile" on the user's own
        // profile and "user" on someone else's; any other subclass passes "".
        if (this instanceof VendorPresenter) {
            getView().goToTopic(topic.getUri(), position, "brand");
        } else if (this instanceof ProfilePresenter) {
            if (getView().isMyProfile()) {
                getView().goToTopic(topic.getUri(), position, "profile");
            } else {
                getView().goToTopic(topic.getUri(), position, "user");
            }
        } else if (this instanceof TypePresenter) {
            getView().goToTopic(topic.getUri(), position, "category");
        } else if (this instanceof CommunityPresenter) {
            getView().goToTopic(topic.getUri(), position, "community");
        } else if (this instanceof ModelPresenter) {
            getView().goToTopic(topic.getUri(), position, "model");
        } else {
            getView().goToTopic(topic.getUri(), position, "");
        }
    }

    /**
     * Audio taps are ignored in topic lists.
     */
    @Override
    public void onAudioItemClick(AudioPlayer audioPlayer) {

    }
}
