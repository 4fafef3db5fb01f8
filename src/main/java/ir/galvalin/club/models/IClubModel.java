/*
 * Model contract for a club page: besides loading topics with a ClubResponse header, it sends
 * follow, unfollow, join and leave requests, each built from a parameter map and returned as an
 * Observable response.
 */
package ir.galvalin.club.models;

import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topics.models.IBaseTopicsWithHeaderModel;

import java.util.HashMap;
import java.util.Objects;

import rx.Observable;

public interface IClubModel extends IBaseTopicsWithHeaderModel<ClubResponse> {
    Observable<ResponseBase<Objects>> follow(HashMap<String, String> param);

    Observable<ResponseBase<Objects>> unFollow(HashMap<String, String> param);

    Observable<ResponseBase<MembersResponse>> joinClub(HashMap<String, String> params);

    Observable<ResponseBase<MembersResponse>> leaveClub(HashMap<String, String> params);
}
