/*
 * Loads a company page as a single response by zipping five requests: a date-ordered topic list,
 * the company record, the follow state for the page uri, the followers with avatars, and the
 * current user with avatar. The combiner builds a CompanyResponse around the topic data and
 * attaches the first company, the first follow, all followers and the first current user, each
 * only when present. When the topic request has no data, only its errors come through and the
 * other four results are dropped. Every request reads the page uri from the "uris" entry of the
 * params. Subscribe and unsubscribe send that uri to the member service.
 */
package ir.galvalin.company.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.FollowsResponse;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.topics.models.BaseTopicsWithHeaderModel;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func5;

public class CompanyModel extends BaseTopicsWithHeaderModel<CompanyResponse> implements ICompanyModel {

    /**
     * The header and the first topic page arrive together, so the view never shows topics without
     * the header data or the header without topics.
     */
    @Override
    public Observable<ResponseBase<CompanyResponse>> getDataWithHeader(HashMap<String, String> params) {
        HashMap<String, String> data = ModelUtils.createParametersForFullTopicRequest(params);
        // This put replaces any "order" value that was already in params, so this page always
        // sorts by date.
        data.put("order", "date");

        // With zip, the n-th emission of each of the five sources is combined into one result. If
        // any source completes without emitting, nothing is emitted, and an error in any source
        // fails the whole stream.
        return Observable.zip(
                ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopics(data)
                        .observeOn(AndroidSchedulers.mainThread())),
                getCompaniesResponse(params),
                getFollowingInfo(params),
                getFollowers(params),
                ModelUtils.getCurrentUserWithAvatar(),
                new Func5<ResponseBase<TopicsResponse>,
                        ResponseBase<CompaniesResponse>,
                        ResponseBase<FollowsResponse>,
                        ResponseBase<UsersResponse>,
                        ResponseBase<UsersResponse>,
                        ResponseBase<CompanyResponse>>() {
                    @Override
                    public ResponseBase<CompanyResponse> call(ResponseBase<TopicsResponse> responseBaseTopic,
                            ResponseBase<CompaniesResponse> companiesResponse,
                            ResponseBase<FollowsResponse> followsResponse,
                            ResponseBase<UsersResponse> followersResponse,
                            ResponseBase<UsersResponse> currentUserResponse) {
                        ResponseBase<CompanyResponse> result = new ResponseBase<>();
                        // If the topic request has no data, the other four results are discarded
                        // even when they succeeded, so the header can only exist alongside a topic
                        // list.
                        if (responseBaseTopic.getData() == null) {
                            result.setErrors(responseBaseTopic.getErrors());
                            return result;
                        }
                        // The count is taken from the topic response when it is built here. Errors
                        // from the other four requests are not merged into the result.
                        CompanyResponse data = new CompanyResponse(responseBaseTopic.getData());
                        result.setData(data);
                        result.setErrors(responseBaseTopic.getErrors());

                        CompaniesResponse companies = companiesResponse.getData();
                        if (companies != null && !Utils.isNullOrEmpty(companies.getItems())) {
                            // The request asks for a single company id, so only the first item is
                            // used.
                            data.setCompany(companies.getItems().get(0));
                        }

                        FollowsResponse follows = followsResponse.getData();

                        if (follows != null && !Utils.isNullOrEmpty(follows.getItems())) {
                            data.setFollow(follows.getItems().get(0));
                        }

                        // The follower list is empty rather than null when the request fails or
                        // returns nothing, so callers can iterate it without a check.
                        ArrayList<User> followers = new ArrayList<>();
                        UsersResponse followersUsers = followersResponse.getData();

                        if (followersUsers != null && !Utils.isNullOrEmpty(followersUsers.getItems())) {
                            followers.addAll(followersUsers.getItems());
                        }
                        UsersResponse currentUserUsers = currentUserResponse.getData();

                        if (currentUserUsers != null && !Utils.isNullOrEmpty(currentUserUsers.getItems())) {
                            data.setCurrentUser(currentUserUsers.getItems().get(0));
                        }

                        data.setFollowers(followers);

                        return result;
                    }
                });
    }

    /**
     * Turns the page uri into a company id, then requests the description, logo, author, sub-uri
     * and address fields.
     */
    private Observable<ResponseBase<CompaniesResponse>> getCompaniesResponse(HashMap<String, String> params) {
        HashMap<String, String> data = APIUtils.createBaseParameters();
        data.put("company_ids", StringUtils.getIdFromUri(params.get("uris")));
        data.put("extends", "companies.description,companies.logo_id,companies.author_id,companies.sub_uri,companies.uri_addresses");

        return ServiceFabric.getCompaniesServiceOld().getCompanies(data)
                .map(new Func1<ResponseBase<CompaniesResponse>, ResponseBase<CompaniesResponse>>() {
                    @Override
                    public ResponseBase<CompaniesResponse> call(ResponseBase<CompaniesResponse> responseBase) {
                        // A missing or empty item list is returned without attaching categories,
                        // logos or addresses.
                        if (responseBase.getData() == null || Utils.isNullOrEmpty(responseBase.getData().getItems())) {
                            return responseBase;
                        }

                        ArrayList<Company> companies = responseBase.getData().getItems();

                        // Each company is filled from the category, media and address lists of the
                        // same response. Addresses are applied only when that list has items.
                        for (int i = 0; i < companies.size(); i++) {
                            companies.get(i).fillCategory(responseBase.getData().getCategories());
                            companies.get(i).fillLogo(responseBase.getData().getMedia());
                            ArrayList<CompanyAddress> addresses = responseBase.getData().getCompanyAddresses();
                            if (!Utils.isNullOrEmpty(addresses)) {
                                companies.get(i).fillAddresses(addresses);
                            }
                        }

                        responseBase.getData().setItems(companies);

                        return responseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other requests here, the uri is sent under the key "uri", not "uris".
     */
    private Observable<ResponseBase<UsersResponse>> getFollowers(HashMap<String, String> params) {
        HashMap<String, String> data = APIUtils.createBaseParameters();
        data.put("uri", params.get("uris"));
        data.put("extends", "users.pic_id");

        return ServiceFabric.getFollowersServiceOld().getFollowers(data).map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>() {
            @Override
            public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> response) {
                // Each follower response is replaced by the result of
                // ModelUtils.getUsersWithAvatars before it reaches the zip.
                return ModelUtils.getUsersWithAvatars(response);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Its first item becomes the page's Follow in getDataWithHeader.
     */
    private Observable<ResponseBase<FollowsResponse>> getFollowingInfo(HashMap<String, String> params){
        HashMap<String, String> data = APIUtils.createBaseParameters();
        data.put("uris", params.get("uris"));

        return ServiceFabric.getFollowersServiceOld().getFollowingInfo(data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a membership for the uri. The result is delivered on the main thread.
     */
    @Override
    public Observable<ResponseBase<MembersResponse>> subscribe(String uri) {
        HashMap<String, String> data = APIUtils.createBaseParameters();
        data.put("uri", uri);

        return ServiceFabric.getMemberService().addMember(data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the membership for the uri. Like subscribe, the result is delivered on the main
     * thread.
     */
    @Override
    public Observable<ResponseBase<MembersResponse>> unsubscribe(String uri) {
        HashMap<String, String> data = APIUtils.createBaseParameters();
        data.put("uri", uri);

        return ServiceFabric.getMemberService().deleteMember(data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A response built here has only topics: company, follow, followers and current user all stay
     * null.
     */
    @Override
    protected CompanyResponse createResponse(TopicsResponse response) {
        return new CompanyResponse(response);
    }
}
