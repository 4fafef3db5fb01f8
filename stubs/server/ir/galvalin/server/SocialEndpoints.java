package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Friends (requests, accepting, declining, removing), the users lists of friends and followers,
 * the dialogs and messages between two users, and the search of users, clubs, communities,
 * companies, models, vendors and types with the search history.
 *
 * Tables: "friendships" {user_id (who asked), friend_user_id, state "request" | "friend"};
 * "follows" {user_id, uri} (read only here); "messages" {message_id, from_user_id, to_user_id,
 * body, media_id, date (unix seconds), state "new" | "readed"}, whose unread count
 * StartEndpoints' messages.count gives; "search_history" {user_id, uri}; searched: users, vendors,
 * types, models, clubs, communities, companies; side lists from "media" {media_id}.
 */
final class SocialEndpoints {

    static void register(Server server) {
        server.handle("GET friends.list", SocialEndpoints::friendsList);
        server.handle("friends.info", SocialEndpoints::friendInfo);
        server.handle("GET users.search", SocialEndpoints::usersSearch);
        server.handle("GET follows.users", SocialEndpoints::followers);
        server.handle("GET messages.dialogs", SocialEndpoints::dialogs);
        server.handle("messages.dialog", SocialEndpoints::dialog);
        server.handle("GET search.site", req -> searchAnswer(req, search(req)));
        server.handle("search.history", SocialEndpoints::searchHistory);
    }

    // ---- friends

    private static JsonObject friendship(Store store, String a, String b) {
        for (JsonObject row : store.table("friendships")) {
            String from = Store.str(row, "user_id");
            String to = Store.str(row, "friend_user_id");
            if (a.equals(from) && b.equals(to) || b.equals(from) && a.equals(to)) {
                return row;
            }
        }
        return null;
    }

    /** The state of other as viewer sees it: friend, out_request, in_request or not_friend. */
    private static String friendState(Store store, String viewer, String other) {
        JsonObject row = viewer == null ? null : friendship(store, viewer, other);
        if (row == null) {
            return "not_friend";
        }
        if ("friend".equals(Store.str(row, "state"))) {
            return "friend";
        }
        return viewer.equals(Store.str(row, "user_id")) ? "out_request" : "in_request";
    }

    private static JsonObject friend(Store store, String viewer, String other) {
        JsonObject friend = new JsonObject();
        friend.addProperty("user_id", other);
        friend.addProperty("state", friendState(store, viewer, other));
        return friend;
    }

