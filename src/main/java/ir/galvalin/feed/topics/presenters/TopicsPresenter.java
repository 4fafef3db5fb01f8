/*
 * Drives the topic feed screen. It builds request parameters from the view's filter, theme and
 * sort, loads and refreshes topics through the model, and turns adapter clicks, menu items and
 * activity results into view calls and model requests. lastTopicId holds the first item id of the
 * latest load and is sent on date-sorted refreshes so only newer topics come back. currentTopic
 * and currentTopicPosition record the topic whose share or more menu was opened last, and the
 * later repost, complaint, edit and delete actions act on it. In guest mode, like, repost and
 * complaint send the user to the guest screen, and the matching result handler switches to main
 * mode after a successful login.
 */
package ir.galvalin.feed.topics.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.models.ITopicsModel;
import ir.galvalin.feed.topics.views.ITopicsView;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.sort.SortType;
import ir.galvalin.sort.TopicSortType;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.presenters.ITopicPresenter;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

import rx.Subscriber;

import timber.log.Timber;

public class TopicsPresenter extends BaseListPresenter<Topic, TopicsResponse, ITopicsView, ITopicsModel> implements ITopicsPresenter {

    /**
     * First topic id of the most recent load or refresh; starts as "0" and is sent as
     * after_topic_id on a date-sorted pull-to-refresh.
     */
    private String lastTopicId = "0";
    /**
     * Topic whose share or more menu was opened last; while it is null, repost and delete send no
     * id and complaint does nothing.
     */
    private Topic currentTopic;
    /**
     * List position of currentTopic, set only by onTopicMoreClick and -1 until then; share does
     * not update it.
     */
    private int currentTopicPosition = -1;

    public TopicsPresenter(ITopicsView view, ITopicsModel model, int defaultItemsToLoad) {
        super(view, model, defaultItemsToLoad);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Without a view or a filter only the base parameters are returned, with no uris or order.
        if (getView() != null && getView().getFilter() != null) {
            String uris = getView().getFilter().getUrisForRequestString();
            String topicUri = Theme.getThemeById(getView().getThemes(), getView().getThemeId()).getUri();
            // Appends the selected theme's uri to the filter's uris, comma-separated: filter uris
            // "a,b" and theme uri "t" give "a,b,t", while an empty filter string gives just "t".
            uris += uris.isEmpty() ? topicUri : "," + topicUri;
            params.put("uris", uris);
            params.put("order", getView().getSortId());
        }
        return params;
    }

    /**
     * Records the first topic id of each loaded page for later date refreshes; an empty page keeps
     * the previous id.
     */
    @Override
    public void getDataAdditionalAction(ResponseBase<TopicsResponse> responseBase) {
        if (!responseBase.getData().getItems().isEmpty())
            lastTopicId = responseBase.getData().getItems().get(0).getTopicId();
    }

    @Override
    public void onChooseThemeClick() {
        getView().showChoseThemeDialog();
    }

    @Override
    public void onChooseSortTypeClick() {
        getView().showChoseSortTypeDialog();
    }

    @Override
    public void onFilterClick() {
        getView().showFilterActivity();
    }


