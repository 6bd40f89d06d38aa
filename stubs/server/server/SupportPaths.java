// Stand-in for the app's server: the help topics and the support requests sent from them (HelpActivity,
// LoginHelpActivity), the notices the driver answers (OverlayActivity and the other message screens) and
// the account's deletion (DeleteAccountActivity). A driver record keeps its help topics under
// "help_topics" (help id -> {"title", "topics": [the app's Questionnaire shape]}; a device with no driver: the data
// file's guest record's), the options offered
// before deleting the account under "delete_options" (the app's Badge shape {name, text, value}); the
// server records the requests under "help_requests" (one per uuid), the answered notices under
// "answered" and a deleted account as "deleted".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

final class SupportPaths {
    private SupportPaths() {
    }

    /** The topics under a help id (id=...); an unknown id has none. */
    static Object helpTopics(Call call) {
        JsonObject driver = call.driver();
        if (driver == null && call.store.section("guest") != null) {
            // a device with no driver (a manager token): the data file's guest record's topics
            driver = call.store.section("guest").getAsJsonObject();
        }
        String id = call.param("id");
        synchronized (call.store) {
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            JsonObject all = driver != null && driver.has("help_topics") ? driver.getAsJsonObject("help_topics") : null;
            JsonObject entry = all != null && all.has(id) ? all.getAsJsonObject(id) : null;
            if (entry != null && entry.has("title")) {
                out.add("title", entry.get("title"));
            }
            out.add("topics", entry != null && entry.has("topics") ? entry.get("topics") : new JsonArray());
            return out;
        }
    }

    /** A support request: the topic (id), the request's uuid and the form's answers as the JSON body. */
    static Object helpRequest(Call call) {
        JsonObject driver = call.driver();
        String uuid = call.param("uuid");
        synchronized (call.store) {
            if (driver != null) {
                if (!driver.has("help_requests")) {
                    driver.add("help_requests", new JsonObject());
                }
                JsonObject request = new JsonObject();
                request.addProperty("topic", call.param("id"));
                String body = call.body == null ? "" : new String(call.body, StandardCharsets.UTF_8).trim();
                request.add("fields", body.isEmpty() ? new JsonArray() : JsonParser.parseString(body));
                // the same uuid again is the same request
                driver.getAsJsonObject("help_requests").add(uuid, request);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.addProperty("message", "Запрос отправлен");
            return out;
        }
    }

    /** A notice answered (id, the notices joined to it, the answer); the answer is a JSON string. */
    static Object confirmMessage(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            if (!driver.has("answered")) {
                driver.add("answered", new JsonObject());
            }
            JsonObject answered = driver.getAsJsonObject("answered");
            String answer = call.param("answer");
            answered.addProperty(call.param("id"), answer);
            // a star review of the app (a message of kind 18): its stars and text, by the message's id
            if (!call.param("stars").isEmpty()) {
                if (!driver.has("app_reviews")) {
                    driver.add("app_reviews", new JsonObject());
                }
                JsonObject review = new JsonObject();
                review.addProperty("stars", Integer.parseInt(call.param("stars")));
                review.addProperty("comment", call.param("comment"));
                driver.getAsJsonObject("app_reviews").add(call.param("id"), review);
            }
            String join = call.param("join");
            if (!join.isEmpty()) {
                for (String id : join.split(",")) {
                    answered.addProperty(id, answer);
                }
            }
            return new JsonPrimitive("ok");
        }
    }

    /** The options offered before the account is deleted ({"content": [...]}). */
    static Object deleteAccountStatus(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject out = new JsonObject();
            out.add("content", driver.has("delete_options") ? driver.get("delete_options") : new JsonArray());
            return out;
        }
    }

    /** Deletes the account with the options chosen (data=...): its session ends, no status follows. */
    static Object deleteAccount(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            driver.addProperty("deleted", true);
            driver.add("delete_choice", JsonParser.parseString(call.param("data").isEmpty() ? "[]" : call.param("data")));
            driver.remove("token");
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            return out;
        }
    }
}
