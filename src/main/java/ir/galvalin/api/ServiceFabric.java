/*
 * Lazily builds and caches one client object per backend service and hands the same instance to
 * every caller. Most getters turn a service interface into a Retrofit proxy, choosing one of three
 * Retrofit builds from RetrofitFabric: the auth build, the base build or the error-parsing build.
 * Each *Old interface comes from the base build, and its newer counterpart comes from the
 * error-parsing build. DirectionsService and RoadsService are instead constructed directly from
 * the application's Resources. Every getter follows the same check-null, build, store, return
 * pattern on its own static field, so nothing is created until first asked for.
 */
package ir.galvalin.api;

import ir.galvalin.api.services.AuthService;
import ir.galvalin.api.services.BikeService;
import ir.galvalin.api.services.BikeServiceOld;
import ir.galvalin.api.services.CategoriesService;
import ir.galvalin.api.services.ClubsService;
import ir.galvalin.api.services.ClubsServiceOld;
import ir.galvalin.api.services.CommentsService;
import ir.galvalin.api.services.CommentsServiceOld;
import ir.galvalin.api.services.CommunityService;
import ir.galvalin.api.services.CompanyService;
import ir.galvalin.api.services.CompanyServiceOld;
import ir.galvalin.api.services.ComplaintService;
import ir.galvalin.api.services.CurrenciesService;
import ir.galvalin.api.services.DirectionsService;
import ir.galvalin.api.services.FavoritesService;
import ir.galvalin.api.services.FollowersService;
import ir.galvalin.api.services.FollowersServiceOld;
import ir.galvalin.api.services.FriendService;
import ir.galvalin.api.services.GeoService;
import ir.galvalin.api.services.GeoServiceOld;
import ir.galvalin.api.services.InstructionsService;
import ir.galvalin.api.services.LikeService;
import ir.galvalin.api.services.LikeServiceOld;
import ir.galvalin.api.services.MapService;
import ir.galvalin.api.services.MapServiceOld;
import ir.galvalin.api.services.MediaService;
import ir.galvalin.api.services.MediaServiceOld;
import ir.galvalin.api.services.MemberService;
import ir.galvalin.api.services.MessageService;
import ir.galvalin.api.services.MessageServiceOld;
import ir.galvalin.api.services.ModelService;
import ir.galvalin.api.services.PointService;
import ir.galvalin.api.services.PushService;
import ir.galvalin.api.services.RoadsService;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.api.services.SearchService;
import ir.galvalin.api.services.SubscriptionsService;
import ir.galvalin.api.services.ThemeService;
import ir.galvalin.api.services.TopicService;
import ir.galvalin.api.services.TopicServiceOld;
import ir.galvalin.api.services.TrackService;
import ir.galvalin.api.services.TrackStatsService;
import ir.galvalin.api.services.TypeService;
import ir.galvalin.api.services.UserService;
import ir.galvalin.api.services.UserServiceOld;
import ir.galvalin.api.services.VendorService;
import ir.galvalin.app.Application;

/**
 * Every field and method is static, so the cache is shared by the whole process rather than by any
 * one caller.
 */
public class ServiceFabric {

    /**
     * Each field stays null until its getter first runs, then holds the built service for the rest
     * of the process. Every field is written only by its own getter, except mediaService, which
     * two getters share.
     */
    private static AuthService authService;
    private static VendorService vendorService;
    private static UserServiceOld userServiceOld;
    private static UserService userService;
    private static MessageService messageService;
    private static MessageServiceOld messageServiceOld;
    private static TopicService topicService;
    private static TopicServiceOld topicServiceOld;
    private static GeoService geoService;
    private static GeoServiceOld geoServiceOld;
    private static FriendService friendService;
    private static BikeServiceOld bikeServiceOld;
    private static BikeService bikeService;
    private static ModelService modelService;
    private static TypeService typeService;
    private static MediaServiceOld mediaServiceOld;
    private static MediaService mediaService;
    private static ThemeService themeService;
    private static CommentsServiceOld commentsServiceOld;
    private static CommentsService commentsService;
    private static LikeServiceOld likeServiceOld;
    private static LikeService likeService;
    private static ComplaintService complaintService;
    private static FollowersService followersService;
    private static FollowersServiceOld followersServiceOld;
    private static PointService pointService;
    private static PushService pushService;
    private static SearchService searchService;
    private static SubscriptionsService subscriptionsService;
    private static CurrenciesService currenciesService;
    private static MapServiceOld mapServiceOld;
    private static MapService mapService;
    private static ClubsServiceOld clubsServiceOld;
    private static ClubsService clubsService;
    private static CompanyServiceOld companyServiceOld;
    private static CompanyService companyService;
    private static CommunityService communityService;
    private static InstructionsService instructionsService;
    private static CategoriesService categoriesService;
    private static MemberService memberService;
    private static FavoritesService favoritesService;
    private static RoutesService routesService;
    private static DirectionsService directionsService;
    private static RoadsService roadsService;
    private static TrackService trackService;
    private static TrackStatsService trackStatsService;

