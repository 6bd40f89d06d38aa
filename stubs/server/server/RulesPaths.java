// Stand-in for the app's server: the rules of the cities, from the data file's "rules" [{city, timestamp, rules: [{id,
// title, text}]}]. The login's AppConfig names them (rules: the driver's city's timestamp; rules_url: this server's
// rules/ folder; show_rules: the driver record's show_rules, the ids the driver has still to read and confirm);
// rules/[LOCALE/]CITY.json.gz is the city's rules, gzipped (each download counted, held while the store's rulesHeld);
// confirm_rule (timestamp, id) takes an id off show_rules.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

final class RulesPaths {
    private RulesPaths() {
    }

    /** The rules of a city ({city, timestamp, rules}), or null. */
    private static JsonObject city(Store store, String city) {
        JsonElement all = store.section("rules");
        if (all == null) {
            return null;
        }
        for (JsonElement entry : all.getAsJsonArray()) {
            if (Store.str(entry.getAsJsonObject(), "city").equals(city)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rules' part of the login's answer, for the driver's city. */
    static void login(Call call, JsonObject driver, JsonObject out) {
        JsonObject rules = city(call.store, Store.str(driver, "city_id"));
        if (rules == null) {
            return;
        }
        out.add("rules", rules.get("timestamp"));
        out.addProperty("rules_url", call.base + "rules/");
        if (driver.has("show_rules")) {
            out.add("show_rules", driver.get("show_rules"));
        }
    }

    /** rules/[LOCALE/]CITY.json.gz: {timestamp, rules} of the city, gzipped. */
    static Object file(Call call) throws IOException, InterruptedException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (!name.endsWith(".json.gz")) {
            return null;
        }
        JsonObject rules = city(call.store, name.substring(0, name.length() - ".json.gz".length()));
        if (rules == null) {
            return null;
        }
        rules.remove("city");
        synchronized (call.store) {
            call.store.rulesDownloads++;
            while (call.store.rulesHeld) {
                call.store.wait();
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(StubServer.GSON.toJson(rules).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** confirm_rule (timestamp, id): the driver has read the rule; it leaves the driver's show_rules. */
    static Object confirm(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            if (driver.has("show_rules")) {
                driver.getAsJsonArray("show_rules").remove(new JsonPrimitive(call.longParam("id")));
            }
            return new JsonPrimitive("ok");
        }
    }
}
