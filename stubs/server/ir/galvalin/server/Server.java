package ir.galvalin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement REST server that the app's Retrofit services talk to (stand-in for the app's own
 * server, which can't be had). It listens on localhost, keeps its data in memory ({@link Store},
 * filled from the seed files in stubs/server/seed/) and answers every call in the app's envelope
 * {"data": ..., "errors": [{"code", "str", "details"}]}.
 *
 * API for the endpoint writers:
 * - Each part has its own class (e.g. StartEndpoints) with {@code static void register(Server s)}
 *   and adds one line for it to {@link Endpoints}. Seed rows go in a seed file of its own
 *   (stubs/server/seed/NAME.json: {"table": [rows...], ...}; tables of all files are joined).
 * - {@code s.handle("themes.search", req -> ...)} answers that name for any HTTP method;
 *   {@code s.handle("PUT users.info", ...)} for one method only (tried first). The name is the
 *   last segment of the request path. A name registered twice throws; {@code s.replace(...)} takes
 *   over a route on purpose.
 * - The handler gets a {@link Request}: method, name, params (query + form + multipart fields,
 *   repeated names joined by commas), files (multipart uploads), user() (the users row of the
 *   access_token, or null), requireUser(), page(key, rows) (offset/count paging) and store.
 * - It returns the data: a JsonElement or any object that Gson serializes; null gives {}. It
 *   throws {@link ApiError} for an error in the envelope (HTTP 200, data null).
 * - Handlers run one at a time. Rows are live store objects: deepCopy() one before changing it
 *   for an answer only.
 *
 * Start: {@code Server.start(port)} (0 picks a free port), {@code port()}, {@code stop()};
 * main(args) listens on args[0], else -Dgalvalin.server.port, else 8089.
 */
public final class Server {

    public static final int DEFAULT_PORT = 8089;

    public interface Handler {
        Object handle(Request req);
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "replacement-server");
        thread.setDaemon(true);
        return thread;
    });
    private boolean log;

    private Server(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** An answer sent with no "errors" field at all (the reminder's success reads it so). */
    public static final class WithoutErrors {
        final Object data;

        public WithoutErrors(Object data) {
            this.data = data;
        }
    }

    public static Server start(int port) {
        try {
            Server server = new Server(new Store(Store.defaultSeedDir()), port);
            Endpoints.registerAll(server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void handle(String route, Handler handler) {
        if (routes.containsKey(route)) {
            throw new IllegalStateException("route registered twice: " + route);
        }
        routes.put(route, handler);
    }

    public void replace(String route, Handler handler) {
        routes.put(route, handler);
    }

    /** The handler registered for route, or null: for a part that wraps another's route. */
    public Handler route(String route) {
        return routes.get(route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        String method = exchange.getRequestMethod();
        String name = exchange.getRequestURI().getPath().replaceFirst("^.*/", "");
        try {
            Request req = Request.parse(exchange, name, store);
            Handler handler = routes.getOrDefault(req.method + " " + name, routes.get(name));
            if (handler == null) {
                status = 404;
                throw new ApiError(404, "unknown_method", req.method + " " + name);
            }
            Object data = handler.handle(req);
            boolean bare = data instanceof WithoutErrors;
            if (bare) data = ((WithoutErrors) data).data;
            body.add("data", data == null ? new JsonObject()
                    : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            if (!bare) body.add("errors", new JsonArray());
        } catch (ApiError e) {
            body.add("errors", e.toJson());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body.add("errors", new ApiError(500, "server_error", String.valueOf(e)).toJson());
        }
        if (log) {
            System.out.println(method + " " + exchange.getRequestURI() + " -> " + status + " " + body);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("galvalin.server.port", DEFAULT_PORT);
        Server server = start(port);
        server.log = true;
        System.out.println("replacement server listening on http://localhost:" + server.port() + "/");
        Thread.currentThread().join();
    }
}
