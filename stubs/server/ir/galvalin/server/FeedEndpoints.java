package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The feed, the topic and the notifications: topics by theme and subject filter, a topic with its
 * comments and replies, likes, reposts, complaints, the user's events and notifications.
 * Tables (rows in the app's JSON): "topics" (see TopicCreateEndpoints), "comments" {comment_id,
 * uri, uri_object, parent_id, level, user_id, text, media_id, date, status, cnt_child,
 * child_last_user_id, counters {like}}, "likes" {like_id, uri, user_id, date}, "complaints",
 * "events" {eventId, uri, uri_author, uri_object, uri_result_object, uri_action, date, user_id},
 * "user_notifies" {notify_id, to_user_id, author_user_id, date, is_seen, event_ids, text} and
 * "user_events" {user_event_id, to_user_id, author_user_id, event_user_id, group_id, date,
 * is_seen, event_ids, text}. A like or a comment of someone else's object notifies its author.
 */
final class FeedEndpoints {

    /** Uri scheme -> {table, id field}, for the objects that events, likes and comments name. */
    private static final Map<String, String[]> TABLES = Map.ofEntries(
            Map.entry("topic", new String[]{"topics", "topic_id"}),
            Map.entry("user", new String[]{"users", "user_id"}),
            Map.entry("comment", new String[]{"comments", "comment_id"}),
            Map.entry("bike", new String[]{"bikes", "bike_id"}),
            Map.entry("model", new String[]{"models", "model_id"}),
            Map.entry("vendor", new String[]{"vendors", "vendor_id"}),
            Map.entry("type", new String[]{"types", "type_id"}),
            Map.entry("community", new String[]{"communities", "community_id"}),
            Map.entry("company", new String[]{"companies", "company_id"}),
            Map.entry("club", new String[]{"clubs", "club_id"}));

    /** Newest first: by date, then by id (both unix seconds / numbers as strings). */
    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparingLong((JsonObject row) -> number(Store.str(row, "date")))
            .thenComparingLong(row -> number(Store.str(row, "comment_id") != null ? Store.str(row, "comment_id")
                    : Store.str(row, "topic_id")))
            .reversed();

    static void register(Server server) {
        server.handle("GET topics.search", FeedEndpoints::searchTopics);
        server.handle("GET topics.info", req -> TopicCreateEndpoints.fullTopics(req,
                withFlags(req, req.store.findAll("topics", "topic_id", req.listParam("topic_ids")))));
        server.handle("DELETE topics.info", FeedEndpoints::deleteTopic);
        server.handle("POST topics.repost", FeedEndpoints::repostTopic);
        server.handle("POST likes.info", FeedEndpoints::like);
        server.handle("DELETE likes.info", FeedEndpoints::unlike);
        server.handle("GET comments.list", FeedEndpoints::listComments);
        server.handle("GET comments.info", req -> comments(req,
                withFlags(req, req.store.findAll("comments", "comment_id", req.listParam("comment_ids"))), null));
        server.handle("POST comments.info", FeedEndpoints::addComment);
        server.handle("DELETE comments.info", FeedEndpoints::deleteComment);
        server.handle("POST complaints.info", FeedEndpoints::complain);
        server.handle("GET events.my", FeedEndpoints::userEvents);
        server.replace("GET notifies.my", FeedEndpoints::notifies);
        server.handle("POST notifies.my", FeedEndpoints::setNotifiesSeen);
    }

    /**
     * Theme uris keep the topics of those themes (uri_owner); the other uris keep the topics of,
     * by or about them (a profile, club, community or company page: its owner's or author's; a
     * model, vendor, type or bike: uri_about, a model also counting for its vendor and types). Newest
     * first for order=date (after_topic_id: only the newer ones), else the most liked first.
     */
    private static Object searchTopics(Request req) {
        List<String> themes = new ArrayList<>();
        List<String> subjects = new ArrayList<>();
        for (String uri : req.listParam("uris")) {
            (uri.startsWith("theme://") ? themes : subjects).add(uri);
        }
        JsonObject after = req.store.find("topics", "topic_id", req.param("after_topic_id"));
        Comparator<JsonObject> order = "date".equals(req.param("order")) ? NEWEST_FIRST
                : Comparator.comparingLong((JsonObject t) -> counter(t, "like")).reversed().thenComparing(NEWEST_FIRST);
        List<JsonObject> topics = req.store.table("topics").stream()
                .filter(t -> themes.isEmpty() || themes.contains(Store.str(t, "uri_owner")))
                .filter(t -> subjects.isEmpty() || subjectsOf(req.store, t).stream().anyMatch(subjects::contains))
                .filter(t -> after == null || NEWEST_FIRST.compare(t, after) < 0)
                .sorted(order)
                .collect(Collectors.toList());
        return TopicCreateEndpoints.fullTopics(req, withFlags(req, topics));
    }

