package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writing a topic: POST topics.info creates one, PUT topics.info (topic_id) changes one of the
 * current user's. Rows of table "topics" are stored in the app's Topic JSON: {topic_id, uri, type
 * ("topic" for a user's or theme's, "blog" for a club's, community's or company's), uri_owner,
 * uri_author, user_id, uri_about, title, short, full, blocks [{type text|media, text|media_id}],
 * media_ids, date, date_modified (unix seconds), status, counters, flags}. Both answer the topic
 * as the app's TopicsResponse reads it: "topics" with the side lists its fill* methods use.
 */
final class TopicCreateEndpoints {

    private static final Pattern BLOCK = Pattern.compile("blocks\\[(\\d+)]\\[(type|text|media_id)]");
    private static final int SHORT_LENGTH = 300;

    static void register(Server server) {
        server.handle("POST topics.info", TopicCreateEndpoints::create);
        server.handle("PUT topics.info", TopicCreateEndpoints::edit);
    }

    private static Object create(Request req) {
        JsonObject user = req.requireUser();
        String owner = req.param("uri_owner", Store.str(user, "uri"));
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_id", req.store.nextId());
        topic.addProperty("uri", "topic://" + Store.str(topic, "topic_id"));
        topic.addProperty("type", owner.matches("(club|community|company)://.*") ? "blog" : "topic");
        topic.addProperty("uri_owner", owner);
        topic.addProperty("uri_author", Store.str(user, "uri"));
        topic.addProperty("user_id", Store.str(user, "user_id"));
        topic.addProperty("status", req.param("status", "pub"));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        topic.addProperty("date", now);
        topic.addProperty("date_modified", now);
        JsonObject counters = new JsonObject();
        for (String counter : new String[]{"like", "comment", "repost", "favorite", "commentLevel0"}) {
            counters.addProperty(counter, 0);
        }
        topic.add("counters", counters);
        JsonObject flags = new JsonObject();
        for (String flag : new String[]{"is_liked", "is_favorited", "is_reposted"}) {
            flags.addProperty(flag, "n");
        }
        topic.add("flags", flags);
        fill(req, topic);
        req.store.insert("topics", "topic_id", topic);
        return fullTopics(req, List.of(topic));
    }

    private static Object edit(Request req) {
        JsonObject user = req.requireUser();
        JsonObject topic = req.store.find("topics", "topic_id", req.param("topic_id"));
        if (topic == null) {
            throw new ApiError(404, "not_found", "no topic " + req.param("topic_id"));
        }
        if (!Store.str(user, "user_id").equals(Store.str(topic, "user_id"))) {
            throw new ApiError(403, "access_denied", "the topic is not yours");
        }
        fill(req, topic);
        if (req.param("uri_owner") != null) {
            topic.addProperty("uri_owner", req.param("uri_owner"));
        }
        if (req.param("status") != null) {
            topic.addProperty("status", req.param("status"));
        }
        topic.addProperty("date_modified", String.valueOf(System.currentTimeMillis() / 1000));
        return fullTopics(req, List.of(topic));
    }

    /**
     * Title, subject and the blocks in index order (empty texts dropped), with the texts joined as
     * full and short and the media ids listed; a topic needs a text or a media, and its media must
     * exist.
     */
    private static void fill(Request req, JsonObject topic) {
        Map<Integer, JsonObject> blocks = new TreeMap<>();
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            Matcher matcher = BLOCK.matcher(param.getKey());
            if (matcher.matches()) {
                blocks.computeIfAbsent(Integer.parseInt(matcher.group(1)), i -> new JsonObject())
                        .addProperty(matcher.group(2), param.getValue());
            }
        }
        JsonArray kept = new JsonArray();
        JsonArray mediaIds = new JsonArray();
        StringBuilder full = new StringBuilder();
        for (JsonObject block : blocks.values()) {
            if ("media".equals(Store.str(block, "type"))) {
                String mediaId = Store.str(block, "media_id");
                if (req.store.find("media", "media_id", mediaId) == null) {
                    throw new ApiError(404, "unknown_media", "no media " + mediaId);
                }
                mediaIds.add(mediaId);
                kept.add(block);
            } else if ("text".equals(Store.str(block, "type")) && Store.str(block, "text") != null
                    && !Store.str(block, "text").trim().isEmpty()) {
                full.append(full.length() == 0 ? "" : "\n").append(Store.str(block, "text"));
                kept.add(block);
            }
        }
        if (kept.size() == 0) {
            throw new ApiError(400, "empty_topic", "A topic needs a text or a media");
        }
        topic.addProperty("title", req.param("title", ""));
        if (req.param("uri_about") != null) {
            topic.addProperty("uri_about", req.param("uri_about"));
        }
        topic.add("blocks", kept);
        topic.add("media_ids", mediaIds);
        topic.addProperty("full", full.toString());
        topic.addProperty("short", full.length() > SHORT_LENGTH ? full.substring(0, SHORT_LENGTH) : full.toString());
    }

    /**
     * The topics as TopicsResponse reads them: "topics" and "count", and the side lists of what
     * they name: their media, authors and owners (users, themes, clubs, communities, companies)
     * with their pictures, and their subjects (bikes, models, vendors, types) with the models'
     * vendors and types.
     */
    static JsonObject fullTopics(Request req, List<JsonObject> topics) {
        JsonObject result = req.page("topics", topics);
        Map<String, Set<String>> ids = new TreeMap<>();
        for (JsonElement element : result.getAsJsonArray("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (topic.has("media_ids")) {
                topic.getAsJsonArray("media_ids").forEach(id -> add(ids, "media", id.getAsString()));
            }
            for (String field : new String[]{"uri_owner", "uri_author", "uri_about"}) {
                String uri = Store.str(topic, field);
                if (uri != null && uri.contains("://")) {
                    add(ids, uri.substring(0, uri.indexOf("://")), uri.substring(uri.indexOf("://") + 3));
                }
            }
        }
        List<JsonObject> bikes = rows(req, ids, "bike", "bikes", "bike_id");
        bikes.forEach(bike -> {
            add(ids, "model", Store.str(bike, "model_id"));
            add(ids, "vendor", Store.str(bike, "vendor_id"));
        });
        List<JsonObject> models = rows(req, ids, "model", "models", "model_id");
        models.forEach(model -> {
            add(ids, "vendor", Store.str(model, "vendor_id"));
            if (model.has("type_ids")) {
                model.getAsJsonArray("type_ids").forEach(id -> add(ids, "type", id.getAsString()));
            }
        });
        List<JsonObject> users = rows(req, ids, "user", "users", "user_id");
        List<JsonObject> clubs = rows(req, ids, "club", "clubs", "club_id");
        List<JsonObject> communities = rows(req, ids, "community", "communities", "community_id");
        List<JsonObject> companies = rows(req, ids, "company", "companies", "company_id");
        users.forEach(user -> add(ids, "media", Store.str(user, "pic_id")));
        clubs.forEach(club -> add(ids, "media", Store.str(club, "media_id")));
        communities.forEach(community -> add(ids, "media", Store.str(community, "media_id")));
        companies.forEach(company -> add(ids, "media", Store.str(company, "logo_id")));
        result.add("media", Store.array(rows(req, ids, "media", "media", "media_id")));
        result.add("users", Store.array(users));
        result.add("themes", Store.array(rows(req, ids, "theme", "themes", "theme_id")));
        result.add("clubs", Store.array(clubs));
        result.add("communities", Store.array(communities));
        result.add("companies", Store.array(companies));
        result.add("bikes", Store.array(bikes));
        result.add("models", Store.array(models));
        result.add("vendors", Store.array(rows(req, ids, "vendor", "vendors", "vendor_id")));
        result.add("types", Store.array(rows(req, ids, "type", "types", "type_id")));
        return result;
    }

    private static void add(Map<String, Set<String>> ids, String kind, String id) {
        if (id != null) {
            ids.computeIfAbsent(kind, k -> new LinkedHashSet<>()).add(id);
        }
    }

    private static List<JsonObject> rows(Request req, Map<String, Set<String>> ids, String kind, String table, String idField) {
        Set<String> wanted = ids.get(kind);
        return wanted == null ? new ArrayList<>() : req.store.findAll(table, idField, wanted);
    }
}
