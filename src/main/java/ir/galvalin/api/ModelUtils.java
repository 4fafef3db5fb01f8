package ir.galvalin.api;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.utils.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shared request parameters and the steps that link the entities of one response together: topics
 * with their media, authors, owners, regions and linked objects; users with their avatars;
 * comments with their attachments and authors.
 */
public class ModelUtils {

    /**
     * Kinds of objects that user events and notifications are about, sent as "prefixes".
     */
    private static final List<String> EVENT_PREFIXES = Arrays.asList(
            "topic", "user", "type", "vendor", "model", "bike", "comment", "community", "company", "club");

    /**
     * Actions that notify the current user, sent as "actions".
     */
    private static final List<String> NOTIFICATION_ACTIONS = Arrays.asList(
            "like", "comment", "repost", "friend", "request", "follow_me", "connect", "friend_approved",
            "friend_rejected", "admin_approved", "admin_invite", "instructions");

    /**
     * Asks for everything a topic shows: its blocks and media, the user, community, company or club
     * that wrote or owns it with their avatars, the theme it is in, the region of a sale, and the
     * bike, model, vendor or type it is about. Replaces any "extends" already in the map.
     */
    public static void addParametersForFullTopicRequest(HashMap<String, String> params) {
        addFullTopicExtends(params);
    }

    /**
     * Same as addParametersForFullTopicRequest, for the ordered maps of the Sorted requests.
     */
    public static void addParametersForFullTopicRequestSorted(Map<String, String> params) {
        addFullTopicExtends(params);
    }

    /**
     * A copy of params with the full-topic parameters; params itself is not changed.
     */
    public static HashMap<String, String> createParametersForFullTopicRequest(HashMap<String, String> params) {
        final HashMap<String, String> result = new HashMap<>(params);
        addFullTopicExtends(result);
        return result;
    }

    private static void addFullTopicExtends(Map<String, String> params) {
        Extends.create()
                .add("topics.blocks")
                .add("topics.media_ids")
                .add("topics.user_id")
                .add("topics.uri_author")
                .add("topics.uri_owner")
                .add("topics.uri_about")
                .add("topics.sell_geo_id")
                .add("users.pic_id")
                .add("communities.media_id")
                .add("companies.logo_id")
                .add("clubs.media_id")
                .add("bikes.model_id")
                .add("bikes.vendor_id")
                .add("models.vendor_id")
                .add("models.type_ids")
                .addIntoMap(params);
    }

    /**
     * Links each topic of the response to the side lists that came with it. A response without data
     * passes through unchanged.
     */
    public static Observable<ResponseBase<TopicsResponse>> getFullTopics(Observable<ResponseBase<TopicsResponse>> topicsObservable) {
        return topicsObservable.map(response -> {
            final TopicsResponse data = response.getData();
            if (data == null) {
                return response;
            }

            // Side objects first, so that the topics get them complete.
            for (Model model : data.getModels()) {
                model.fillVendor(data.getVendors());
                model.fillTypes(data.getTypes());
            }
            if (data.getBikes() != null) {
                for (Bike bike : data.getBikes()) {
                    bike.fillVendor(data.getVendors());
                    bike.fillModel(data.getModels());
                }
            }
            for (User user : data.getUsers()) {
                user.fillMedia(data.getMedia());
            }
            if (data.getCommunities() != null) {
                for (Community community : data.getCommunities()) {
                    community.fillMedia(data.getMedia());
                }
            }
            if (data.getCompanies() != null) {
                for (Company company : data.getCompanies()) {
                    company.fillLogo(data.getMedia());
                }
            }
            if (data.getClubs() != null) {
                for (Club club : data.getClubs()) {
                    club.fillMedia(data.getMedia());
                }
            }

            for (Topic topic : data.getTopics()) {
                topic.fillMedia(data.getMedia());
                topic.fillAuthor(data.getUsers(), data.getCommunities(), data.getCompanies(), data.getClubs());
                topic.fillOwner(data.getThemes(), data.getUsers(), data.getCommunities(), data.getCompanies(),
                        data.getClubs());
                topic.fillSellRegion(data.getGeo());
                topic.fillLinkedObject(data.getBikes(), data.getModels(), data.getVendors(), data.getTypes(),
                        data.getCommunities(), data.getCompanies(), data.getClubs());
            }
            return response;
        });
    }

    /**
     * Gives each user of the response its avatar and cover from the media that came with it.
     */
    public static ResponseBase<UsersResponse> getUsersWithAvatars(ResponseBase<UsersResponse> response) {
        if (response.getData() != null && response.getData().getItems() != null) {
            for (User user : response.getData().getItems()) {
                user.fillMedia(response.getData().getMedia());
            }
        }
        return response;
    }

    /**
     * userId may hold several ids joined by commas. Delivered on the main thread.
     */
    public static Observable<ResponseBase<UsersResponse>> getUserWithAvatar(String userId) {
        final HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("user_ids", userId);
        return loadUsersWithAvatars(params);
    }

    /**
     * Without user_ids the server answers with the user of the access token. Delivered on the main
     * thread.
     */
    public static Observable<ResponseBase<UsersResponse>> getCurrentUserWithAvatar() {
        return loadUsersWithAvatars(APIUtils.createBaseParameters());
    }

    private static Observable<ResponseBase<UsersResponse>> loadUsersWithAvatars(HashMap<String, String> params) {
        params.put("extends", "users.pic_id");
        return ServiceFabric.getUserServiceOld().getUsersInfo(params)
                .map(ModelUtils::getUsersWithAvatars)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gives each comment its attachment, then loads its authors with their avatars and sets them.
     * Without comment authors no users are requested.
     */
    public static Observable<ResponseBase<CommentsResponse>> getFullComment(Observable<ResponseBase<CommentsResponse>> commentsObservable) {
        return commentsObservable.flatMap(response -> {
            if (response.getData() == null || response.getData().getUserIds().isEmpty()) {
                return Observable.just(new ResponseBase<UsersResponse>());
            }
            return getUserWithAvatar(StringUtils.joinStringsByComma(response.getData().getUserIds()));
        }, (response, usersResponse) -> {
            final CommentsResponse data = response.getData();
            if (data != null && data.getItems() != null) {
                final List<User> users = usersResponse.getData() == null ? null : usersResponse.getData().getItems();
                for (Comment comment : data.getItems()) {
                    comment.fillMedia(data.getMedia());
                    comment.fillAuthor(users);
                }
            }
            return response;
        });
    }

    /**
     * The file as an image part body.
     */
    public static RequestBody createRequestBodyUploadImage(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * All themes, delivered on the main thread.
     */
    public static Observable<ResponseBase<ThemesResponse>> getThemes() {
        return ServiceFabric.getThemeService().getThemes(APIUtils.createBaseParameters())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static List<String> getNotificationActionList() {
        return NOTIFICATION_ACTIONS;
    }

    public static List<String> getNotificationPrefixList() {
        return EVENT_PREFIXES;
    }

    public static String getUserEventsPrefixes() {
        return StringUtils.joinStringsByComma(EVENT_PREFIXES);
    }
}