    /**
     * Returns true for the sort, theme and filter request codes even when nothing changed, and
     * false for any other code. Unlike the entity variant, a new sort or theme is also saved to
     * preferences.
     */
    @Override
    public boolean onHeaderChanged(int request_code, int result_code, Intent data) {
        switch (request_code) {
            // sort type dialog
            case ChooseSortTypeDialog.CHOOSE_SORT_DIALOG_REQUEST_CODE: {
                String chosen_sort_id = data.getStringExtra("CHOOSE_SORT_ID_CODE");
                // Choosing the current sort again does nothing; only a different id is stored,
                // saved, shown in the header and used to reload.
                if (!getView().getSortId().equals(chosen_sort_id)) {
                    getView().setSortId(chosen_sort_id);
                    SortType.setChosenSortType(getView().getSortTypes(), chosen_sort_id);
                    TopicSortType.saveTopicSortTypeToPreferences(chosen_sort_id);
                    getView().changeHeaderSortType(SortType.getSortById(getView().getSortTypes(), chosen_sort_id).getHeaderName());
                    getData();
                }
            }
            return true;
            case (TopicsPresenter.CHOOSE_THEME_DIALOG_CODE): {
                String theme_id = data.getStringExtra(CHOOSE_THEME_ID_CODE);
                if (!getView().getThemeId().equals(theme_id)) {
                    getView().setThemeId(theme_id);
                    Theme.setChosenTheme(getView().getThemes(), theme_id);
                    Theme.saveThemeToPreferences(theme_id);
                    getView().changeHeaderTheme(Theme.getThemeById(getView().getThemes(), theme_id).getSearchName());
                    getData();
                }
            }
            return true;
            case (TopicsPresenter.CHOOSE_FILTER_DIALOG_CODE): {
                // Only FILTER_CHANGED updates the filter and reloads; other result codes from the
                // filter screen are ignored.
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


    @Override
    public void onBackClick() {
        getView().close();
    }

    /**
     * The refresh path depends on the current sort id. "date" fetches only topics after
     * lastTopicId and adds them with showNewData. "popular" reloads the first page with showData
     * and resets the offset. Any other sort id starts no request and calls neither refresh
     * callback.
     */
    @Override
    public void onPullToRefresh() {
        switch (SortType.getSortById(getView().getSortTypes(), getView().getSortId()).getId()) {
            case "date":
                subscription = getModel().getData(createRefreshDataRequestParams()).subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> responseBase) {
                        // An empty result means nothing newer was found; lastTopicId and the list
                        // stay as they are.
                        if (responseBase.getData() != null && !responseBase.getData().getItems().isEmpty()) {
                            getView().showNewData(responseBase.getData());
                            lastTopicId = responseBase.getData().getItems().get(0).getTopicId();
                        }
                    }
                });
                break;
            case "popular":
                subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> responseBase) {
                        if (responseBase.getData() != null) {
                            getView().showData(responseBase.getData());
                            // The list is replaced and the paging offset set to the number of
                            // items received; for example, a page of 20 makes the next page start
                            // at 20.
                            setOffset(responseBase.getData().getItems().size());
                            if (!responseBase.getData().getItems().isEmpty())
                                lastTopicId = responseBase.getData().getItems().get(0).getTopicId();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Same parameters as a normal load plus after_topic_id: if the last load's first topic id was
     * "57", the refresh sends after_topic_id=57.
     */
    protected HashMap<String, String> createRefreshDataRequestParams() {
        final HashMap<String, String> params = createRequestParams();
        params.put("after_topic_id", lastTopicId);
        return params;
    }

    @Override
    public void onUriClick(String uri) {
        getView().onUriClick(uri);
    }

    /**
     * Guests are sent to the guest screen with the like request code and no like is sent;
     * onLikeFromGuestModeResult handles their return.
     */
    @Override
    public void onTopicLikeClick(boolean isLike, Topic topic) {
        switch (getView().getMode()) {
            case GUEST:
                // like request from guest mode
                getView().goToGuestScreen(ITopicPresenter.LIKE_FROM_GUEST_MODE_REQUEST_CODE);
                break;
            case MAIN:
                onLikeClickMainMode(isLike, topic);
                break;
        }
    }

    /**
     * Does nothing until some topic's menu has been opened and set currentTopic.
     */
    private void onComplainClickMainMode() {
        if (currentTopic != null)
            getView().onComplainClick(currentTopic.getUri());
    }

    /**
     * isLike true puts a like on the topic's uri; false removes it.
     */
    private void onLikeClickMainMode(boolean isLike, Topic topic) {
        if (isLike) {
            putLike(topic.getUri());
        } else {
            deleteLike(topic.getUri());
        }
    }

    /**
     * Repost menu action: guests go to the guest screen with the repost request code, signed-in
     * users repost currentTopic.
     */
    private final MenuItem.IOnMenuItemClickListener repostTopicItemClickListener = new MenuItem.IOnMenuItemClickListener() {
        @Override
        public void onMenuItemClick() {
            switch (getView().getMode()) {
                case GUEST:
                    // repost request from guest mode
                    getView().goToGuestScreen(ITopicPresenter.REPOST_FROM_GUEST_MODE_REQUEST_CODE);
                    break;
                case MAIN:
                    repostTopic();
                    break;
            }
        }
    };

    /**
     * Complaint menu action: guests go to the guest screen with the complaint request code,
     * signed-in users complain about currentTopic's uri.
     */
    private final MenuItem.IOnMenuItemClickListener complainTopicItemClickListener = new MenuItem.IOnMenuItemClickListener() {
        @Override
        public void onMenuItemClick() {
            switch (getView().getMode()) {
                case GUEST:
                    // complain request from guest mode
                    getView().goToGuestScreen(ITopicPresenter.COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE);
                    break;
                case MAIN:
                    onComplainClickMainMode();
                    break;
            }
        }
    };

    /**
     * Passes currentTopic and its position; the edited topic comes back through
     * onTopicEditedResult.
     */
    private final MenuItem.IOnMenuItemClickListener editTopicItemClickListener = new MenuItem.IOnMenuItemClickListener() {
        @Override
        public void onMenuItemClick() {
            getView().goToEditTopic(currentTopic, currentTopicPosition);
        }
    };

    /**
     * Delete only asks for confirmation here; the yes answer reaches onYesClick, which performs
     * the deletion.
     */
    private final MenuItem.IOnMenuItemClickListener deleteTopicItemClickListener = new MenuItem.IOnMenuItemClickListener() {
        @Override
        public void onMenuItemClick() {
            getView().showConfirmDeleteTopicDialog();
        }
    };

    /**
     * Sends the id taken from currentTopic's uri as repost_topic_id; when currentTopic is null
     * only the base parameters go out.
     */
    private void repostTopic() {
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        if (currentTopic != null)
            parameters.put("repost_topic_id", StringUtils.getIdFromUri(currentTopic.getUri()));
        // The subscription is stored in the inherited subscription field, replacing the reference
        // it held before.
        subscription = getModel().repostTopic(parameters).subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showUnknownErrorMessage();
            }

            @Override
            public void onNext(ResponseBase<TopicsResponse> topicResponseBase) {
                // A failed request shows the generic error. The success message appears only when
                // the response carries data.
                if (topicResponseBase.getData() != null)
                    getView().showSuccessRepostTopicMessage();
            }
        });
    }

