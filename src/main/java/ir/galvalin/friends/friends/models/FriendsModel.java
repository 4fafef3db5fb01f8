/*
 * Loads the friend list and then the user records behind it, joining the two replies into one
 * friends response; it also sends add and remove requests. getData chains two network calls. The
 * friend ids from the first reply go into a user_ids request. A combiner then links media to users
 * and users to friends, and returns the original friend reply with its friend list replaced. Each
 * returned observable delivers its results on the Android main thread, so subscribers may touch
 * views directly.
 */
package ir.galvalin.friends.friends.models;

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


public class FriendsModel implements IFriendsModel {

    @Override
    public Observable<ResponseBase<FriendsResponse>> getData(HashMap<String, String> requestParams) {

        return ServiceFabric.getFriendService().getFriends(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<FriendsResponse>, Observable<ResponseBase<UsersResponse>>>() {
                    @Override
                    public Observable<ResponseBase<UsersResponse>> call(ResponseBase<FriendsResponse> friendsResponseResponseBase) {
                        HashMap<String, String> usersParams = new HashMap<>();
                        // The second request needs the ids from the first reply, so it can only
                        // start inside flatMap. All ids are sent as one comma-joined value.
                        usersParams.put("user_ids", StringUtils.joinStringsByComma(friendsResponseResponseBase.getData().getFriendIds()));
                        usersParams.put("extends", "users.pic_id");
                        return ServiceFabric.getUserServiceOld().getUsersInfo(usersParams).observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<FriendsResponse>, ResponseBase<UsersResponse>, ResponseBase<FriendsResponse>>() {
                    @Override
                    public ResponseBase<FriendsResponse> call(ResponseBase<FriendsResponse> friendsResponseResponseBase, ResponseBase<UsersResponse> usersResponseResponseBase) {
                        // Missing data or items leave these lists empty instead of throwing, so
                        // the loops below then run zero times.
                        ArrayList<Friend> friends = new ArrayList<Friend>();
                        if (friendsResponseResponseBase.getData() != null && friendsResponseResponseBase.getData().getItems() != null) {
                            friends.addAll(friendsResponseResponseBase.getData().getItems());
                        }
                        ArrayList<User> users = new ArrayList<User>();
                        ArrayList<Media> media = new ArrayList<>();
                        UsersResponse usersResponse = usersResponseResponseBase.getData();
                        if (usersResponse != null) {
                            if (usersResponse.getItems() != null) {
                                users.addAll(usersResponseResponseBase.getData().getItems());
                            }
                            if (usersResponse.getMedia() != null) {
                                media.addAll(usersResponseResponseBase.getData().getMedia());
                            }
                        }
                        // Media is attached to every user before any friend is linked to a user,
                        // so fillMedia has already run on each user that fillUser can pick.
                        for(int i = 0; i < users.size(); i++)
                            users.get(i).fillMedia(media);
                        for(int i = 0; i < friends.size(); i++)
                            friends.get(i).fillUser(users);
                        // The reply is changed in place and returned, so subscribers get the same
                        // object the friend service emitted.
                        friendsResponseResponseBase.getData().setFriends(friends);
                        return friendsResponseResponseBase;
                    }
                });
    }

    @Override
    public Observable<ResponseBase<FriendsResponse>> addFriend(String id) {
        // addFriend and removeFromFriends build identical parameters and differ only in the
        // service method they call.
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        requestParams.put("user_id", id);
        requestParams.put("return", "friend");
        return ServiceFabric.getFriendService()
                .addFriend(requestParams)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<FriendsResponse>> removeFromFriends(String id) {
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        requestParams.put("user_id", id);
        requestParams.put("return", "friend");
        return ServiceFabric.getFriendService()
                .removeFromFriends(requestParams)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
