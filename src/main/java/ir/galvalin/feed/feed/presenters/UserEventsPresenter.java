/*
 * Presents the user's event feed and reacts to the actions on its cards, turning clicks into view
 * navigation or into model requests built from APIUtils base parameters. The newest shown event is
 * kept in lastUserEvent. Its largest event id becomes after_event_id both for pull-to-refresh and
 * for the background check, which fills newUserEventsResponse and shows a count that
 * onNewUserEventsNotificationClick later applies. The topic menu actions share currentTopic and
 * currentTopicPosition, so a share or more click must set them before the repost, edit, complain
 * or delete listeners read them. Model calls return rx Observables, and their subscribers update
 * the view from their callbacks.
 */
package ir.galvalin.feed.feed.presenters;

import android.content.Intent;
import android.view.View;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UserEventsResponse;
import ir.galvalin.bike.subscribe.views.ISubscribeView;
import ir.galvalin.feed.feed.models.IUserEventsModel;
import ir.galvalin.feed.feed.views.IUserEventsView;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UserEventsPresenter
        extends BaseListPresenter<UserEvent, UserEventsResponse, IUserEventsView, IUserEventsModel>
        implements IUserEventsPresenter {

    /**
     * Topic picked by the last share or more click. The repost, complain, edit and delete paths
     * all act on it, so it must be set before their dialogs fire.
     */
    private Topic currentTopic;
    /**
     * Adapter position from the last more click, starting at -1. Share clicks leave it unchanged,
     * so only the edit and delete flow relies on it.
     */
    private int currentTopicPosition = -1;
    /**
     * Sent as after_event_id while lastUserEvent is still null, for example before the first page
     * has arrived.
     */
    private static final String DEFAULT_LAST_EVENT_ID = "0";
    /**
     * Newest event known to the view, taken as item 0 of loaded or applied responses. Its ids feed
     * getLastEventId, and onNewUserEventsNotificationClick compares it by reference.
     */
    private UserEvent lastUserEvent;
    /**
     * Pending result of getNewUserEvents, kept until the user taps the notification. Each
     * non-empty check replaces it, and nothing here ever clears it.
     */
    private UserEventsResponse newUserEventsResponse;

    public UserEventsPresenter(IUserEventsView view, IUserEventsModel model, int limit) {
        super(view, model, limit);
    }

    /**
     * @return подготовленные данные для отправки.
     **/
    @Override
    protected HashMap<String, String> createRequestParams() {
        // Only the base parameters are sent. The after_event_id cursor is added solely by
        // createRefreshDataRequestParams.
        return APIUtils.createBaseParameters();
    }

    protected HashMap<String, String> createRefreshDataRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // The cursor is computed at call time, so a refresh started before any page has loaded
        // sends DEFAULT_LAST_EVENT_ID.
        params.put("after_event_id", getLastEventId());
        return params;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<UserEventsResponse> response) {
        // An empty page leaves lastUserEvent as it was, so a later refresh still sends the
        // previous cursor. Otherwise item 0 becomes the reference event.
        if(!response.getData().getItems().isEmpty()){
            lastUserEvent = response.getData().getItems().get(0);
        }
    }

    @Override
    public void onPullToRefresh() {
        // Replaces the shared subscription with a request that carries after_event_id. Completion
        // and errors go straight to the view's refresh callbacks.
        subscription = getModel().getData(createRefreshDataRequestParams())
                .subscribe(new Subscriber<ResponseBase<UserEventsResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<UserEventsResponse> response) {
                        // A null payload changes nothing in the list and leaves the new-events
                        // notification visible; the refresh then ends only through onCompleted or
                        // onError.
                        if(response.getData() != null) {
                            if (!response.getData().getItems().isEmpty()) {
                                // New events go to the view, and item 0 becomes the cursor, so the
                                // next pull or check starts from this event.
                                getView().showNewData(response.getData());
                                lastUserEvent = response.getData().getItems().get(0);
                            }
                            // The notification is hidden for any non-null payload, empty or not,
                            // while newUserEventsResponse keeps whatever it held before.
                            getView().hideNewUserEventsNotification();
                        }
                    }
                });
    }

    /**
     * Sends the same request as onPullToRefresh, but the results are parked in
     * newUserEventsResponse instead of shown. lastUserEvent is not moved, so repeated checks send
     * the same cursor and the count covers everything after it.
     */
    @Override
    public void getNewUserEvents() {

        subscription = getModel().getData(createRefreshDataRequestParams())
                .subscribe(new Subscriber<ResponseBase<UserEventsResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onRefreshError();
                    }

                    @Override
                    public void onNext(ResponseBase<UserEventsResponse> response) {
                        if(response.getData() != null) {
                            if (!response.getData().getItems().isEmpty()) {
                                newUserEventsResponse = response.getData();
                                // The notification shows the number of items in this response; for
                                // example, 5 items show a count of 5. An empty response leaves any
                                // earlier notification and pending response untouched.
                                getView().showNewUserEventsNotification(newUserEventsResponse.getItems().size());
                            }
                        }
                    }
                });
    }

    /**
     * Requires a prior non-empty getNewUserEvents result, since newUserEventsResponse is read here
     * without a null check.
     */
    @Override
    public void onNewUserEventsNotificationClick() {
        getView().scrollToStart();
        // The comparison is by reference. After one tap, lastUserEvent is the very object at item
        // 0, so a second tap on the same pending response only scrolls and hides instead of adding
        // the items again.
        if(lastUserEvent != newUserEventsResponse.getItems().get(0)) {
            getView().showNewData(newUserEventsResponse);
            lastUserEvent = newUserEventsResponse.getItems().get(0);
        }
        getView().hideNewUserEventsNotification();
    }

    /**
     * Returns the largest id of lastUserEvent as a string; for example, ids 12, 40 and 7 give
     * "40". Every id must parse as an int, and the list must hold at least one.
     */
    private String getLastEventId() {
        if (lastUserEvent != null) {
            ArrayList<String> eventIds = lastUserEvent.getEventIds();
            int id = Integer.parseInt(eventIds.get(0));
            for(int i = 1; i < eventIds.size(); i++) {
                if(id < Integer.parseInt(eventIds.get(i))) {
                    id = Integer.parseInt(eventIds.get(i));
                }
            }
            // The string is rebuilt from the parsed int, so an id written as 040 would be sent as
            // 40.
            return "" + id;
        } else {
            return DEFAULT_LAST_EVENT_ID;
        }
    }
    @Override
    public void addTopic() {
        getView().goToCreateTopic();
    }

    @Override
    public void addPhoto() {
        getView().goToAddPhotoToTopic();
    }

    /**
     * Returns true for the empty-topic request code even when no topic was created, so that result
     * counts as handled. Any other code returns false.
     */
    @Override
    public boolean onTopicCreateResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IUserTopicView.EMPTY_TOPIC_REQUEST_CODE) {
            if(resultCode == IBaseTopicView.TOPIC_CREATED_RESULT_CODE) {
                // The new topic is fetched through the same after_event_id refresh as a pull, not
                // through a full reload.
                onPullToRefresh();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onUriClick(String uri) {
        getView().onUriClick(uri);
    }

   // REPOST TOPIC

    private final View.OnClickListener onRepostTopicClick = (View view) -> {
        repostTopic();
    };

    /**
     * Uses the currentTopic set by onTopicShareClick. When it is null, the request goes out
     * without repost_topic_id.
     */
    private void repostTopic() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        if (currentTopic != null) {
            params.put("repost_topic_id", StringUtils.getIdFromUri(currentTopic.getUri()));
        }
        subscription = getModel().repostTopic(params)
                .subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> response) {
                        // Only a non-null payload counts as success; a failed request shows the
                        // generic error, and empty payloads show nothing.
                        if (response.getData() != null) {
                            getView().showSuccessRepostTopicMessage();
                        }
                    }
                });
    }

    // LIKES

    protected void putTopicLike(String uri) {
        putLike(uri);
    }

    protected void deleteTopicLike(String uri) {
        deleteLike(uri);
    }

    protected void putBikeLike(String uri) {
        putLike(uri);
    }

    protected void deleteBikeLike(String uri) {
        deleteLike(uri);
    }

    protected void putCommentLike(String uri) {
        putLike(uri);
    }

    protected void deleteCommentLike(String uri) {
        deleteLike(uri);
    }

    /**
     * Shared by topic, bike and comment likes, where the URI alone names the target. The call is
     * not kept in subscription and every callback is empty, so the view is told neither of success
     * nor of failure.
     */
    private void putLike(String uri) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        getModel().putLike(params)
                .subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<LikesResponse> response) {

                    }
                });
    }

    /**
     * Mirror of putLike, sending the same uri parameter to deleteLike. Its result is likewise
     * ignored.
     */
    private void deleteLike(String uri) {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        getModel().deleteLike(params)
                .subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<LikesResponse> response) {

                    }
                });

    }

    
    // DELETE TOPIC
    
    @Override
    public void onYesClick() {
        // The yes answer of the dialog leads only to deleting currentTopic, which onTopicMoreClick
        // stored.
        deleteTopic();
    }

    private void deleteTopic() {
        // The wait screen is hidden again only in onNext and onError; onCompleted does not touch
        // it.
        getView().showWaitScreen();
        HashMap<String, String> params = APIUtils.createBaseParameters();
        if (currentTopic != null) {
            // Without a currentTopic the request carries no topic_id.
            params.put("topic_id", StringUtils.getIdFromUri(currentTopic.getUri()));
        }
        subscription = getModel().deleteTopic(params)
                .subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> response) {
                        getView().hideWaitScreen();
                        if (response.getData() != null) {
                            // currentTopicPosition is read when the response arrives, not when the
                            // request was sent, so a more click in between changes which row is
                            // removed.
                            getView().deleteTopic(currentTopicPosition);
                        } else {
                            getView().showUnknownErrorMessage();
                        }
                    }
                });
    }

    // TOPIC HEADER

    @Override
    public void onTopicLikeClick(boolean like, Topic topic) {
        // A true value puts a like and false removes it. No result reaches the view in either
        // case.
        if (like) {
            putTopicLike(topic.getUri());
        }else {
            deleteTopicLike(topic.getUri());
        }
    }

    @Override
    public void onTopicShareClick(Topic topic) {
        // Stores the topic but not its position, so currentTopicPosition keeps the value from the
        // last more click.
        currentTopic = topic;
        getView().showRepostTopicDialog(onRepostTopicClick);
    }

    @Override
    public void onTopicMoreClick(Topic topic, int position) {
        currentTopic = topic;
        currentTopicPosition = position;
        // The user's own topics get edit and delete, while other topics get only complain. Both
        // dialogs receive listeners that read the fields just set.
        if (topic.wasTopicCreateByCurrentUser()) {
            getView().showEditDeleteTopicDialog(onEditTopicClick, onDeleteTopicClick);
        } else {
            getView().showComplainTopicDialog(onComplainTopicClick);
        }
    }

    /**
     * Does nothing when no topic has been selected.
     */
    private final View.OnClickListener onComplainTopicClick = (View view) -> {
        if (currentTopic != null) {
            getView().onComplainClick(currentTopic.getUri());
        }
    };

    private final View.OnClickListener onEditTopicClick = (View view) -> {
        // Passes currentTopic and currentTopicPosition exactly as onTopicMoreClick stored them,
        // without a null check.
        getView().goToEditTopic(currentTopic, currentTopicPosition);
    };


    private final View.OnClickListener onDeleteTopicClick = (View view) -> {
        // Nothing is deleted yet; deletion waits for onYesClick.
        getView().showConfirmDeleteTopicDialog();
    };

    @Override
    public void onTopicCommentIconClick(Topic topic, int position) {
        getView().goToTopicComments(topic.getUri(), position);
    }

    @Override
    public void onTopicAuthorAvatarClick(String uri) {
        getView().onUriClick(uri);
    }

    // TOPIC

    @Override
    public void onTopicClick(Topic topic, int position) {
        getView().goToTopic(topic.getUri(), position, "lenta");
    }

    // SUBSCRIBE

    @Override
    public void onSubscribe(String uri, int position) {
        getView().goToSubscription(uri, position);
    }

    @Override
    public void onSubscribeInHorizontalListClick(String uri, int position, int horizontalPosition) {
        // The horizontal-list variant passes both indices, and onSubscribeResult later reads them
        // back from the result extras.
        getView().goToSubscription(uri, position, horizontalPosition);
    }

    @Override
    public void onSubscribeUser(String uri, boolean subscribed) {
        // The subscribed flag is the new state: true calls subscribe and false calls unsubscribe,
        // both with the uri parameter. Results are ignored.
        if(subscribed){
            getModel().subscribe(createSubscribeParams(uri))
                    .subscribe(new Subscriber<ResponseBase<Objects>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ResponseBase<Objects> response) {

                        }
                    });
        }else {
            getModel().unsubscribe(createSubscribeParams(uri))
                    .subscribe(new Subscriber<ResponseBase<Objects>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ResponseBase<Objects> response) {

                        }
                    });
        }
    }

    /**
     * Builds the same map as createMemberParams: both send the full uri, while friend requests
     * send only the id extracted from it.
     */
    private HashMap<String, String> createSubscribeParams(String uri){
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        return params;
    }

    /**
     * Used by every company, community and club join and leave request here.
     */
    private HashMap<String, String> createMemberParams(String uri){
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", uri);
        return params;
    }

    // AUTHOR

    @Override
    public void onAuthorAvatarClick(String uri) {
        getView().goToUser(uri);
    }

    // SUBSCRIBE

    @Override
    public void onSubscribeItemClick(String uri) {
        getView().onUriClick(uri);
    }

    @Override
    public boolean onSubscribeResult(int requestCode, int resultCode, Intent data) {
        // Consumes every subscribe request code and returns true even when the result code reports
        // no change.
        if(requestCode == ISubscribeView.SUBSCRIBE_REQUEST_CODE){
            if(resultCode == ISubscribeView.SUBSCRIBE_CHANGED_RESULT_CODE){
                // A POSITION_IN_HORIZONTAL_LIST of -1 marks a top-level card. For example,
                // POSITION 3 without that extra calls the two-argument update with 3, while
                // POSITION 3 with 2 calls the three-argument update with 3 and 2. IS_SUBSCRIBED
                // falls back to false when it is missing.
                if (data.getIntExtra("POSITION_IN_HORIZONTAL_LIST", -1) == -1) {
                    getView().getAdapter().updateSubscribeStatus(data.getBooleanExtra("IS_SUBSCRIBED", false), data.getIntExtra("POSITION", -1));
                } else {
                    getView().getAdapter().updateSubscribeStatus(data.getBooleanExtra("IS_SUBSCRIBED", false), data.getIntExtra("POSITION", -1), data.getIntExtra("POSITION_IN_HORIZONTAL_LIST", -1));
                }
            }
            return true;
        } else {
            return false;
        }
    }

    // FRIEND

    @Override
    public void onFriendCardClick(String uri) {
        getView().goToUser(uri);
    }

    @Override
    public void onAddFriendClick(String uri) {
        // The connectivity check comes first, so no request is built while offline; removing a
        // friend uses the same guard.
        if (!Utils.isOnline()) {
            getView().showNoInternetMessage();
            return;
        }
        getModel().addFriend(createFriendRequestParams(uri))
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<FriendsResponse> response) {

                    }
                });
    }

    @Override
    public void onRemoveFriendClick(String uri) {
        if (!Utils.isOnline()) {
            getView().showNoInternetMessage();
            return;
        }
        getModel().removeFromFriend(createFriendRequestParams(uri))
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<FriendsResponse> response) {

                    }
                });
    }

    private HashMap<String, String> createFriendRequestParams(String uri){
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Friend calls send the id part of the uri as user_id, plus return=friend, unlike
        // subscribe and member calls, which send the full uri.
        params.put("user_id", StringUtils.getIdFromUri(uri));
        params.put("return", "friend");
        return params;
    }

    // BIKE

    @Override
    public void onBikeCardClick(Bike bike, int position) {
        getView().goToBike(bike.getUri(), "");
    }

    @Override
    public void onBikeCommentClick(Bike bike, int position) {
        getView().goToBikeComments(bike, position);
    }

    @Override
    public void onBikeLikeClick(boolean liked, Bike bike) {
        if (liked) {
            putBikeLike(bike.getUri());
        } else {
            deleteBikeLike(bike.getUri());
        }
    }

    // COMMENT

    @Override
    public void onCommentAuthorAvatarClick(String author) {
        getView().goToUser(author);
    }

    @Override
    public void onCommentAuthorNameClick(String author) {
        getView().goToUser(author);
    }

    @Override
    public void onCommentLikeClick(Comment comment) {
        putCommentLike(comment.getUri());
    }

    @Override
    public void onCommentDislikeClick(Comment comment) {
        deleteCommentLike(comment.getUri());
    }

    @Override
    public void onCommentReplyClick(Comment comment, int position) {
        getView().goToComment(comment, position);
    }

    @Override
    public void onCommentItemClick(Comment comment, int position) {
        // A plain item click opens only level-0 comments; onCommentReplyClick opens a comment at
        // any level.
        if (comment.getLevel() == 0) {
            getView().goToComment(comment, position);
        }
    }

    @Override
    public void onCommentPhotoClick(Media photo) {
        getView().goToFullScreenSinglePhoto(photo);
    }

    @Override
    public void onCommentLikeLayoutClick(Comment comment) {
        getView().goToWhoLiked(comment.getUri());
    }

    // MODEL

    @Override
    public void onModelCardClick(Model model) {
        getView().goToModel(model.getUri());
    }

    @Override
    public void onBikerCardClick(String uri) {
        getView().goToUser(uri);
    }

    @Override
    public void onAddBikeToGarageClick() {
        getView().goToAddBikeToGarage();
    }

    // AGITATION

    @Override
    public void onAgitationAddPostClick(Bike bike) {
        getView().goToCreateTopicAboutBike(bike);
    }

    // GARAGE

    @Override
    public void onAudioItemClick(AudioPlayer player) {

    }

    @Override
    public void onBikeInListLikeClick(boolean liked, Bike bike) {
        if (liked) {
            putBikeLike(bike.getUri());
        } else {
            deleteBikeLike(bike.getUri());
        }
    }

    // COMPANY

    @Override
    public void onFollowCompanyClick(Company company) {
        // Following a company uses the same addMember call as joining a community or club. Its
        // result is ignored.
        getModel().addMember(createMemberParams(company.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onUnFollowCompanyClick(Company company) {
        // Unfollowing uses removeMember. Neither path changes the card from here.
        getModel().removeMember(createMemberParams(company.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onCompanyCardClick(Company company) {
        getView().onUriClick(company.getUri());
    }

    // COMMUNITY
    @Override
    public void onConfirmLeaveCommunity(Community community, int position, int horizontalPosition) {
        // The card is updated only once the server returns a non-null payload.
        getModel().removeMember(createMemberParams(community.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {
                        if (response.getData() != null) {
                            getView().getAdapter().updateCommunityCardOnLeaveCommunity(position, horizontalPosition);
                        }
                    }
                });
    }

    @Override
    public void onCommunityActiveStatusButtonClick(Community community, int position, int horizontalPosition) {
        // Active members must confirm first; the membership is actually removed only in
        // onConfirmLeaveCommunity.
        getView().showConfirmLeaveCommunity(community, position, horizontalPosition);
    }

    @Override
    public void onCommunityRequestStatusButtonClick(Community community) {
        // A pending request is withdrawn at once through removeMember, with no confirmation and no
        // card update.
        getModel().removeMember(createMemberParams(community.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onCommunityNoStatusButtonClick(Community community) {
        // With no membership yet, addMember is sent and its result is ignored.
        getModel().addMember(createMemberParams(community.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onCommunityCardClick(Community community) {
        getView().goToCommunity(community.getUri());
    }

    // CLUB

    @Override
    public void onClubActiveStatusButtonClick(Club club, int position, int horizontalPosition) {
        // Leaving a club also needs confirmation; the removal happens in onConfirmLeaveClub.
        getView().showConfirmLeaveClub(club, position, horizontalPosition);
    }

    @Override
    public void onClubRequestStatusButtonClick(Club club) {
        getModel().removeMember(createMemberParams(club.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onClubNoStatusButtonClick(Club club) {
        getModel().addMember(createMemberParams(club.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onClubInviteStatusButtonClick(Club club) {
        // The invite status sends addMember, the same call as the no-status button.
        getModel().addMember(createMemberParams(club.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {

                    }
                });
    }

    @Override
    public void onClubCardClick(Club club) {
        getView().goToClub(club.getUri());
    }

    @Override
    public void onConfirmLeaveClub(Club club, int position, int horizontalPosition) {
        // Mirrors onConfirmLeaveCommunity: the card changes only after a non-null payload, through
        // updateClubCardOnLeaveCommunity.
        getModel().removeMember(createMemberParams(club.getUri()))
                .subscribe(new Subscriber<ResponseBase<MembersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBase<MembersResponse> response) {
                        if (response.getData() != null) {
                            getView().getAdapter().updateClubCardOnLeaveCommunity(position, horizontalPosition);
                        }
                    }
                });
    }

    @Override
    public void onBikeInListCardClick(Bike bike, int position, int horizontalPosition) {
        getView().goToBike(bike.getUri(), "");
    }

    @Override
    public boolean onTopicEditedResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes, plain topic edits and sale bike topic edits, and each reads
        // its own extra keys. A missing position extra falls back to 0.
        if (requestCode == IBaseTopicView.EDIT_TOPIC_REQUEST_CODE) {
            if (resultCode == IBaseTopicView.TOPIC_EDITED_RESULT_CODE) {
                getView().editTopic((Topic)data.getSerializableExtra("EDITED_TOPIC"), data.getIntExtra("TOPIC_POSITION", 0));
            }
            return true;
        } else if (requestCode == IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE) {
            if (resultCode == IEditSaleBikeView.SALE_BIKE_TOPIC_EDITED_RESULT_CODE) {
                getView().editTopic((Topic)data.getSerializableExtra("EDITED_SALE_BIKE_TOPIC"), data.getIntExtra("SALE_BIKE_TOPIC_POSITION", 0));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Observable<Media> getTitleImageForModel(Model model) {
        // subscribeOn moves the model work to the io scheduler, but nothing here moves the
        // emissions back, so callers must observe on the main thread before touching views.
        return getModel().getTitleImageForModel(model)
                .subscribeOn(Schedulers.io());
    }
}
