package ir.galvalin.server;

/**
 * The endpoint classes of the parts; each part adds its own class here with one line.
 */
final class Endpoints {

    static void registerAll(Server server) {
        StartEndpoints.register(server);
        AuthEndpoints.register(server);
        ProfileEndpoints.register(server);
        MediaEndpoints.register(server);
        TopicCreateEndpoints.register(server);
        SocialEndpoints.register(server);
        ClubsEndpoints.register(server);
        BikeEndpoints.register(server);
        FeedEndpoints.register(server);
        TrackEndpoints.register(server);
        RoutesEndpoints.register(server);
        MapEndpoints.register(server);
    }
}
