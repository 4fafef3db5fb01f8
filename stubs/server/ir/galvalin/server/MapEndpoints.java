package ir.galvalin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The map tab and the geo status: the objects in a box (bikers with a live geo status, company
 * and club addresses) as single map objects or as clusters, the distance for the info cards, the
 * places of geo ids, and the rider's geo status, which the app sends on PUT users.info
 * (geostatus_id and _text when set, geostatus_lat, _lon and _address as the rider moves).
 * Statuses are rows of "geostatuses" {user_id, geostatus_id, geostatus_text, geostatus_address,
 * coords {lat, lon}, updated}.
 */
final class MapEndpoints {

    /**
     * A status set through the API lapses this long after its last update: the app's service
     * resends the location every 4 minutes while the status runs, and sends nothing when the rider
     * clears it. Seed statuses carry no update time and stay.
     */
    static final long STATUS_LIFETIME_MS = 10 * 60 * 1000;
    /** Average speed for the travel time of a distance. */
    private static final double SPEED_M_PER_S = 50 / 3.6;

    static void register(Server server) {
        // PUT users.info is the profile's; the geo status fields that come on it are kept first.
        Server.Handler profile = server.route("PUT users.info");
        server.replace("PUT users.info", req -> {
            keepGeoStatus(req);
            return profile.handle(req);
        });
        server.handle("GET search.map_objects", MapEndpoints::mapObjects);
        server.handle("GET search.map_clusters", MapEndpoints::mapClusters);
        server.handle("GET geo.distance", MapEndpoints::distance);
        // The entity map centres on the rider's city.
        server.handle("GET geo.info", req -> req.page("geo", req.store.findAll("geo", "geo_id", req.listParam("geo_ids"))));
    }

    private static void keepGeoStatus(Request req) {
        if (req.params.keySet().stream().noneMatch(p -> p.startsWith("geostatus_"))) {
            return;
        }
        String userId = Store.str(req.requireUser(), "user_id");
        JsonObject status = req.store.find("geostatuses", "user_id", userId);
        if (status == null) {
            status = new JsonObject();
            status.addProperty("user_id", userId);
            req.store.table("geostatuses").add(status);
        }
        if (req.param("geostatus_id") != null) {
            status.addProperty("geostatus_id", Long.parseLong(req.param("geostatus_id")));
            status.addProperty("geostatus_text", req.param("geostatus_text", ""));
        }
        if (req.param("geostatus_lat") != null && req.param("geostatus_lon") != null) {
            JsonObject coords = new JsonObject();
            coords.addProperty("lat", Double.parseDouble(req.param("geostatus_lat")));
            coords.addProperty("lon", Double.parseDouble(req.param("geostatus_lon")));
            status.add("coords", coords);
            status.addProperty("geostatus_address", req.param("geostatus_address", ""));
        }
        status.addProperty("updated", System.currentTimeMillis());
    }

    /** A thing on the map: its kind (the prefix the app asks for), uri, place and data row. */
    private static final class Spot {
        final String kind;
        final String uri;
        final double lat;
        final double lon;
        final String address;
        final JsonObject row;

        Spot(String kind, JsonObject row, String uri, JsonObject coords, String address) {
            this.kind = kind;
            this.row = row;
            this.uri = uri;
            this.lat = coords.get("lat").getAsDouble();
            this.lon = coords.get("lon").getAsDouble();
            this.address = address;
        }

        JsonObject coords() {
            JsonObject coords = new JsonObject();
            coords.addProperty("lat", lat);
            coords.addProperty("lon", lon);
            return coords;
        }
    }

