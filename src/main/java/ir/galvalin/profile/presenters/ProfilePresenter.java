/*
 * Drives the profile screen by building requests from the view's object uri, loading the profile
 * through the model, and forwarding results and clicks to the view. It keeps the shown user and a
 * media offset. Each full load resets the offset to the number of medias received, and each extra
 * media page advances it. Friend actions update the buttons first, then call the model and restore
 * the previous button state if the call errors. user is set only by a load or a successful friend
 * request, so friend and avatar actions need one of those to have happened first.
 */
package ir.galvalin.profile.presenters;

import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.profile.models.IProfileModel;
import ir.galvalin.profile.models.ProfileResponse;
import ir.galvalin.profile.views.IProfileView;
import ir.galvalin.profile.views.ProfileAdapter;
import ir.galvalin.topics.presenters.BaseTopicsWithHeaderPresenter;

import java.util.HashMap;

import rx.Subscriber;

public class ProfilePresenter extends
        BaseTopicsWithHeaderPresenter<ProfileResponse,
                IProfileView, IProfileModel>
        implements IProfilePresenter {

    /**
     * Profile owner from the last load or friend request; it stays null until then.
     */
    private User user;
    /**
     * Offset of the next media page, starting at 0.
     */
    private Integer mediaOffset;
    /**
     * Number of medias asked for in each extra media page.
     */
    private final Integer mediaCount;
    /**
     * Shared listener handed to showMenu; clicking it reports a complaint about the current object
     * uri.
     */
    private final View.OnClickListener onComplainClick;

    public ProfilePresenter(IProfileView view, IProfileModel model,
                            int pageSize, int mediaCount) {
        super(view, model, pageSize);
        this.mediaCount = mediaCount;
        mediaOffset = 0;
        onComplainClick = v -> getView()
                .onComplainClick(getView().getObjectUri());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Bike-removal events are delivered to the view on the main thread, and the subscription
        // is handed to untilDispose.
        untilDispose(RxBuses.bikeRemovedFromGarageBus.observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::onBikeRemovedEvent));
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Every request built here names the profile by its uri under the uris key, from which the
        // model extracts the user id.
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        String path = getView().getObjectUri();
        requestParams.put("uris", path);
        return requestParams;
    }

    @Override
    public void onPullToRefresh() {
        // Reloads the user, topics, medias, bikes and clubs together through the zipped model
        // call, and stores the subscription in the inherited field.
        subscription = getModel().getDataWithHeader(createRequestParams())
                .subscribe(
                        new Subscriber<ResponseBase<ProfileResponse>>() {
                            @Override
                            public void onCompleted() {
                                getView().onRefreshCompleted();
                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                getView().onRefreshError();
                            }

                            @Override
                            public void onNext(ResponseBase<ProfileResponse> response) {
                                // A response without data, such as when both the user and topics
                                // parts failed, leaves the view, offsets and user unchanged.
                                if (response.getData() == null)
                                    return;
                                getView().showData(response.getData());
                                // Restarts the topic offset at the number of topics received.
                                setOffset(response.getData().getItems().size());

                                // Media paging restarts after the medias already shown; for
                                // example, 12 medias received gives offset 12 for the next page.
                                mediaOffset = response.getData()
                                        .getTopicMediaResponse().getItems().size();
                                user = response.getData().getUser();
                            }
                        });
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<ProfileResponse> response) {
        // Applies the same media offset and user updates as onPullToRefresh, here for a response
        // given by the base presenter.
        mediaOffset = response.getData().getTopicMediaResponse().getItems().size();
        user = response.getData().getUser();
    }

    @Override
    public boolean isMyProfile() {
        // True only when a user uri is stored and it equals the viewed object uri.
        return Preferences.loadUserUri() != null &&
                Preferences.loadUserUri().equals(getView().getObjectUri());
    }

    @Override
    public void onBackClick() {
        getView().onBackClick();
    }

    @Override
    public void onMenuClick() {
        getView().showMenu(onComplainClick);
    }

    @Override
    public void onSettingsClick() {
        getView().goToEditProfile();
    }

    @Override
    public void onSearchClick() {
        getView().goToSearch();
    }

    @Override
    public void onAddNewPostClick() {
        getView().goToCreateTopic();
    }

    @Override
    public void onAvatarClick() {
        // user must already be loaded; the photo is shown only when an avatar exists.
        if (user.getAvatar() != null)
            getView().showPhotoFullScreen(user.getAvatar());
    }

    @Override
    public void onComplainClick() {
        getView().onComplainClick(getView().getObjectUri());
    }

    @Override
    public void addToFriends() {
        // In MAIN mode, a pending incoming request ("in_request") opens the add-friend dialog and
        // any other state opens the send-request dialog. GUEST mode goes to the guest screen with
        // 170, and other modes do nothing.
        switch (getView().getMode()){
            case MAIN:
                if (user.getFlags().getFriendState().equals("in_request"))
                    getView().showAddFriendDialog();
                else getView().showSendFriendRequestDialog();
                break;
            case GUEST:
                getView().goToGuestScreen(170);
                break;
        }
    }

    @Override
    public void cancelFriendRequest() {
        getView().showCancelFriendRequestDialog();
    }

    @Override
    public void removeFromFriends() {
        getView().showRemoveFromFriendsDialog();
    }

    @Override
    public void sendMessage() {
        // Uses the same mode split as addToFriends: only MAIN mode opens the conversation.
        switch (getView().getMode()){
            case MAIN:
                getView().goToConversation();
                break;
            case GUEST:
                getView().goToGuestScreen(170);
                break;
        }
    }

    @Override
    public void sendFriendRequest() {
        // Shows the out_request buttons before the call and falls back to not_friend if it errors.
        getView().reloadButtons(new ProfileAdapter.Buttons("out_request"));
        getModel().addFriend(user.getUserId())
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadButtons(new ProfileAdapter.Buttons("not_friend"));
                    }

                    @Override
                    public void onNext(
                            ResponseBase<FriendsResponse> json) {
                        if (json.getData() == null || json.getData().getItems().isEmpty())
                            return;
                        // On success, user is replaced by the user linked to the first returned
                        // friend record, which the model filled from the response's user list.
                        user = json.getData().getItems().get(0).getUser();
                        getView().showSendFriendRequestSnack(user.getNickOrName(),
                                user.isMale());
                    }
                });
    }

    @Override
    public void addFriend() {
        // Accepts an incoming request through the same model call as sendFriendRequest. The
        // buttons switch to friend at once and return to in_request on error, and the response
        // body is ignored.
        getView().reloadButtons(new ProfileAdapter.Buttons("friend"));
        getModel().addFriend(user.getUserId())
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadButtons(new ProfileAdapter.Buttons("in_request"));
                    }

                    @Override
                    public void onNext(
                            ResponseBase<FriendsResponse> json) {

                    }
                });
    }

    @Override
    public void cancelFriend() {
        // Withdraws an outgoing request via removeFromFriends; if the call errors, the buttons go
        // back to out_request.
        getView().reloadButtons(new ProfileAdapter.Buttons("not_friend"));
        getModel().removeFromFriends(user.getUserId())
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadButtons(new ProfileAdapter.Buttons("out_request"));
                    }

                    @Override
                    public void onNext(
                            ResponseBase<FriendsResponse> json) {

                    }
                });
    }

    @Override
    public void removeFriends() {
        // Makes the same model call as cancelFriend, but an error restores the friend buttons
        // instead.
        getView().reloadButtons(new ProfileAdapter.Buttons("not_friend"));
        getModel().removeFromFriends(user.getUserId())
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().reloadButtons(new ProfileAdapter.Buttons("friend"));
                    }

                    @Override
                    public void onNext(
                            ResponseBase<FriendsResponse> json) {

                    }
                });
    }

    @Override
    public void onMediaViewClick() {
        getView().goToMedias();
    }

    @Override
    public void onNeedMoreMedia() {
        getView().showMediaWaitItem();
        // Asks for the next page starting at mediaOffset, and the wait item is hidden on both
        // success and error.
        getModel().getMediasWithTopicInfo(moreMediaParams()).subscribe(
                new Subscriber<ResponseBase<MediasWithTopicInfoResponse<MediaWithTopicInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideMediaWaitItem();
                    }

                    @Override
                    public void onNext(ResponseBase<MediasWithTopicInfoResponse<MediaWithTopicInfo>> json) {
                        getView().hideMediaWaitItem();
                        // A response without data hides the wait item but leaves the offset
                        // unchanged.
                        if (json.getData() == null)
                            return;
                        getView().showMoreMediaData(json.getData().getItems());
                        // The offset advances by the number of items received; for example, offset
                        // 12 with 10 returned becomes 22.
                        mediaOffset += json.getData().getItems().size();
                    }
                });
    }

    @Override
    public HashMap<String, String> moreMediaParams() {
        // Adds paging and the photo and video filter to the uri parameters; for example, offset 12
        // with mediaCount 10 asks for ten medias starting after the first twelve.
        HashMap<String, String> parameters = createRequestParams();
        parameters.put("offset", mediaOffset.toString());
        parameters.put("count", mediaCount.toString());
        parameters.put("types", "photo,video");
        return parameters;
    }

    @Override
    public void onMediaClick(Media media, int position) {
        // Photos open the topic media gallery at the clicked position, videos open full screen
        // with the media itself, and other types are ignored.
        switch (media.getType()) {
            case "photo":
                getView().goToTopicMediasFullScreen(position);
                break;
            case "video":
                getView().showVideoFullScreen(media);
                break;
        }
    }

    @Override
    public HashMap<String, String> getRequestParamsForPhotos() {
        // Only photos are requested, with no offset or count added.
        HashMap<String, String> requestParams = createRequestParams();
        requestParams.put("types", "photo");
        return requestParams;
    }

    @Override
    public void onBikeClick(Bike bike) {
        // Opens the bike by its uri, passing an empty string as the second argument.
        getView().goToBike(bike.getUri(), "");
    }

    @Override
    public void onAllBikesClick() {
        getView().goToGarage();
    }

    @Override
    public void onTopicsClick() {
        getView().scrollToTopics();
    }

    @Override
    public void onFollowersClick() {
        // The followers and friends screens both receive the viewed profile's uri.
        getView().goToFollowers(getView().getObjectUri());
    }

    @Override
    public void onFriendsClick() {
        getView().goToFriends(getView().getObjectUri());
    }
}
