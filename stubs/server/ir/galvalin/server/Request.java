package ir.galvalin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call to the server: its HTTP method (DELETE also when a form says _method=DELETE), its name,
 * the merged parameters and uploaded files, and the user of its access_token.
 */
public final class Request {

    /** A multipart part that carried a file name. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String name;
    public final Map<String, String> params;
    public final Map<String, Upload> files;
    public final Store store;
    private final JsonObject user;

    private Request(String method, String name, Map<String, String> params, Map<String, Upload> files,
                    Store store) {
        this.method = "DELETE".equalsIgnoreCase(params.get("_method")) ? "DELETE" : method;
        this.name = name;
        this.params = params;
        this.files = files;
        this.store = store;
        // The old services put access_token into their query maps and AuthInterceptor adds it
        // again, so it may come twice (joined by a comma here): the first one counts.
        String token = params.get("access_token");
        this.user = token == null ? null : store.userByToken(token.split(",")[0]);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String defaultValue) {
        return params.getOrDefault(name, defaultValue);
    }

    public int intParam(String name, int defaultValue) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    /** The comma-separated values of a parameter; empty when it is absent or empty. */
    public List<String> listParam(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    /** The users row of the access_token, or null for a guest or an unknown token. */
    public JsonObject user() {
        return user;
    }

    public JsonObject requireUser() {
        if (user == null) {
            throw new ApiError(401, "invalid_token", "access_token is missing or unknown");
        }
        return user;
    }

    /**
     * {key: rows[offset, offset + count), "count": rows.size()}, as the app's list responses read
     * them (each under its own key: "themes", "users", ...). Without count, all rows from offset.
     */
    public JsonObject page(String key, List<JsonObject> rows) {
        int from = Math.min(intParam("offset", 0), rows.size());
        int to = Math.min(from + intParam("count", rows.size()), rows.size());
        JsonObject result = new JsonObject();
        result.add(key, Store.array(rows.subList(from, to)));
        result.addProperty("count", rows.size());
        return result;
    }

    static Request parse(HttpExchange exchange, String name, Store store) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body;
        try {
            body = exchange.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType, params, files);
        }
        return new Request(exchange.getRequestMethod(), name, params, files, store);
    }

    private static void add(Map<String, String> params, String name, String value) {
        params.merge(name, value, (old, added) -> old + "," + added);
    }

    private static void parseForm(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(params, URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, Upload> files) {
        String boundary = contentType.replaceFirst("^.*boundary=\"?([^\";]+)\"?.*$", "$1");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it; prepend one so that every delimiter matches.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(data, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(data, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    Matcher type = Pattern.compile("(?i)content-type:\\s*([^;\\s]+)").matcher(headers);
                    files.put(name.group(1), new Upload(filename.group(1), type.find() ? type.group(1) : null, content));
                } else {
                    add(params, name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
