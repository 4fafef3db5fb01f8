package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Routes: "routes" rows {route_id, uri, user_id, date, name, description, road_type_ids, media_ids,
 * point_ids (in route order), ways ([[{lat, lon}...]...] as saved), is_private, is_published},
 * their "points" {point_id, uri, user_id, date, route_id, track_id, name, description, address,
 * media_ids, geo_id, group_addr_uri, coords {lat, lon}}, "ratings" {uri, type, user_id, rating},
 * "favorites" {uri, user_id, date} and "road_types". A route's counters, flags, distance, geo_ids
 * and stats (the average of its tracks' "track_stats" metrics) are worked out when it is answered;
 * a point's type, position and distances likewise. Distances are great-circle ones; durations
 * assume 50 km/h, as the directions stand-in does for driving.
 */
final class RoutesEndpoints {

    private static final double EARTH_RADIUS_M = 6371009;
    private static final double SPEED_M_PER_S = 50 / 3.6;
    private static final String[][] RATINGS = {{"rating_surface", "star_surface"},
            {"rating_beauty", "star_beauty"}, {"rating_difficulty", "star_difficulty"}};

    static void register(Server server) {
        server.handle("GET routes.search", RoutesEndpoints::searchRoutes);
        server.handle("GET routes.info", RoutesEndpoints::routesInfo);
        server.handle("POST routes.info", RoutesEndpoints::createRoute);
        server.handle("PUT routes.info", RoutesEndpoints::updateRoute);
        server.handle("DELETE routes.info", RoutesEndpoints::deleteRoute);
        server.handle("GET points.info", req -> points(req, req.store.findAll("points", "point_id", req.listParam("point_ids"))));
        server.handle("POST points.info", RoutesEndpoints::addPoint);
        server.handle("PUT points.info", RoutesEndpoints::changePoint);
        server.handle("DELETE points.info", RoutesEndpoints::deletePoint);
        server.handle("GET ratings.info", RoutesEndpoints::ratings);
        server.handle("GET favorites.info", RoutesEndpoints::favorites);
        server.handle("POST favorites.info", req -> setFavorite(req, true));
        server.handle("DELETE favorites.info", req -> setFavorite(req, false));
    }

    /** The published routes (private ones only to their author) with a point in the box, if one is given. */
    private static Object searchRoutes(Request req) {
        String me = myId(req);
        boolean box = req.param("lb_latitude") != null;
        List<JsonObject> rows = req.store.table("routes").stream()
                .filter(r -> "y".equals(Store.str(r, "is_published")))
                .filter(r -> !"y".equals(Store.str(r, "is_private")) || Store.str(r, "user_id").equals(me))
                .filter(r -> !box || routePoints(req.store, r).stream().anyMatch(p -> inBox(req, p)))
                .sorted(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Store.str(r, "date"))).reversed())
                .collect(Collectors.toList());
        return routes(req, rows);
    }

    private static boolean inBox(Request req, JsonObject point) {
        double lat = coord(point, "lat");
        double lon = coord(point, "lon");
        return lat >= Double.parseDouble(req.param("lb_latitude")) && lat <= Double.parseDouble(req.param("rt_latitude"))
                && lon >= Double.parseDouble(req.param("lb_longitude")) && lon <= Double.parseDouble(req.param("rt_longitude"));
    }

    /** Routes by id: published ones, and the caller's own (a new route is not published before it is saved). */
    private static Object routesInfo(Request req) {
        String me = myId(req);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.listParam("route_ids")) {
            JsonObject route = req.store.find("routes", "route_id", id);
            boolean own = route != null && Store.str(route, "user_id").equals(me);
            if (route == null || !own && (!"y".equals(Store.str(route, "is_published")) || "y".equals(Store.str(route, "is_private")))) {
                throw new ApiError(404, "not_found", "No route " + id);
            }
            rows.add(route);
        }
        return routes(req, rows);
    }

    /** A new, unpublished route of the current user: its object, or its id. */
    private static Object createRoute(Request req) {
        JsonObject user = req.requireUser();
        String name = req.param("name", "").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "empty_name", "A route needs a name");
        }
        JsonObject route = new JsonObject();
        String id = req.store.nextId();
        route.addProperty("route_id", id);
        route.addProperty("uri", "route://" + id);
        route.addProperty("user_id", Store.str(user, "user_id"));
        route.addProperty("date", now());
        route.addProperty("name", name);
        for (String ids : new String[]{"point_ids", "road_type_ids", "media_ids"}) route.add(ids, new JsonArray());
        route.addProperty("is_private", "n");
        route.addProperty("is_published", "n");
        setRouteFields(req, route);
        req.store.insert("routes", "route_id", route);
        if ("id".equals(req.param("return"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("route_id", Long.parseLong(id));
            return answer;
        }
        JsonObject answer = new JsonObject();
        answer.add("routes", Store.array(List.of(route(req, route))));
        return answer;
    }

    /** The author saves the route: its fields, its ways, its status and the author's ratings. */
    private static Object updateRoute(Request req) {
        JsonObject route = own(req, "routes", "route_id", req.param("route_id"));
        if (req.param("name") != null && req.param("name").trim().isEmpty()) {
            throw new ApiError(400, "empty_name", "A route needs a name");
        }
        setRouteFields(req, route);
        if (req.param("ways") != null) {
            route.add("ways", JsonParser.parseString(req.param("ways")));
        }
        for (String[] rating : RATINGS) {
            if (req.param(rating[0]) != null) {
                vote(req, Store.str(route, "uri"), rating[1], Integer.parseInt(req.param(rating[0])));
            }
        }
        return null;
    }

    private static void setRouteFields(Request req, JsonObject route) {
        for (String field : new String[]{"name", "description", "is_private", "is_published"}) {
            if (req.param(field) != null) route.addProperty(field, req.param(field));
        }
        for (String field : new String[]{"road_type_ids", "media_ids", "place_ids"}) {
            if (req.param(field) != null) route.add(field, numbers(req.listParam(field)));
        }
        if (req.param("group_urls") != null) {
            JsonArray uris = new JsonArray();
            req.listParam("group_urls").forEach(uris::add);
            route.add("group_addr_uris", uris);
        }
    }

    private static Object deleteRoute(Request req) {
        JsonObject route = own(req, "routes", "route_id", req.param("route_id"));
        req.store.table("routes").remove(route);
        req.store.remove("points", "route_id", Store.str(route, "route_id"));
        return null;
    }

    /** A route's or a track's new point, put at position pos (9999: at the end). */
    private static Object addPoint(Request req) {
        JsonObject user = req.requireUser();
        JsonObject route = req.param("route_id") == null ? null : own(req, "routes", "route_id", req.param("route_id"));
        if (route == null && req.param("track_id") == null) {
            throw new ApiError(400, "no_route", "A point needs a route_id or a track_id");
        }
        JsonObject point = new JsonObject();
        String id = req.store.nextId();
        point.addProperty("point_id", id);
        point.addProperty("uri", "point://" + id);
        point.addProperty("user_id", Store.str(user, "user_id"));
        point.addProperty("date", now());
        point.addProperty("route_id", route == null ? "0" : Store.str(route, "route_id"));
        point.addProperty("track_id", req.param("track_id", "0"));
        point.addProperty("name", "");
        point.addProperty("group_addr_uri", req.param("group_addr_uri", ""));
        JsonObject address = addressOf(req.store, req.param("group_addr_uri"));
        if (address != null) {
            point.add("coords", address.get("coords").deepCopy());
            point.addProperty("address", Store.str(address, "address"));
        }
        setPointFields(req, point);
        if (!point.has("coords")) {
            throw new ApiError(400, "no_coords", "A point needs lat and lon");
        }
        req.store.insert("points", "point_id", point);
        if (route != null) {
            JsonArray ids = route.getAsJsonArray("point_ids");
            int pos = Math.max(0, Math.min(req.intParam("pos", ids.size()), ids.size()));
            JsonArray reordered = new JsonArray();
            for (int i = 0; i <= ids.size(); i++) {
                if (i == pos) reordered.add(Long.parseLong(id));
                if (i < ids.size()) reordered.add(ids.get(i));
            }
            route.add("point_ids", reordered);
        }
        return points(req, List.of(point));
    }

    private static Object changePoint(Request req) {
        JsonObject point = own(req, "points", "point_id", req.param("point_id"));
        setPointFields(req, point);
        return points(req, List.of(point));
    }

    private static void setPointFields(Request req, JsonObject point) {
        for (String field : new String[]{"name", "description", "address"}) {
            if (req.param(field) != null) point.addProperty(field, req.param(field));
        }
        if (req.param("media_ids") != null) {
            point.add("media_ids", numbers(req.listParam("media_ids")));
        }
        if (req.param("lat") != null && req.param("lon") != null) {
            JsonObject coords = new JsonObject();
            coords.addProperty("lat", Double.parseDouble(req.param("lat")));
            coords.addProperty("lon", Double.parseDouble(req.param("lon")));
            point.add("coords", coords);
            JsonObject city = nearestCity(req.store, coords);
            if (city != null) point.addProperty("geo_id", Store.str(city, "geo_id"));
        }
    }

    private static Object deletePoint(Request req) {
        JsonObject point = own(req, "points", "point_id", req.param("point_id"));
        req.store.table("points").remove(point);
        JsonObject route = req.store.find("routes", "route_id", Store.str(point, "route_id"));
        if (route != null) {
            JsonArray ids = new JsonArray();
            route.getAsJsonArray("point_ids").forEach(id -> {
                if (!id.getAsString().equals(Store.str(point, "point_id"))) ids.add(id);
            });
            route.add("point_ids", ids);
        }
        return null;
    }

    /** The average rating of each uri for one type, with its vote count and the caller's vote. */
    private static Object ratings(Request req) {
        String type = req.param("type", "star");
        String me = myId(req);
        JsonArray ratings = new JsonArray();
        for (String uri : req.listParam("uris")) {
            List<JsonObject> votes = req.store.where("ratings", "uri", uri).stream()
                    .filter(v -> type.equals(Store.str(v, "type"))).collect(Collectors.toList());
            JsonObject rating = new JsonObject();
            rating.addProperty("uri", uri);
            rating.addProperty("type", type);
            rating.addProperty("rating", average(votes));
            rating.addProperty("count_votes", votes.size());
            rating.addProperty("is_voted", yn(votes.stream().anyMatch(v -> Store.str(v, "user_id").equals(me))));
            ratings.add(rating);
        }
        JsonObject answer = new JsonObject();
        answer.add("ratings", ratings);
        return answer;
    }

    private static void vote(Request req, String uri, String type, int value) {
        String me = Store.str(req.requireUser(), "user_id");
        req.store.table("ratings").removeIf(v -> uri.equals(Store.str(v, "uri"))
                && type.equals(Store.str(v, "type")) && me.equals(Store.str(v, "user_id")));
        JsonObject vote = new JsonObject();
        vote.addProperty("uri", uri);
        vote.addProperty("type", type);
        vote.addProperty("user_id", me);
        vote.addProperty("rating", value);
        req.store.table("ratings").add(vote);
    }

    private static Object favorites(Request req) {
        String me = myId(req);
        JsonArray favorites = new JsonArray();
        for (String uri : req.listParam("uris")) {
            List<JsonObject> rows = req.store.where("favorites", "uri", uri);
            JsonObject favorite = new JsonObject();
            favorite.addProperty("uri", uri);
            favorite.addProperty("count", rows.size());
            favorite.addProperty("is_favorited", yn(rows.stream().anyMatch(f -> Store.str(f, "user_id").equals(me))));
            favorites.add(favorite);
        }
        JsonObject answer = new JsonObject();
        answer.add("favorites", favorites);
        return answer;
    }

    /** Adds the uri to the current user's favourites, or takes it out. */
    private static Object setFavorite(Request req, boolean add) {
        String me = Store.str(req.requireUser(), "user_id");
        String uri = req.param("uri");
        if (uri == null || byUri(req.store, uri) == null) {
            throw new ApiError(404, "not_found", "Nothing at " + uri);
        }
        req.store.table("favorites").removeIf(f -> uri.equals(Store.str(f, "uri")) && me.equals(Store.str(f, "user_id")));
        if (add) {
            JsonObject favorite = new JsonObject();
            favorite.addProperty("uri", uri);
            favorite.addProperty("user_id", me);
            favorite.addProperty("date", now());
            req.store.table("favorites").add(favorite);
        }
        return null;
    }

    private static JsonObject byUri(Store store, String uri) {
        int scheme = uri.indexOf("://");
        if (scheme < 0) return null;
        String kind = uri.substring(0, scheme);
        String table = kind.endsWith("y") ? kind.substring(0, kind.length() - 1) + "ies" : kind + "s";
        return store.find(table, kind + "_id", uri.substring(scheme + 3));
    }

    /** "routes" with their "points", "road_types", their authors ("users") and the authors' then the routes' "media" and "geo". */
    private static JsonObject routes(Request req, List<JsonObject> rows) {
        JsonObject result = req.page("routes", rows);
        List<JsonObject> page = new ArrayList<>();
        result.getAsJsonArray("routes").forEach(r -> page.add(r.getAsJsonObject()));
        JsonArray answered = new JsonArray();
        List<JsonObject> points = new ArrayList<>();
        Set<String> users = new LinkedHashSet<>();
        Set<String> media = new LinkedHashSet<>();
        Set<String> geo = new LinkedHashSet<>();
        Set<String> roadTypes = new LinkedHashSet<>();
        List<JsonObject> routeAnswers = new ArrayList<>();
        for (JsonObject row : page) {
            JsonObject route = route(req, row);
            routeAnswers.add(route);
            answered.add(route);
            points.addAll(routePoints(req.store, row));
            users.add(Store.str(row, "user_id"));
        }
        List<JsonObject> authors = req.store.findAll("users", "user_id", users);
        authors.forEach(u -> media.add(Store.str(u, "pic_id")));
        authors.forEach(u -> geo.add(Store.str(u, "geo_id")));
        for (JsonObject route : routeAnswers) {
            strings(route, "media_ids").forEach(media::add);
            strings(route, "geo_ids").forEach(geo::add);
            strings(route, "road_type_ids").forEach(roadTypes::add);
        }
        result.add("routes", answered);
        result.add("points", pointRows(req, points));
        result.add("road_types", Store.array(req.store.findAll("road_types", "road_type_id", roadTypes)));
        result.add("users", Store.array(authors));
        result.add("media", Store.array(inOrder(req.store, "media", "media_id", media)));
        result.add("geo", Store.array(inOrder(req.store, "geo", "geo_id", geo)));
        return result;
    }

    /** The route as answered: with its counters, the caller's flags, its regions, distance and stats. */
    private static JsonObject route(Request req, JsonObject row) {
        JsonObject route = row.deepCopy();
        String uri = Store.str(row, "uri");
        String me = myId(req);
        List<JsonObject> points = routePoints(req.store, row);
        JsonObject counters = new JsonObject();
        counters.addProperty("point", points.size());
        counters.addProperty("place", row.has("place_ids") ? row.getAsJsonArray("place_ids").size() : 0);
        counters.addProperty("like", req.store.where("likes", "uri", uri).size());
        counters.addProperty("favorite", req.store.where("favorites", "uri", uri).size());
        counters.addProperty("repost", 0);
        counters.addProperty("comment", req.store.where("comments", "uri_object", uri).size());
        double sum = 0;
        for (String[] rating : RATINGS) {
            String type = rating[1];
            double value = average(req.store.where("ratings", "uri", uri).stream()
                    .filter(v -> type.equals(Store.str(v, "type"))).collect(Collectors.toList()));
            counters.addProperty(rating[0], value);
            sum += value;
        }
        counters.addProperty("rating", sum / RATINGS.length);
        route.add("counters", counters);
        JsonObject flags = new JsonObject();
        flags.addProperty("is_liked", yn(req.store.where("likes", "uri", uri).stream().anyMatch(l -> Store.str(l, "user_id").equals(me))));
        flags.addProperty("is_favorited", yn(req.store.where("favorites", "uri", uri).stream().anyMatch(f -> Store.str(f, "user_id").equals(me))));
        flags.addProperty("is_reposted", "n");
        flags.addProperty("is_passed", yn(req.store.where("tracks", "route_id", Store.str(row, "route_id")).stream()
                .anyMatch(t -> Store.str(t, "user_id").equals(me) && "y".equals(Store.str(t, "is_passed")))));
        route.add("flags", flags);
        Set<String> geo = new LinkedHashSet<>();
        points.forEach(p -> geo.add(Store.str(p, "geo_id")));
        geo.remove(null);
        route.add("geo_ids", numbers(new ArrayList<>(geo)));
        List<JsonObject> line = new ArrayList<>();
        if (row.has("ways")) {
            row.getAsJsonArray("ways").forEach(way -> way.getAsJsonArray().forEach(c -> line.add(c.getAsJsonObject())));
        } else {
            points.forEach(p -> line.add(p.getAsJsonObject("coords")));
        }
        int meters = 0;
        for (int i = 1; i < line.size(); i++) meters += meters(line.get(i - 1), line.get(i));
        route.add("distance", distance(meters));
        JsonObject stats = stats(req.store.where("track_stats", "route_id", Store.str(row, "route_id")));
        if (stats != null) route.add("stats", stats);
        return route;
    }

    /** Each metric averaged over the tracks that have it; null without tracks. */
    private static JsonObject stats(List<JsonObject> trackStats) {
        if (trackStats.isEmpty()) return null;
        JsonObject stats = new JsonObject();
        Set<String> names = new LinkedHashSet<>();
        trackStats.forEach(s -> names.addAll(s.getAsJsonObject("metrics").keySet()));
        for (String name : names) {
            List<Double> values = trackStats.stream().map(s -> s.getAsJsonObject("metrics").get(name))
                    .filter(v -> v != null && v.isJsonPrimitive()).map(JsonElement::getAsDouble).collect(Collectors.toList());
            double average = values.stream().mapToDouble(Double::doubleValue).average().orElse(0);
            if (name.equals("length") || name.equals("time") || name.equals("turns")) {
                stats.addProperty(name, Math.round(average));
            } else {
                stats.addProperty(name, average);
            }
        }
        return stats;
    }

    /** "points" with the club and company addresses they stand at, those clubs and companies, and the "media" and "geo" they name. */
    private static JsonObject points(Request req, List<JsonObject> rows) {
        JsonObject result = new JsonObject();
        result.add("points", pointRows(req, rows));
        List<JsonObject> clubAddresses = new ArrayList<>();
        List<JsonObject> companyAddresses = new ArrayList<>();
        Set<String> media = new LinkedHashSet<>();
        Set<String> geo = new LinkedHashSet<>();
        for (JsonObject point : rows) {
            strings(point, "media_ids").forEach(media::add);
            geo.add(Store.str(point, "geo_id"));
            String group = Store.str(point, "group_addr_uri");
            JsonObject address = addressOf(req.store, group);
            if (address != null) (group.startsWith("club") ? clubAddresses : companyAddresses).add(address);
        }
        List<JsonObject> clubs = req.store.findAll("clubs", "club_id",
                clubAddresses.stream().map(a -> Store.str(a, "club_id")).collect(Collectors.toList()));
        List<JsonObject> companies = req.store.findAll("companies", "company_id",
                companyAddresses.stream().map(a -> Store.str(a, "company_id")).collect(Collectors.toList()));
        clubs.forEach(c -> media.add(Store.str(c, "logo_id")));
        companies.forEach(c -> media.add(Store.str(c, "logo_id")));
        result.add("club_addresses", Store.array(clubAddresses));
        result.add("company_addresses", Store.array(companyAddresses));
        result.add("clubs", Store.array(clubs));
        result.add("companies", Store.array(companies));
        result.add("categories", Store.array(req.store.findAll("categories", "uri",
                companies.stream().map(c -> Store.str(c, "sub_uri")).collect(Collectors.toList()))));
        result.add("media", Store.array(req.store.findAll("media", "media_id", media)));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id", geo)));
        return result;
    }

    /** The points as answered: their type and position in their route, their distances from the previous point, the start and the caller. */
    private static JsonArray pointRows(Request req, List<JsonObject> rows) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject point = row.deepCopy();
            JsonObject route = req.store.find("routes", "route_id", Store.str(row, "route_id"));
            List<JsonObject> order = route == null ? List.of(row) : routePoints(req.store, route);
            int pos = Math.max(0, order.indexOf(row));
            point.addProperty("pos", pos);
            point.addProperty("type", pos == 0 ? "start" : pos == order.size() - 1 ? "finish" : "way");
            int fromStart = 0;
            for (int i = 1; i <= pos; i++) fromStart += meters(order.get(i - 1).getAsJsonObject("coords"), order.get(i).getAsJsonObject("coords"));
            point.add("prev_distance", distance(pos == 0 ? 0 : meters(order.get(pos - 1).getAsJsonObject("coords"), row.getAsJsonObject("coords"))));
            point.add("start_distance", distance(fromStart));
            if (req.param("_user_lat") != null && req.param("_user_lon") != null) {
                JsonObject user = new JsonObject();
                user.addProperty("lat", Double.parseDouble(req.param("_user_lat")));
                user.addProperty("lon", Double.parseDouble(req.param("_user_lon")));
                point.add("user_distance", distance(meters(user, row.getAsJsonObject("coords"))));
            }
            answer.add(point);
        }
        return answer;
    }

    private static List<JsonObject> routePoints(Store store, JsonObject route) {
        List<JsonObject> points = new ArrayList<>();
        for (String id : strings(route, "point_ids")) {
            JsonObject point = store.find("points", "point_id", id);
            if (point != null) points.add(point);
        }
        return points;
    }

    /** The club or company address a point stands at (club_address://ID, company_address://ID). */
    private static JsonObject addressOf(Store store, String uri) {
        if (uri == null || uri.isEmpty()) return null;
        String table = uri.startsWith("club_address://") ? "club_addresses" : uri.startsWith("company_address://") ? "company_addresses" : null;
        return table == null ? null : store.find(table, "uri", uri);
    }

    private static JsonObject nearestCity(Store store, JsonObject coords) {
        return store.table("geo").stream().filter(g -> "city".equals(Store.str(g, "type")) && g.has("coords"))
                .min(Comparator.comparingDouble(g -> meters(g.getAsJsonObject("coords"), coords))).orElse(null);
    }

    private static JsonObject distance(int meters) {
        JsonObject distance = new JsonObject();
        distance.addProperty("distance", meters);
        distance.addProperty("duration", Math.round(meters / SPEED_M_PER_S));
        return distance;
    }

    private static int meters(JsonObject from, JsonObject to) {
        double lat1 = Math.toRadians(coord(from, "lat"));
        double lat2 = Math.toRadians(coord(to, "lat"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(coord(to, "lon") - coord(from, "lon"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a)));
    }

    /** A coordinate of a point row (under "coords") or of a {lat, lon} object. */
    private static double coord(JsonObject row, String name) {
        JsonObject coords = row.has("coords") ? row.getAsJsonObject("coords") : row;
        return coords.get(name).getAsDouble();
    }

    private static double average(List<JsonObject> votes) {
        return votes.stream().mapToDouble(v -> v.get("rating").getAsDouble()).average().orElse(0);
    }

    private static List<JsonObject> inOrder(Store store, String table, String field, Set<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = store.find(table, field, id);
            if (row != null) rows.add(row);
        }
        return rows;
    }

    private static List<String> strings(JsonObject row, String field) {
        List<String> values = new ArrayList<>();
        if (row.has(field) && row.get(field).isJsonArray()) {
            row.getAsJsonArray(field).forEach(v -> values.add(v.getAsString()));
        }
        return values;
    }

    private static JsonArray numbers(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(v -> array.add(Long.parseLong(v.trim())));
        return array;
    }

    private static JsonObject own(Request req, String table, String field, String id) {
        JsonObject row = req.store.find(table, field, id);
        if (row == null) {
            throw new ApiError(404, "not_found", "No " + field + " " + id);
        }
        if (!Store.str(req.requireUser(), "user_id").equals(Store.str(row, "user_id"))) {
            throw new ApiError(403, "access_denied", "Not yours");
        }
        return row;
    }

    private static String myId(Request req) {
        return req.user() == null ? "" : Store.str(req.user(), "user_id");
    }

    private static String yn(boolean value) {
        return value ? "y" : "n";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
