/*
 * Loads everything the community screen shows and forwards join and leave requests to the member
 * service. getDataWithHeader starts four requests at once: topics, the community record, its
 * members and the current user. It zips their first results into one ResponseBase holding a
 * CommunityResponse. The member and community requests both take their target from the caller's
 * "uris" value. Each fills the media of every returned item in place before the zip, and they
 * deliver on the Android main thread, as addMember and removeMember do.
 */
package ir.galvalin.community.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.topics.models.BaseTopicsWithHeaderModel;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func4;

public class CommunityModel extends BaseTopicsWithHeaderModel<CommunityResponse> implements ICommunityModel {

    /**
     * Wraps a plain topics response, so the community, members and current user stay null until
     * they are set.
     */
    @Override
    protected CommunityResponse createResponse(TopicsResponse topicsResponse) {
        return new CommunityResponse(topicsResponse);
    }

    @Override
    public Observable<ResponseBase<CommunityResponse>> getDataWithHeader(HashMap<String, String> requestParameters) {
        HashMap<String, String> topicsRequestParams = ModelUtils.createParametersForFullTopicRequest(requestParameters);
        // Only the topic request gets the date ordering; the community and member requests below
        // build their own maps from base parameters.
        topicsRequestParams.put("order", "date");
        // zip waits for one result from each of the four sources and passes them to call below in
        // argument order; if any source fails, the combined observable fails and call never runs.
        return Observable.zip(
                //Get community topics
                ModelUtils.getFullTopics(ServiceFabric.getOldTopicService()
                        .getTopics(topicsRequestParams)
                        .observeOn(AndroidSchedulers.mainThread())
                ),
                //Get community info
                getCommunitiesObservable(requestParameters),
                //Get members
                getMembersObservable(requestParameters),
                //get current user
                ModelUtils.getCurrentUserWithAvatar(),
                //Combine it
                new Func4<ResponseBase<TopicsResponse>, ResponseBase<CommunitiesResponse>, ResponseBase<UsersResponse>, ResponseBase<UsersResponse>, ResponseBase<CommunityResponse>>() {
                    @Override
                    public ResponseBase<CommunityResponse> call(ResponseBase<TopicsResponse> topicsResponse,
                                                                ResponseBase<CommunitiesResponse> communitiesResponse,
                                                                ResponseBase<UsersResponse> membersResponse,
                                                                ResponseBase<UsersResponse> currentUserResponseBase) {

                        // The topic errors are copied into the result; when there are none, the
                        // first errors from the community, member or user responses are used.
                        ResponseBase<CommunityResponse> result = new ResponseBase<>();
                        // Without topic data the whole result is an error: the community, member
                        // and user results are dropped even if they succeeded, and result data
                        // stays null.
                        if (topicsResponse.getData() == null) {
                            result.setErrors(topicsResponse.getErrors());
                            return result;
                        }
                        // The count comes from the topics response, so the combined response's
                        // count is the topic count.
                        CommunityResponse response = new CommunityResponse(topicsResponse.getData());
                        result.setData(response);
                        result.setErrors(topicsResponse.getErrors());
                        if (Utils.isNullOrEmpty(result.getErrors())) {
                            result.setErrors(communitiesResponse.getErrors());
                        }
                        if (Utils.isNullOrEmpty(result.getErrors())) {
                            result.setErrors(membersResponse.getErrors());
                        }
                        if (Utils.isNullOrEmpty(result.getErrors())) {
                            result.setErrors(currentUserResponseBase.getErrors());
                        }
                        // Only the first returned community is used; with no items the community
                        // stays null, which makes CommunityPresenter.getDataAdditionalAction skip
                        // the header update.
                        if (communitiesResponse.getData() != null &&
                                !Utils.isNullOrEmpty(communitiesResponse.getData().getItems())) {
                            response.setCommunity(communitiesResponse.getData().getItems().get(0));
                        }
                        // Members are set whenever data exists, even as an empty list; only
                        // missing data leaves members null.
                        if (membersResponse.getData() != null) {
                            response.setMembers(membersResponse.getData().getItems());
                        }
                        // The current user is the first item of its response; otherwise it stays
                        // null.
                        if (currentUserResponseBase.getData() != null && !Utils.isNullOrEmpty(currentUserResponseBase.getData().getItems())) {
                            response.setCurrentUser(currentUserResponseBase.getData().getItems().get(0));
                        }
                        return result;
                    }
                }
        );
    }

    /**
     * Asks for the users of the community named by the caller's "uris" value, sent under the
     * singular "uri" key, with profile and background picture ids included. The map step gives
     * each user the shared media of the response in place and passes the same response object on;
     * null data or an empty list goes through unchanged.
     */
    private Observable<ResponseBase<UsersResponse>> getMembersObservable(HashMap<String, String> params) {
        HashMap<String, String> membersRequestParams = APIUtils.createBaseParameters();
        membersRequestParams.put("uri", params.get("uris"));
        membersRequestParams.put("extends", "users.pic_id,users.bgpic_id");

        return ServiceFabric.getMemberService()
                .getMembersUsers(membersRequestParams)
                .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>() {
                    @Override
                    public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> responseBase) {
                        if(responseBase.getData() == null || Utils.isNullOrEmpty(responseBase.getData().getItems())){
                            return responseBase;
                        }
                        List<User> users = responseBase.getData().getItems();
                        for (int i = 0; i < users.size(); i++) {
                            User user = users.get(i);
                            user.fillMedia(responseBase.getData().getMedia());
                        }
                        return responseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns the "uris" value into an id with StringUtils.getIdFromUri and asks for description,
     * author and media fields. As with members, each community gets its media filled in place, and
     * missing or empty data passes through untouched.
     */
    private Observable<ResponseBase<CommunitiesResponse>> getCommunitiesObservable(HashMap<String, String> params) {
        HashMap<String, String> communitiesRequestParams = APIUtils.createBaseParameters();
        communitiesRequestParams.put("community_ids", StringUtils.getIdFromUri(params.get("uris")));
        communitiesRequestParams.put("extends", "communities.description,communities.author_id,communities.media_id");

        return ServiceFabric.getCommunityService()
                .getCommunitiesInfo(communitiesRequestParams)
                .map(new Func1<ResponseBase<CommunitiesResponse>, ResponseBase<CommunitiesResponse>>() {
                    @Override
                    public ResponseBase<CommunitiesResponse> call(ResponseBase<CommunitiesResponse> communitiesResponseBase) {
                        if (communitiesResponseBase.getData() == null
                                || Utils.isNullOrEmpty(communitiesResponseBase.getData().getItems()))
                            return communitiesResponseBase;
                        List<Community> communities = communitiesResponseBase.getData().getItems();
                        for (int i = 0; i < communities.size(); i++) {
                            Community community = communities.get(i);
                            community.fillMedia(communitiesResponseBase.getData().getMedia());
                        }
                        return communitiesResponseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the caller's map straight to the member service; CommunityPresenter supplies base
     * parameters plus the community under "uri".
     */
    @Override
    public Observable<ResponseBase<MembersResponse>> addMember(HashMap<String, String> params) {
        return ServiceFabric.getMemberService()
                .addMember(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as addMember but calls deleteMember; the presenter uses it both to leave and to
     * withdraw a pending request.
     */
    @Override
    public Observable<ResponseBase<MembersResponse>> removeMember(HashMap<String, String> params) {
        return ServiceFabric.getMemberService()
                .deleteMember(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
