/*
 * Loads a user-event feed and links its flat, id-based side lists into object graphs before the UI
 * receives them. getData requests events, attaches events and authors to each UserEvent, then
 * fetches the referenced topics in a second request. A combining step fills media, vendors,
 * models, types, users, comments, bikes, communities, companies and clubs, then lets each Event
 * build its target object from them. The private fill helpers mutate only the lists passed to
 * them, in place. The other methods forward their map unchanged to one service call and deliver
 * the result on the Android main thread.
 */
package ir.galvalin.feed.feed.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Event;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.FriendsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UserEventsResponse;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class UserEventsModel implements IUserEventsModel {
    @Override
    public Observable<ResponseBase<UserEventsResponse>> getData(HashMap<String, String> params) {
        // Copies the caller's map so the keys added below do not leak back into it.
        HashMap<String, String> localParams = new HashMap<>(params);
        // Asks the server to expand these id fields into the side lists (media, vendors, models
        // and so on) that the fill helpers later resolve.
        localParams.put("extends", "vendors.logo_media_id,vendors.bg_media_id,vendors.theme_ids," +
                "types.icon_media_id,types.bg_media_id,types.theme_ids,models.photo_media_ids," +
                "models.vendor_id,models.theme_ids,users.pic_id,users.bgpic_id,users.geo_id,users.bikes_str," +
                "bikes.pic_id,bikes.vendor_id,bikes.model_id,bikes.type_id,bikes.user_id," +
                "comments.user_id,companies.logo_id,companies.media_id,companies.sub_uri,communities.media_id,clubs.media_id");
        localParams.put("actions","comment,friend,like,add_topic,add_bike,repost,add_topic_sell,connect,agit_top_model," +
                "agit_bikers_around,agit_potential_friends,agit_add_bike,agit_model_bikers,agit_top_topic," +
                "agit_add_topic,agit_new_models");
        // Each put overwrites any value the caller passed for the same key.
        localParams.put("prefixes", ModelUtils.getUserEventsPrefixes());

        return ServiceFabric.getUserServiceOld().getUserEvents(localParams)
                .map((Func1<ResponseBase<UserEventsResponse>, ResponseBase<UserEventsResponse>>) response -> {
                    // If there is no data, no items, or no events list, the response passes
                    // through untouched, and the items are not linked.
                    if(response.getData()==null || response.getData().getItems()==null || Utils.isNullOrEmpty(response.getData()
                            .getEvents()))
                        return response;
                    UserEventsResponse eventsResponse = response.getData();
                    ArrayList<Event> allEvents = response.getData().getEvents();
                    ArrayList<UserEvent> items = eventsResponse.getItems();
                    // Every item is linked against the same shared events and users lists from
                    // this page.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).fillEvents(allEvents);
                        items.get(i).fillAuthor(eventsResponse.getUsers());
                    }
                    return response;
                })
                .flatMap((Func1<ResponseBase<UserEventsResponse>, Observable<ResponseBase<TopicsResponse>>>) response -> {
                    // Without data there are no topic ids to ask for, so an empty ResponseBase
                    // stands in and the combining step still runs.
                    if(response.getData()==null){
                        return Observable.just(new ResponseBase<>());
                    }
                    HashMap<String, String> topicsParams = APIUtils.createBaseParameters();
                    // Ids from every event are joined into one comma-separated value, so a single
                    // request covers the whole page.
                    topicsParams.put("topic_ids", StringUtils.joinStringsByComma(
                            response.getData().getTopicsIds()));
                    ModelUtils.addParametersForFullTopicRequest( topicsParams);
                    // The nested request is observed on the main thread before getFullTopics
                    // completes the topic data.
                    return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopicsInfo(topicsParams).observeOn
                            (AndroidSchedulers.mainThread()));
                }, (response, topicsResponseResponseBase) -> {
                    // Linking runs only when there are items; an empty page is returned as is.
                    if(response.getData()!=null && !Utils.isNullOrEmpty(response.getData().getItems())) {
                        UserEventsResponse eventsResponse = response.getData();
                        ArrayList<Event> events = eventsResponse.getEvents();

                        // Stays an empty list when the topic request returned no data, so events
                        // can still be filled without topics.
                        ArrayList topicItems = new ArrayList<>();
                        if(topicsResponseResponseBase.getData()!=null) {
                            topicItems = topicsResponseResponseBase.getData().getItems();
                        }

                        // Each list's own fill call runs before any later fill call that takes
                        // that list as an argument: vendors before models, models before bikes,
                        // users before comments and bikes.
                        ArrayList<Media> allMedia = eventsResponse.getMedia();
                        ArrayList<Vendor> vendors = eventsResponse.getVendors();
                        fillVendorsMedia(vendors,allMedia);
                        ArrayList<Model> allModels = eventsResponse.getModels();
                        fillModels(allModels,allMedia,vendors);
                        ArrayList<Type> allTypes = eventsResponse.getTypes();
                        fillTypesMedia(allTypes,allMedia);
                        ArrayList<User> allUsers = eventsResponse.getUsers();
                        fillUsers(allUsers,allMedia,eventsResponse.getGeo());
                        ArrayList<Comment> allComments = eventsResponse.getComments();
                        fillComments(allComments,allUsers,allMedia);
                        ArrayList<Bike> allBikes = eventsResponse.getBikes();
                        fillBikes(allBikes,allMedia,allTypes,vendors,allModels,allUsers);
                        ArrayList<Community> allCommunities = eventsResponse.getCommunities();
                        fillCommunities(allCommunities,allMedia);
                        ArrayList<Category> allCategories = eventsResponse.getCategories();
                        ArrayList<Company> allCompanies = eventsResponse.getCompanies();
                        fillCompanies(allCompanies,allMedia,allCategories);
                        ArrayList<Club> allClubs = eventsResponse.getClubs();
                        fillClubs(allClubs,allMedia);
                        // The null check sits in the loop condition, so a missing events list
                        // skips this step without an exception.
                        for (int i = 0; events != null && i < events.size(); i++) {
                            // Receives every filled list, so this must stay after all the fill
                            // calls above.
                            events.get(i).fillEventObject(topicItems,allUsers,allTypes,vendors,allModels,
                                    allBikes,allComments,allCommunities,allCompanies,allClubs);
                        }
                    }
                    // The same response object is returned, now carrying the linked graph.
                    return response;
                }).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A null list is skipped; each company resolves its logo and cover from the media list and its
     * category from the categories.
     */
    private void fillCompanies(ArrayList<Company> allCompanies, ArrayList<Media> allMedia, ArrayList<Category> allCategories) {
        if(allCompanies==null)
            return;
        for(int i=0;i<allCompanies.size();i++){
            allCompanies.get(i).fillLogo(allMedia);
            allCompanies.get(i).fillCover(allMedia);
            allCompanies.get(i).fillCategory(allCategories);
        }
    }

    /**
     * Null-safe: each community looks up its media in the shared list.
     */
    private void fillCommunities(ArrayList<Community> allCommunities, ArrayList<Media> allMedia) {
        if(allCommunities==null)
            return;
        for(int i=0;i<allCommunities.size();i++){
            allCommunities.get(i).fillMedia(allMedia);
        }
    }

    /**
     * Null-safe: each club looks up its media in the shared list.
     */
    private void fillClubs(ArrayList<Club> allClubs, ArrayList<Media> allMedia) {
        if(allClubs==null)
            return;
        for(int i=0;i<allClubs.size();i++){
            allClubs.get(i).fillMedia(allMedia);
        }
    }

    /**
     * Each model gets its photos from media and its vendor from the vendors list, which
     * fillVendorsMedia has already processed.
     */
    private void fillModels(ArrayList<Model> allModels, ArrayList<Media> allMedia, ArrayList<Vendor> vendors) {
        if(allModels==null)
            return;
        for(int i=0;i<allModels.size();i++){
            Model currentModel = allModels.get(i);
            currentModel.fillPhotos(allMedia);
            currentModel.fillVendor(vendors);
        }
    }

    /**
     * Links each bike to media, type, vendor, model and owner; the lists passed in were filled
     * earlier in the combining step.
     */
    private void fillBikes(ArrayList<Bike> allBikes, ArrayList<Media> allMedia, ArrayList<Type> allTypes,
                           ArrayList<Vendor> vendors, ArrayList<Model> models, ArrayList<User> allUsers) {
        if(allBikes==null)
            return;
        for(int i=0; i<allBikes.size(); i++){
            Bike currentBike = allBikes.get(i);
            currentBike.fillMedia(allMedia);
            currentBike.fillType(allTypes);
            currentBike.fillVendor(vendors);
            currentBike.fillModel(models);
            currentBike.fillOwner(allUsers);
        }
    }

    /**
     * Runs first in the combining step, because the vendors list is later handed to fillModels and
     * fillBikes.
     */
    private void fillVendorsMedia(ArrayList<Vendor> vendors, ArrayList<Media> allMedia) {
        if(vendors==null)
            return;
        for(int i=0;i<vendors.size();i++) {
            vendors.get(i).fillMedia(allMedia);
        }
    }


    /**
     * Null-safe: each type looks up its media in the shared list.
     */
    private void fillTypesMedia(ArrayList<Type> allTypes, ArrayList<Media> allMedia) {
        if(allTypes==null)
            return;
        for(int i=0;i<allTypes.size();i++){
            allTypes.get(i).fillMedia(allMedia);
        }
    }

    /**
     * Each user gets media and a city from the geo list; this runs before fillComments and
     * fillBikes, which take the users list.
     */
    private void fillUsers(ArrayList<User> allUsers, ArrayList<Media> allMedia, ArrayList<Geo> geo) {
        if(allUsers==null)
            return;
        for(int i=0;i<allUsers.size();i++){
            allUsers.get(i).fillMedia(allMedia);
            allUsers.get(i).fillCity(geo);
        }
    }

    /**
     * Each comment resolves media and its author from users that fillUsers has already processed.
     */
    private void fillComments(ArrayList<Comment> comments, ArrayList<User> users, ArrayList<Media> medias) {
        if(comments ==null)
            return;
        for(int i=0;i<comments.size();i++){
            comments.get(i).fillMedia(medias);
            comments.get(i).fillAuthor(users);
        }
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> params) {

        // The params map is passed to the service as given; only delivery moves to the main
        // thread.
        return ServiceFabric.getOldTopicService().repostTopic(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> params) {
        return ServiceFabric.getOldTopicService().deleteTopic(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params) {
        return ServiceFabric.getOldLikeService().putLike( params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params) {
        return ServiceFabric.getOldLikeService().deleteLike( params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<FriendsResponse>> addFriend(HashMap<String, String> params) {
        return ServiceFabric.getFriendService().addFriend(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<FriendsResponse>> removeFromFriend(HashMap<String, String> params) {
        // Maps the interface name removeFromFriend onto the service's removeFromFriends.
        return ServiceFabric.getFriendService().removeFromFriends(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<Objects>> subscribe(HashMap<String, String> params) {
        return ServiceFabric.getFollowersServiceOld().subscribe(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<Objects>> unsubscribe(HashMap<String, String> params) {
        return ServiceFabric.getFollowersServiceOld().unsubscribe(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MembersResponse>> addMember(HashMap<String, String> params) {
        return ServiceFabric.getMemberService().addMember(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MembersResponse>> removeMember(HashMap<String, String> params) {
        // removeMember calls the service's deleteMember.
        return ServiceFabric.getMemberService().deleteMember(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Media> getTitleImageForModel(Model model) {
        // A request is made only when the model has no title photo but does have a
        // white-background media id; otherwise the title photo is emitted as it stands, even when
        // both are null.
        if(model.getTitlePhoto()==null && model.getWhiteBackgroundMediaId()!=null){
            HashMap<String, String> params = new HashMap<>();
            params.put("media_ids",model.getWhiteBackgroundMediaId());
            // Unlike the other methods here, there is no observeOn, so the result arrives on
            // whatever scheduler the service emits on.
            return ServiceFabric.getOldMediaService().getMediasInfo(params).map(response -> {
                // Server errors are joined as text, each followed by ";\n", and thrown, which
                // surfaces as onError for the subscriber.
                if(response.getErrors()!= null && !response.getErrors().isEmpty()){
                    StringBuilder builder = new StringBuilder();
                    for (ir.galvalin.api.entities.Error error : response.getErrors()) {
                        builder.append(error.toString());
                        builder.append(";\n");
                    }
                    throw new RuntimeException(builder.toString());
                }
                // An empty list is also reported as an error rather than emitting nothing.
                if(response.getData().getItems().isEmpty()){
                    throw new RuntimeException("empty media list");
                }
                // Only the first media is used, since exactly one id was requested.
                return response.getData().getItems().get(0);
            });
        }
        else{
            return Observable.just(model.getTitlePhoto());
        }
    }
}
