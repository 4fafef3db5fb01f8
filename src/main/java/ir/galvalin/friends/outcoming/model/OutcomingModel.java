/*
 * Loads a page of outgoing friend requests, attaches user profiles and avatars to them, and
 * cancels or resends a request to one user. getData chains two service calls. It fetches the
 * friend list, builds a users request from its friend ids, then merges both replies so each Friend
 * is filled from the users list and each User from the media list. Every Observable returned here
 * is observed on the Android main thread, so subscribers can update views directly.
 */
package ir.galvalin.friends.outcoming.model;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class OutcomingModel implements IOutcomingModel {
  @Override public Observable<ResponseBase<FriendsResponse>> getData(HashMap<String, String> params) {
    // The caller's params go unchanged to the friends call. Any error in either chained call
    // reaches the subscriber's onError.
    return ServiceFabric.getFriendService().getFriends(params)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<ResponseBase<FriendsResponse>, Observable<ResponseBase<UsersResponse>>>() {
          @Override public Observable<ResponseBase<UsersResponse>> call(ResponseBase<FriendsResponse> friendsResponseBaseResponse) {
            // This local map shadows the method's params. The users request therefore carries only
            // the two keys below and none of the base parameters.
            HashMap<String, String> params = new HashMap<>();
            // All friend ids are joined into one user_ids value, so one users request covers the
            // whole page.
            params.put("user_ids", StringUtils.joinStringsByComma(friendsResponseBaseResponse.getData().getFriendIds()));
            params.put("extends", "users.pic_id");
            return ServiceFabric.getUserServiceOld().getUsersInfo(params)
                .observeOn(AndroidSchedulers.mainThread());
          }
        }, new Func2<ResponseBase<FriendsResponse>, ResponseBase<UsersResponse>, ResponseBase<FriendsResponse>>() {
          @Override public ResponseBase<FriendsResponse> call(ResponseBase<FriendsResponse> friendsResponseBaseResponse, ResponseBase<UsersResponse> usersResponseBaseResponse) {
            ArrayList<Friend> friends = new ArrayList<>();
            // Missing data or a missing items list leaves an empty list, and the fill loop below
            // then runs zero times.
            if (friendsResponseBaseResponse.getData() != null && friendsResponseBaseResponse.getData().getItems() != null) {
              friends.addAll(friendsResponseBaseResponse.getData().getItems());
            }

            ArrayList<User> users = new ArrayList<>();
            ArrayList<Media> media = new ArrayList<>();

            // The same null-safe copying applies to users and media, so an empty users reply still
            // yields a response with friends but no linked users.
            UsersResponse usersResponse = usersResponseBaseResponse.getData();
            if (usersResponse != null) {
              if (usersResponse.getItems() != null) users.addAll(usersResponseBaseResponse.getData().getItems());
              if (usersResponse.getMedia() != null) media.addAll(usersResponseBaseResponse.getData().getMedia());
            }

            // Each user first picks its media from the shared media list, and then each friend
            // picks its user from the users list.
            for (int i=0; i<users.size(); i++) {
              User user = users.get(i);
              user.fillMedia(media);
            }

            for (int i=0; i<friends.size(); i++) {
              Friend friend = friends.get(i);
              friend.fillUser(users);
            }

            // The merged list is written back onto the original friends response, and that same
            // object is emitted.
            friendsResponseBaseResponse.getData().setFriends(friends);
            return friendsResponseBaseResponse;
          }
        });
  }

  @Override public Observable<ResponseBase<FriendsResponse>> cancelRequest(String userId) {
    // Cancel and send differ only in the service method. Both add user_id and return=friend to the
    // base parameters.
    HashMap<String, String> params = APIUtils.createBaseParameters();
    params.put("user_id", userId);
    params.put("return", "friend");
    return ServiceFabric.getFriendService().removeFromFriends(params).observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<ResponseBase<FriendsResponse>> sendRequest(String userId) {
    HashMap<String, String> params = APIUtils.createBaseParameters();
    params.put("user_id", userId);
    params.put("return", "friend");
    return ServiceFabric.getFriendService().addFriend(params).observeOn(AndroidSchedulers.mainThread());
  }
}
