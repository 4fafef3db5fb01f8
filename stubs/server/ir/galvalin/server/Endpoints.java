package ir.galvalin.server;

/**
 * The endpoint classes of the parts; each part adds its own class here with one line.
 */
final class Endpoints {

    static void registerAll(Server server) {
        StartEndpoints.register(server);
    }
}
