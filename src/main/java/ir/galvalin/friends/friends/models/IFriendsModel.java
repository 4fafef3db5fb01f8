/*
 * Declares the data source for the friends screen: paged list loading inherited from the base list
 * model, plus add and remove calls that each take a user id and emit the server reply.
 */
package ir.galvalin.friends.friends.models;

import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import rx.Observable;


public interface IFriendsModel extends IBaseListModel<Friend, FriendsResponse> {

    public Observable<ResponseBase<FriendsResponse>> addFriend(String id);

    public Observable<ResponseBase<FriendsResponse>> removeFromFriends(String idFriend);

}
