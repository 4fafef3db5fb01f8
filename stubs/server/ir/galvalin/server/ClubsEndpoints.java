package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Clubs, communities and companies: their lists with filters and sorts, their pages, club
 * addresses and contacts, company categories and addresses, and membership (joining a club or a
 * community, subscribing to a company). Memberships are rows {uri, user_id, status} of "members";
 * subscribing to a company (members.info too) makes a row {uri, user_id} of "follows", which its
 * follower lists read.
 */
final class ClubsEndpoints {

    static void register(Server server) {
        server.handle("GET clubs.search", req -> clubs(req, search(req, "clubs", "club_id")));
        server.handle("GET clubs.info", req -> clubs(req, byIds(req, "clubs", "club_id", "club_ids")));
        server.handle("GET communities.search", req -> communities(req, search(req, "communities", "community_id")));
        server.handle("GET communities.info", req -> communities(req, byIds(req, "communities", "community_id", "community_ids")));
        server.handle("GET categories.list", ClubsEndpoints::categories);
        server.handle("GET companies.search", req -> companies(req, search(req, "companies", "company_id")));
        server.handle("GET companies.info", req -> companies(req, byIds(req, "companies", "company_id", "company_ids")));
        server.handle("GET members.info", req -> memberCounts(req, req.listParam("uris")));
        server.handle("POST members.info", ClubsEndpoints::join);
        server.handle("DELETE members.info", ClubsEndpoints::leave);
        server.handle("GET members.users", ClubsEndpoints::memberUsers);
    }

