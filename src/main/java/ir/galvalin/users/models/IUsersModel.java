/*
 * Declares the data operations behind a paged user list: five queries that take a
 * request-parameter map and emit a wrapped UsersResponse, and two friend-list edits that emit a
 * wrapped FriendsResponse, all as RxJava 1 observables.
 */
package ir.galvalin.users.models;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;

import rx.Observable;

public interface IUsersModel extends IBaseListModel<User, UsersResponse>
{
  Observable<ResponseBase<UsersResponse>> getFriends(HashMap<String, String> params);
  /**
   * Implementations may add entries to the map they are given.
   */
  Observable<ResponseBase<UsersResponse>> getFollowers(HashMap<String, String> params);
  Observable<ResponseBase<UsersResponse>> getOwners(HashMap<String, String> params);
  Observable<ResponseBase<UsersResponse>> getUsersLiked(HashMap<String, String> params);
  Observable<ResponseBase<UsersResponse>> getMembers(HashMap<String, String> params);
  Observable<ResponseBase<FriendsResponse>> addFriend(String friendId);
  Observable<ResponseBase<FriendsResponse>> removeFromFriends(String friendId);
}