    /**
     * The spots of the asked kinds (prefixes: user, company_addr / company, club_addr / club; all
     * when absent) inside the box lb_latitude..rt_latitude, lb_longitude..rt_longitude; with uris,
     * only the spots of those objects or of their companies and clubs.
     */
    private static List<Spot> spots(Request req) {
        List<String> prefixes = req.listParam("prefixes");
        List<String> uris = new ArrayList<>();
        req.listParam("uris").forEach(u -> uris.add(u.trim()));
        List<Spot> spots = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (asked(prefixes, "user")) {
            for (JsonObject status : req.store.table("geostatuses")) {
                boolean lapsed = status.has("updated")
                        && now - status.get("updated").getAsLong() > STATUS_LIFETIME_MS;
                JsonObject user = req.store.find("users", "user_id", Store.str(status, "user_id"));
                if (!lapsed && user != null && status.has("coords") && status.has("geostatus_id")) {
                    spots.add(new Spot("user", user, Store.str(user, "uri"), status.getAsJsonObject("coords"),
                            Store.str(status, "geostatus_address")));
                }
            }
        }
        if (asked(prefixes, "company")) {
            for (JsonObject address : req.store.table("company_addresses")) {
                JsonObject company = req.store.find("companies", "company_id", Store.str(address, "company_id"));
                spots.add(new Spot("company", address, Store.str(address, "uri"), address.getAsJsonObject("coords"),
                        Store.str(address, "address")));
                if (company != null && uris.contains(Store.str(company, "uri"))) {
                    uris.add(Store.str(address, "uri"));
                }
            }
        }
        if (asked(prefixes, "club")) {
            for (JsonObject address : req.store.table("club_addresses")) {
                JsonObject club = req.store.find("clubs", "club_id", Store.str(address, "club_id"));
                spots.add(new Spot("club", address, Store.str(address, "uri"), address.getAsJsonObject("coords"),
                        Store.str(address, "address")));
                if (club != null && uris.contains(Store.str(club, "uri"))) {
                    uris.add(Store.str(address, "uri"));
                }
            }
        }
        double lbLat = Double.parseDouble(req.param("lb_latitude", "-90"));
        double lbLon = Double.parseDouble(req.param("lb_longitude", "-180"));
        double rtLat = Double.parseDouble(req.param("rt_latitude", "90"));
        double rtLon = Double.parseDouble(req.param("rt_longitude", "180"));
        spots.removeIf(s -> s.lat < lbLat || s.lat > rtLat || s.lon < lbLon || s.lon > rtLon
                || !uris.isEmpty() && !uris.contains(s.uri));
        return spots;
    }

    private static boolean asked(List<String> prefixes, String kind) {
        return prefixes.isEmpty() || prefixes.stream().anyMatch(p -> p.trim().startsWith(kind));
    }

    private static Object mapObjects(Request req) {
        List<Spot> spots = spots(req);
        List<JsonObject> objects = new ArrayList<>();
        for (Spot spot : spots) {
            JsonObject object = new JsonObject();
            object.addProperty("uri", spot.uri);
            object.add("coords", spot.coords());
            object.addProperty("address", spot.address);
            objects.add(object);
        }
        JsonObject result = req.page("map_objects", objects);
        addData(req, result, spots);
        return result;
    }

    /**
     * The spots gathered per cell of a grid of about a quarter of the screen at the zoom: a cell of
     * one spot is that object (uri, address); a cell of several is a cluster with their count, box,
     * centre and the zoom at which they part.
     */
    private static Object mapClusters(Request req) {
        int zoom = req.intParam("zoom", 10);
        Map<String, List<Spot>> cells = new LinkedHashMap<>();
        for (Spot spot : spots(req)) {
            cells.computeIfAbsent(cell(spot, zoom), c -> new ArrayList<>()).add(spot);
        }
        List<JsonObject> clusters = new ArrayList<>();
        List<Spot> singles = new ArrayList<>();
        for (List<Spot> cell : cells.values()) {
            JsonObject cluster = new JsonObject();
            cluster.addProperty("cluster_id", clusters.size() + 1);
            JsonObject counts = new JsonObject();
            counts.addProperty("total", cell.size());
            counts.addProperty("user", cell.stream().filter(s -> s.kind.equals("user")).count());
            cluster.add("counts", counts);
            JsonObject coords = new JsonObject();
            coords.addProperty("lat_min", cell.stream().mapToDouble(s -> s.lat).min().getAsDouble());
            coords.addProperty("lat_max", cell.stream().mapToDouble(s -> s.lat).max().getAsDouble());
            coords.addProperty("lon_min", cell.stream().mapToDouble(s -> s.lon).min().getAsDouble());
            coords.addProperty("lon_max", cell.stream().mapToDouble(s -> s.lon).max().getAsDouble());
            double latAvg = cell.stream().mapToDouble(s -> s.lat).average().getAsDouble();
            double lonAvg = cell.stream().mapToDouble(s -> s.lon).average().getAsDouble();
            coords.addProperty("lat_avg", latAvg);
            coords.addProperty("lon_avg", lonAvg);
            coords.addProperty("lat_w", latAvg);
            coords.addProperty("lon_w", lonAvg);
            coords.addProperty("next_zoom", partingZoom(cell, zoom));
            cluster.add("coords", coords);
            if (cell.size() == 1) {
                cluster.addProperty("uri", cell.get(0).uri);
                cluster.addProperty("address", cell.get(0).address);
                singles.add(cell.get(0));
            }
            clusters.add(cluster);
        }
        JsonObject result = req.page("map_clusters", clusters);
        addData(req, result, singles);
        return result;
    }