    private static Set<String> subjectsOf(Store store, JsonObject topic) {
        Set<String> uris = new LinkedHashSet<>(
                Arrays.asList(Store.str(topic, "uri_owner"), Store.str(topic, "uri_author")));
        String about = Store.str(topic, "uri_about");
        if (about == null) {
            return uris;
        }
        uris.add(about);
        JsonObject row = byUri(store, about);
        if (row != null && row.has("model_id") && !about.startsWith("model://")) {
            uris.add("model://" + Store.str(row, "model_id"));
            row = store.find("models", "model_id", Store.str(row, "model_id"));
        }
        if (row != null && row.has("vendor_id")) {
            uris.add("vendor://" + Store.str(row, "vendor_id"));
        }
        if (row != null && row.has("type_ids")) {
            row.getAsJsonArray("type_ids").forEach(id -> uris.add("type://" + id.getAsString()));
        }
        return uris;
    }

    /** The author deletes a topic with its comments. */
    private static Object deleteTopic(Request req) {
        JsonObject topic = own(req, "topics", "topic_id", req.param("topic_id"));
        req.store.remove("topics", "topic_id", Store.str(topic, "topic_id"));
        req.store.remove("comments", "uri_object", Store.str(topic, "uri"));
        return TopicCreateEndpoints.fullTopics(req, List.of(topic));
    }

    /** A new topic of the current user carrying the reposted one's content. */
    private static Object repostTopic(Request req) {
        JsonObject user = req.requireUser();
        JsonObject original = find(req, "topics", "topic_id", req.param("repost_topic_id"));
        JsonObject topic = original.deepCopy();
        topic.remove("topic_id");
        String id = req.store.nextId();
        topic.addProperty("topic_id", id);
        topic.addProperty("uri", "topic://" + id);
        topic.addProperty("type", "topic");
        topic.addProperty("repost_topic_id", Store.str(original, "topic_id"));
        topic.addProperty("uri_owner", Store.str(user, "uri"));
        topic.addProperty("uri_author", Store.str(user, "uri"));
        topic.addProperty("user_id", Store.str(user, "user_id"));
        topic.addProperty("date", now());
        topic.addProperty("date_modified", now());
        for (String counter : new String[]{"like", "comment", "repost", "favorite", "commentLevel0"}) {
            topic.getAsJsonObject("counters").addProperty(counter, 0);
        }
        req.store.insert("topics", "topic_id", topic);
        count(original, "repost", 1);
        notify(req, "repost", Store.str(original, "uri"), Store.str(topic, "uri"), original, "reposted your topic");
        return TopicCreateEndpoints.fullTopics(req, withFlags(req, List.of(topic)));
    }

    private static Object like(Request req) {
        JsonObject user = req.requireUser();
        String uri = required(req, "uri");
        if (likeOf(req, uri) == null) {
            JsonObject like = new JsonObject();
            like.addProperty("uri", uri);
            like.addProperty("user_id", Store.str(user, "user_id"));
            like.addProperty("date", now());
            req.store.insert("likes", "like_id", like);
            JsonObject target = byUri(req.store, uri);
            if (target != null) {
                count(target, "like", 1);
                notify(req, "like", uri, null, target, "liked your " + uri.substring(0, uri.indexOf("://")));
            }
        }
        return likes(req, uri);
    }

    private static Object unlike(Request req) {
        String uri = required(req, "uri");
        JsonObject like = likeOf(req, uri);
        if (like != null) {
            req.store.table("likes").remove(like);
            JsonObject target = byUri(req.store, uri);
            if (target != null) {
                count(target, "like", -1);
            }
        }
        return likes(req, uri);
    }

    private static JsonObject likeOf(Request req, String uri) {
        String userId = Store.str(req.requireUser(), "user_id");
        return req.store.where("likes", "uri", uri).stream()
                .filter(l -> userId.equals(Store.str(l, "user_id"))).findFirst().orElse(null);
    }

    private static JsonObject likes(Request req, String uri) {
        return req.page("likes", req.store.where("likes", "uri", uri));
    }

