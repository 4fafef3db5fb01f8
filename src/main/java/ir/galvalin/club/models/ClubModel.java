/*
 * Loads a club page by zipping three requests into one ClubResponse: the club's topics ordered by
 * date, the club's own record with media and region filled in, and the current user with avatar.
 * Each Observable this class returns delivers on the Android main thread. The combined result
 * carries the topics request's errors, and a club or user that failed to load leaves that field
 * null. Follow, unfollow, join and leave calls pass their parameters straight to the matching
 * service.
 */
package ir.galvalin.club.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.topics.models.BaseTopicsWithHeaderModel;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;

public class ClubModel extends BaseTopicsWithHeaderModel<ClubResponse>
        implements IClubModel {
    @Override
    protected ClubResponse createResponse(TopicsResponse response) {
        return new ClubResponse(response);
    }

    @Override
    public Observable<ResponseBase<ClubResponse>> getDataWithHeader(HashMap<String, String> params) {
        // The topics request starts from the shared full-topic parameters derived from the
        // caller's params, then forces date ordering on top of them.
        HashMap<String, String> topicsParams = ModelUtils.createParametersForFullTopicRequest(params);
        topicsParams.put("order", "date");
        Observable<ResponseBase<TopicsResponse>> topicsResponseObservable =
                ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopics(topicsParams)
                        .observeOn(AndroidSchedulers.mainThread()));
        // zip waits for one item from each of the three sources and combines them in argument
        // order; if any source signals an error, the combined Observable errors instead of calling
        // the function below.
        return Observable.zip(topicsResponseObservable, getClubsObservable(params),
                ModelUtils.getCurrentUserWithAvatar(),
                new Func3<ResponseBase<TopicsResponse>, ResponseBase<ClubsResponse>,
                        ResponseBase<UsersResponse>,
                        ResponseBase<ClubResponse>>() {
                    @Override
                    public ResponseBase<ClubResponse> call(
                            ResponseBase<TopicsResponse> topicsResponseBase,
                            ResponseBase<ClubsResponse> clubsResponseBase,
                            ResponseBase<UsersResponse> usersResponseBase) {
                        ResponseBase<ClubResponse> responseBase = new ResponseBase<>();
                        // Topic data is required: without it the result has no data and only the
                        // topics errors, even if the club and user loaded.
                        if (topicsResponseBase.getData() == null) {
                            responseBase.setErrors(topicsResponseBase.getErrors());
                            return responseBase;
                        }
                        ClubResponse response = new ClubResponse(topicsResponseBase.getData());
                        responseBase.setData(response);
                        responseBase.setErrors(topicsResponseBase.getErrors());
                        // Only the first club in the list is used; a missing or empty list leaves
                        // club null, which ClubPresenter.getDataAdditionalAction checks before
                        // adjusting the header.
                        if (clubsResponseBase.getData() != null &&
                                !Utils.isNullOrEmpty(clubsResponseBase.getData().getItems())) {
                            response.setClub(clubsResponseBase.getData().getItems().get(0));
                        }
                        // The current user follows the same rule: the first item is used, or the
                        // field stays null.
                        if (usersResponseBase.getData() != null &&
                                !Utils.isNullOrEmpty(usersResponseBase.getData().getItems())) {
                            response.setCurrentUser(usersResponseBase.getData().getItems().get(0));
                        }
                        return responseBase;
                    }
                }
        );
    }

    private Observable<ResponseBase<ClubsResponse>> getClubsObservable(
            HashMap<String, String> params) {
        // The club id is taken from the same "uris" value used for topics, and the extends list
        // asks for each club's media id, description and sub_uri.
        HashMap<String, String> clubsParameter = APIUtils.createBaseParameters();
        clubsParameter.put("club_ids", StringUtils.getIdFromUri(params.get("uris")));
        clubsParameter.put("extends", "clubs.media_id,clubs.description,clubs.sub_uri");
        return ServiceFabric.getClubsServiceOld().getClubsInfo(clubsParameter)
                .map(new Func1<ResponseBase<ClubsResponse>, ResponseBase<ClubsResponse>>() {
                         @Override
                         public ResponseBase<ClubsResponse> call(
                                 ResponseBase<ClubsResponse> responseBase) {
                             // A response without data or with an empty item list passes through
                             // unchanged.
                             if (responseBase.getData() == null || responseBase.getData().getItems().isEmpty())
                                 return responseBase;
                             ArrayList<Club> clubs = responseBase.getData().getItems();
                             // Each club fills its media and region from the media and geo
                             // collections returned with the same response.
                             for (int i = 0; i < clubs.size(); i++) {
                                 clubs.get(i).fillMedia(responseBase.getData().getMedia());
                                 clubs.get(i).fillRegion(responseBase.getData().getGeo());
                             }
                             return responseBase;
                         }
                     }
                )
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four action methods do no mapping; they only move delivery of the service's response to
     * the main thread.
     */
    @Override
    public Observable<ResponseBase<Objects>> follow(HashMap<String, String> params) {
        return ServiceFabric.getFollowersServiceOld().subscribe(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<Objects>> unFollow(HashMap<String, String> params) {
        return ServiceFabric.getFollowersServiceOld().unsubscribe(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MembersResponse>> joinClub(HashMap<String, String> params) {
        return ServiceFabric.getMemberService().addMember(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MembersResponse>> leaveClub(HashMap<String, String> params) {
        return ServiceFabric.getMemberService().deleteMember(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
