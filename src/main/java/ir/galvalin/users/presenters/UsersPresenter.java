/*
 * Drives a user list screen: it checks connectivity, loads the first page, appends later pages and
 * handles friend add and remove taps from the list adapter. The view's users type picks which
 * model query serves both first and later pages, and the view's URI goes into each request. Each
 * page that has items moves the offset held by the base class: the first page sets it to its item
 * count and later pages add theirs. A friend edit sends one request and reloads the list only on
 * error. In guest mode an add tap opens the guest screen instead, and a successful login there
 * reloads the list.
 */
package ir.galvalin.users.presenters;

import android.content.Intent;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.users.models.IUsersModel;
import ir.galvalin.users.views.IUsersView;
import ir.galvalin.users.views.UsersFragment;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class UsersPresenter
    extends BaseListPresenter<User, UsersResponse, IUsersView, IUsersModel>
    implements IUsersPresenter
{
  public UsersPresenter(IUsersView view,
                        IUsersModel model,
                        int pageSize)
  {
    super(view, model, pageSize);
  }

  @Override public void getData()
  {
    // When offline, shows the no-internet placeholder and sends no request.
    if (!Utils.isOnline())
    {
      getView().showNoInternetPlaceHolder();
      return;
    }

    getView().showWaitScreen();

    // Kept in the inherited subscription field.
    subscription = getDataMethod(createRequestParams()).subscribe(new Subscriber<ResponseBase<UsersResponse>>()
    {
      @Override public void onCompleted()
      {
        // The wait screen is hidden on completion or error, not in onNext.
        getView().hideWaitScreen();
      }

      @Override public void onError(Throwable e)
      {
        getView().hideWaitScreen();

        getView().showNoServerConnectionPlaceHolder();
      }

      @Override public void onNext(ResponseBase<UsersResponse> response)
      {
        // A reply without data or items is dropped silently; onCompleted still closes the wait
        // screen.
        if (response.getData() == null || response.getData().getItems() == null)
        {
          return;
        }

        // An empty first page shows the placeholder for the current users type and leaves the
        // offset unchanged.
        if (response.getData().getItems().size() == 0)
        {
          showUsersPlaceholder();
          return;
        }

        getDataAdditionalAction(response);
        getView().showData(response.getData());
        // The offset becomes the size of the first page, e.g. 20 users gives offset 20.
        setOffset(response.getData().getItems().size());
      }
    });
  }

  @Override public void onNeedMoreData()
  {
    getView().showWaitItem();

    // Uses the base class's more-data parameters but the same type switch as the first page.
    subscription = getDataMethod(createMoreDataRequestParams()).subscribe(new Subscriber<ResponseBase<UsersResponse>>()
    {
      @Override public void onCompleted()
      {

      }

      @Override public void onError(Throwable e)
      {
        getView().hideWaitItem();
      }

      @Override public void onNext(ResponseBase<UsersResponse> response)
      {
        // onCompleted does nothing, so the wait item is hidden here and in onError.
        getView().hideWaitItem();

        if (response.getData() == null || response.getData().getItems() == null)
        {
          return;
        }
        getView().showMoreData(response.getData().getItems());
        // Adds this page's size, e.g. offset 20 plus 15 new users gives 35.
        setOffset(getOffset() + response.getData().getItems().size());
      }
    });
  }

  @Override protected HashMap<String, String> createRequestParams()
  {
    // A new map on every call, so entries added by the type helpers and the model do not carry
    // over from an earlier first-page request.
    HashMap<String, String> params = APIUtils.createBaseParameters();
    params.put("uri", getView().getUri());
    params.put("count", getCount().toString());

    return params;
  }

  // Users type: 0 followers, 1 friends, 2 bike owners, 3 users who liked, 4 members
  private Observable<ResponseBase<UsersResponse>> getDataMethod(HashMap<String, String> requestParams)
  {
    // The type constants come from UsersFragment. The friends and owners types add extra entries
    // to the map before calling the model.
    switch (getView().getUsersType())
    {
      case UsersFragment.USERS_FOLLOWERS:
        return getModel().getFollowers(requestParams);

      case UsersFragment.USERS_FRIENDS:
        return getModel().getFriends(createFriendsRequestParams(requestParams));

      case UsersFragment.USERS_OWNERS:
        return getModel().getOwners(createBikesRequestParams(requestParams));

      case UsersFragment.USERS_WHO_LIKED:
        return getModel().getUsersLiked(requestParams);

      case UsersFragment.USERS_MEMBERS:
        return getModel().getMembers(requestParams);
    }

    return null;
  }

  private HashMap<String, String> createFriendsRequestParams(HashMap<String, String> baseParams)
  {
    // Adds to and returns the same map: the id parsed from the screen's URI as user_id, and filter
    // set to friends.
    baseParams.put("user_id", StringUtils.getIdFromUri(getView().getUri()));
    baseParams.put("filter", "friends");

    return baseParams;
  }

  private HashMap<String, String> createBikesRequestParams(HashMap<String, String> baseParams)
  {
    // The owners query gets the screen URI a second time, under uris as well as uri.
    baseParams.put("uris", getView().getUri());

    return baseParams;
  }

  @Override public void onUserClick(String userId)
  {
    getView().goToUser(StringUtils.getUriFromId("user://", userId));
  }

  @Override public void onRemoveFriendClick(String userUri)
  {
    // The adapter passes a URI, but the model takes the bare id. Success changes nothing on
    // screen; an error reloads the whole list.
    getModel().removeFromFriends(StringUtils.getIdFromUri(userUri))
        .subscribe(new Subscriber<ResponseBase<FriendsResponse>>()
        {
          @Override public void onCompleted()
          {

          }

          @Override public void onError(Throwable e)
          {
            getData();
          }

          @Override public void onNext(ResponseBase<FriendsResponse> response)
          {

          }
        });
  }

  @Override public void onAddFriendClick(String userUri)
  {
    // Only MAIN and GUEST are handled; any other mode does nothing.
    switch (getView().getMode())
    {
      case MAIN:
        addFriend(userUri);
        break;

      case GUEST:
        // No request is sent here. After login only the list is reloaded; the add itself is not
        // repeated.
        getView().goToGuestScreen(ADD_FRIEND_FROM_GUEST_MODE_REQUEST);
        break;
    }
  }

  private void addFriend(String userUri)
  {
    getModel().addFriend(StringUtils.getIdFromUri(userUri))
        .subscribe(new Subscriber<ResponseBase<FriendsResponse>>()
        {
          @Override public void onCompleted()
          {

          }

          @Override public void onError(Throwable e)
          {
            getData();
          }

          @Override public void onNext(ResponseBase<FriendsResponse> response)
          {

          }
        });
  }

  @Override public boolean onAddFriendFromGuestModeResult(int requestCode, int resultCode, Intent data)
  {
    // Returns true for this request code whatever the result, marking it as handled; any other
    // code returns false.
    if (requestCode == ADD_FRIEND_FROM_GUEST_MODE_REQUEST)
    {
      // 171: the guest screen reports a successful login
      if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK)
      {
        getData();
      }

      return true;
    }

    return false;
  }

  private void showUsersPlaceholder()
  {
    // Maps each users type to its empty-list message; a type not listed shows nothing.
    switch (getView().getUsersType())
    {
      case UsersFragment.USERS_FOLLOWERS:
        getView().showPlaceholder(R.string.no_followers);
        break;

      case UsersFragment.USERS_FRIENDS:
        getView().showPlaceholder(R.string.no_friends);
        break;

      case UsersFragment.USERS_OWNERS:
        getView().showPlaceholder(R.string.no_riders);
        break;

      case UsersFragment.USERS_WHO_LIKED:
        getView().showPlaceholder(R.string.no_users_who_liked);
        break;

      case UsersFragment.USERS_MEMBERS:
        getView().showPlaceholder(R.string.no_users_members);
        break;
    }
  }
}
