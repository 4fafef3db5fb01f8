/*
 * Fetches lists of users from remote services and shapes each reply for the list screen. Four
 * queries add an extends entry to the caller's map, call one service, pass the reply through
 * ModelUtils.getUsersWithAvatars and deliver it on the Android main thread. The friends query has
 * two steps: it gets friend ids from one service, asks the user service for those users' details,
 * copies the friends count onto the result and then applies the same avatar step. Adding and
 * removing a friend each build a new parameter map and return the service reply on the main
 * thread.
 */
package ir.galvalin.users.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class UsersModel implements IUsersModel
{
  @Override public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> params)
  {
    return null;
  }

  @Override public Observable<ResponseBase<UsersResponse>> getFriends(HashMap<String, String> params)
  {
    // The friends call yields only ids; user details are loaded by a second request
    return ServiceFabric.getFriendService().getFriends(params)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<ResponseBase<FriendsResponse>, Observable<ResponseBase<UsersResponse>>>()
        {
          // Runs on the main thread because observeOn comes before flatMap. The follow-up request
          // it starts is also moved to the main thread.
          @Override public Observable<ResponseBase<UsersResponse>> call(ResponseBase<FriendsResponse> friendsResponse)
          {
            // With no data or no ids, the second request is skipped. A response holding an empty
            // UsersResponse is emitted instead, so the combine step below and the subscriber still
            // receive one item.
            if (friendsResponse.getData() == null || Utils.isNullOrEmpty(friendsResponse.getData().getFriendIds()))
            {
              ResponseBase<UsersResponse> response = new ResponseBase<>();
              response.setData(UsersResponse.createEmptyResponse());

              return Observable.just(response);
            }

            // Starts from base parameters rather than the caller's map, so only base entries,
            // user_ids and extends go to the detail request.
            HashMap<String, String> params = APIUtils.createBaseParameters();
            params.put("user_ids", StringUtils.joinStringsByComma(friendsResponse.getData().getFriendIds()));
            params.put("extends", "users.pic_id, users.bikes_str");

            return ServiceFabric.getUserServiceOld().getUsersInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
          }
        }, new Func2<ResponseBase<FriendsResponse>, ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>()
        {
          // Result selector of flatMap: pairs each detail reply with the friends reply that
          // produced it.
          @Override public ResponseBase<UsersResponse> call(ResponseBase<FriendsResponse> friendsResponse,
                                                            ResponseBase<UsersResponse> usersResponse)
          {
            // Skipped when either side has no data, e.g. on the empty path when the friends reply
            // carried none. The detail reply then keeps its own count.
            if (usersResponse.getData() != null && friendsResponse.getData() != null)
            {
              usersResponse.getData().setCount(friendsResponse.getData().getCount());
            }
            // Applied on both the empty path and the detail path.
            return ModelUtils.getUsersWithAvatars(usersResponse);
          }
        });
  }

  @Override public Observable<ResponseBase<UsersResponse>> getFollowers(HashMap<String, String> params)
  {
    // Writes into the caller's map, so a map that is passed in again still holds this entry.
    params.put("extends", "users.pic_id, users.bikes_str");

    // The avatar step runs before observeOn, on whatever thread the service emits on; only
    // delivery moves to the main thread. The owners, liked and members queries below follow the
    // same shape.
    return ServiceFabric.getFollowersServiceOld().getFollowers(params)
        .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>()
        {
          @Override public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> response)
          {
            return ModelUtils.getUsersWithAvatars(response);
          }
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<ResponseBase<UsersResponse>> getOwners(HashMap<String, String> params)
  {
    params.put("extends", "users.pic_id, users.bikes_str");

    return ServiceFabric.getOldBikeService().getOwners(params)
        .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>()
        {
          @Override public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> response)
          {
            return ModelUtils.getUsersWithAvatars(response);
          }
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<ResponseBase<UsersResponse>> getUsersLiked(HashMap<String, String> params)
  {
    params.put("extends", "users.pic_id, users.bikes_str");

    return ServiceFabric.getOldLikeService().getUsersWhoLiked(params)
        .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>()
        {
          @Override public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> response)
          {
            return ModelUtils.getUsersWithAvatars(response);
          }
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<ResponseBase<UsersResponse>> getMembers(HashMap<String, String> params)
  {
    params.put("extends", "users.pic_id, users.bikes_str");

    return ServiceFabric.getMemberService().getMembersUsers(params)
        .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>()
        {
          @Override public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> response)
          {
            return ModelUtils.getUsersWithAvatars(response);
          }
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<ResponseBase<FriendsResponse>> addFriend(String friendId)
  {
    // Each edit gets its own parameter map. user_id holds the bare id and return is set to friend.
    HashMap<String, String> params = APIUtils.createBaseParameters();
    params.put("user_id", friendId);
    params.put("return", "friend");

    return ServiceFabric.getFriendService().addFriend(params)
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<ResponseBase<FriendsResponse>> removeFromFriends(String friendId)
  {
    HashMap<String, String> params = APIUtils.createBaseParameters();
    params.put("user_id", friendId);
    params.put("return", "friend");

    // Same parameters as addFriend, sent to the remove endpoint.
    return ServiceFabric.getFriendService().removeFromFriends(params)
        .observeOn(AndroidSchedulers.mainThread());
  }
}