    /** The rows of ids (param idsParam), in the order asked. */
    private static List<JsonObject> byIds(Request req, String table, String idField, String idsParam) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.listParam(idsParam)) {
            JsonObject row = req.store.find(table, idField, id.trim());
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The rows that pass the list filters: user_id (that user's memberships, authored ones
     * included), is_i_admin=y (authored by the current user), geo_id (a city or its country; clubs:
     * their region, companies: one of their addresses), category_ids; sorted by order (rating, date, name) and
     * direction.
     */
    private static List<JsonObject> search(Request req, String table, String idField) {
        Predicate<JsonObject> filter = row -> true;
        String userId = req.param("user_id");
        if (userId != null) {
            filter = filter.and(row -> userId.equals(Store.str(row, "author_id"))
                    || "active".equals(status(req.store, Store.str(row, "uri"), userId)));
        }
        if ("y".equals(req.param("is_i_admin"))) {
            String me = Store.str(req.requireUser(), "user_id");
            filter = filter.and(row -> me.equals(Store.str(row, "author_id")));
        }
        String geoId = req.param("geo_id");
        if (geoId != null) {
            filter = filter.and(row -> table.equals("companies")
                    ? req.store.where("company_addresses", "company_id", Store.str(row, idField)).stream()
                            .anyMatch(address -> inRegion(req.store, Store.str(address, "geo_id"), geoId))
                    : inRegion(req.store, idOf(Store.str(row, "sub_uri")), geoId));
        }
        List<String> categoryIds = req.listParam("category_ids");
        if (!categoryIds.isEmpty()) {
            filter = filter.and(row -> categoryIds.contains(idOf(Store.str(row, "sub_uri"))));
        }
        List<JsonObject> rows = req.store.table(table).stream().filter(filter).collect(Collectors.toList());
        String order = req.param("order");
        if (order != null) {
            Comparator<JsonObject> comparator = order.equals("rating")
                    ? Comparator.comparingDouble(row -> row.has("rating") ? row.get("rating").getAsDouble() : 0)
                    : Comparator.comparing(row -> String.valueOf(Store.str(row, order.equals("date") ? "create_date" : "name")));
            boolean ascending = req.param("direction", order.equals("name") ? "asc" : "desc").equals("asc");
            rows.sort(ascending ? comparator : comparator.reversed());
        }
        return rows;
    }

    /** Clubs with their counts and my flags; side lists media, geo, club_addresses, resources. */
    private static JsonObject clubs(Request req, List<JsonObject> rows) {
        String me = myId(req);
        List<JsonObject> clubs = new ArrayList<>();
        List<String> addressIds = new ArrayList<>();
        JsonArray resources = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject club = row.deepCopy();
            List<JsonObject> follows = req.store.where("follows", "uri", Store.str(club, "uri"));
            counters(req.store, club).addProperty("follower", follows.size());
            JsonObject flags = new JsonObject();
            flags.addProperty("status", status(req.store, Store.str(club, "uri"), me));
            flags.addProperty("is_follow", follows.stream()
                    .anyMatch(follow -> me != null && me.equals(Store.str(follow, "user_id"))) ? "y" : "n");
            club.add("flags", flags);
            JsonElement contacts = club.remove("contacts");
            if (contacts != null) {
                resources.addAll(contacts.getAsJsonArray());
            }
            if (club.has("uri_addresses")) {
                club.getAsJsonArray("uri_addresses").forEach(uri -> addressIds.add(idOf(uri.getAsString())));
            }
            clubs.add(club);
        }
        JsonObject result = req.page("clubs", clubs);
        result.add("media", Store.array(media(req.store, clubs)));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id",
                clubs.stream().map(club -> idOf(Store.str(club, "sub_uri"))).collect(Collectors.toList()))));
        result.add("club_addresses", Store.array(req.store.findAll("club_addresses", "club_addr_id", addressIds)));
        result.add("resources", resources);
        return result;
    }

    /** Communities with their member count and my status; side lists media and users (authors). */
    private static JsonObject communities(Request req, List<JsonObject> rows) {
        String me = myId(req);
        List<JsonObject> communities = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject community = row.deepCopy();
            counters(req.store, community);
            JsonObject flags = new JsonObject();
            flags.addProperty("status", status(req.store, Store.str(community, "uri"), me));
            community.add("flags", flags);
            communities.add(community);
        }
        JsonObject result = req.page("communities", communities);
        result.add("media", Store.array(media(req.store, communities)));
        result.add("users", Store.array(req.store.findAll("users", "user_id",
                communities.stream().map(c -> Store.str(c, "author_id")).collect(Collectors.toList()))));
        return result;
    }

    /** The categories with their company counts; side list media. */
    private static Object categories(Request req) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject row : req.store.table("categories")) {
            JsonObject category = row.deepCopy();
            JsonObject counters = new JsonObject();
            counters.addProperty("company", req.store.where("companies", "sub_uri", Store.str(category, "uri")).size());
            category.add("counters", counters);
            categories.add(category);
        }
        JsonObject result = req.page("categories", categories);
        result.add("media", Store.array(media(req.store, categories)));
        return result;
    }

    /**
     * Companies with their subscriber count and my status; side lists media, categories and
     * company_addresses (the companies' addresses, as uri_addresses).
     */
    private static JsonObject companies(Request req, List<JsonObject> rows) {
        String me = myId(req);
        List<JsonObject> companies = new ArrayList<>();
        List<JsonObject> addresses = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject company = row.deepCopy();
            JsonObject counters = counters(req.store, company);
            counters.addProperty("follower", counters.get("member").getAsInt());
            JsonObject flags = new JsonObject();
            flags.addProperty("status", status(req.store, Store.str(company, "uri"), me));
            company.add("flags", flags);
            JsonArray uris = new JsonArray();
            for (JsonObject address : req.store.where("company_addresses", "company_id", Store.str(company, "company_id"))) {
                uris.add(Store.str(address, "uri"));
                addresses.add(address);
            }
            company.add("uri_addresses", uris);
            companies.add(company);
        }
        JsonObject result = req.page("companies", companies);
        result.add("media", Store.array(media(req.store, companies)));
        result.add("categories", Store.array(req.store.findAll("categories", "uri",
                companies.stream().map(c -> Store.str(c, "sub_uri")).collect(Collectors.toList()))));
        result.add("company_addresses", Store.array(addresses));
        return result;
    }

    /**
     * Joins the current user to uri: a pending invite or an open community is joined at once, a
     * company is subscribed to, and a club or a closed community gets a request. Joining a club
     * follows it too, and leaving it ends the follow (the club page shows both at once).
     */
    private static Object join(Request req) {
        String me = Store.str(req.requireUser(), "user_id");
        String uri = req.param("uri");
        JsonObject group = group(req.store, uri);
        String status = status(req.store, uri, me);
        if (status.equals("n")) {
            status = uri.startsWith("company://") || "open".equals(Store.str(group, "connect")) ? "active" : "request";
        } else if (status.equals("invite")) {
            status = "active";
        } else {
            throw new ApiError(409, "already_member", uri + " " + status);
        }
        removeMember(req.store, uri, me);
        JsonObject member = new JsonObject();
        member.addProperty("uri", uri);
        member.addProperty("user_id", me);
        if (uri.startsWith("club://") && req.store.where("follows", "uri", uri).stream()
                .noneMatch(follow -> me.equals(Store.str(follow, "user_id")))) {
            req.store.table("follows").add(member.deepCopy());
        }
        if (!uri.startsWith("company://")) {
            member.addProperty("status", status);
        }
        req.store.table(membersTable(uri)).add(member);
        return memberCounts(req, List.of(uri));
    }

    private static Object leave(Request req) {
        String me = Store.str(req.requireUser(), "user_id");
        String uri = req.param("uri");
        group(req.store, uri);
        if (!removeMember(req.store, uri, me)) {
            throw new ApiError(404, "not_member", uri);
        }
        if (uri.startsWith("club://")) {
            req.store.table("follows").removeIf(f -> uri.equals(Store.str(f, "uri")) && me.equals(Store.str(f, "user_id")));
        }
        return memberCounts(req, List.of(uri));
    }

    /** member_counts of the uris: active members, my status and whether I am the admin. */
    private static Object memberCounts(Request req, List<String> uris) {
        String me = myId(req);
        JsonArray counts = new JsonArray();
        for (String uri : uris) {
            JsonObject group = group(req.store, uri);
            JsonObject count = new JsonObject();
            count.addProperty("uri", uri);
            count.addProperty("count", activeMembers(req.store, uri).size());
            count.addProperty("status", status(req.store, uri, me));
            count.addProperty("is_admin", me != null && me.equals(Store.str(group, "author_id")) ? "y" : "n");
            counts.add(count);
        }
        JsonObject result = new JsonObject();
        result.add("member_counts", counts);
        result.addProperty("count", counts.size());
        return result;
    }

    /** The active members of uri as users, with their pictures. */
    private static Object memberUsers(Request req) {
        String uri = req.param("uri");
        group(req.store, uri);
        List<String> ids = activeMembers(req.store, uri).stream().map(m -> Store.str(m, "user_id"))
                .collect(Collectors.toList());
        List<JsonObject> users = req.store.findAll("users", "user_id", ids);
        JsonObject result = req.page("users", users);
        List<String> mediaIds = new ArrayList<>();
        users.forEach(user -> {
            mediaIds.add(Store.str(user, "pic_id"));
            mediaIds.add(Store.str(user, "bgpic_id"));
        });
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        return result;
    }

    /** The club, community or company of a uri; error 404 when there is none. */
    private static JsonObject group(Store store, String uri) {
        String table = uri == null ? "" : uri.startsWith("club://") ? "clubs"
                : uri.startsWith("community://") ? "communities" : uri.startsWith("company://") ? "companies" : "";
        JsonObject group = table.isEmpty() ? null : store.find(table, "uri", uri);
        if (group == null) {
            throw new ApiError(404, "not_found", "no group " + uri);
        }
        return group;
    }

    /** The row's counters (kept topic count), with member set to its active members. */
    private static JsonObject counters(Store store, JsonObject row) {
        JsonObject counters = row.has("counters") ? row.getAsJsonObject("counters") : new JsonObject();
        counters.addProperty("member", activeMembers(store, Store.str(row, "uri")).size());
        row.add("counters", counters);
        return counters;
    }

    /** A company's members are its followers. */
    private static String membersTable(String uri) {
        return uri.startsWith("company://") ? "follows" : "members";
    }

    private static List<JsonObject> activeMembers(Store store, String uri) {
        return store.where(membersTable(uri), "uri", uri).stream()
                .filter(m -> !m.has("status") || "active".equals(Store.str(m, "status"))).collect(Collectors.toList());
    }

    /** The membership status of user in uri: active, request, invite, ban..., or "n". */
    private static String status(Store store, String uri, String userId) {
        return store.where(membersTable(uri), "uri", uri).stream().filter(m -> userId != null && userId.equals(Store.str(m, "user_id")))
                .map(m -> m.has("status") ? Store.str(m, "status") : "active").findFirst().orElse("n");
    }

    private static boolean removeMember(Store store, String uri, String userId) {
        return store.table(membersTable(uri)).removeIf(m -> uri.equals(Store.str(m, "uri")) && userId.equals(Store.str(m, "user_id")));
    }

    /** The media of the rows' media_id and logo_id. */
    private static List<JsonObject> media(Store store, List<JsonObject> rows) {
        List<String> ids = new ArrayList<>();
        rows.forEach(row -> {
            ids.add(Store.str(row, "media_id"));
            ids.add(Store.str(row, "logo_id"));
        });
        return store.findAll("media", "media_id", ids);
    }

    /** Whether the place is the region or lies in it (a city of the country). */
    private static boolean inRegion(Store store, String placeId, String regionId) {
        JsonObject place = store.find("geo", "geo_id", placeId);
        return regionId.equals(placeId) || place != null && regionId.equals(Store.str(place, "parent_id"));
    }

    private static String myId(Request req) {
        return req.user() == null ? null : Store.str(req.user(), "user_id");
    }

    private static String idOf(String uri) {
        return uri == null ? "" : uri.substring(uri.lastIndexOf('/') + 1);
    }
}
