/*
 * Loads one bike's page by joining three requests into a single response, and sends like, unlike,
 * delete and edit calls to the older bike and like services. getDataWithHeader zips the base
 * entity request with getBike and getLikeUsers, all keyed by the same uris parameter, and attaches
 * the first bike and its liking users to the base response. Before the zip sees them, getBike and
 * getLikeUsers link the side-loaded media, geo, model, vendor, type and user lists into their
 * items. The like calls pair the service reply with the current user. The service streams built
 * here are observed on the Android main thread.
 */
package ir.galvalin.userbike.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.bike.base.models.BaseBikeModel;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BikeModel extends BaseBikeModel<BikeResponse> implements IBikeModel {

    @Override
    protected BikeResponse createResponse(TopicsResponse res) {
        // Wraps the topics response from the base model so a bike and its like users can be
        // attached to it later.
        return new BikeResponse(res);
    }

    @Override public Observable<ResponseBase<BikeResponse>> getDataWithHeader(HashMap<String, String> params) {
        Observable<ResponseBase<BikesResponse>> bike = getBike(params);
        Observable<ResponseBase<UsersResponse>> likeUsers = getLikeUsers(params);
        // zip emits once each of the three sources has emitted and fails if any of them fails; the
        // lambda's arguments follow source order: bikes, base response, users.
        return Observable.zip(bike, super.getDataWithHeader(params), likeUsers, (bikesResponseBase, bikeResponseBase, usersResponseBase) -> {
                    // Like users are attached only when a bike was found; with no bike, the base
                    // response is returned with its bike and like users left unset.
                    if (bikesResponseBase.getData() != null && !Utils.isNullOrEmpty(bikesResponseBase.getData().getItems())) {
                        bikeResponseBase.getData().setBike(bikesResponseBase.getData().getItems().get(0));
                        if (usersResponseBase.getData() != null) {
                            bikeResponseBase.getData().setLikeUsers(usersResponseBase.getData().getItems());
                        }
                    }
                    return bikeResponseBase;
                }
        );
    }

    private Observable<ResponseBase<BikesResponse>> getBike(HashMap<String, String> params) {
        HashMap<String, String> parameters = APIUtils.createBaseParameters();
        // The bike id is taken from the same uris value that the other two requests use.
        parameters.put("bike_ids", StringUtils.getIdFromUri(params.get("uris")));
        // Asks the service to include the related pictures, users, geo entries, models, types and
        // vendors, which the map below links into each item.
        parameters.put("extends", "bikes.pic_id,bikes.user_id,users.pic_id,users.geo_id,bikes.model_id,bikes.type_id,bikes.vendor_id");
        return ServiceFabric.getOldBikeService().getBikesInfo(parameters)
                .map(bikesResponseBase -> {
                    if (bikesResponseBase.getData() != null && bikesResponseBase.getData().getItems() != null) {
                        // Only the first user gets media and city filled in; the full user list
                        // still serves as the owner lookup for each bike.
                        if (!Utils.isNullOrEmpty(bikesResponseBase.getData().getUsers())) {
                            User user = bikesResponseBase.getData().getUsers().get(0);
                            user.fillMedia(bikesResponseBase.getData().getMedia());
                            user.fillCity(bikesResponseBase.getData().getGeo());
                        }
                        List<Bike> items = bikesResponseBase.getData().getItems();

                        // Each bike has its references resolved from the lists sent alongside it.
                        for (int i = 0; i < items.size(); i++) {
                            Bike bike = items.get(i);
                            bike.fillMedia(bikesResponseBase.getData().getMedia());
                            bike.fillModel(bikesResponseBase.getData().getModels());
                            bike.fillVendor(bikesResponseBase.getData().getVendors());
                            bike.fillType(bikesResponseBase.getData().getTypes());
                            bike.fillOwner(bikesResponseBase.getData().getUsers());
                        }
                    }
                    return bikesResponseBase;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseBase<UsersResponse>> getLikeUsers(HashMap<String, String> params) {
        // Unlike getBike, no base parameters are added here.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("uri", params.get("uris"));
        // Asks for at most four liking users.
        parameters.put("count", "4");
        parameters.put("extends", "users.pic_id");

        return ServiceFabric.getOldLikeService().getUsersWhoLiked(parameters)
                .map(response -> {
                    if (response.getData() != null && response.getData().getItems() != null) {
                        List<User> items = response.getData().getItems();
                        List<Media> media = response.getData().getMedia();
                        for (int i = 0; i < items.size(); i++) {
                            User user = items.get(i);
                            user.fillMedia(media);
                        }

                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> parameters) {

        // Only the like service stream is moved to the main thread, not the current-user stream it
        // is zipped with.
        return Observable.zip(ServiceFabric.getOldLikeService().putLike(parameters)
                        .observeOn(AndroidSchedulers.mainThread()),
                ModelUtils.getCurrentUserWithAvatar(), (likesResponseBase, userResponseBase) -> {
                    // The current user is set only when both replies have data and at least one
                    // user; otherwise the like reply passes through unchanged.
                    if (likesResponseBase.getData() != null && userResponseBase.getData() != null
                            && userResponseBase.getData().getItems() != null
                            && !userResponseBase.getData().getItems().isEmpty()) {
                        likesResponseBase.getData().setCurrentUser(userResponseBase.getData().getItems().get(0));
                    }
                    return likesResponseBase;
                });
    }

    public Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> parameters) {
        // Same pairing as putLike, for the delete call.
        return Observable.zip(ServiceFabric.getOldLikeService().deleteLike(parameters)
                        .observeOn(AndroidSchedulers.mainThread()),
                ModelUtils.getCurrentUserWithAvatar(), (likesResponseBase, userResponseBase) -> {
                    if (likesResponseBase.getData() != null && userResponseBase.getData() != null
                            && userResponseBase.getData().getItems() != null
                            && !userResponseBase.getData().getItems().isEmpty()) {
                        likesResponseBase.getData().setCurrentUser(userResponseBase.getData().getItems().get(0));
                    }
                    return likesResponseBase;
                });
    }


    @Override
    public Observable<ResponseBase<BikesResponse>> deleteBike(final HashMap<String, String> params) {
        // Parameters pass through untouched, so the caller builds the whole request.
        return ServiceFabric.getOldBikeService().deleteBike(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<BikesResponse>> removeBikeFromSail(HashMap<String, String> params) {
        // Sent as an edit of the bike, so the params must carry the fields being changed.
        return ServiceFabric.getOldBikeService().editBike(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
