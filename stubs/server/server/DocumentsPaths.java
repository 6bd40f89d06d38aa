// Stand-in for the app's server: the photos a driver sends to confirm the account. A driver record lists the
// documents it asks for under "documents" as sessions [{id, name, documents: [{id, name, comment, min_megapixels,
// max_megapixels, flags, skip_message}]}]; the app names a document by its tag, "<session id>_<document name>".
// "documents" answers the sessions with the documents still due, "upload_document" keeps a document's photo (the
// request's body) or its skip under the record's "photos" {tag: {size, jpeg (Base64) or skip}} and answers the
// documents still due, and "upload_selfie" keeps the selfie the status asks for (the record's "selfie": {id, name,
// token, time: its deadline}), sent under its name with the time it was taken as id, the same way, and ends the
// request: the status then carries no selfie.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;

final class DocumentsPaths {
    private DocumentsPaths() {
    }

    private static JsonObject photos(JsonObject driver) {
        if (!driver.has("photos")) {
            driver.add("photos", new JsonObject());
        }
        return driver.getAsJsonObject("photos");
    }

    private static String tag(JsonObject session, JsonObject document) {
        String id = Store.str(session, "id");
        return id.isEmpty() ? Store.str(document, "name") : id + "_" + Store.str(document, "name");
    }

    /** The sessions with the documents no photo or skip was sent for; sessions left empty are dropped. */
    private static JsonArray due(JsonObject driver) {
        JsonArray out = new JsonArray();
        if (!driver.has("documents")) {
            return out;
        }
        JsonObject photos = photos(driver);
        for (JsonElement element : driver.getAsJsonArray("documents")) {
            JsonObject session = element.getAsJsonObject().deepCopy();
            JsonArray left = new JsonArray();
            for (JsonElement document : session.getAsJsonArray("documents")) {
                if (!photos.has(tag(session, document.getAsJsonObject()))) {
                    left.add(document);
                }
            }
            if (!left.isEmpty()) {
                session.add("documents", left);
                out.add(session);
            }
        }
        return out;
    }

    private static JsonObject photo(Call call) {
        JsonObject photo = new JsonObject();
        if (!call.param("skip").isEmpty()) {
            photo.addProperty("skip", call.longParam("skip"));
        } else {
            photo.addProperty("size", call.body.length);
            photo.addProperty("jpeg", Base64.getEncoder().encodeToString(call.body));
        }
        return photo;
    }

    static Object documents(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return due(driver);
        }
    }

    static Object upload(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            String name = call.param("name");
            boolean asked = false;
            for (JsonElement session : due(driver)) {
                for (JsonElement document : session.getAsJsonObject().getAsJsonArray("documents")) {
                    asked |= name.equals(tag(session.getAsJsonObject(), document.getAsJsonObject()));
                }
            }
            if (!asked || call.param("skip").isEmpty() && call.body.length == 0) {
                throw new Call.HttpError(400);
            }
            photos(driver).add(name, photo(call));
            return due(driver);
        }
    }

    /** The selfie: kept under its name, and the request leaves the status (an answer as the status path's). */
    static Object selfie(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject asked = driver.has("selfie") ? driver.getAsJsonObject("selfie") : null;
            if (asked == null || !call.param("name").equals(Store.str(asked, "name"))
                    || call.param("skip").isEmpty() && call.body.length == 0) {
                return Call.fail(0, "Фото не запрошено");
            }
            // id: when the photo was taken (server seconds), by the deadline the request gave ("time")
            if (asked.has("time") && call.longParam("id") > asked.get("time").getAsLong()) {
                return Call.fail(0, "Время на фото истекло");
            }
            photos(driver).add(Store.str(asked, "name"), photo(call));
            driver.remove("selfie");
        }
        return OrderPaths.status(call);
    }
}
