package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The bike catalogue, the garage and the subscriptions: vendors, types and models (with their
 * specs and similar models) and the topic counts per theme about them, the bikes of users (table
 * "bikes": {bike_id, uri, user_id, vendor_id, model_id, type_id, year_from, year_to, pic_id,
 * description, date_add, sale "n"/"sell", seller_price, seller_currency, sell_geo_id,
 * sell_topic_id, counters, flags}) with their search (owner, vendor, model, type, sale, price in
 * the asker's currency, region), add, edit, sale and delete, the owners of a vendor/model/type and
 * the likers of a bike, and follows (table "follows": {user_id, uri, theme_ids}): a vendor, type or
 * model counts as subscribed for the asker when its follow has theme ids (themes.subscribe), any
 * uri can be followed (follows.info) and listed (follows.list).
 */
final class BikeEndpoints {

    private static final Pattern SELL_BLOCK = Pattern.compile("sell_blocks\\[(\\d+)]\\[(type|text|media_id)]");

    static void register(Server server) {
        server.handle("GET vendors.search", req -> vendors(req, ordered(req, req.store.table("vendors"), "vendor")));
        server.handle("GET vendors.info", req -> vendors(req, req.store.findAll("vendors", "vendor_id", req.listParam("vendor_ids"))));
        server.handle("GET types.search", req -> types(req, ordered(req, req.store.table("types"), "type")));
        server.handle("GET types.info", req -> types(req, req.store.findAll("types", "type_id", req.listParam("type_ids"))));
        server.handle("GET models.search", BikeEndpoints::modelsSearch);
        server.handle("GET models.info", req -> models(req, req.store.findAll("models", "model_id", req.listParam("model_ids"))));
        server.handle("GET models.similar", BikeEndpoints::similarModels);
        server.handle("GET bikes.search", BikeEndpoints::bikesSearch);
        server.handle("GET bikes.info", req -> bikes(req, req.store.findAll("bikes", "bike_id", req.listParam("bike_ids"))));
        server.handle("POST bikes.info", BikeEndpoints::addBike);
        server.handle("PUT bikes.info", BikeEndpoints::editBike);
        server.handle("DELETE bikes.info", BikeEndpoints::deleteBike);
        server.handle("GET bikes.users", BikeEndpoints::owners);
        server.handle("GET likes.users", BikeEndpoints::likers);
        server.handle("GET themes.info", req -> req.page("themes", req.store.findAll("themes", "theme_id", req.listParam("theme_ids"))));
        server.handle("GET themes.count_topics", BikeEndpoints::themesCountTopics);
        server.handle("GET themes.subscribe", req -> themeIdsAnswer(follow(req, req.requireUser(), about(req))));
        server.handle("PUT themes.subscribe", BikeEndpoints::subscribeThemes);
        server.handle("GET follows.list", BikeEndpoints::followsList);
        server.handle("follows.info", BikeEndpoints::followsInfo);
    }

    // ---- vendors, types, models

    private static Object vendors(Request req, List<JsonObject> vendors) {
        JsonObject result = req.page("vendors", catalogCopies(req, vendors, "vendor"));
        Set<String> mediaIds = new LinkedHashSet<>();
        Set<String> countryCodes = new LinkedHashSet<>();
        for (JsonObject vendor : vendors) {
            mediaIds.add(Store.str(vendor, "logo_media_id"));
            mediaIds.add(Store.str(vendor, "bg_media_id"));
            countryCodes.add(Store.str(vendor, "cc"));
        }
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        result.add("geo", Store.array(req.store.where("geo", "type", "country").stream()
                .filter(g -> countryCodes.contains(Store.str(g, "cc"))).collect(Collectors.toList())));
        return result;
    }

    private static Object types(Request req, List<JsonObject> types) {
        JsonObject result = req.page("types", catalogCopies(req, types, "type"));
        Set<String> mediaIds = new LinkedHashSet<>();
        for (JsonObject type : types) {
            mediaIds.add(Store.str(type, "icon_media_id"));
            mediaIds.add(Store.str(type, "bg_media_id"));
        }
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        return result;
    }

    /**
     * Models of vendor_ids, type_ids, or the modifications of gen_model_ids; without
     * gen_model_ids only the general models (gr "model").
     */
    private static Object modelsSearch(Request req) {
        List<String> vendorIds = req.listParam("vendor_ids");
        List<String> typeIds = req.listParam("type_ids");
        List<String> generalIds = req.listParam("gen_model_ids");
        List<JsonObject> models = req.store.table("models").stream()
                .filter(m -> vendorIds.isEmpty() || vendorIds.contains(Store.str(m, "vendor_id")))
                .filter(m -> typeIds.isEmpty() || strings(m, "type_ids").stream().anyMatch(typeIds::contains))
                .filter(m -> generalIds.isEmpty() ? !"mod".equals(Store.str(m, "gr"))
                        : generalIds.contains(Store.str(m, "gen_model_id")))
                .collect(Collectors.toList());
        return models(req, ordered(req, models, "model"));
    }

    /** The general models sharing a type with model_id, the model and its family left out. */
    private static Object similarModels(Request req) {
        JsonObject model = req.store.find("models", "model_id", req.param("model_id"));
        if (model == null) {
            throw new ApiError(404, "not_found", "no model " + req.param("model_id"));
        }
        String family = Store.str(model, "gen_model_id") == null ? Store.str(model, "model_id") : Store.str(model, "gen_model_id");
        List<String> typeIds = strings(model, "type_ids");
        List<JsonObject> similar = req.store.table("models").stream()
                .filter(m -> !"mod".equals(Store.str(m, "gr")) && !family.equals(Store.str(m, "model_id")))
                .filter(m -> strings(m, "type_ids").stream().anyMatch(typeIds::contains))
                .collect(Collectors.toList());
        return models(req, similar);
    }

    private static Object models(Request req, List<JsonObject> models) {
        List<JsonObject> copies = catalogCopies(req, models, "model");
        for (JsonObject copy : copies) {
            int mods = req.store.where("models", "gen_model_id", Store.str(copy, "model_id")).size();
            copy.getAsJsonObject("counters").addProperty("mod", mods);
        }
        JsonObject result = req.page("models", copies);
        Set<String> vendorIds = new LinkedHashSet<>();
        Set<String> typeIds = new LinkedHashSet<>();
        Set<String> mediaIds = new LinkedHashSet<>();
        for (JsonObject model : models) {
            vendorIds.add(Store.str(model, "vendor_id"));
            typeIds.addAll(strings(model, "type_ids"));
            mediaIds.add(Store.str(model, "white_media_id"));
            mediaIds.addAll(strings(model, "photo_media_ids"));
        }
        result.add("vendors", Store.array(req.store.findAll("vendors", "vendor_id", vendorIds)));
        result.add("types", Store.array(req.store.findAll("types", "type_id", typeIds)));
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        return result;
    }

    /**
     * Copies with the asker's subscribed theme ids and live counters: bikes, their owners,
     * followers, topics about the row.
     */
    private static List<JsonObject> catalogCopies(Request req, List<JsonObject> rows, String kind) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            String id = Store.str(row, kind + "_id");
            String uri = kind + "://" + id;
            JsonObject follow = req.user() == null ? null : follow(req, req.user(), uri);
            copy.add("theme_ids", follow != null && follow.has("theme_ids") ? follow.get("theme_ids").deepCopy() : new JsonArray());
            List<JsonObject> bikes = req.store.table("bikes").stream().filter(b -> matches(req, b, uri)).collect(Collectors.toList());
            JsonObject counters = copy.has("counters") ? copy.getAsJsonObject("counters") : new JsonObject();
            counters.addProperty("bike", bikes.size());
            counters.addProperty("biker", bikes.stream().map(b -> Store.str(b, "user_id")).distinct().count());
            counters.addProperty("follower", req.store.where("follows", "uri", uri).size());
            counters.addProperty("topic", req.store.where("topics", "uri_about", uri).size());
            copy.add("counters", counters);
            copies.add(copy);
        }
        return copies;
    }

    /** search filters by name; order "name" sorts by name, "popular" by followers, else as stored. */
    private static List<JsonObject> ordered(Request req, List<JsonObject> rows, String kind) {
        String search = req.param("search", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = rows.stream()
                .filter(r -> String.valueOf(Store.str(r, "name")).toLowerCase(Locale.ROOT).contains(search))
                .collect(Collectors.toList());
        if ("name".equals(req.param("order"))) {
            found.sort(Comparator.comparing(r -> Store.str(r, "name")));
        } else if ("popular".equals(req.param("order"))) {
            found.sort(Comparator.comparingInt(r -> -req.store.where("follows", "uri", kind + "://" + Store.str(r, kind + "_id")).size()));
        }
        return found;
    }

    // ---- bikes

    /**
     * uris (user, vendor, model, type: all kinds given must match, any uri of a kind), sale,
     * sell_geo_id, search, and min_price/max_price in the asker's currency; order price, year or
     * date (default: newest first) in direction.
     */
    private static Object bikesSearch(Request req) {
        Map<String, List<String>> uriKinds = new TreeMap<>();
        for (String uri : req.listParam("uris")) {
            uriKinds.computeIfAbsent(uri.substring(0, Math.max(0, uri.indexOf("://"))), k -> new ArrayList<>()).add(uri);
        }
        String currency = currency(req);
        String sale = req.param("sale");
        String geoId = req.param("sell_geo_id");
        String search = req.param("search", "").toLowerCase(Locale.ROOT);
        List<JsonObject> bikes = new ArrayList<>();
        for (JsonObject bike : req.store.table("bikes")) {
            if (!uriKinds.values().stream().allMatch(uris -> uris.stream().anyMatch(u -> matches(req, bike, u)))) {
                continue;
            }
            if (sale != null && !sale.equals(Store.str(bike, "sale")) || geoId != null && !geoId.equals(Store.str(bike, "sell_geo_id"))) {
                continue;
            }
            long price = price(req, bike, currency);
            if (req.param("min_price") != null && price < Long.parseLong(req.param("min_price"))
                    || req.param("max_price") != null && price > Long.parseLong(req.param("max_price"))) {
                continue;
            }
            if (!search.isEmpty() && !name(req, bike).toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            bikes.add(0, bike);
        }
        Comparator<JsonObject> order = null;
        if ("price".equals(req.param("order"))) {
            order = Comparator.comparingLong(b -> price(req, b, currency));
        } else if ("year".equals(req.param("order"))) {
            order = Comparator.comparingInt(b -> b.get("year_from").getAsInt());
        } else if ("date".equals(req.param("order"))) {
            order = Comparator.comparingLong(b -> b.get("date_add").getAsLong());
        }
        if (order != null) {
            bikes.sort("asc".equals(req.param("direction")) ? order : order.reversed());
        }
        return bikes(req, bikes);
    }

    /** Does the bike belong to the uri: its owner, vendor, type, model or general model. */
    private static boolean matches(Request req, JsonObject bike, String uri) {
        String id = uri.substring(uri.indexOf("://") + 3);
        switch (uri.substring(0, Math.max(0, uri.indexOf("://")))) {
            case "user":
                return id.equals(Store.str(bike, "user_id"));
            case "vendor":
                return id.equals(Store.str(bike, "vendor_id"));
            case "type":
                return id.equals(Store.str(bike, "type_id"));
            case "model":
                JsonObject model = req.store.find("models", "model_id", Store.str(bike, "model_id"));
                return id.equals(Store.str(bike, "model_id")) || model != null && id.equals(Store.str(model, "gen_model_id"));
            default:
                return false;
        }
    }

    /** The bikes with price/currency in the asker's currency and the side lists they name. */
    private static Object bikes(Request req, List<JsonObject> bikes) {
        String currency = currency(req);
        List<JsonObject> copies = new ArrayList<>();
        Set<String> userIds = new LinkedHashSet<>();
        Set<String> modelIds = new LinkedHashSet<>();
        Set<String> mediaIds = new LinkedHashSet<>();
        Set<String> geoIds = new LinkedHashSet<>();
        for (JsonObject bike : bikes) {
            JsonObject copy = bike.deepCopy();
            if ("sell".equals(Store.str(bike, "sale"))) {
                copy.addProperty("price", price(req, bike, currency));
                copy.addProperty("currency", currency);
            }
            copies.add(copy);
            userIds.add(Store.str(bike, "user_id"));
            modelIds.add(Store.str(bike, "model_id"));
            mediaIds.add(Store.str(bike, "pic_id"));
            geoIds.add(Store.str(bike, "sell_geo_id"));
        }
        List<JsonObject> models = req.store.findAll("models", "model_id", modelIds);
        models.forEach(m -> modelIds.add(Store.str(m, "gen_model_id")));
        models = req.store.findAll("models", "model_id", modelIds);
        List<JsonObject> users = req.store.findAll("users", "user_id", userIds);
        users.forEach(u -> {
            mediaIds.add(Store.str(u, "pic_id"));
            geoIds.add(Store.str(u, "geo_id"));
        });
        JsonObject result = req.page("bikes", copies);
        result.add("models", Store.array(models));
        result.add("vendors", Store.array(req.store.findAll("vendors", "vendor_id", field(bikes, "vendor_id"))));
        result.add("types", Store.array(req.store.findAll("types", "type_id", field(bikes, "type_id"))));
        result.add("users", Store.array(users));
        result.add("media", Store.array(req.store.findAll("media", "media_id", mediaIds)));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id", geoIds)));
        return result;
    }

    private static Object addBike(Request req) {
        JsonObject user = req.requireUser();
        if (req.param("model_id") == null) {
            throw new ApiError(400, "no_model", "model_id is missing");
        }
        JsonObject bike = new JsonObject();
        bike.addProperty("bike_id", req.store.nextId());
        bike.addProperty("uri", "bike://" + Store.str(bike, "bike_id"));
        bike.addProperty("user_id", Store.str(user, "user_id"));
        bike.addProperty("date_add", System.currentTimeMillis() / 1000);
        bike.addProperty("sale", "n");
        JsonObject counters = new JsonObject();
        for (String counter : new String[]{"follower", "topic", "like", "comment", "comment_user"}) {
            counters.addProperty(counter, 0);
        }
        bike.add("counters", counters);
        JsonObject flags = new JsonObject();
        flags.addProperty("is_liked", "n");
        bike.add("flags", flags);
        fill(req, bike);
        req.store.insert("bikes", "bike_id", bike);
        return bikes(req, List.of(bike));
    }

    /** Changes the sent fields of one of the asker's bikes; sale "sell" with price and the sell text. */
    private static Object editBike(Request req) {
        JsonObject bike = ownBike(req);
        fill(req, bike);
        if (req.param("sale") != null) {
            bike.addProperty("sale", req.param("sale"));
        }
        if (req.param("price") != null) {
            bike.addProperty("seller_price", Long.parseLong(req.param("price")));
            bike.addProperty("seller_currency", req.param("currency", currency(req)));
        }
        if (req.param("sell_geo_id") != null) {
            bike.addProperty("sell_geo_id", req.param("sell_geo_id"));
        }
        if (req.params.keySet().stream().anyMatch(p -> SELL_BLOCK.matcher(p).matches())) {
            sellTopic(req, bike);
        }
        return bikes(req, List.of(bike));
    }

    private static Object deleteBike(Request req) {
        JsonObject bike = ownBike(req);
        req.store.remove("bikes", "bike_id", Store.str(bike, "bike_id"));
        return null;
    }

    private static JsonObject ownBike(Request req) {
        JsonObject user = req.requireUser();
        JsonObject bike = req.store.find("bikes", "bike_id", req.param("bike_id"));
        if (bike == null) {
            throw new ApiError(404, "not_found", "no bike " + req.param("bike_id"));
        }
        if (!Store.str(user, "user_id").equals(Store.str(bike, "user_id"))) {
            throw new ApiError(403, "access_denied", "the bike is not yours");
        }
        return bike;
    }

    /** model_id (with the model's vendor and first type), years, picture and description. */
    private static void fill(Request req, JsonObject bike) {
        if (req.param("model_id") != null) {
            JsonObject model = req.store.find("models", "model_id", req.param("model_id"));
            if (model == null) {
                throw new ApiError(404, "unknown_model", "no model " + req.param("model_id"));
            }
            bike.addProperty("model_id", Store.str(model, "model_id"));
            bike.addProperty("vendor_id", Store.str(model, "vendor_id"));
            List<String> typeIds = strings(model, "type_ids");
            bike.addProperty("type_id", typeIds.isEmpty() ? null : typeIds.get(0));
        }
        for (String field : new String[]{"year_from", "year_to"}) {
            if (req.param(field) != null) {
                bike.addProperty(field, Integer.parseInt(req.param(field)));
            }
        }
        for (String field : new String[]{"pic_id", "description"}) {
            if (req.param(field) != null) {
                bike.addProperty(field, req.param(field));
            }
        }
    }

    /** The sell text of the bike: a topic about it from the sell_blocks (empty texts dropped), made or changed. */
    private static void sellTopic(Request req, JsonObject bike) {
        Map<Integer, JsonObject> blocks = new TreeMap<>();
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            Matcher matcher = SELL_BLOCK.matcher(param.getKey());
            if (matcher.matches()) {
                blocks.computeIfAbsent(Integer.parseInt(matcher.group(1)), i -> new JsonObject())
                        .addProperty(matcher.group(2), param.getValue());
            }
        }
        JsonObject topic = req.store.find("topics", "topic_id", Store.str(bike, "sell_topic_id"));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        if (topic == null) {
            topic = new JsonObject();
            topic.addProperty("topic_id", req.store.nextId());
            topic.addProperty("uri", "topic://" + Store.str(topic, "topic_id"));
            topic.addProperty("type", "topic");
            topic.addProperty("uri_owner", "user://" + Store.str(bike, "user_id"));
            topic.addProperty("uri_author", "user://" + Store.str(bike, "user_id"));
            topic.addProperty("user_id", Store.str(bike, "user_id"));
            topic.addProperty("uri_about", Store.str(bike, "uri"));
            topic.addProperty("title", "");
            topic.addProperty("status", "pub");
            topic.addProperty("date", now);
            JsonObject counters = new JsonObject();
            for (String counter : new String[]{"like", "comment", "repost", "favorite", "commentLevel0"}) {
                counters.addProperty(counter, 0);
            }
            topic.add("counters", counters);
            req.store.insert("topics", "topic_id", topic);
            bike.addProperty("sell_topic_id", Store.str(topic, "topic_id"));
        }
        JsonArray kept = new JsonArray();
        JsonArray mediaIds = new JsonArray();
        StringBuilder full = new StringBuilder();
        for (JsonObject block : blocks.values()) {
            if ("media".equals(Store.str(block, "type"))) {
                mediaIds.add(Store.str(block, "media_id"));
                kept.add(block);
            } else if (Store.str(block, "text") != null && !Store.str(block, "text").trim().isEmpty()) {
                full.append(full.length() == 0 ? "" : "\n").append(Store.str(block, "text"));
                kept.add(block);
            }
        }
        topic.add("blocks", kept);
        topic.add("media_ids", mediaIds);
        topic.addProperty("full", full.toString());
        topic.addProperty("short", full.toString());
        topic.addProperty("date_modified", now);
    }

    /** The users whose bikes belong to uri, with their pictures and cities. */
    private static Object owners(Request req) {
        String uri = req.param("uri", "");
        Set<String> userIds = req.store.table("bikes").stream().filter(b -> matches(req, b, uri))
                .map(b -> Store.str(b, "user_id")).collect(Collectors.toCollection(LinkedHashSet::new));
        List<JsonObject> users = req.store.findAll("users", "user_id", userIds);
        JsonObject result = req.page("users", users);
        result.add("media", Store.array(req.store.findAll("media", "media_id", field(users, "pic_id"))));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id", field(users, "geo_id"))));
        return result;
    }

    /** The users who liked uri (table "likes" {uri, user_id}), with their pictures. */
    private static Object likers(Request req) {
        List<String> userIds = field(req.store.where("likes", "uri", req.param("uri", "")), "user_id");
        List<JsonObject> users = req.store.findAll("users", "user_id", userIds);
        JsonObject result = req.page("users", users);
        result.add("media", Store.array(req.store.findAll("media", "media_id", field(users, "pic_id"))));
        return result;
    }

    /** The asker's currency: param currency, else the user's, else usd. */
    private static String currency(Request req) {
        String userCurrency = req.user() == null ? null : Store.str(req.user(), "currency");
        return req.param("currency", userCurrency == null ? "usd" : userCurrency);
    }

    /** The seller's price in currency, through the usd rates of table "currencies". */
    private static long price(Request req, JsonObject bike, String currency) {
        if (!bike.has("seller_price")) {
            return 0;
        }
        return Math.round(bike.get("seller_price").getAsDouble() / rate(req, Store.str(bike, "seller_currency")) * rate(req, currency));
    }

    private static double rate(Request req, String currency) {
        JsonObject row = req.store.find("currencies", "currency", currency);
        if (row == null) {
            throw new ApiError(400, "unknown_currency", "no currency " + currency);
        }
        return row.get("rate").getAsDouble();
    }

    private static String name(Request req, JsonObject bike) {
        JsonObject vendor = req.store.find("vendors", "vendor_id", Store.str(bike, "vendor_id"));
        JsonObject model = req.store.find("models", "model_id", Store.str(bike, "model_id"));
        return (vendor == null ? "" : Store.str(vendor, "name")) + " " + (model == null ? "" : Store.str(model, "name"));
    }

    /** Per theme (a topic's owner theme://N), the count of topics about one of uris. */
    private static Object themesCountTopics(Request req) {
        List<String> uris = req.listParam("uris");
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject topic : req.store.table("topics")) {
            String owner = String.valueOf(Store.str(topic, "uri_owner"));
            if (uris.contains(Store.str(topic, "uri_about")) && owner.startsWith("theme://")) {
                counts.merge(owner.substring("theme://".length()), 1, Integer::sum);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        counts.forEach((themeId, count) -> {
            JsonObject row = new JsonObject();
            row.addProperty("theme_id", themeId);
            row.addProperty("count", count);
            rows.add(row);
        });
        return req.page("themes_count_topics", rows);
    }

    // ---- follows

    /** The asker's follow of uri, or null. */
    private static JsonObject follow(Request req, JsonObject user, String uri) {
        return req.store.where("follows", "uri", uri).stream()
                .filter(f -> Store.str(user, "user_id").equals(Store.str(f, "user_id"))).findFirst().orElse(null);
    }

    /** uri_about, which must name a vendor, type or model. */
    private static String about(Request req) {
        String uri = req.param("uri_about", "");
        String kind = uri.contains("://") ? uri.substring(0, uri.indexOf("://")) : "";
        if (!List.of("vendor", "type", "model").contains(kind)
                || req.store.find(kind + "s", kind + "_id", uri.substring(uri.indexOf("://") + 3)) == null) {
            throw new ApiError(404, "not_found", "nothing to subscribe at " + uri);
        }
        return uri;
    }

    private static JsonObject themeIdsAnswer(JsonObject follow) {
        JsonObject result = new JsonObject();
        result.add("theme_ids", follow != null && follow.has("theme_ids") ? follow.get("theme_ids").deepCopy() : new JsonArray());
        return result;
    }

    /** Follows uri_about with theme_ids; no theme ids ends the follow. */
    private static Object subscribeThemes(Request req) {
        JsonObject user = req.requireUser();
        String uri = about(req);
        JsonObject follow = follow(req, user, uri);
        List<String> themeIds = req.listParam("theme_ids");
        if (themeIds.isEmpty()) {
            req.store.table("follows").remove(follow);
            return themeIdsAnswer(null);
        }
        if (follow == null) {
            follow = newFollow(req, user, uri);
        }
        JsonArray ids = new JsonArray();
        themeIds.forEach(ids::add);
        follow.add("theme_ids", ids);
        return themeIdsAnswer(follow);
    }

    private static JsonObject newFollow(Request req, JsonObject user, String uri) {
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", Store.str(user, "user_id"));
        follow.addProperty("uri", uri);
        req.store.table("follows").add(follow);
        return follow;
    }

    /** The asker's follows whose uri has one of the prefixes (vendor, model, user...). */
    private static Object followsList(Request req) {
        JsonObject user = req.requireUser();
        List<String> prefixes = req.listParam("prefixes");
        List<String> uris = req.store.where("follows", "user_id", Store.str(user, "user_id")).stream()
                .map(f -> Store.str(f, "uri"))
                .filter(uri -> prefixes.isEmpty() || prefixes.contains(uri.substring(0, Math.max(0, uri.indexOf("://")))))
                .collect(Collectors.toList());
        return req.page("follows", followAnswers(req, user, uris));
    }

    /**
     * GET: the follow state of uris; POST follows uri (on all themes), DELETE ends the follow; both
     * answer the state of uri.
     */
    private static Object followsInfo(Request req) {
        if ("GET".equals(req.method)) {
            return req.page("follows", followAnswers(req, req.user(), req.listParam("uris")));
        }
        JsonObject user = req.requireUser();
        String uri = req.param("uri", "");
        JsonObject follow = follow(req, user, uri);
        if ("POST".equals(req.method) && follow == null) {
            JsonArray themeIds = new JsonArray();
            req.store.table("themes").forEach(t -> themeIds.add(Store.str(t, "theme_id")));
            newFollow(req, user, uri).add("theme_ids", themeIds);
        } else if ("DELETE".equals(req.method)) {
            req.store.table("follows").remove(follow);
        }
        return req.page("follows", followAnswers(req, user, List.of(uri)));
    }

    private static List<JsonObject> followAnswers(Request req, JsonObject user, List<String> uris) {
        List<JsonObject> answers = new ArrayList<>();
        for (String uri : uris) {
            JsonObject answer = new JsonObject();
            answer.addProperty("uri", uri);
            answer.addProperty("is_follow", user != null && follow(req, user, uri) != null ? "y" : "n");
            answer.addProperty("count", req.store.where("follows", "uri", uri).size());
            answers.add(answer);
        }
        return answers;
    }

    // ---- helpers

    private static List<String> strings(JsonObject row, String field) {
        List<String> values = new ArrayList<>();
        if (row.has(field) && row.get(field).isJsonArray()) {
            for (JsonElement value : row.getAsJsonArray(field)) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    private static List<String> field(List<JsonObject> rows, String name) {
        return rows.stream().map(r -> Store.str(r, name)).collect(Collectors.toList());
    }
}
