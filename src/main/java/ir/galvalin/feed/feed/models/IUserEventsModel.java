/*
 * Declares the data operations behind a user-event feed: loading pages of events through the
 * inherited list-model contract, plus one-shot actions (repost or delete a topic, like and unlike,
 * friend, follow and membership changes). Each action takes a string parameter map and returns an
 * Observable of the server's wrapped response. One further call resolves a display image for a
 * vehicle model.
 */
package ir.galvalin.feed.feed.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UserEventsResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;
import java.util.Objects;

import rx.Observable;

/**
 * Binds the base list model to UserEvent items and UserEventsResponse pages, which is where
 * getData comes from.
 */
public interface IUserEventsModel extends IBaseListModel<UserEvent, UserEventsResponse> {
    Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> params);
    Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> params);
    Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params);
    Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params);
    Observable<ResponseBase<FriendsResponse>> addFriend(HashMap<String, String> params);
    Observable<ResponseBase<FriendsResponse>> removeFromFriend(HashMap<String, String> params);
    Observable<ResponseBase<Objects>> subscribe(HashMap<String, String> params);
    Observable<ResponseBase<Objects>> unsubscribe(HashMap<String, String> params);
    Observable<ResponseBase<MembersResponse>> addMember(HashMap<String, String> params);
    Observable<ResponseBase<MembersResponse>> removeMember(HashMap<String, String> params);
    /**
     * Emits one Media: the photo already on the model or one fetched for it.
     */
    Observable<Media> getTitleImageForModel(Model model);
}
