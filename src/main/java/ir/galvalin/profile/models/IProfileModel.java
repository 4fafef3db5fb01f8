/*
 * Declares the data operations a profile screen needs beyond the inherited topics-with-header
 * loading: adding or removing a friend by user id, and fetching a page of medias with topic info
 * from a parameter map.
 */
package ir.galvalin.profile.models;

import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topics.models.IBaseTopicsWithHeaderModel;

import java.util.HashMap;

import rx.Observable;

public interface IProfileModel extends IBaseTopicsWithHeaderModel<ProfileResponse> {
    Observable<ResponseBase<FriendsResponse>> addFriend(String userId);

    Observable<ResponseBase<FriendsResponse>> removeFromFriends(String userId);

    Observable<ResponseBase<MediasWithTopicInfoResponse<MediaWithTopicInfo>>>
    getMediasWithTopicInfo(HashMap<String, String> map);
}
