package ir.galvalin;

import ir.galvalin.server.Server;

/**
 * Starts the replacement server once (per class loader: Robolectric's sandbox keeps it for the
 * tests that share it) on a free port and points the app at it through galvalin.api.url. Call
 * start() before the app's first request, e.g. in a @Before.
 */
public final class TestServer {

    private static Server server;
    private static int port;

    public static synchronized Server start() {
        if (server == null) {
            server = Server.start(port);
            port = server.port();
        }
        // The address is one property for the whole JVM, but each sandbox has its own server.
        System.setProperty("galvalin.api.url", "http://localhost:" + port + "/");
        return server;
    }

    /**
     * Stops the server: the app's requests then find no server. The next start() brings it back on
     * the same port (the app keeps the address it built its clients with), with the seed data.
     */
    public static synchronized void stop() {
        server.stop();
        server = null;
    }
}