    /**
     * The subscription is not stored and the outcome is only logged; nothing in the view changes
     * on success or failure.
     */
    protected void putLike(String uri) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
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
                // A response without data is logged as a failure even though no error was raised.
                if (likesResponse.getData() != null) {
                    Timber.d("LIKE SUCCESS");
                } else {
                    Timber.d("LIKE FAILED");
                }
            }
        });
    }

    /**
     * Mirror of putLike for removing a like, with the same logging-only handling.
     */
    protected void deleteLike(String uri) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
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

    /**
     * The yes answer on the delete confirmation dialog starts the deletion.
     */
    @Override
    public void onYesClick() {
        deleteTopic();
    }

    /**
     * Shows a wait screen that onError and onNext each hide. On success the row at
     * currentTopicPosition is removed, and a response without data shows the generic error.
     */
    private void deleteTopic() {
        getView().showWaitScreen();
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        if (currentTopic != null)
            parameters.put("topic_id", StringUtils.getIdFromUri(currentTopic.getUri()));
        subscription = getModel().deleteTopic(parameters).subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
            }

            @Override
            public void onNext(ResponseBase<TopicsResponse> topicResponseBase) {
                getView().hideWaitScreen();
                if (topicResponseBase.getData() != null)
                    getView().deleteTopic(currentTopicPosition);
                else
                    getView().showUnknownErrorMessage();
            }
        });
    }

    /**
     * Share sets only currentTopic, not its position, then offers the repost dialog whose item
     * acts on that topic.
     */
    @Override
    public void onTopicShareClick(Topic topic) {
        currentTopic = topic;
        getView().showRepostTopicDialog();
    }

    @Override
    public void onTopicMoreClick(Topic topic, int position) {
        currentTopic = topic;
        currentTopicPosition = position;
        // The topic's author gets edit and delete options and anyone else gets complain; those
        // items act on the topic and position stored just above.
        if (currentTopic.wasTopicCreateByCurrentUser())
            getView().showEditDeleteTopicDialog();
        else
            getView().showComplainTopicDialog();
    }

    @Override
    public void onTopicCommentIconClick(Topic topic, int position) {
        getView().goToTopic(topic.getUri(), position, "");
    }

    @Override
    public void onTopicAuthorAvatarClick(String uri) {
        getView().onUriClick(uri);
    }

    @Override
    public void onAudioItemClick(AudioPlayer audioPlayer) {
    }

    @Override
    public void onTopicClick(Topic topic, int position) {
        getView().goToTopic(topic.getUri(), position, "");
    }


    /**
     * After a successful login the view switches to main mode instead of retrying the like. The
     * like request code is consumed (true) whatever the result code.
     */
    @Override
    public boolean onLikeFromGuestModeResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            // like request from guest mode; 171 means the user returned to main mode
            case ITopicPresenter.LIKE_FROM_GUEST_MODE_REQUEST_CODE:
                if (result_code == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getView().goToMainMode();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onComplainFromGuestModeResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            case ITopicPresenter.COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE:
                if (result_code == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getView().goToMainMode();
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
    public boolean onRepostFromGuestModeResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ITopicPresenter.REPOST_FROM_GUEST_MODE_REQUEST_CODE:
                if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
                    getView().goToMainMode();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Handles the regular and sale-bike edit screens, each with its own result code and extra
     * keys, and replaces the topic at the returned position. A missing position extra defaults to
     * 0.
     */
    @Override
    public boolean onTopicEditedResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            // topic edit request; 131 means the topic was edited
            case IBaseTopicView.EDIT_TOPIC_REQUEST_CODE:
                if (result_code == IBaseTopicView.TOPIC_EDITED_RESULT_CODE) {
                    Topic updatedTopic = (Topic) data.getSerializableExtra("EDITED_TOPIC");
                    int position = data.getIntExtra("TOPIC_POSITION", 0);
                    getView().editTopic(updatedTopic, position);
                }
                break;
            // sale bike topic edit request; 71 means the topic was edited
            case IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE:
                if (result_code == IEditSaleBikeView.SALE_BIKE_TOPIC_EDITED_RESULT_CODE) {
                    Topic updatedTopic = (Topic) data.getSerializableExtra("EDITED_SALE_BIKE_TOPIC");
                    int position = data.getIntExtra("SALE_BIKE_TOPIC_POSITION", 0);
                    getView().editTopic(updatedTopic, position);
                }
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Each menu listener is a single final instance, so every call returns the same object.
     */
    @Override
    public MenuItem.IOnMenuItemClickListener getRepostTopicItemClickListener() {
        return repostTopicItemClickListener;
    }

    @Override
    public MenuItem.IOnMenuItemClickListener getComplainTopicItemClickListener() {
        return complainTopicItemClickListener;
    }

    @Override
    public MenuItem.IOnMenuItemClickListener getEditTopicItemClickListener() {
        return editTopicItemClickListener;
    }

    @Override
    public MenuItem.IOnMenuItemClickListener getDeleteTopicItemClickListener() {
        return deleteTopicItemClickListener;
    }
}
