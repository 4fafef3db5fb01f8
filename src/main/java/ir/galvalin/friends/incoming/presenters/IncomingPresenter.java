/*
 * Loads the current user's incoming friend requests and sends accept and decline actions to the
 * model. getData checks connectivity, shows a wait screen and requests a page built by
 * createRequestParams. It then either shows the empty placeholder, or passes the items to the view
 * and records their count as the offset. Accept and decline update the server in the background.
 * Only a failure reaches the view, by reloading the list through getData.
 */
package ir.galvalin.friends.incoming.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.friends.friends.models.IFriendsModel;
import ir.galvalin.friends.incoming.views.IIncomingView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Loads the friend requests the current user received. Accepting adds the sender as a friend,
 * declining removes the request.
 */
public class IncomingPresenter extends BaseListPresenter<Friend, FriendsResponse, IIncomingView, IFriendsModel> implements IIncomingPresenter {
    public IncomingPresenter(IIncomingView view, IFriendsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // The user id is taken from the URI that Preferences holds for the signed-in user.
        params.put("user_id", StringUtils.getIdFromUri(Preferences.loadUserUri()));
        params.put("filter", Friend.INCOMING);
        params.put("count", getCount().toString());
        return params;
    }

    @Override
    public void getData() {
        // When offline, no request is made and the wait screen is never shown.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        getView().showWaitScreen();
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava ends a stream with either onError or onCompleted, so the wait screen has
                // to be hidden here too.
                getView().hideWaitScreen();
                getView().showNoServerConnectionPlaceHolder();
            }

            @Override
            public void onNext(ResponseBase<FriendsResponse> response) {
                // A response without data or items shows nothing new, and onCompleted still hides
                // the wait screen.
                if (response.getData() == null || response.getData().getItems() == null) return;
                if (response.getData().getItems().isEmpty()) {
                    getView().showNoRequestsPlaceholder();
                } else {
                    getDataAdditionalAction(response);
                    getView().showData(response.getData());
                    // Example: a first page of 20 requests sets the offset to 20, so a request for
                    // more continues after them.
                    setOffset(response.getData().getItems().size());
                }
            }
        });
    }

    @Override
    public void onFriendClick(String userId) {
        getView().goToFriend(userId);
    }

    /**
     * The adapter has already switched the row; a failed request reloads the list to undo it.
     */
    @Override
    public void acceptFriendsRequest(String userId) {
        getModel().addFriend(userId).subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Reloading makes showData build a new adapter, which drops the row state the
                // adapter had already switched.
                getData();
            }

            @Override
            public void onNext(ResponseBase<FriendsResponse> friendsResponse) {
            }
        });
    }

    @Override
    public void declineFriendsRequest(String userId) {
        getModel().removeFromFriends(userId).subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getData();
            }

            @Override
            public void onNext(ResponseBase<FriendsResponse> friendsResponse) {
            }
        });
    }
}
