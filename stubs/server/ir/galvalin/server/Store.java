package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The server's data: named tables of JSON rows in the field names that the app's entities read
 * ("themes", "currencies", "users", ...), filled from every seed file (a JSON object of tables;
 * the rows of one table in several files are joined). The table "accounts" holds the sign-in data
 * that the app never reads: {"user_id", "login", "password", "access_token"}.
 */
public final class Store {

    private final Path seedDir;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long lastId;

    public Store(Path seedDir) {
        this.seedDir = seedDir;
        reset();
    }

    /** -Dgalvalin.server.seed, else stubs/server/seed under the working directory. */
    static Path defaultSeedDir() {
        return Paths.get(System.getProperty("galvalin.server.seed", "stubs/server/seed"));
    }

    /** Drops every change and reloads the seed files. */
    public synchronized void reset() {
        tables.clear();
        lastId = 1000;
        List<Path> files;
        try (Stream<Path> list = Files.list(seedDir)) {
            files = list.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException("no seed directory " + seedDir.toAbsolutePath(), e);
        }
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        table(table.getKey()).add(row.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The live rows of a table; an unknown table is created empty. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The field as a string: a string or number; null when absent, null or not a primitive. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    public synchronized JsonObject find(String table, String field, String value) {
        return table(table).stream().filter(r -> value != null && value.equals(str(r, field)))
                .findFirst().orElse(null);
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        return table(table).stream().filter(r -> value != null && value.equals(str(r, field)))
                .collect(Collectors.toList());
    }

    /** The rows whose field is one of the values, in table order. */
    public synchronized List<JsonObject> findAll(String table, String field, Collection<String> values) {
        return table(table).stream().filter(r -> values.contains(str(r, field)))
                .collect(Collectors.toList());
    }

    /** Appends the row, giving it a new id in idField when it has none; returns it. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (str(row, idField) == null) {
            row.addProperty(idField, nextId());
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, String field, String value) {
        return table(table).removeIf(r -> value != null && value.equals(str(r, field)));
    }

    /** A new id, unique in the store, above the seed's ids. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** The users row of an access token, or null. */
    public synchronized JsonObject userByToken(String token) {
        JsonObject account = find("accounts", "access_token", token);
        return account == null ? null : find("users", "user_id", str(account, "user_id"));
    }

    /** The rows as a JSON array, for the side lists of an answer ("media", "geo", ...). */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