    /** The first zoom above zoom at which the spots no longer share one cell (at most 21). */
    private static int partingZoom(List<Spot> spots, int zoom) {
        int next = zoom + 1;
        while (next < 21 && sameCell(spots, next)) {
            next++;
        }
        return next;
    }

    private static boolean sameCell(List<Spot> spots, int zoom) {
        return spots.stream().map(s -> cell(s, zoom)).distinct().count() == 1;
    }

    private static String cell(Spot spot, int zoom) {
        double size = 360 / Math.pow(2, zoom) / 4;
        return Math.floor(spot.lat / size) + ":" + Math.floor(spot.lon / size);
    }

    /**
     * The rows the objects refer to: users with their geo status and pictures, company addresses
     * with their companies, categories and logos, club addresses with their clubs and logos.
     */
    private static void addData(Request req, JsonObject result, List<Spot> spots) {
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> companyAddresses = new ArrayList<>();
        List<JsonObject> clubAddresses = new ArrayList<>();
        Set<String> companyIds = new LinkedHashSet<>();
        Set<String> clubIds = new LinkedHashSet<>();
        Set<String> mediaIds = new LinkedHashSet<>();
        for (Spot spot : spots) {
            if (spot.kind.equals("user")) {
                JsonObject user = spot.row.deepCopy();
                JsonObject status = req.store.find("geostatuses", "user_id", Store.str(user, "user_id")).deepCopy();
                status.remove("user_id");
                status.remove("updated");
                user.add("geostatus", status);
                users.add(user);
                mediaIds.add(Store.str(user, "pic_id"));
            } else if (spot.kind.equals("company")) {
                companyAddresses.add(spot.row);
                companyIds.add(Store.str(spot.row, "company_id"));
            } else {
                clubAddresses.add(spot.row);
                clubIds.add(Store.str(spot.row, "club_id"));
            }
        }
        List<JsonObject> companies = new ArrayList<>();
        Set<String> categoryIds = new LinkedHashSet<>();
        for (JsonObject row : req.store.findAll("companies", "company_id", companyIds)) {
            JsonObject company = withCount(req, row, "follower", "follows");
            categoryIds.add(idOf(Store.str(company, "sub_uri")));
            mediaIds.add(Store.str(company, "logo_id"));
            companies.add(company);
        }
        List<JsonObject> clubs = new ArrayList<>();
        for (JsonObject row : req.store.findAll("clubs", "club_id", clubIds)) {
            JsonObject club = withCount(req, row, "member", "members");
            mediaIds.add(Store.str(club, "logo_id"));
            clubs.add(club);
        }
        result.add("users", Store.array(users));
        result.add("company_addresses", Store.array(companyAddresses));
        result.add("companies", Store.array(companies));
        result.add("categories", Store.array(req.store.findAll("categories", "category_id", categoryIds)));
        result.add("club_addresses", Store.array(clubAddresses));
        result.add("clubs", Store.array(clubs));
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
    }

    /** A copy of the company or club row with counters.field = its rows in table (follows, active members). */
    private static JsonObject withCount(Request req, JsonObject row, String field, String table) {
        JsonObject copy = row.deepCopy();
        long count = req.store.where(table, "uri", Store.str(row, "uri")).stream()
                .filter(r -> !r.has("status") || "active".equals(Store.str(r, "status"))).count();
        JsonObject counters = copy.has("counters") ? copy.getAsJsonObject("counters") : new JsonObject();
        counters.addProperty(field, count);
        copy.add("counters", counters);
        return copy;
    }

    private static String idOf(String uri) {
        return uri == null ? null : uri.substring(uri.lastIndexOf('/') + 1);
    }

    /** The great-circle distance in metres from lat1/lon1 to lat2/lon2, and its riding time in seconds. */
    private static Object distance(Request req) {
        double lat1 = Math.toRadians(Double.parseDouble(req.param("lat1")));
        double lat2 = Math.toRadians(Double.parseDouble(req.param("lat2")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(req.param("lon2")) - Double.parseDouble(req.param("lon1")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        JsonObject result = new JsonObject();
        result.addProperty("distance", metres);
        result.addProperty("duration", Math.round(metres / SPEED_M_PER_S));
        return result;
    }
}
