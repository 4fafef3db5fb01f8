package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Thrown by a handler to answer with one error in the envelope: {"code", "str", "details"}, the
 * fields that the app's api.entities.Error reads.
 */
public final class ApiError extends RuntimeException {

    public final int code;
    public final String str;

    public ApiError(int code, String str, String details) {
        super(details);
        this.code = code;
        this.str = str;
    }

    JsonArray toJson() {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("str", str);
        error.addProperty("details", getMessage());
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }
}
