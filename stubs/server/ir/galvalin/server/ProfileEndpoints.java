package ir.galvalin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The profile: its creation and edit (PUT users.info: nick, e-mail, birth date and sex, city,
 * currency, pictures), the e-mail confirmation code, the city search, and the instruction
 * pictures.
 */
final class ProfileEndpoints {

    /** UserServiceOld.INVALID_NEW_EMAIL. */
    static final int INVALID_NEW_EMAIL = 103;

    private static final String[] USER_FIELDS = {"nickname", "first", "last", "status", "sex", "geo_id",
            "currency", "pic_id", "bgpic_id"};

    static void register(Server server) {
        server.handle("PUT users.info", ProfileEndpoints::updateUser);
        server.handle("GET users.resend_code", req -> {
            req.requireUser();
            return null;
        });
        server.handle("GET geo.search", ProfileEndpoints::geoSearch);
        server.handle("GET instructions.info", ProfileEndpoints::instructions);
    }

    /** Changes the sent fields of the current user; birthday comes as yyyy-MM-dd. */
    private static Object updateUser(Request req) {
        JsonObject user = req.requireUser();
        String email = req.param("email");
        if (email != null && !email.equals(Store.str(user, "email"))) {
            JsonObject owner = req.store.find("users", "email", email);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || owner != null) {
                throw new ApiError(INVALID_NEW_EMAIL, "invalid_new_email", "e-mail invalid or taken: " + email);
            }
            user.addProperty("email", email);
            user.addProperty("is_email_confirm", "n");
            for (JsonObject account : req.store.where("accounts", "user_id", Store.str(user, "user_id"))) {
                if (account.has("login")) {
                    account.addProperty("login", email);
                }
            }
        }
        for (String field : USER_FIELDS) {
            if (req.param(field) != null) {
                user.addProperty(field, req.param(field));
            }
        }
        if (req.param("birthday") != null) {
            LocalDate birthday;
            try {
                birthday = LocalDate.parse(req.param("birthday"));
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "invalid_birthday", req.param("birthday"));
            }
            // The app reads birthday as Unix seconds.
            user.addProperty("birthday", String.valueOf(birthday.atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
            user.addProperty("age", String.valueOf(Period.between(birthday, LocalDate.now()).getYears()));
        }
        JsonObject result = req.page("users", List.of(user));
        result.add("geo", Store.array(req.store.findAll("geo", "geo_id", listOf(Store.str(user, "geo_id")))));
        result.add("media", Store.array(req.store.findAll("media", "media_id",
                listOf(Store.str(user, "pic_id"), Store.str(user, "bgpic_id")))));
        return result;
    }

    /**
     * Places (of a type), by name (search), or nearest first to lat/lon. The place of the caller's
     * address (is_geoip) is not known here: answered as not found, as for a local address.
     */
    private static Object geoSearch(Request req) {
        if ("y".equals(req.param("is_geoip"))) {
            throw new ApiError(404, "not_found", "no location for this address");
        }
        String type = req.param("type");
        String search = req.param("search", "").toLowerCase(Locale.ROOT);
        List<JsonObject> places = req.store.table("geo").stream()
                .filter(g -> type == null || type.equals(Store.str(g, "type")))
                .filter(g -> Store.str(g, "name").toLowerCase(Locale.ROOT).contains(search))
                .collect(Collectors.toList());
        if (req.param("lat") != null && req.param("lon") != null) {
            double lat = Double.parseDouble(req.param("lat"));
            double lon = Double.parseDouble(req.param("lon"));
            places.sort(Comparator.comparingDouble(g -> {
                JsonObject coords = g.getAsJsonObject("coords");
                double dLat = coords.get("lat").getAsDouble() - lat;
                double dLon = (coords.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
                return dLat * dLat + dLon * dLon;
            }));
            if (places.isEmpty()) {
                throw new ApiError(404, "not_found", "no place of this type");
            }
        }
        return req.page("geo", places);
    }

    /**
     * The instruction pages in order ("instructions" rows), each as the link of its smallest
     * picture at least as wide as the screen (width), else of its widest.
     */
    private static Object instructions(Request req) {
        int width = req.intParam("width", 0);
        List<String> links = new ArrayList<>();
        req.store.table("instructions").stream()
                .sorted(Comparator.comparingInt(page -> page.get("page").getAsInt()))
                .forEach(page -> {
                    List<JsonObject> pictures = new ArrayList<>();
                    page.getAsJsonArray("pictures").forEach(p -> pictures.add(p.getAsJsonObject()));
                    pictures.sort(Comparator.comparingInt(p -> p.get("width").getAsInt()));
                    JsonObject picture = pictures.stream().filter(p -> p.get("width").getAsInt() >= width)
                            .findFirst().orElse(pictures.get(pictures.size() - 1));
                    links.add(Store.str(picture, "link"));
                });
        JsonObject result = new JsonObject();
        result.add("links", new Gson().toJsonTree(links));
        result.addProperty("count", links.size());
        return result;
    }

    private static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }
}