    /**
     * The comments of uri_object (of one level and parent when given), newest first, those
     * before/after a comment when asked; count is the total of the level.
     */
    private static Object listComments(Request req) {
        String level = req.param("level");
        String parentId = req.param("parent_id");
        List<JsonObject> all = req.store.where("comments", "uri_object", required(req, "uri_object")).stream()
                .filter(c -> level == null || level.equals(Store.str(c, "level")))
                .filter(c -> parentId == null || parentId.equals(Store.str(c, "parent_id")))
                .sorted("asc".equals(req.param("direction")) ? NEWEST_FIRST.reversed() : NEWEST_FIRST)
                .collect(Collectors.toList());
        JsonObject before = req.store.find("comments", "comment_id", req.param("before_comment_id"));
        JsonObject after = req.store.find("comments", "comment_id", req.param("after_comment_id"));
        List<JsonObject> rows = all.stream()
                .filter(c -> before == null || NEWEST_FIRST.compare(c, before) > 0)
                .filter(c -> after == null || NEWEST_FIRST.compare(c, after) < 0)
                .collect(Collectors.toList());
        return comments(req, withFlags(req, rows), all.size());
    }

    /** "comments" (paged), "count" (total, else the rows), with their authors and media. */
    private static JsonObject comments(Request req, List<JsonObject> rows, Integer total) {
        JsonObject result = req.page("comments", rows);
        if (total != null) {
            result.addProperty("count", total);
        }
        Set<String> userIds = new LinkedHashSet<>();
        Set<String> mediaIds = new LinkedHashSet<>();
        for (JsonElement comment : result.getAsJsonArray("comments")) {
            userIds.add(Store.str(comment.getAsJsonObject(), "user_id"));
            mediaIds.add(Store.str(comment.getAsJsonObject(), "media_id"));
        }
        List<JsonObject> users = req.store.findAll("users", "user_id", userIds);
        users.forEach(u -> mediaIds.add(Store.str(u, "pic_id")));
        result.add("users", Store.array(users));
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id",
                users.stream().map(u -> Store.str(u, "geo_id")).collect(Collectors.toList()))));
        return result;
    }

    /** A comment (a reply with parent_id) of the current user: a text or a media. */
    private static Object addComment(Request req) {
        JsonObject user = req.requireUser();
        String uriObject = required(req, "uri_object");
        String text = req.param("text", "");
        String mediaId = req.param("media_id");
        if (text.trim().isEmpty() && mediaId == null) {
            throw new ApiError(400, "empty_comment", "A comment needs a text or a media");
        }
        JsonObject parent = req.param("parent_id") == null ? null
                : find(req, "comments", "comment_id", req.param("parent_id"));
        JsonObject comment = new JsonObject();
        String id = req.store.nextId();
        comment.addProperty("comment_id", id);
        comment.addProperty("uri", "comment://" + id);
        comment.addProperty("uri_object", uriObject);
        comment.addProperty("level", parent == null ? 0 : 1);
        if (parent != null) {
            comment.addProperty("parent_id", Store.str(parent, "comment_id"));
            parent.addProperty("cnt_child", counterOf(parent, "cnt_child") + 1);
            parent.addProperty("child_last_user_id", Store.str(user, "user_id"));
        }
        comment.addProperty("user_id", Store.str(user, "user_id"));
        comment.addProperty("text", text);
        if (mediaId != null) {
            comment.addProperty("media_id", mediaId);
        }
        comment.addProperty("date", now());
        comment.addProperty("status", "pub");
        comment.addProperty("cnt_child", 0);
        JsonObject counters = new JsonObject();
        counters.addProperty("like", 0);
        comment.add("counters", counters);
        req.store.insert("comments", "comment_id", comment);
        JsonObject target = byUri(req.store, uriObject);
        if (target != null) {
            count(target, "comment", 1);
            if (parent == null) {
                count(target, "commentLevel0", 1);
            }
            notify(req, "comment", uriObject, Store.str(comment, "uri"), target, "commented on your "
                    + uriObject.substring(0, uriObject.indexOf("://")));
        }
        return comments(req, withFlags(req, List.of(comment)), null);
    }

    /** The author deletes a comment; one with replies stays, marked del_with_child. */
    private static Object deleteComment(Request req) {
        JsonObject comment = own(req, "comments", "comment_id", req.param("comment_id"));
        if (counterOf(comment, "cnt_child") > 0) {
            comment.addProperty("status", "del_with_child");
            comment.addProperty("text", "");
        } else {
            req.store.table("comments").remove(comment);
            JsonObject parent = req.store.find("comments", "comment_id", Store.str(comment, "parent_id"));
            if (parent != null) {
                parent.addProperty("cnt_child", counterOf(parent, "cnt_child") - 1);
            }
            JsonObject target = byUri(req.store, Store.str(comment, "uri_object"));
            if (target != null) {
                count(target, "comment", -1);
                if (parent == null) {
                    count(target, "commentLevel0", -1);
                }
            }
        }
        return comments(req, List.of(), 0);
    }

    private static Object complain(Request req) {
        JsonObject complaint = new JsonObject();
        complaint.addProperty("user_id", Store.str(req.requireUser(), "user_id"));
        complaint.addProperty("uri", required(req, "uri"));
        complaint.addProperty("reason", req.param("reason", "other"));
        complaint.addProperty("description", req.param("description", ""));
        req.store.insert("complaints", "complaint_id", complaint);
        return req.page("complaints", List.of(complaint));
    }

    /** The current user's events (of the asked actions), newest first, with what they name. */
    private static Object userEvents(Request req) {
        List<JsonObject> rows = mine(req, "user_events");
        JsonObject result = req.page("user_events", rows);
        addEventSideLists(req, result.getAsJsonArray("user_events"), result);
        return result;
    }

    /** The current user's notifications (of the asked actions, seen or not), newest first. */
    private static Object notifies(Request req) {
        String isSeen = req.param("is_seen");
        List<JsonObject> rows = mine(req, "user_notifies").stream()
                .filter(n -> isSeen == null || isSeen.equalsIgnoreCase(Store.str(n, "is_seen")))
                .collect(Collectors.toList());
        JsonObject result = req.page("user_notifies", rows);
        addEventSideLists(req, result.getAsJsonArray("user_notifies"), result);
        return result;
    }

    /** Marks the current user's notifications of the given events as seen. */
    private static Object setNotifiesSeen(Request req) {
        List<String> eventIds = req.listParam("event_ids");
        List<JsonObject> seen = mine(req, "user_notifies").stream()
                .filter(n -> events(req, List.of(n)).stream()
                        .anyMatch(e -> eventIds.contains(Store.str(e, "eventId"))))
                .collect(Collectors.toList());
        seen.forEach(n -> n.addProperty("is_seen", "y"));
        return req.page("user_notifies", seen);
    }

    /** Rows to the current user whose first event's action is one of "actions" (if given). */
    private static List<JsonObject> mine(Request req, String table) {
        List<String> actions = req.listParam("actions");
        return req.store.where(table, "to_user_id", Store.str(req.requireUser(), "user_id")).stream()
                .filter(row -> actions.isEmpty() || events(req, List.of(row)).stream().findFirst()
                        .map(e -> actions.contains(Store.str(e, "uri_action").replace("action://", "")))
                        .orElse(false))
                .sorted(Comparator.comparingLong((JsonObject row) -> number(Store.str(row, "date"))).reversed())
                .collect(Collectors.toList());
    }

    private static List<JsonObject> events(Request req, List<JsonObject> rows) {
        List<String> ids = new ArrayList<>();
        rows.forEach(row -> row.getAsJsonArray("event_ids").forEach(id -> ids.add(id.getAsString())));
        return req.store.findAll("events", "eventId", ids);
    }

    /** "events" of the rows, and the objects their uris name (with pictures and cities). */
    private static void addEventSideLists(Request req, JsonArray rows, JsonObject result) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(row -> list.add(row.getAsJsonObject()));
        List<JsonObject> events = events(req, list);
        Map<String, Set<String>> ids = new java.util.TreeMap<>();
        list.forEach(row -> add(ids, "user", Store.str(row, "author_user_id")));
        for (JsonObject event : events) {
            for (String field : new String[]{"uri_author", "uri_object", "uri_result_object"}) {
                String uri = Store.str(event, field);
                if (uri != null && uri.contains("://")) {
                    add(ids, uri.substring(0, uri.indexOf("://")), uri.substring(uri.indexOf("://") + 3));
                }
            }
        }
        result.add("events", Store.array(events));
        Set<String> mediaIds = new LinkedHashSet<>();
        Set<String> geoIds = new LinkedHashSet<>();
        for (Map.Entry<String, String[]> kind : TABLES.entrySet()) {
            String[] table = kind.getValue();
            List<JsonObject> found = req.store.findAll(table[0], table[1], ids.getOrDefault(kind.getKey(), Set.of()));
            if (List.of("topic", "comment", "bike").contains(kind.getKey())) {
                found = withFlags(req, found);
            }
            for (JsonObject row : found) {
                for (String field : new String[]{"pic_id", "bgpic_id", "media_id", "logo_id"}) {
                    mediaIds.add(Store.str(row, field));
                }
                geoIds.add(Store.str(row, "geo_id"));
            }
            result.add(table[0], Store.array(found));
        }
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id", geoIds)));
    }

    /** An event of the current user on the target, and a notification to the target's author. */
    private static void notify(Request req, String action, String uriObject, String uriResult, JsonObject target,
                               String what) {
        JsonObject user = req.requireUser();
        String authorId = Store.str(target, "user_id");
        if (authorId == null || authorId.equals(Store.str(user, "user_id"))) {
            return;
        }
        JsonObject event = new JsonObject();
        String eventId = req.store.nextId();
        event.addProperty("eventId", eventId);
        event.addProperty("uri", "event://" + eventId);
        event.addProperty("uri_author", Store.str(user, "uri"));
        event.addProperty("uri_object", uriObject);
        if (uriResult != null) {
            event.addProperty("uri_result_object", uriResult);
        }
        event.addProperty("uri_action", "action://" + action);
        event.addProperty("date", now());
        event.addProperty("user_id", Store.str(user, "user_id"));
        req.store.insert("events", "eventId", event);
        JsonObject notify = new JsonObject();
        notify.addProperty("to_user_id", authorId);
        notify.addProperty("author_user_id", Store.str(user, "user_id"));
        notify.addProperty("date", now());
        notify.addProperty("is_seen", "n");
        JsonArray eventIds = new JsonArray();
        eventIds.add(eventId);
        notify.add("event_ids", eventIds);
        String name = Store.str(user, "nickname") != null ? Store.str(user, "nickname") : Store.str(user, "first");
        notify.addProperty("text", "<a href=\"" + Store.str(user, "uri") + "\">" + name + "</a> " + what
                + " <a href=\"" + uriObject + "\">" + titleOf(target) + "</a>");
        req.store.insert("user_notifies", "notify_id", notify);
    }

    private static String titleOf(JsonObject row) {
        for (String field : new String[]{"title", "name", "text"}) {
            if (Store.str(row, field) != null && !Store.str(row, field).isEmpty()) {
                return Store.str(row, field);
            }
        }
        return Store.str(row, "uri");
    }

    /** Copies of the rows with flags.is_liked of the current user (a guest has liked nothing). */
    private static List<JsonObject> withFlags(Request req, List<JsonObject> rows) {
        String userId = req.user() == null ? null : Store.str(req.user(), "user_id");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            JsonObject flags = copy.has("flags") ? copy.getAsJsonObject("flags") : new JsonObject();
            boolean liked = userId != null && req.store.where("likes", "uri", Store.str(row, "uri")).stream()
                    .anyMatch(l -> userId.equals(Store.str(l, "user_id")));
            flags.addProperty("is_liked", liked ? "y" : "n");
            for (String flag : new String[]{"is_favorited", "is_reposted"}) {
                if (!flags.has(flag)) {
                    flags.addProperty(flag, "n");
                }
            }
            copy.add("flags", flags);
            result.add(copy);
        }
        return result;
    }

    static JsonObject byUri(Store store, String uri) {
        String[] table = uri == null || !uri.contains("://") ? null : TABLES.get(uri.substring(0, uri.indexOf("://")));
        return table == null ? null : store.find(table[0], table[1], uri.substring(uri.indexOf("://") + 3));
    }

    private static JsonObject find(Request req, String table, String field, String id) {
        JsonObject row = req.store.find(table, field, id);
        if (row == null) {
            throw new ApiError(404, "not_found", "no " + table + " " + id);
        }
        return row;
    }

    /** The row of the current user (its user_id), else 403. */
    private static JsonObject own(Request req, String table, String field, String id) {
        JsonObject user = req.requireUser();
        JsonObject row = find(req, table, field, id);
        if (!Store.str(user, "user_id").equals(Store.str(row, "user_id"))) {
            throw new ApiError(403, "access_denied", "not yours: " + table + " " + id);
        }
        return row;
    }

    private static String required(Request req, String name) {
        String value = req.param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "missing_parameter", name + " is required");
        }
        return value;
    }

    private static void count(JsonObject row, String counter, int delta) {
        if (!row.has("counters")) {
            row.add("counters", new JsonObject());
        }
        JsonObject counters = row.getAsJsonObject("counters");
        counters.addProperty(counter, Math.max(0, counterOf(counters, counter) + delta));
    }

    private static long counter(JsonObject row, String counter) {
        return row.has("counters") ? counterOf(row.getAsJsonObject("counters"), counter) : 0;
    }

    private static int counterOf(JsonObject object, String field) {
        String value = Store.str(object, field);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static void add(Map<String, Set<String>> ids, String kind, String id) {
        if (id != null) {
            ids.computeIfAbsent(kind, k -> new LinkedHashSet<>()).add(id);
        }
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
