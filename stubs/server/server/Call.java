// Stand-in for the app's server: one request as the handlers see it.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final String path;
    public final String method;
    public final Map<String, String> params;
    /** The query as sent, for parameters that repeat (see {@link #all}). */
    public final String query;
    public final byte[] body;
    public final Store store;
    /** This server's base URL as the request reached it (http://host:port/), for the URLs its answers name. */
    public final String base;

    Call(String path, String method, String rawQuery, byte[] body, Store store, String base) {
        this.base = base;
        this.path = path;
        this.method = method;
        this.params = parse(rawQuery);
        this.query = rawQuery == null ? "" : rawQuery;
        this.body = body;
        this.store = store;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return out;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** Every value of a parameter that repeats, in the order sent. */
    public java.util.List<String> all(String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    public long longParam(String name) {
        try {
            return Long.parseLong(param(name).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The driver whose token the request carries (parameter t), or null. */
    public JsonObject driver() {
        return store.driverByToken(param("t"));
    }

    /** The body parsed as a JSON object (the app sends Gson bodies), or an empty object. */
    public JsonObject jsonBody() {
        if (body == null || body.length == 0) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Thrown by a handler to answer with an HTTP status instead of a body (403: unknown token). */
    public static final class HttpError extends RuntimeException {
        public final int code;

        public HttpError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /** The driver of the token, or a 403 answer (the app clears its token on it). */
    public JsonObject requireDriver() {
        JsonObject driver = driver();
        if (driver == null) {
            throw new HttpError(403);
        }
        return driver;
    }

    /** The app's reply shape for a refused or failed call: success 0 with the server's message. */
    public static JsonObject fail(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", code);
        out.addProperty("message", message);
        return out;
    }
}
