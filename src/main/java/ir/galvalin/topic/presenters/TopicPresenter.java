/*
 * Drives the topic screen: it loads the topic with its level-0 comments through the model, keeps
 * the last loaded topic, and turns adapter clicks into view calls or model requests. Like, repost
 * and complain open the guest sign-in screen in guest mode and act directly in main mode. The
 * matching result handlers reload the data after a successful sign-in. Deleting takes two steps:
 * the delete item opens a confirmation dialog, and its yes callback sends the request.
 */
package ir.galvalin.topic.presenters;

import android.content.Intent;
import android.view.View;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.comments.presenters.CommentPresenter;
import ir.galvalin.feed.topics.models.TopicsModel;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.media.video.VideoFullWidthList;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.models.ITopicModel;
import ir.galvalin.topic.models.TopicResponse;
import ir.galvalin.topic.views.ITopicView;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class TopicPresenter extends CommentPresenter<TopicResponse, ITopicView, ITopicModel> implements ITopicPresenter
{
    /**
     * Topic from the most recent load; the edit item passes it to the editor, so it is null until
     * a load has set it.
     */
    private Topic topic;

    public TopicPresenter(ITopicView view, ITopicModel model, int defaultCountOfCommentsToBeRequested)
    {
        super(view, model, defaultCountOfCommentsToBeRequested);
    }

    @Override
    protected HashMap<String, String> createRequestParams()
    {
        // Adds level=0 to the base request; the paging request below adds the same value, so later
        // pages match the first.
        HashMap<String, String> parameters = super.createRequestParams();
        parameters.put("level", "0");
        return parameters;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<TopicResponse> response)
    {
        // The base class handles the response first; only then is the topic merged in by the model
        // kept.
        super.getDataAdditionalAction(response);
        try
        {
            topic = response.getData().getTopic();
        }
        catch(Exception exception)
        {
            // the topic stays as it was when the response carries no data
        }
    }

    @Override
    protected HashMap<String, String> createMoreDataRequestParams()
    {
        HashMap<String, String> parameters = super.createMoreDataRequestParams();
        parameters.put("level", "0");
        return parameters;
    }

    @Override
    public void onBackClick()
    {
        getView().onBackClick();
    }

    /**
     * Fetches one topic by id through a new TopicsModel, not the screen's own model, and asks for
     * its blocks and media ids. Only a non-empty item list reaches the view. A failure hides the
     * wait screen and shows the no-connection placeholder.
     */
    @Override
    public void loadNewData(String topicId)
    {
        TopicsModel model = new TopicsModel();
        // Starts from the same parameters as the comments request, so level=0 is sent with this
        // request as well.
        HashMap<String, String> parameters = createRequestParams();
        parameters.put("topic_ids", topicId);
        parameters.put("extends", "topics.blocks, topics.media_ids");
        model.getTopic(parameters).subscribe(new Subscriber<ResponseBase<TopicsResponse>>()
        {
            boolean isLoading = true;
            @Override
            public void onCompleted()
            {
                getView().hideWaitScreen();
                isLoading = false;
            }

            @Override
            public void onError(Throwable e)
            {
                getView().hideWaitScreen();
                isLoading = false;
                getView().showNoServerConnectionPlaceHolder();
            }

            @Override
            public void onNext(ResponseBase<TopicsResponse> topicsResponse)
            {
                // The error placeholder is cleared on every response, even one with no items.
                getView().hideDataErrorLoadPlaceHolder();
                if(topicsResponse.getData() != null && !Utils.isNullOrEmpty(topicsResponse.getData().getItems()))
                {
                    getView().showNewData(topicsResponse.getData());
                }
            }
        });
    }

    @Override
    public void onUriClick(String uri)
    {
        getView().onUriClick(uri);
    }

    @Override
    public void onPhotoClick(List<Photo> photos, int position)
    {
        getView().goToPhotoFullScreen(photos, position);
    }

    @Override
    public void onTopicLikeClick(boolean isLiked, Topic topic)
    {
        // Guest mode sends no like; it opens sign-in with the like code, and
        // onLikeFromGuestModeResult reloads afterwards. A mode other than GUEST or MAIN does
        // nothing, because the switch has no default.
        switch(getView().getMode())
        {
            case GUEST:
                getView().goToGuestScreen(LIKE_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                onLikeClickMainMode(isLiked);
                break;
        }
    }

    private void onLikeClickMainMode(boolean isLiked)
    {
        // True puts a like on the screen's object URI and false removes it, so the flag must
        // already hold the desired new state.
        if(isLiked)
        {
            putLike(getView().getObjectUri());
        }
        else
        {
            deleteLike(getView().getObjectUri());
        }
    }

    @Override
    public void onTopicCommentIconClick(Topic topic, int position)
    {
        getView().setCommentFocus();
    }

    @Override
    public void onTopicShareClick(Topic topic)
    {
        // Only opens the repost dialog; the request is sent from that dialog's listener.
        getView().showRepostDialog(onRepostClick);
    }

    private final View.OnClickListener onRepostClick = view ->
    {
        // Same guest and main split as for likes, using the repost request code.
        switch(getView().getMode())
        {
            case GUEST:
                getView().goToGuestScreen(REPOST_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                repostTopic();
                break;
        }
    };

    private void repostTopic()
    {
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        // The repost id comes from the view's object URI, not from the topic the adapter passed to
        // the share click.
        parameters.put("repost_topic_id", StringUtils.getIdFromUri(getView().getObjectUri()));
        getModel().repostTopic(parameters).subscribe(new Subscriber<ResponseBase<TopicsResponse>>()
        {
            // A failed request shows the generic error; success shows only when the response has
            // data.
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                getView().showUnknownErrorMessage();
            }

            @Override
            public void onNext(ResponseBase<TopicsResponse> topicsResponse)
            {
                if(topicsResponse.getData() != null)
                {
                    getView().showSuccessRepostMessage();
                }
            }
        });
    }

    @Override
    public void onTopicMoreClick(Topic topic, int position)
    {
        // The author of the topic gets edit and delete; anyone else gets only a complaint.
        if(topic.wasTopicCreateByCurrentUser())
        {
            getView().showEditDeleteDialog(onEditClick, onDeleteClick);
        }
        else
        {
            getView().showComplainDialog(onComplainClick);
        }
    }

    private final View.OnClickListener onComplainClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch(getView().getMode())
            {
                case GUEST:
                    getView().goToGuestScreen(COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE);
                    break;
                case MAIN:
                    onComplainClickMainMode();
                    break;
            }
        }
    };

    private void onComplainClickMainMode()
    {
        // The complaint is handed to the view with the screen's object URI; no request is sent
        // from this presenter.
        getView().onComplainClick(getView().getObjectUri());
    }

    private final View.OnClickListener onEditClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Opens the editor with the stored topic from the last load, not with the topic passed
            // to the more-menu click.
            getView().goToEditTopic(topic);
        }
    };

    private final View.OnClickListener onDeleteClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Nothing is deleted here; the request waits for confirmation, which arrives through
            // onYesClick.
            getView().showConfirmDeleteDialog();
        }
    };

    private void deleteTopic()
    {
        // The wait screen is hidden on both error and response. An error shows no message, and the
        // view removes the topic only when the response carries data.
        getView().showWaitScreen();
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        parameters.put("topic_id", StringUtils.getIdFromUri(getView().getObjectUri()));
        getModel().deleteTopic(parameters).subscribe(new Subscriber<ResponseBase<TopicsResponse>>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                getView().hideWaitScreen();
            }

            @Override
            public void onNext(ResponseBase<TopicsResponse> topicsResponse)
            {
                getView().hideWaitScreen();
                if(topicsResponse.getData() != null)
                {
                    getView().deleteTopic();
                }
            }
        });
    }

    @Override
    protected void incrementCommentsCount()
    {
        // Comment count changes are applied to the view's adapter.
        getView().getAdapter().incrementCommentsCount();
    }

    @Override
    protected void decrementCommentsCount()
    {
        getView().getAdapter().decrementCommentsCount();
    }

    @Override
    public void onAudioItemClick(AudioPlayer audioPlayer)
    {
    }

    @Override
    public void onExpandClick(VideoFullWidthList videoList)
    {
        getView().onExpandVideoClick(videoList);
    }

    @Override
    public void onYesClick()
    {
        // The yes callback is wired only to the delete confirmation in this presenter, so it
        // always sends the delete request.
        deleteTopic();
    }

    @Override
    public void onTopicAuthorAvatarClick(String uri)
    {
        getView().onUriClick(uri);
    }

    @Override
    public boolean onLikeFromGuestModeResult(int requestCode, int resultCode, Intent data)
    {
        // Returns true for the like request code whatever the result, so the result counts as
        // handled even when sign-in was cancelled; data reloads only on a successful sign-in.
        boolean onLikeResult = false;
        if(requestCode == LIKE_FROM_GUEST_MODE_REQUEST_CODE)
        {
            // 171: the guest logged in successfully
            if(resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK)
            {
                getData();
            }
            onLikeResult = true;
        }
        return onLikeResult;
    }

    @Override
    public boolean onComplainFromGuestModeResult(int requestCode, int resultCode, Intent data)
    {
        // Same pattern as the like result, for the complain request code.
        boolean onComplainResult = false;
        if(requestCode == COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE)
        {
            if(resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK)
            {
                getData();
            }
            onComplainResult = true;
        }
        return onComplainResult;
    }

    @Override
    public boolean onRepostFromGuestModeResult(int requestCode, int resultCode, Intent data)
    {
        // Same pattern as the like result, for the repost request code.
        boolean onRepostResult = false;
        if(requestCode == REPOST_FROM_GUEST_MODE_REQUEST_CODE)
        {
            if(resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK)
            {
                getData();
            }
            onRepostResult = true;
        }
        return onRepostResult;
    }

    @Override
    public boolean onTopicEditedResult(int requestCode, int resultCode, Intent data)
    {
        // Handles two editor request codes, plain topic and sale-bike topic. Each reads the edited
        // topic and its position from its own extra keys, and the position defaults to 0 when
        // absent. A result other than the edited code still returns true and leaves the view
        // unchanged.
        boolean onTopicEditedResult = false;
        // 130/131: topic edit request and its success result
        if(requestCode == IBaseTopicView.EDIT_TOPIC_REQUEST_CODE)
        {
            if(resultCode == IBaseTopicView.TOPIC_EDITED_RESULT_CODE)
            {
                getView().editTopic((Topic) data.getSerializableExtra("EDITED_TOPIC"), data.getIntExtra("TOPIC_POSITION", 0));
            }
            onTopicEditedResult = true;
        }
        // 70/71: sale bike topic edit request and its success result
        else if(requestCode == IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE)
        {
            if(resultCode == IEditSaleBikeView.SALE_BIKE_TOPIC_EDITED_RESULT_CODE)
            {
                getView().editTopic((Topic) data.getSerializableExtra("EDITED_SALE_BIKE_TOPIC"), data.getIntExtra("SALE_BIKE_TOPIC_POSITION", 0));
            }
            onTopicEditedResult = true;
        }
        return onTopicEditedResult;
    }
}
