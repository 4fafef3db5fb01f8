package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The start: the guest check, the initial data (themes, currencies), the current user, the counts
 * of unseen notifications and unread conversations, and the push registration.
 */
final class StartEndpoints {

    static void register(Server server) {
        // The start screen's guest entry only needs an answer.
        server.handle("GET v1.0", req -> null);
        server.handle("GET themes.search", req -> req.page("themes", req.store.table("themes")));
        server.handle("GET currencies.list", req -> req.page("currencies", req.store.table("currencies")));
        server.handle("GET users.info", StartEndpoints::usersInfo);
        server.handle("GET notifies.my", StartEndpoints::unseenNotifies);
        server.handle("GET messages.count", StartEndpoints::messagesCount);
        server.handle("push.info", StartEndpoints::push);
    }

    /** The users of user_ids, else the current user, as the asker sees them; with cities and pictures. */
    private static Object usersInfo(Request req) {
        List<String> ids = req.listParam("user_ids");
        List<JsonObject> users = (ids.isEmpty() ? List.of(req.requireUser())
                : req.store.findAll("users", "user_id", ids))
                .stream().map(u -> SocialEndpoints.user(req, u)).collect(Collectors.toList());
        JsonObject result = req.page("users", users);
        List<String> geoIds = new ArrayList<>();
        List<String> mediaIds = new ArrayList<>();
        for (JsonObject user : users) {
            geoIds.add(Store.str(user, "geo_id"));
            mediaIds.add(Store.str(user, "pic_id"));
            mediaIds.add(Store.str(user, "bgpic_id"));
        }
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id", geoIds)));
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        return result;
    }

    /** The current user's notifies ("user_notifies" rows to_user_id), filtered by is_seen. */
    private static Object unseenNotifies(Request req) {
        String isSeen = req.param("is_seen");
        List<JsonObject> notifies = req.store.where("user_notifies", "to_user_id", Store.str(req.requireUser(), "user_id"))
                .stream().filter(n -> isSeen == null || isSeen.equalsIgnoreCase(Store.str(n, "is_seen")))
                .collect(Collectors.toList());
        return req.page("user_notifies", notifies);
    }

    /** Per sender, the count of "messages" rows to the current user in the asked state. */
    private static Object messagesCount(Request req) {
        String state = req.param("state", "new");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject message : req.store.where("messages", "to_user_id", Store.str(req.requireUser(), "user_id"))) {
            if (state.equals(Store.str(message, "state"))) {
                counts.merge(Store.str(message, "from_user_id"), 1, Integer::sum);
            }
        }
        JsonArray array = new JsonArray();
        counts.forEach((userId, count) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", userId);
            entry.addProperty("count", count);
            array.add(entry);
        });
        JsonObject result = new JsonObject();
        result.add("counts", array);
        return result;
    }

    /** POST registers a device hash for the current user, PUT changes it, DELETE drops it. */
    private static Object push(Request req) {
        String userId = Store.str(req.requireUser(), "user_id");
        switch (req.method) {
            case "POST":
                req.store.remove("pushes", "device_hash", req.param("device_hash"));
                JsonObject push = new JsonObject();
                push.addProperty("user_id", userId);
                push.addProperty("device_hash", req.param("device_hash"));
                push.addProperty("bundle_id", req.param("bundle_id"));
                push.addProperty("platform", req.param("platform"));
                req.store.insert("pushes", "push_id", push);
                return null;
            case "PUT":
                JsonObject old = req.store.find("pushes", "device_hash", req.param("old_device_hash"));
                if (old == null) {
                    throw new ApiError(404, "not_found", "no push registration " + req.param("old_device_hash"));
                }
                old.addProperty("device_hash", req.param("new_device_hash"));
                return null;
            case "DELETE":
                req.store.remove("pushes", "device_hash", req.param("device_hash"));
                return null;
            default:
                throw new ApiError(405, "unsupported_method", req.method + " push.info");
        }
    }
}
