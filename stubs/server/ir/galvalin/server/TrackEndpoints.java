/*
 * Registers the ride-tracking endpoints, each a handler that reads and writes rows of the
 * request's Store tables (tracks, track_stats, users, roads and their related tables) and answers
 * with JSON. Posting a track's stats and deleting a track both recompute the owner's averaged
 * "stats" and summed "stats_sum". Searches filter tracks by uri kind and by metric bounds, then
 * expand each track with counters and the users, media, bikes and routes it refers to. Snapping
 * matches each path point to the nearest segment of a stored road polyline.
 */
package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Ride tracking: tracks ("tracks" rows {track_id, uri, user_id, route_id, bike_id, date (s),
 * status, is_passed, is_published, media_ids, place_ids, point_ids (the route's "point_ids"),
 * track_stat_id}), their stats
 * ("track_stats" rows {track_stat_id, track_id, route_id, user_id, date, metrics}), the track
 * search (my tracks with their filters, a route's tracks), a time's rank on a route and snapping
 * to roads. Posting or deleting stats recomputes the user's "stats" (average metrics) and
 * "stats_sum" (count, time and length with their bounds), which users.info answers.
 */
final class TrackEndpoints {

    /** The metrics that track_stats.info takes, as named in the query and in "metrics". */
    private static final String[] METRICS = {"speed_avg", "speed_max", "acceleration_avg", "braking_avg",
            "slope_l", "slope_r", "turns", "jump_height", "jump_length", "time", "length"};

    static void register(Server server) {
        server.handle("POST tracks.info", TrackEndpoints::createTrack);
        server.handle("PUT tracks.info", TrackEndpoints::modifyTrack);
        server.handle("DELETE tracks.info", TrackEndpoints::deleteTrack);
        server.handle("GET tracks.info", req -> tracks(req, req.store.findAll("tracks", "track_id", req.listParam("track_ids")), false));
        server.handle("GET tracks.search", TrackEndpoints::searchTracks);
        server.handle("POST track_stats.info", TrackEndpoints::postStats);
        server.handle("GET routes.rank", TrackEndpoints::rank);
        server.handle("snapToRoads", TrackEndpoints::snapToRoads);
    }

    private static Object createTrack(Request req) {
        JsonObject user = req.requireUser();
        JsonObject track = new JsonObject();
        track.addProperty("user_id", Store.str(user, "user_id"));
        track.addProperty("date", System.currentTimeMillis() / 1000);
        track.addProperty("is_passed", "n");
        track.addProperty("is_published", "n");
        track.addProperty("status", "empty");
        setFields(req, track);
        JsonObject route = req.store.find("routes", "route_id", Store.str(track, "route_id"));
        // A ride on a route passes the route's points; a free ride has none.
        if (route != null && route.has("point_ids")) track.add("point_ids", route.get("point_ids").deepCopy());
        req.store.insert("tracks", "track_id", track);
        track.addProperty("uri", "track://" + Store.str(track, "track_id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("track_id", Long.parseLong(Store.str(track, "track_id")));
        return answer;
    }

    /** The fields that POST and PUT tracks.info take; an absent one is left as it is. */
    private static void setFields(Request req, JsonObject track) {
        for (String field : new String[]{"route_id", "bike_id", "status", "is_passed", "is_published"}) {
            if (req.param(field) != null) track.addProperty(field, req.param(field));
        }
        for (String field : new String[]{"media_ids", "place_ids"}) {
            if (req.param(field) != null || !track.has(field)) {
                JsonArray ids = new JsonArray();
                req.listParam(field).forEach(id -> ids.add(Long.parseLong(id.trim())));
                track.add(field, ids);
            }
        }
    }

    private static JsonObject ownTrack(Request req) {
        JsonObject track = req.store.find("tracks", "track_id", req.param("track_id"));
        if (track == null) throw new ApiError(404, "not_found", "no track " + req.param("track_id"));
        if (!Store.str(req.requireUser(), "user_id").equals(Store.str(track, "user_id"))) {
            throw new ApiError(403, "access_denied", "not your track");
        }
        return track;
    }

    private static Object modifyTrack(Request req) {
        setFields(req, ownTrack(req));
        return null;
    }

    private static Object deleteTrack(Request req) {
        JsonObject track = ownTrack(req);
        req.store.remove("tracks", "track_id", Store.str(track, "track_id"));
        req.store.remove("track_stats", "track_id", Store.str(track, "track_id"));
        updateUserStats(req.store, Store.str(track, "user_id"));
        return null;
    }

    /**
     * The tracks of "uris", grouped by kind (user://ID, route://ID or route://* for any route,
     * trstatus://STATUS): a track matches one uri of each kind given. Then the stats bounds
     * (metric:NAME_from / metric:NAME_to), newest first, paged by offset and count.
     */
    private static Object searchTracks(Request req) {
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        for (String uri : req.listParam("uris")) {
            String[] parts = uri.trim().split("://", 2);
            kinds.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(parts.length > 1 ? parts[1] : "");
        }
        List<JsonObject> rows = req.store.table("tracks").stream()
                .filter(track -> kinds.entrySet().stream().allMatch(kind -> kind.getValue().stream()
                        .anyMatch(value -> matches(track, kind.getKey(), value))))
                .filter(track -> inBounds(req, stats(req.store, track)))
                .sorted(Comparator.comparingLong((JsonObject track) -> track.get("date").getAsLong()).reversed())
                .collect(Collectors.toList());
        return tracks(req, rows, true);
    }

    private static boolean matches(JsonObject track, String kind, String value) {
        switch (kind) {
            case "user":
                return value.equals(Store.str(track, "user_id"));
            case "route":
                return value.equals("*") ? Store.str(track, "route_id") != null : value.equals(Store.str(track, "route_id"));
            case "trstatus":
                return value.equals(Store.str(track, "status"));
            default:
                return false;
        }
    }

    private static boolean inBounds(Request req, JsonObject stats) {
        for (String metric : METRICS) {
            String from = req.param("metric:" + metric + "_from");
            String to = req.param("metric:" + metric + "_to");
            if (from == null && to == null) continue;
            JsonElement value = stats == null ? null : stats.getAsJsonObject("metrics").get(metric);
            if (value == null) return false;
            if (from != null && value.getAsDouble() < Double.parseDouble(from)) return false;
            if (to != null && value.getAsDouble() > Double.parseDouble(to)) return false;
        }
        return true;
    }

    /** The tracks (a page of them for a search) with their stats, users, bikes and routes. */
    private static JsonObject tracks(Request req, List<JsonObject> rows, boolean paged) {
        JsonObject result = paged ? req.page("tracks", rows) : new JsonObject();
        if (!paged) {
            result.add("tracks", Store.array(rows));
            result.addProperty("count", rows.size());
        }
        JsonArray tracks = new JsonArray();
        List<JsonObject> stats = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        List<String> bikeIds = new ArrayList<>();
        List<String> routeIds = new ArrayList<>();
        for (JsonElement element : result.getAsJsonArray("tracks")) {
            JsonObject track = element.getAsJsonObject().deepCopy();
            JsonObject counters = new JsonObject();
            counters.addProperty("comment", req.store.where("comments", "uri", Store.str(track, "uri")).size());
            counters.addProperty("place", track.getAsJsonArray("place_ids").size());
            counters.addProperty("point", track.has("point_ids") ? track.getAsJsonArray("point_ids").size() : 0);
            track.add("counters", counters);
            tracks.add(track);
            JsonObject trackStats = stats(req.store, track);
            if (trackStats != null) stats.add(trackStats);
            userIds.add(Store.str(track, "user_id"));
            bikeIds.add(Store.str(track, "bike_id"));
            routeIds.add(Store.str(track, "route_id"));
        }
        result.add("tracks", tracks);
        result.add("track_stats", Store.array(stats));
        List<JsonObject> users = req.store.findAll("users", "user_id", userIds);
        result.add("users", Store.array(users));
        result.add("media", Store.array(req.store.findAll("media", "media_id",
                users.stream().map(user -> Store.str(user, "pic_id")).collect(Collectors.toList()))));
        // Bikes (with their models and vendors) and routes only when there are some: the app
        // reads a present bike list as holding the track's bike.
        List<JsonObject> bikes = req.store.findAll("bikes", "bike_id", bikeIds);
        if (!bikes.isEmpty()) {
            result.add("bikes", Store.array(bikes));
            result.add("models", Store.array(req.store.findAll("models", "model_id",
                    bikes.stream().map(bike -> Store.str(bike, "model_id")).collect(Collectors.toList()))));
            result.add("vendors", Store.array(req.store.findAll("vendors", "vendor_id",
                    bikes.stream().map(bike -> Store.str(bike, "vendor_id")).collect(Collectors.toList()))));
        }
        List<JsonObject> routes = req.store.findAll("routes", "route_id", routeIds);
        if (!routes.isEmpty()) result.add("routes", Store.array(routes));
        return result;
    }

    private static JsonObject stats(Store store, JsonObject track) {
        return store.find("track_stats", "track_id", Store.str(track, "track_id"));
    }

    /** Stores the stats of a finished track (one row a track: a second post replaces the first). */
    private static Object postStats(Request req) {
        JsonObject track = ownTrack(req);
        JsonObject metrics = new JsonObject();
        for (String metric : METRICS) {
            String value = req.param(metric);
            if (value == null) continue;
            if (metric.equals("time") || metric.equals("length") || metric.equals("turns")) {
                metrics.addProperty(metric, Math.round(Double.parseDouble(value)));
            } else {
                metrics.addProperty(metric, Double.parseDouble(value));
            }
        }
        String trackId = Store.str(track, "track_id");
        req.store.remove("track_stats", "track_id", trackId);
        JsonObject stats = new JsonObject();
        stats.addProperty("track_id", Long.parseLong(trackId));
        stats.addProperty("route_id", Long.parseLong(Store.str(track, "route_id") == null ? "0" : Store.str(track, "route_id")));
        stats.addProperty("user_id", Long.parseLong(Store.str(track, "user_id")));
        stats.add("date", track.get("date"));
        stats.add("metrics", metrics);
        req.store.insert("track_stats", "track_stat_id", stats);
        track.addProperty("track_stat_id", Store.str(stats, "track_stat_id"));
        updateUserStats(req.store, Store.str(track, "user_id"));
        return null;
    }

    private static void updateUserStats(Store store, String userId) {
        JsonObject user = store.find("users", "user_id", userId);
        List<JsonObject> metrics = store.where("track_stats", "user_id", userId).stream()
                .map(stats -> stats.getAsJsonObject("metrics")).collect(Collectors.toList());
        if (user == null) return;
        if (metrics.isEmpty()) {
            user.remove("stats");
            user.remove("stats_sum");
            return;
        }
        JsonObject average = new JsonObject();
        for (String metric : METRICS) {
            List<Double> values = metrics.stream().filter(m -> m.has(metric))
                    .map(m -> m.get(metric).getAsDouble()).collect(Collectors.toList());
            if (values.isEmpty()) continue;
            double mean = values.stream().mapToDouble(Double::doubleValue).average().orElse(0);
            if (metric.equals("time") || metric.equals("length") || metric.equals("turns")) {
                average.addProperty(metric, Math.round(mean));
            } else {
                average.addProperty(metric, mean);
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("count", metrics.size());
        for (String metric : new String[]{"time", "length"}) {
            List<Long> values = metrics.stream().filter(m -> m.has(metric))
                    .map(m -> m.get(metric).getAsLong()).collect(Collectors.toList());
            sum.addProperty(metric, values.stream().mapToLong(Long::longValue).sum());
            sum.addProperty(metric + "_min", values.stream().mapToLong(Long::longValue).min().orElse(0));
            sum.addProperty(metric + "_max", values.stream().mapToLong(Long::longValue).max().orElse(0));
        }
        user.add("stats", average);
        user.add("stats_sum", sum);
    }

    /** The place a time (s) would take among the route's tracks: 1 + the count of faster ones. */
    private static Object rank(Request req) {
        long time = Long.parseLong(req.param("time"));
        long faster = req.store.where("track_stats", "route_id", req.param("route_id")).stream()
                .map(stats -> stats.getAsJsonObject("metrics").get("time"))
                .filter(value -> value != null && value.getAsLong() < time).count();
        JsonObject answer = new JsonObject();
        answer.addProperty("rank", faster + 1);
        return answer;
    }

    /**
     * Snaps each point of "path" (lat,lng|lat,lng...) to the nearest point of a road ("roads"
     * rows {road_id, points: [[lat, lng], ...]}, a polyline each); a point farther than 50 m from
     * every road stays unsnapped and is left out, as the roads service does.
     */
    private static Object snapToRoads(Request req) {
        JsonArray snapped = new JsonArray();
        // Only "path" is read, so an "interpolate" parameter has no effect in this stub, whereas
        // the Roads service with interpolate=true also returns points filled in along the road
        // between the snapped ones.
        String[] path = req.param("path", "").split("\\|");
        for (int i = 0; i < path.length; i++) {
            if (path[i].isEmpty()) continue;
            String[] latLng = path[i].split(",");
            double[] point = {Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
            double[] best = null;
            String bestRoad = null;
            for (JsonObject road : req.store.table("roads")) {
                JsonArray points = road.getAsJsonArray("points");
                for (int p = 0; p + 1 < points.size(); p++) {
                    double[] candidate = nearestOnSegment(point, coordinates(points.get(p)), coordinates(points.get(p + 1)));
                    if (best == null || metres(point, candidate) < metres(point, best)) {
                        best = candidate;
                        bestRoad = Store.str(road, "road_id");
                    }
                }
            }
            if (best == null || metres(point, best) > 50) continue;
            JsonObject location = new JsonObject();
            location.addProperty("latitude", best[0]);
            location.addProperty("longitude", best[1]);
            JsonObject snappedPoint = new JsonObject();
            snappedPoint.add("location", location);
            snappedPoint.addProperty("originalIndex", i);
            snappedPoint.addProperty("placeId", "road://" + bestRoad);
            snapped.add(snappedPoint);
        }
        JsonObject answer = new JsonObject();
        answer.add("snappedPoints", snapped);
        return answer;
    }

    private static double[] coordinates(JsonElement element) {
        JsonArray array = element.getAsJsonArray();
        return new double[]{array.get(0).getAsDouble(), array.get(1).getAsDouble()};
    }

    /** The nearest point of segment a-b to p, on a local flat projection (fine for roads of a town). */
    private static double[] nearestOnSegment(double[] p, double[] a, double[] b) {
        double scale = Math.cos(Math.toRadians(p[0]));
        double abx = (b[1] - a[1]) * scale, aby = b[0] - a[0];
        double apx = (p[1] - a[1]) * scale, apy = p[0] - a[0];
        double length = abx * abx + aby * aby;
        double t = length == 0 ? 0 : Math.max(0, Math.min(1, (apx * abx + apy * aby) / length));
        return new double[]{a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])};
    }

    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]) * Math.cos(Math.toRadians((a[0] + b[0]) / 2));
        return 6371000 * Math.hypot(dLat, dLng);
    }
}
