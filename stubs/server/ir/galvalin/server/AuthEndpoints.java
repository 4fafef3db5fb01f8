package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Sign-up and log-in: the token endpoint of AuthService (a login and password, or the token that a
 * social network gave the app) and the password reminder. A new user gets the notice that leads to
 * the instructions.
 */
final class AuthEndpoints {

    /** AuthService.INVALID_LOGIN_PASSWORD_CODE: the app shows "wrong login or password". */
    static final int INVALID_LOGIN_PASSWORD = 200;

    static void register(Server server) {
        server.handle("POST token", AuthEndpoints::token);
        server.handle("GET users.remind", AuthEndpoints::remind);
    }

    /**
     * model=password: login and password; with is_register=y an unknown login signs up (first,
     * last). mode=vk|facebook|google_base64: the network's token; a token not seen before signs up
     * a user without e-mail. Answers the access token, is_new_user and the user.
     */
    private static Object token(Request req) {
        Store store = req.store;
        String mode = req.param("mode");
        JsonObject account;
        boolean isNew = false;
        if (mode != null) {
            String socialId = mode + ":" + req.param("token");
            account = store.find("accounts", "social_id", socialId);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("social_id", socialId);
                signUp(store, account, "", "", "");
                isNew = true;
            }
        } else {
            String login = req.param("login", "");
            account = store.find("accounts", "login", login);
            if (account == null && "y".equals(req.param("is_register"))) {
                account = new JsonObject();
                account.addProperty("login", login);
                account.addProperty("password", req.param("password"));
                signUp(store, account, req.param("first", ""), req.param("last", ""), login);
                isNew = true;
            } else if (account == null || !req.param("password", "").equals(Store.str(account, "password"))) {
                throw new ApiError(INVALID_LOGIN_PASSWORD, "invalid_login_password", "wrong login or password");
            }
        }
        if (Store.str(account, "access_token") == null) {
            account.addProperty("access_token", UUID.randomUUID().toString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("access_token", Store.str(account, "access_token"));
        result.addProperty("is_new_user", isNew ? "y" : "n");
        JsonArray users = new JsonArray();
        users.add(store.find("users", "user_id", Store.str(account, "user_id")));
        result.add("users", users);
        return result;
    }

    /** A new users row (no nickname, city or birthday yet; the default picture) and its account. */
    private static void signUp(Store store, JsonObject account, String first, String last, String email) {
        JsonObject user = new JsonObject();
        String id = store.nextId();
        user.addProperty("user_id", id);
        user.addProperty("uri", "user://" + id);
        user.addProperty("first", first);
        user.addProperty("last", last);
        user.addProperty("email", email);
        user.addProperty("is_email_confirm", "n");
        user.addProperty("currency", "usd");
        user.addProperty("bikes_str", "");
        user.addProperty("pic_id", MediaEndpoints.DEFAULT_PIC_ID);
        JsonObject counters = new JsonObject();
        for (String counter : new String[]{"topic", "friend", "common_friend", "follower"}) {
            counters.addProperty(counter, 0);
        }
        user.add("counters", counters);
        JsonObject flags = new JsonObject();
        flags.addProperty("friend_state", "not_friend");
        flags.addProperty("is_follow", "n");
        user.add("flags", flags);
        store.insert("users", "user_id", user);
        account.addProperty("user_id", id);
        store.insert("accounts", "user_id", account);
        instructionsNotice(store, id);
    }

    /**
     * The new user's notice whose event is action://instructions: its row in the notifications
     * (More, Activities) is the only way the app opens the instructions.
     */
    private static void instructionsNotice(Store store, String userId) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject event = new JsonObject();
        String eventId = store.nextId();
        event.addProperty("eventId", eventId);
        event.addProperty("uri", "event://" + eventId);
        event.addProperty("uri_action", "action://instructions");
        event.addProperty("date", now);
        store.insert("events", "eventId", event);
        JsonObject notify = new JsonObject();
        notify.addProperty("to_user_id", userId);
        notify.addProperty("date", now);
        notify.addProperty("is_seen", "n");
        JsonArray eventIds = new JsonArray();
        eventIds.add(eventId);
        notify.add("event_ids", eventIds);
        notify.addProperty("text", "Welcome! Tap here to see how the app works");
        store.insert("user_notifies", "notify_id", notify);
    }

    /** Sends the reminder to the account of this e-mail; an unknown e-mail is an error. */
    private static Object remind(Request req) {
        if (req.store.find("accounts", "login", req.param("email")) == null) {
            throw new ApiError(404, "not_found", "no user with e-mail " + req.param("email"));
        }
        return new Server.WithoutErrors(null);
    }
}
