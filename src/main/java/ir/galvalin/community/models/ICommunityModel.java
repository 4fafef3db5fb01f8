/*
 * Contract for the community screen's data source: it inherits the combined topics-and-header load
 * and adds joining and leaving a community, each returning the member service response as an
 * observable.
 */
package ir.galvalin.community.models;

import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topics.models.IBaseTopicsWithHeaderModel;

import java.util.HashMap;

import rx.Observable;

public interface ICommunityModel extends IBaseTopicsWithHeaderModel<CommunityResponse> {

    Observable<ResponseBase<MembersResponse>> addMember(HashMap<String, String> requestParameters);

    Observable<ResponseBase<MembersResponse>> removeMember(HashMap<String, String> requestParameters);
}