    /**
     * Only this getter uses the auth Retrofit build. Authentication calls therefore go through a
     * different Retrofit configuration than every other service here.
     */
    public static AuthService getAuthService() {
        if (authService == null) {
            // Retrofit.create returns a proxy that implements the interface's annotated methods as
            // HTTP calls. RetrofitFabric is consulted only on this first call, so later changes to
            // what it returns never reach an instance that is already cached.
            authService = RetrofitFabric.getAuthRetrofit().create(AuthService.class);
        }
        // Every later call skips the build and returns this same object.
        return authService;
    }

    /**
     * Built from the base Retrofit even though it has no *Old counterpart.
     */
    public static VendorService getVendorService() {
        if (vendorService == null) {
            vendorService = RetrofitFabric.getBaseRetrofit().create(VendorService.class);
        }
        return vendorService;
    }

    /**
     * Pairs with getUserService below. The two are separate proxies over different Retrofit
     * builds, so switching a caller between them changes which build's error handling applies to
     * its responses.
     */
    @Deprecated
    public static UserServiceOld getUserServiceOld() {
        if (userServiceOld == null)
            userServiceOld = RetrofitFabric.getBaseRetrofit().create(UserServiceOld.class);
        return userServiceOld;
    }

    /**
     * Uses the error-parsing build, unlike the base build used by getUserServiceOld.
     */
    public static UserService getUserService() {
        if (userService == null)
            userService = RetrofitFabric.getErrorParsingRetrofit().create(UserService.class);
        return userService;
    }

    /**
     * Backed by the base build, while getTopicService below uses the error-parsing build.
     */
    @Deprecated
    public static TopicServiceOld getOldTopicService() {
        if (topicServiceOld == null)
            topicServiceOld = RetrofitFabric.getBaseRetrofit().create(TopicServiceOld.class);
        return topicServiceOld;
    }

    public static TopicService getTopicService() {
        if (topicService == null)
            topicService = RetrofitFabric.getErrorParsingRetrofit().create(TopicService.class);
        return topicService;
    }

    public static GeoServiceOld getGeoServiceOld() {
        if (geoServiceOld == null)
            geoServiceOld = RetrofitFabric.getBaseRetrofit().create(GeoServiceOld.class);
        return geoServiceOld;
    }

    /**
     * Kept in its own field, so it never shares an instance with getGeoServiceOld.
     */
    public static GeoService getGeoService() {
        if (geoService == null)
            geoService = RetrofitFabric.getErrorParsingRetrofit().create(GeoService.class);
        return geoService;
    }

    /**
     * No newer variant exists, and it stays on the base build.
     */
    public static FriendService getFriendService() {
        if (friendService == null)
            friendService = RetrofitFabric.getBaseRetrofit().create(FriendService.class);
        return friendService;
    }

    @Deprecated
    public static BikeServiceOld getOldBikeService() {
        if (bikeServiceOld == null)
            bikeServiceOld = RetrofitFabric.getBaseRetrofit().create(BikeServiceOld.class);
        return bikeServiceOld;
    }

    /**
     * Error-parsing build, matching the other non-Old getters that have an *Old partner.
     */
    public static BikeService getBikeService() {
        if (bikeService == null)
            bikeService = RetrofitFabric.getErrorParsingRetrofit().create(BikeService.class);
        return bikeService;
    }

    /**
     * Model and type lookups both use the base build.
     */
    public static ModelService getModelService() {
        if (modelService == null)
            modelService = RetrofitFabric.getBaseRetrofit().create(ModelService.class);
        return modelService;
    }

    public static TypeService getTypeService() {
        if (typeService == null)
            typeService = RetrofitFabric.getBaseRetrofit().create(TypeService.class);
        return typeService;
    }

