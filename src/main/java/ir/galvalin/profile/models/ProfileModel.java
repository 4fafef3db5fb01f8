/*
 * Builds profile data as RxJava 1 observables from several remote services. getDataWithHeader zips
 * five requests (user info, full topics ordered by date, photo and video medias, bikes and clubs)
 * into one ProfileResponse, while getData loads topics alone. Each sub-request post-processes its
 * response before delivery on the Android main thread, for example by filling media, geo, bike
 * models, vendors or friend users from side lists. The bikes and medias helpers put keys straight
 * into the caller's map, so the parameters given to getDataWithHeader are mutated and shared by
 * those two requests.
 */
package ir.galvalin.profile.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.TopicMedia;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.main.medias.models.MediasWithTopicInfoModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ProfileModel extends MediasWithTopicInfoModel<MediaWithTopicInfo>
        implements IProfileModel {

    /**
     * Loads topics only and wraps them in a ProfileResponse that has no user, media, bike or club
     * parts. Errors are copied across even when data is present.
     */
    @Override
    public Observable<ResponseBase<ProfileResponse>> getData(
            HashMap<String, String> parameters) {
        HashMap<String, String> requestParams =
                ModelUtils.createParametersForFullTopicRequest(parameters);
        requestParams.put("order", "date");
        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopics(requestParams)
                .observeOn(AndroidSchedulers.mainThread()))
                .map(response -> {
                    ResponseBase<ProfileResponse> data = new ResponseBase<>();
                    // When the topics call returns no data, the result carries only the errors, so
                    // callers must check getData for null.
                    if (response.getData() != null)
                        data.setData(new ProfileResponse(response.getData()));
                    data.setErrors(response.getErrors());
                    return data;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<ProfileResponse>> getDataWithHeader(
            HashMap<String, String> parameters) {
        HashMap<String, String> requestParams =
                ModelUtils.createParametersForFullTopicRequest(parameters);
        requestParams.put("order", "date");
        Observable<ResponseBase<TopicsResponse>> topicsObservable =
                ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopics(requestParams)
                        .observeOn(AndroidSchedulers.mainThread()));

        // Observable.zip waits for one item from each of the five sources before combining them.
        // An error from any one of them fails the whole profile load, and none of the partial
        // results is delivered.
        return Observable.zip(getUsersObservable(parameters),
                topicsObservable,
                getMediasObservable(parameters),
                getBikesObservable(parameters),
                getClubsObservable(parameters),
                (usersResponse, topicsResponse, mediasResponse, bikesResponse,
                 clubsResponse) -> {

                    ResponseBase<ProfileResponse> data = new ResponseBase<>();

                    // The load counts as failed only when both user and topic data are missing,
                    // and only those two error lists are merged. Media, bike and club errors are
                    // not collected here.
                    if (usersResponse.getData() == null
                            && topicsResponse.getData() == null) {
                        // there are errors!
                        List errors = new ArrayList<>();
                        errors.addAll(usersResponse.getErrors());
                        errors.addAll(topicsResponse.getErrors());
                        data.setErrors(errors);
                    } else {
                        // Media and bike parts are stored as returned, so either may be null when
                        // its own request had no data. Clubs are unwrapped to their item list only
                        // when present.
                        ProfileResponse profileMainResponse =
                                new ProfileResponse(topicsResponse.getData());
                        profileMainResponse.setUsersResponse(usersResponse.getData());

                        profileMainResponse.setTopicMediaResponse(mediasResponse.getData());

                        profileMainResponse.setBikesResponse(bikesResponse.getData());

                        if (clubsResponse.getData() != null) {
                            profileMainResponse
                                    .setClubs(clubsResponse.getData().getItems());
                        }
                        data.setData(profileMainResponse);
                    }
                    return data;
                });
    }

    /**
     * Asks for the single user whose id is taken from the uris parameter, with the user's picture,
     * background picture and geo expanded.
     */
    private Observable<ResponseBase<UsersResponse>> getUsersObservable(
            HashMap<String, String> parameters) {
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        String ids;
        ids = StringUtils.getIdFromUri(parameters.get("uris"));
        requestParams.put("user_ids", ids);
        requestParams.put("extends", "users.pic_id,users.bgpic_id,users.geo_id");
        return ServiceFabric.getUserServiceOld().getUsersInfo(requestParams).map(response -> {
            // An absent or empty result passes through untouched, so zip still receives an item
            // from this source.
            if (response.getData() == null || response.getData().getItems().isEmpty())
                return response;
            // Only the first user is enriched: its media is filled, and its city is set from the
            // first geo entry when there is one. The items list is then also stored as the users
            // list.
            User user = response.getData().getItems().get(0);
            user.fillMedia(response.getData().getMedia());
            if (response.getData().getGeo() != null &&
                    !response.getData().getGeo().isEmpty())
                user.setCity(response.getData().getGeo().get(0));
            response.getData().setUsers(response.getData().getItems());
            return response;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseBase<BikesResponse>> getBikesObservable(
            HashMap<String, String> parameters) {
        // The caller's map is reused, not copied, so the extends key lands in the same map the
        // medias request receives.
        HashMap<String, String> requestParams = parameters;
        requestParams.put("extends", "bikes.pic_id, bikes.vendor_id, bikes.model_id");
        return ServiceFabric.getOldBikeService().getBikes(requestParams).map(response -> {
            if (response.getData() == null || response.getData().getItems().isEmpty())
                return response;
            List<Bike> bikes = response.getData().getItems();
            // Each bike resolves its picture, model and vendor from the side lists sent with the
            // items.
            for (int i = 0; i < bikes.size(); i++) {
                bikes.get(i).fillMedia(response.getData().getMedia());
                bikes.get(i).fillModel(response.getData().getModels());
                bikes.get(i).fillVendor(response.getData().getVendors());
            }
            return response;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clubs are looked up by the user id taken from the uris parameter, with up to 100 asked for
     * in a single request and no paging.
     */
    private Observable<ResponseBase<ClubsResponse>> getClubsObservable(
            HashMap<String, String> parameters) {
        HashMap<String, String> requestParam = APIUtils.createBaseParameters();
        requestParam.put("user_id", StringUtils.getIdFromUri(parameters.get("uris")));
        requestParam.put("count", "100");
        return ServiceFabric.getClubsServiceOld().getClubs(requestParam)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseBase<MediasWithTopicInfoResponse<MediaWithTopicInfo>>> getMediasObservable(
            HashMap<String, String> parameters) {
        // Adds the types filter into the shared parameter map and then delegates to the inherited
        // media loader.
        HashMap<String, String> requestParams = parameters;
        requestParams.put("types", "photo,video");
        return getMediasWithTopicInfo(requestParams);
    }

    /**
     * Chooses the item class by media type: "photo" yields a Photo, and every other type, such as
     * "video", yields a plain MediaWithTopicInfo. The media type must be non-null because equals
     * is called on it.
     */
    @Override
    public MediaWithTopicInfo createItem(Media media, TopicMedia topicMedia,
                                         String createDate) {
        if (media.getType().equals("photo")) {
            return new Photo(media, topicMedia, createDate);
        } else {
            return new MediaWithTopicInfo(media, topicMedia, createDate);
        }
    }

    @Override
    public Observable<ResponseBase<FriendsResponse>> addFriend(String userId) {
        // Asks for the friend record back with its user expanded, so each returned Friend can be
        // linked to its User below.
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        requestParams.put("user_id", userId);
        requestParams.put("return", "friend");
        requestParams.put("extends", "friends.user_id");

        return ServiceFabric.getFriendService().addFriend(requestParams).map(response -> {
            // A response without data is passed on unchanged, so the subscriber must handle null
            // data.
            if (response.getData() == null)
                return response;
            List<Friend> friends = response.getData().getItems();
            List<User> usersOfFriends = response.getData().getUsers();
            // Each friend looks up its own user in the side list of users returned with the
            // response.
            for (int i = 0; i < friends.size(); i++)
                friends.get(i).fillUser(usersOfFriends);
            response.getData().setFriends(friends);
            return response;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<FriendsResponse>> removeFromFriends(String userId) {
        // Sends the same parameters as addFriend, but the response is returned without linking
        // friends to users.
        HashMap<String, String> requestParams = APIUtils.createBaseParameters();
        requestParams.put("user_id", userId);
        requestParams.put("return", "friend");
        requestParams.put("extends", "friends.user_id");

        return ServiceFabric.getFriendService().removeFromFriends(requestParams)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> repostTopic(
            HashMap<String, String> parameters) {
        // Forwards the caller's parameters unchanged to the older topic service and only moves
        // delivery to the main thread.
        return ServiceFabric.getOldTopicService().repostTopic(parameters)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> deleteTopic(
            HashMap<String, String> parameters) {
        return ServiceFabric.getOldTopicService().deleteTopic(parameters)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params) {
        // The like and unlike calls pass their parameters straight to the older like service, with
        // results delivered on the main thread.
        return ServiceFabric.getOldLikeService().putLike(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params) {
        return ServiceFabric.getOldLikeService().deleteLike(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
