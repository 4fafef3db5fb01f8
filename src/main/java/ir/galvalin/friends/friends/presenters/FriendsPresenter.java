/*
 * Drives the friends screen by building the friend-list request, subscribing to the model and
 * telling the view what to show. It also turns row actions into server calls. Removing a friend
 * goes through a dialog: the two listener fields get the user id and row position before the
 * dialog opens, and the remove listener sends the request only when its option is clicked. Adding
 * a friend is sent at once, because the adapter has already switched the row.
 */
package ir.galvalin.friends.friends.presenters;

import android.view.View;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.friends.friends.models.IFriendsModel;
import ir.galvalin.friends.friends.views.IFriendsView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class FriendsPresenter extends BaseListPresenter<Friend, FriendsResponse, IFriendsView, IFriendsModel>
        implements IFriendsPresenter{

    /**
     * Single instances reused for every dialog; each removeFromFriends call overwrites the id and
     * position they hold.
     */
    private final OnComplainClickListener onComplainClick;
    private final OnRemoveClickListener onRemoveClick;

    public FriendsPresenter(IFriendsView view, IFriendsModel model, int pageSize)
    {
        super(view, model, pageSize);
        onComplainClick = new OnComplainClickListener();
        onRemoveClick = new OnRemoveClickListener();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        // The list requested is the friends of the user whose uri is saved in Preferences.
        String id = StringUtils.getIdFromUri(Preferences.loadUserUri());
        requestParams.put("user_id", id);
        requestParams.put("filter", "friends");
        requestParams.put("count", getCount().toString());
        return requestParams;
    }

    @Override
    public void getData() {
        // Offline, no request is made and the wait screen is never shown, so nothing needs hiding.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        getView().showWaitScreen();

        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                    @Override
                    public void onCompleted() { getView().hideWaitScreen(); }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showNoServerConnectionPlaceHolder();
                    }

                    @Override
                    public void onNext(ResponseBase<FriendsResponse> friendsResponseResponseBase) {
                        // A reply without data or items is dropped: no placeholder and no list
                        // appear, and onCompleted only hides the wait screen.
                        if(friendsResponseResponseBase.getData() == null ||
                                friendsResponseResponseBase.getData().getItems() == null)
                            return;
                        if(friendsResponseResponseBase.getData().getItems().size() == 0)
                            getView().showNoFriendsPlaceholder();
                        else {
                            FriendsPresenter.this.getDataAdditionalAction(friendsResponseResponseBase);
                            getView().showData(friendsResponseResponseBase.getData());
                            // The offset is set to the number of items in this reply, e.g. 20 for
                            // a first page of 20 friends.
                            FriendsPresenter.this.setOffset(friendsResponseResponseBase.getData().getItems().size());
                        }
                    }
                });

    }
    @Override
    public void onFriendClick(String id) { getView().goToFriend(id); }

    @Override
    public void removeFromFriends(String id, int position) {
        // The complain listener needs only the id; the remove listener also needs the position so
        // its reply can update that row.
        onComplainClick.setUserId(id);
        onRemoveClick.setUserId(id);
        onRemoveClick.setPosition(position);
        getView().showDialogOnRemoveFromFriendsClick(onComplainClick, onRemoveClick);
    }

    @Override
    public void addToFriends(String id) {
        // The reply itself is not used; only a failure triggers any action.
        getModel().addFriend(id)
                .subscribe(new Subscriber<ResponseBase<FriendsResponse>>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The adapter has already switched the row; the reload undoes it.
                        getData();
                    }

                    @Override
                    public void onNext(ResponseBase<FriendsResponse> friendResponseBase) {

                    }
                });
    }

    public class OnComplainClickListener implements View.OnClickListener{

        private String userId;

        public void setUserId(String id) {
            userId = id;
        }

        @Override
        public void onClick(View v) {
            String userUri = StringUtils.getUriFromId("user://", userId);
            getView().onComplainClick(userUri);
        }
    }

    /**
     * onClick copies the position to a final local, so the reply updates the row chosen at click
     * time even if setPosition runs again before the reply arrives.
     */
    public class OnRemoveClickListener implements View.OnClickListener{

        private int position;

        private String userId;
        public void setUserId(String id) {
            userId = id;
        }
        public void setPosition(int position) { this.position = position; }

        @Override
        public void onClick(View v)
        {
            // The row shows not_friend once the server reply arrives.
            final int removedPosition = position;
            getModel().removeFromFriends(userId)
                    .subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResponseBase<FriendsResponse> friendsResponseResponseBase) {
                            getView().reloadStateButton("not_friend", removedPosition);
                        }
                    });
        }
    }

}