    @Deprecated
    public static MediaServiceOld getOldMediaService() {
        // Separate from the mediaService field that getMediaService and getNewMediaService share,
        // so this returns a different proxy from those two.
        if (mediaServiceOld == null)
            mediaServiceOld = RetrofitFabric.getBaseRetrofit().create(MediaServiceOld.class);
        return mediaServiceOld;
    }

    /**
     * Writes the same mediaService field as getNewMediaService, built from the same error-parsing
     * Retrofit, so both getters return one instance whichever runs first.
     */
    public static MediaService getMediaService() {
        if (mediaService == null)
            mediaService = RetrofitFabric.getErrorParsingRetrofit().create(MediaService.class);
        return mediaService;
    }

    /**
     * Shares mediaService with getMediaService.
     */
    public static MediaService getNewMediaService() {
        if (mediaService == null)
            mediaService = RetrofitFabric.getErrorParsingRetrofit().create(MediaService.class);
        return mediaService;
    }

    /**
     * Base build, created on first request like the rest.
     */
    public static ThemeService getThemeService() {
        if (themeService == null)
            themeService = RetrofitFabric.getBaseRetrofit().create(ThemeService.class);
        return themeService;
    }

    @Deprecated
    public static CommentsServiceOld getOldCommentsService() {
        // Old and new comment services are independent instances over different Retrofit builds.
        if (commentsServiceOld == null)
            commentsServiceOld = RetrofitFabric.getBaseRetrofit().create(CommentsServiceOld.class);
        return commentsServiceOld;
    }

    public static CommentsService getCommentsService() {
        if (commentsService == null)
            commentsService = RetrofitFabric.getErrorParsingRetrofit().create(CommentsService.class);
        return commentsService;
    }

    @Deprecated
    public static LikeServiceOld getOldLikeService() {
        // Old like service on the base build. The non-Old getLikeService below builds its own
        // instance from the error-parsing build.
        if (likeServiceOld == null)
            likeServiceOld = RetrofitFabric.getBaseRetrofit().create(LikeServiceOld.class);
        return likeServiceOld;
    }

    public static LikeService getLikeService() {
        if (likeService == null)
            likeService = RetrofitFabric.getErrorParsingRetrofit().create(LikeService.class);
        return likeService;
    }

    /**
     * Complaints go through the base build and have no *Old variant.
     */
    public static ComplaintService getComplaintService() {
        if (complaintService == null)
            complaintService = RetrofitFabric.getBaseRetrofit().create(ComplaintService.class);
        return complaintService;
    }

    /**
     * The non-Old follower service is declared before its *Old partner here, but the order of
     * getters has no effect because each one fills only its own field.
     */
    public static FollowersService getFollowersService() {
        if (followersService == null)
            followersService = RetrofitFabric.getErrorParsingRetrofit().create(FollowersService.class);
        return followersService;
    }

    public static FollowersServiceOld getFollowersServiceOld() {
        if (followersServiceOld == null)
        followersServiceOld = RetrofitFabric.getBaseRetrofit().create(FollowersServiceOld.class);
        return followersServiceOld;
    }

    /**
     * Point and push services both use the error-parsing build despite having no *Old counterpart.
     */
    public static PointService getPointService() {
        if (pointService == null)
            pointService = RetrofitFabric.getErrorParsingRetrofit().create(PointService.class);
        return pointService;
    }

    public static PushService getPushService() {
        if (pushService == null)
            pushService = RetrofitFabric.getErrorParsingRetrofit().create(PushService.class);
        return pushService;
    }

    /**
     * Search and subscriptions stay on the base build.
     */
    public static SearchService getSearchService() {
        if (searchService == null)
            searchService = RetrofitFabric.getBaseRetrofit().create(SearchService.class);
        return searchService;
    }

    public static SubscriptionsService getSubscriptionsService() {
        if (subscriptionsService == null)
            subscriptionsService = RetrofitFabric.getBaseRetrofit().create(SubscriptionsService.class);
        return subscriptionsService;
    }

    @Deprecated
    public static MessageServiceOld getOldMessageService() {
        // Old message service on the base build. getMessageService below keeps a separate
        // error-parsing instance.
        if (messageServiceOld == null)
            messageServiceOld = RetrofitFabric.getBaseRetrofit().create(MessageServiceOld.class);
        return messageServiceOld;
    }

    public static MessageService getMessageService() {
        if (messageService == null)
            messageService = RetrofitFabric.getErrorParsingRetrofit().create(MessageService.class);
        return messageService;
    }

