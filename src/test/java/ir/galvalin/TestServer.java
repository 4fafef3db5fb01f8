package ir.galvalin;

import ir.galvalin.server.Server;

/**
 * Starts the replacement server once (per class loader: Robolectric's sandbox keeps it for the
 * tests that share it) on a free port and points the app at it through galvalin.api.url. Call
 * start() before the app's first request, e.g. in a @Before.
 */
public final class TestServer {

    private static Server server;

    public static synchronized Server start() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("galvalin.api.url", "http://localhost:" + server.port() + "/");
        }
        return server;
    }
}