    private static List<String> friendIds(Store store, String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : store.table("friendships")) {
            if ("friend".equals(Store.str(row, "state"))) {
                if (userId.equals(Store.str(row, "user_id"))) ids.add(Store.str(row, "friend_user_id"));
                if (userId.equals(Store.str(row, "friend_user_id"))) ids.add(Store.str(row, "user_id"));
            }
        }
        return ids;
    }

    /** The friends of user_id (filter friends), the requests it got (incoming) or sent (outcoming). */
    private static Object friendsList(Request req) {
        String userId = req.param("user_id", Store.str(req.requireUser(), "user_id"));
        String filter = req.param("filter", "all");
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject row : req.store.table("friendships")) {
            boolean asked = userId.equals(Store.str(row, "user_id"));
            if (!asked && !userId.equals(Store.str(row, "friend_user_id"))) {
                continue;
            }
            boolean isFriend = "friend".equals(Store.str(row, "state"));
            if (filter.equals("all") || filter.equals("friends") && isFriend
                    || filter.equals("incoming") && !isFriend && !asked
                    || filter.equals("outcoming") && !isFriend && asked) {
                String other = Store.str(row, asked ? "friend_user_id" : "user_id");
                friends.add(friend(req.store, userId, other));
            }
        }
        return req.page("friends", friends);
    }

    /**
     * GET: the state with user_id. POST: asks user_id for friendship, or accepts its request.
     * DELETE: removes the friend (whose request then stays), declines its request or cancels
     * one's own. Answers the friend row with its user (side list "users").
     */
    private static Object friendInfo(Request req) {
        String me = Store.str(req.requireUser(), "user_id");
        String other = req.param("user_id");
        if (other == null || req.store.find("users", "user_id", other) == null || other.equals(me)) {
            throw new ApiError(404, "not_found", "no user " + other);
        }
        JsonObject row = friendship(req.store, me, other);
        if (req.method.equals("POST")) {
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", me);
                row.addProperty("friend_user_id", other);
                row.addProperty("state", "request");
                req.store.table("friendships").add(row);
            } else if (other.equals(Store.str(row, "user_id"))) {
                row.addProperty("state", "friend");
            }
        } else if (req.method.equals("DELETE") && row != null) {
            // A removed friend keeps asking: the app shows the add button ("in_request") after it.
            if ("friend".equals(Store.str(row, "state"))) {
                row.addProperty("user_id", other);
                row.addProperty("friend_user_id", me);
                row.addProperty("state", "request");
            } else {
                req.store.table("friendships").remove(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("friends", Store.array(List.of(friend(req.store, me, other))));
        result.add("users", Store.array(List.of(user(req, req.store.find("users", "user_id", other)))));
        return result;
    }

    // ---- users

    /** A copy of the user with friend_state as the viewer sees it and its friend count. */
    static JsonObject user(Request req, JsonObject row) {
        JsonObject user = row.deepCopy();
        String userId = Store.str(user, "user_id");
        JsonObject viewer = req.user();
        JsonObject flags = user.has("flags") ? user.getAsJsonObject("flags") : new JsonObject();
        flags.addProperty("friend_state", friendState(req.store, viewer == null ? null : Store.str(viewer, "user_id"), userId));
        user.add("flags", flags);
        JsonObject counters = user.has("counters") ? user.getAsJsonObject("counters") : new JsonObject();
        counters.addProperty("friend", friendIds(req.store, userId).size());
        user.add("counters", counters);
        return user;
    }

    private static JsonObject usersAnswer(Request req, List<JsonObject> rows) {
        List<JsonObject> users = rows.stream().map(u -> user(req, u)).collect(Collectors.toList());
        JsonObject result = req.page("users", users);
        result.add("media", Store.array(media(req.store, users)));
        return result;
    }

    private static boolean userMatches(JsonObject user, String search) {
        return matches(search, Store.str(user, "nickname"), Store.str(user, "first"), Store.str(user, "last"));
    }

    /** The users whose names hold search; with friends_of, only that user's friends. */
    private static Object usersSearch(Request req) {
        String search = req.param("search", "");
        String friendsOf = req.param("friends_of");
        List<JsonObject> users = (friendsOf == null ? req.store.table("users")
                : req.store.findAll("users", "user_id", friendIds(req.store, friendsOf)))
                .stream().filter(u -> userMatches(u, search)).collect(Collectors.toList());
        return usersAnswer(req, users);
    }

    /** The users that follow uri. */
    private static Object followers(Request req) {
        List<String> ids = req.store.where("follows", "uri", req.param("uri")).stream()
                .map(f -> Store.str(f, "user_id")).collect(Collectors.toList());
        return usersAnswer(req, req.store.findAll("users", "user_id", ids));
    }

    // ---- messages

    private static String partnerOf(JsonObject message, String me) {
        String from = Store.str(message, "from_user_id");
        return me.equals(from) ? Store.str(message, "to_user_id") : from;
    }

    private static boolean between(JsonObject message, String me, String partner) {
        return me.equals(Store.str(message, "from_user_id")) && partner.equals(Store.str(message, "to_user_id"))
                || partner.equals(Store.str(message, "from_user_id")) && me.equals(Store.str(message, "to_user_id"));
    }

    private static long id(JsonObject row, String field) {
        return Long.parseLong(Store.str(row, field));
    }

    /** The messages, newest first, with the folder as me sees each, their users and media. */
    private static JsonObject messagesAnswer(Request req, String me, List<JsonObject> messages) {
        List<JsonObject> answer = new ArrayList<>();
        Set<String> userIds = new LinkedHashSet<>();
        for (JsonObject message : messages) {
            JsonObject copy = message.deepCopy();
            copy.addProperty("uri", "message://" + Store.str(message, "message_id"));
            copy.addProperty("folder", me.equals(Store.str(message, "from_user_id")) ? "outbox" : "inbox");
            answer.add(copy);
            userIds.add(Store.str(message, "from_user_id"));
            userIds.add(Store.str(message, "to_user_id"));
        }
        answer.sort((a, b) -> Long.compare(id(b, "message_id"), id(a, "message_id")));
        JsonObject result = req.page("messages", answer);
        List<JsonObject> users = req.store.findAll("users", "user_id", userIds).stream()
                .map(u -> user(req, u)).collect(Collectors.toList());
        result.add("users", Store.array(users));
        List<JsonObject> withMedia = new ArrayList<>(users);
        withMedia.addAll(answer);
        result.add("media", Store.array(media(req.store, withMedia)));
        return result;
    }

    /** The last message of each conversation of the current user. */
    private static Object dialogs(Request req) {
        String me = Store.str(req.requireUser(), "user_id");
        List<JsonObject> last = new ArrayList<>();
        Set<String> partners = new LinkedHashSet<>();
        List<JsonObject> mine = req.store.table("messages").stream()
                .filter(m -> me.equals(Store.str(m, "from_user_id")) || me.equals(Store.str(m, "to_user_id")))
                .sorted((a, b) -> Long.compare(id(b, "message_id"), id(a, "message_id")))
                .collect(Collectors.toList());
        for (JsonObject message : mine) {
            if (partners.add(partnerOf(message, me))) {
                last.add(message);
            }
        }
        return messagesAnswer(req, me, last);
    }

    /**
     * GET: the conversation with user_id (after after_message_id), whose messages to me are then
     * read. POST: sends body or media_id to user_id and answers the new message.
     */
    private static Object dialog(Request req) {
        String me = Store.str(req.requireUser(), "user_id");
        String partner = req.param("user_id");
        if (partner == null || req.store.find("users", "user_id", partner) == null) {
            throw new ApiError(404, "not_found", "no user " + partner);
        }
        if (req.method.equals("POST")) {
            String body = req.param("body", "").trim();
            String mediaId = req.param("media_id");
            if (body.isEmpty() && (mediaId == null || req.store.find("media", "media_id", mediaId) == null)) {
                throw new ApiError(400, "empty_message", "a message needs a body or a media_id");
            }
            JsonObject message = new JsonObject();
            message.addProperty("message_id", req.store.nextId());
            message.addProperty("from_user_id", me);
            message.addProperty("to_user_id", partner);
            message.addProperty("body", body);
            if (mediaId != null) {
                message.addProperty("media_id", mediaId);
            }
            message.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
            message.addProperty("state", "new");
            req.store.table("messages").add(message);
            return messagesAnswer(req, me, List.of(message));
        }
        long after = Long.parseLong(req.param("after_message_id", "0"));
        List<JsonObject> messages = req.store.table("messages").stream()
                .filter(m -> between(m, me, partner) && id(m, "message_id") > after)
                .collect(Collectors.toList());
        JsonObject result = messagesAnswer(req, me, messages);
        for (JsonObject message : messages) {
            if (me.equals(Store.str(message, "to_user_id"))) {
                message.addProperty("state", "readed");
            }
        }
        return result;
    }

    // ---- search

    private static final String[][] KINDS = {
            // prefix, table, id field, answer key, name fields
            {"model", "models", "model_id", "models", "name", "vendorName"},
            {"type", "types", "type_id", "types", "name"},
            {"user", "users", "user_id", "users", "nickname", "first", "last"},
            {"vendor", "vendors", "vendor_id", "vendors", "name"},
            {"club", "clubs", "club_id", "clubs", "name"},
            {"company", "companies", "company_id", "companies", "name"},
            {"community", "communities", "community_id", "communities", "name"},
    };

    private static final String[] MEDIA_FIELDS = {
            "pic_id", "bgpic_id", "media_id", "logo_id", "logo_media_id", "white_media_id", "icon_media_id"};

    private static boolean matches(String search, String... names) {
        String query = search.trim().toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private static String[] kind(String prefix) {
        for (String[] kind : KINDS) {
            if (kind[0].equals(prefix)) return kind;
        }
        return null;
    }

    private static String uri(JsonObject row, String[] kind) {
        String uri = Store.str(row, "uri");
        return uri != null ? uri : kind[0] + "://" + Store.str(row, kind[2]);
    }

    /** The uris of the rows of the asked kinds (prefixes) whose names hold search, kind by kind. */
    private static List<String> search(Request req) {
        String search = req.param("search", "");
        List<String> uris = new ArrayList<>();
        for (String prefix : req.listParam("prefixes")) {
            String[] kind = kind(prefix.trim());
            if (kind == null) continue;
            for (JsonObject row : req.store.table(kind[1])) {
                String[] names = new String[kind.length - 4];
                for (int i = 4; i < kind.length; i++) names[i - 4] = Store.str(row, kind[i]);
                if (matches(search, names)) uris.add(uri(row, kind));
            }
        }
        return uris;
    }

    /** The page of uris with the rows of each kind on it and their media; count is all uris. */
    private static JsonObject searchAnswer(Request req, List<String> allUris) {
        JsonObject result = new JsonObject();
        int from = Math.min(req.intParam("offset", 0), allUris.size());
        List<String> uris = allUris.subList(from, Math.min(from + req.intParam("count", allUris.size()), allUris.size()));
        List<JsonObject> rows = new ArrayList<>();
        for (String[] kind : KINDS) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : req.store.table(kind[1])) {
                if (uris.contains(uri(row, kind))) {
                    JsonObject copy = kind[0].equals("user") ? user(req, row) : row.deepCopy();
                    copy.addProperty("uri", uri(row, kind));
                    found.add(copy);
                }
            }
            result.add(kind[3], Store.array(found));
            rows.addAll(found);
        }
        JsonArray uriArray = new JsonArray();
        uris.forEach(uriArray::add);
        result.add("uris", uriArray);
        result.add("media", Store.array(media(req.store, rows)));
        result.addProperty("count", allUris.size());
        return result;
    }

    /** GET: the user's history, newest first; POST adds uri on top; DELETE removes uri. */
    private static Object searchHistory(Request req) {
        JsonObject user = req.user();
        List<JsonObject> table = req.store.table("search_history");
        String userId = user == null ? null : Store.str(user, "user_id");
        if (!req.method.equals("GET")) {
            req.requireUser();
            String uri = req.param("uri");
            table.removeIf(h -> userId.equals(Store.str(h, "user_id")) && uri.equals(Store.str(h, "uri")));
            if (req.method.equals("POST")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("user_id", userId);
                entry.addProperty("uri", uri);
                table.add(0, entry);
            }
        }
        List<String> uris = table.stream().filter(h -> userId != null && userId.equals(Store.str(h, "user_id")))
                .map(h -> Store.str(h, "uri")).filter(uri -> exists(req.store, uri)).collect(Collectors.toList());
        return searchAnswer(req, uris);
    }

    /** Whether a row of a searched kind still has this uri. */
    private static boolean exists(Store store, String uri) {
        String[] kind = kind(uri.replaceFirst("://.*$", ""));
        return kind != null && store.table(kind[1]).stream().anyMatch(row -> uri.equals(uri(row, kind)));
    }

    // ---- media

    /** The "media" rows that the rows name in their media fields. */
    private static List<JsonObject> media(Store store, List<JsonObject> rows) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject row : rows) {
            for (String field : MEDIA_FIELDS) {
                if (Store.str(row, field) != null) ids.add(Store.str(row, field));
            }
        }
        return store.findAll("media", "media_id", ids);
    }
}