    /**
     * Currencies use the base build and are cached like the others.
     */
    public static CurrenciesService getCurrenciesService() {
        if (currenciesService == null)
            currenciesService = RetrofitFabric.getBaseRetrofit().create(CurrenciesService.class);
        return currenciesService;
    }

    @Deprecated
    public static MapServiceOld getOldMapService() {
        // Old map service on the base build, in a field distinct from mapService.
        if (mapServiceOld == null)
            mapServiceOld = RetrofitFabric.getBaseRetrofit().create(MapServiceOld.class);
        return mapServiceOld;
    }

    public static MapService getMapService() {
        if (mapService == null)
            mapService = RetrofitFabric.getErrorParsingRetrofit().create(MapService.class);
        return mapService;
    }

    /**
     * Base build. Callers holding this instance and ones holding getClubsService's instance talk
     * through different Retrofit configurations.
     */
    public static ClubsServiceOld getClubsServiceOld() {
        if (clubsServiceOld == null)
            clubsServiceOld = RetrofitFabric.getBaseRetrofit().create(ClubsServiceOld.class);
        return clubsServiceOld;
    }

    public static ClubsService getClubsService() {
        if (clubsService == null)
            clubsService = RetrofitFabric.getErrorParsingRetrofit().create(ClubsService.class);
        return clubsService;
    }

    /**
     * Backs the companyServiceOld field despite the plural "Companies" in the getter name.
     */
    public static CompanyServiceOld getCompaniesServiceOld() {
        if (companyServiceOld == null)
            companyServiceOld = RetrofitFabric.getBaseRetrofit().create(CompanyServiceOld.class);
        return companyServiceOld;
    }

    /**
     * Fills companyService from the error-parsing build.
     */
    public static CompanyService getCompaniesService() {
        if (companyService == null)
            companyService = RetrofitFabric.getErrorParsingRetrofit().create(CompanyService.class);
        return companyService;
    }

    /**
     * The community, instructions, categories and member getters all use the base build.
     */
    public static CommunityService getCommunityService() {
        if (communityService == null)
            communityService = RetrofitFabric.getBaseRetrofit().create(CommunityService.class);
        return communityService;
    }

    public static InstructionsService getInstructionsService() {
        if (instructionsService == null)
            instructionsService = RetrofitFabric.getBaseRetrofit().create(InstructionsService.class);
        return instructionsService;
    }

    public static CategoriesService getCategoriesService() {
        if (categoriesService == null)
            categoriesService = RetrofitFabric.getBaseRetrofit().create(CategoriesService.class);
        return categoriesService;
    }

    public static MemberService getMemberService() {
        if (memberService == null)
            memberService = RetrofitFabric.getBaseRetrofit().create(MemberService.class);
        return memberService;
    }

    /**
     * Favorites and routes use the error-parsing build.
     */
    public static FavoritesService getFavoritesService() {
        if (favoritesService == null)
            favoritesService = RetrofitFabric.getErrorParsingRetrofit().create(FavoritesService.class);
        return favoritesService;
    }

    public static RoutesService getRoutesService() {
        if (routesService == null)
            routesService = RetrofitFabric.getErrorParsingRetrofit().create(RoutesService.class);
        return routesService;
    }

    /**
     * Not a Retrofit proxy: the service is constructed with the application's Resources.
     * Application.getContext() is called only on this first use, so a context must be available by
     * then. Afterwards the Resources captured here are kept for as long as the instance lives.
     */
    public static DirectionsService getDirectionsService() {
        if (directionsService == null)
            directionsService = new DirectionsService(Application.getContext().getResources());
        return directionsService;
    }

    /**
     * Built the same way as DirectionsService, from Application's Resources rather than from any
     * Retrofit build.
     */
    public static RoadsService getRoadsService() {
        if (roadsService == null)
            roadsService = new RoadsService(Application.getContext().getResources());
        return roadsService;
    }

    /**
     * Track uploads or queries and their statistics each get their own error-parsing proxy.
     */
    public static TrackService getTrackService() {
        if (trackService == null)
            trackService = RetrofitFabric.getErrorParsingRetrofit().create(TrackService.class);
        return trackService;
    }

    /**
     * Cached separately from trackService, so the two are independent instances even though both
     * come from the error-parsing build.
     */
    public static TrackStatsService getTrackStatsService() {
        if (trackStatsService == null)
            trackStatsService = RetrofitFabric.getErrorParsingRetrofit().create(TrackStatsService.class);
        return trackStatsService;
    }

}
