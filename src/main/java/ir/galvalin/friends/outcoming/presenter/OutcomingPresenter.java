/*
 * Runs the outgoing requests screen. It loads the list through the model, turns each reply into a
 * view state and forwards row events to the view or the model. A load checks connectivity, shows
 * the wait screen, then keeps a single subscription in the inherited subscription field. Cancel
 * and send go straight to the model and reload the whole list only when they fail.
 */
package ir.galvalin.friends.outcoming.presenter;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.friends.outcoming.model.IOutcomingModel;
import ir.galvalin.friends.outcoming.view.IOutcomingView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class OutcomingPresenter extends BaseListPresenter<Friend, FriendsResponse, IOutcomingView, IOutcomingModel> implements IOutcomingPresenter {
  public OutcomingPresenter(IOutcomingView view, IOutcomingModel model, int pageSize) {
    super(view, model, pageSize);
  }

  /**
   * Each request starts from the base parameters and adds the current user's id, the outcoming
   * filter and the page count.
   */
  @Override protected HashMap<String, String> createRequestParams() {
    HashMap<String, String> params = APIUtils.createBaseParameters();
    // The user id is taken from the stored user uri.
    params.put("user_id", StringUtils.getIdFromUri(Preferences.loadUserUri()));
    params.put("filter", "outcoming");
    params.put("count", getCount().toString());
    return params;
  }

  @Override public void getData() {
    // When offline, only the placeholder is shown and no request starts, so there is no wait
    // screen to hide.
    if (!Utils.isOnline()) {
      getView().showNoInternetPlaceHolder();
      return;
    }

    getView().showWaitScreen();
    subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
      @Override public void onCompleted() {
        getView().hideWaitScreen();
      }

      // An error from either chained call ends up here. The wait screen is hidden and the
      // no-server placeholder is shown in place of the list.
      @Override public void onError(Throwable e) {
        getView().hideWaitScreen();
        getView().showNoServerConnectionPlaceHolder();
      }

      @Override public void onNext(ResponseBase<FriendsResponse> response) {
        // A reply without data or items is ignored: no list and no placeholder. onCompleted still
        // hides the wait screen.
        if (response.getData() == null || response.getData().getItems() == null) return;
        // An empty page shows the no-requests placeholder instead of an empty list.
        if (response.getData().getItems().size() == 0) {
          getView().showNoRequestsPlaceholder();
        }
        else {
          getDataAdditionalAction(response);
          getView().showData(response.getData());
          // The offset becomes this page's item count, for example 20 after a first page of 20
          // friends.
          setOffset(response.getData().getItems().size());
        }
      }
    });
  }

  @Override public void onFriendClick(String userId) {
    getView().goToFriend(userId);
  }

  /**
   * The subscription is not stored. The adapter has already switched the row's buttons, and a
   * failed request reloads the list to undo it.
   */
  @Override public void cancelFriendsRequest(String userId) {
    getModel().cancelRequest(userId).subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
      @Override public void onCompleted() {}
      @Override public void onError(Throwable e) { getData(); }
      @Override public void onNext(ResponseBase<FriendsResponse> friendsResponse) {}
    });
  }

  /**
   * Same handling as cancel: the subscription is not kept, and a failure reloads the list.
   */
  @Override public void sendFriendsRequest(String userId) {
    getModel().sendRequest(userId).subscribe(new Subscriber<ResponseBase<FriendsResponse>>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        getData();
      }

      @Override public void onNext(ResponseBase<FriendsResponse> friendsResponse) {
      }
    });
  }
}
