/*
 * Declares the model for the outgoing friend requests list: the paged loading it inherits, plus
 * calls that cancel or resend a request to one user.
 */
package ir.galvalin.friends.outcoming.model;

import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import rx.Observable;

public interface IOutcomingModel extends IBaseListModel<Friend, FriendsResponse> {
  Observable<ResponseBase<FriendsResponse>> cancelRequest(String userId);
  Observable<ResponseBase<FriendsResponse>> sendRequest(String userId);
}
