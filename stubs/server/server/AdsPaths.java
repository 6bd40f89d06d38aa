// Stand-in for the app's server: the paths of the ads market. The categories and the ads come from
// the data file ("ad_categories", "ads"); an ad is kept in the app's AdItem shape {id, category
// {id, name}, flags, details {name, time, amount, currency {currency}}, images, status, status2,
// phone} plus "owner", its driver's phone. flags: 1 can be prolonged, 2 published, 4 takes no
// messages. Category "0" stands for the driver's own ads, always the first category.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class AdsPaths {
    private AdsPaths() {
    }

    private static int flags(JsonObject ad) {
        return ad.has("flags") ? ad.get("flags").getAsInt() : 0;
    }

    private static String categoryId(JsonObject ad) {
        return ad.has("category") && ad.get("category").isJsonObject() ? Store.str(ad.getAsJsonObject("category"), "id") : "";
    }

    private static boolean mine(JsonObject ad, JsonObject driver) {
        return Store.str(ad, "owner").equals(Store.str(driver, "phone"));
    }

    /** The ads a category shows: the driver's own for "0", else the published ones. */
    private static JsonArray ads(Call call, JsonObject driver, String category) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : call.store.ads()) {
            boolean shown = "0".equals(category) ? mine(ad, driver) : (flags(ad) & 2) != 0 && category.equals(categoryId(ad));
            if (shown) {
                JsonObject copy = ad.deepCopy();
                copy.remove("owner");
                out.add(copy);
            }
        }
        return out;
    }

    private static JsonObject own(Call call, JsonObject driver) {
        String id = call.param("id");
        for (JsonObject ad : call.store.ads()) {
            if (id.equals(Store.str(ad, "id")) && mine(ad, driver)) {
                return ad;
            }
        }
        return null;
    }

    private static JsonArray counts(Call call, JsonObject driver) {
        JsonArray out = new JsonArray();
        // the driver's own ads come first, also while there are none (the editor's category list skips the first entry)
        JsonObject mine = new JsonObject();
        mine.addProperty("id", "0");
        mine.addProperty("name", "Мои объявления");
        mine.addProperty("count", ads(call, driver, "0").size());
        out.add(mine);
        for (JsonElement element : call.store.adCategories()) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.addProperty("count", ads(call, driver, Store.str(category, "id")).size());
            out.add(category);
        }
        return out;
    }

    static Object categories(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return counts(call, driver);
        }
    }

    static Object count(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonArray out = new JsonArray();
            for (JsonElement category : counts(call, driver)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Store.str(category.getAsJsonObject(), "id"));
                entry.add("count", category.getAsJsonObject().get("count"));
                out.add(entry);
            }
            return out;
        }
    }

    static Object list(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return ads(call, driver, call.param("id"));
        }
    }

    /** A new, unpublished ad of the driver; the answer carries its id. */
    static Object reserve(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            int next = 1;
            for (JsonObject ad : call.store.ads()) {
                try {
                    next = Math.max(next, Integer.parseInt(Store.str(ad, "id")) + 1);
                } catch (NumberFormatException ignored) {
                    // ids of the data file need not be numbers
                }
            }
            JsonObject ad = new JsonObject();
            ad.addProperty("id", String.valueOf(next));
            ad.addProperty("owner", Store.str(driver, "phone"));
            ad.addProperty("flags", 0);
            ad.add("images", new JsonArray());
            ad.addProperty("phone", Store.str(driver, "phone"));
            call.store.ads().add(ad);
            JsonObject out = new JsonObject();
            out.addProperty("id", String.valueOf(next));
            return out;
        }
    }

    /** Saves the ad's fields; the answer is its id. */
    static Object edit(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject ad = own(call, driver);
            if (ad == null) {
                return Call.fail(0, "Объявление не найдено");
            }
            String categoryId = call.param("category");
            for (JsonElement element : call.store.adCategories()) {
                JsonObject category = element.getAsJsonObject();
                if (categoryId.equals(Store.str(category, "id"))) {
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", categoryId);
                    ref.addProperty("name", Store.str(category, "name"));
                    ad.add("category", ref);
                }
            }
            JsonObject details = new JsonObject();
            details.addProperty("name", call.param("name"));
            if (call.params.containsKey("time")) {
                details.addProperty("time", call.param("time"));
            }
            details.addProperty("amount", call.longParam("amount"));
            if (!call.param("currency").isEmpty()) {
                JsonObject currency = new JsonObject();
                currency.addProperty("currency", call.param("currency"));
                details.add("currency", currency);
            }
            details.addProperty("comment", call.param("comment"));
            ad.add("details", details);
            return new JsonPrimitive(Store.str(ad, "id"));
        }
    }

    /**
     * Keeps an uploaded photo at its place (n, 0 to 2) under its type (the photo's MD5, the ad's "kept" {type: path});
     * the answer names the stored image. Without a body the photo of that type is asked for: one the ad keeps takes
     * the place, else the answer names none (the app then sends the photo).
     */
    static Object image(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject ad = own(call, driver);
            if (ad == null) {
                return Call.fail(0, "Объявление не найдено");
            }
            if (!ad.has("kept")) {
                ad.add("kept", new JsonObject());
            }
            JsonObject kept = ad.getAsJsonObject("kept");
            String type = call.param("type");
            if ((call.body == null || call.body.length == 0) && !kept.has(type)) {
                return new JsonObject();
            }
            int place = (int) Math.max(0, Math.min(2, call.longParam("n")));
            String path = call.body == null || call.body.length == 0 ? Store.str(kept, type)
                    : "ads/" + Store.str(ad, "id") + "/" + place + "-" + call.body.length + ".jpg";
            kept.addProperty(type, path);
            JsonArray images = ad.has("images") ? ad.getAsJsonArray("images") : new JsonArray();
            while (images.size() <= place) {
                images.add("");
            }
            images.set(place, new JsonPrimitive(path));
            ad.add("images", images);
            JsonObject out = new JsonObject();
            out.addProperty("url", path);
            return out;
        }
    }

    /** Removes one photo of the driver's ad; an empty answer means done. */
    static Object imageDelete(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject ad = own(call, driver);
            if (ad == null || !ad.has("images")) {
                return new JsonPrimitive("Изображение не найдено");
            }
            JsonArray images = ad.getAsJsonArray("images");
            String image = call.param("image");
            for (int i = images.size() - 1; i >= 0; i--) {
                String path = images.get(i).getAsString();
                if (path.equals(image) || path.endsWith("/" + image)) {
                    images.remove(i);
                }
            }
            return new JsonPrimitive("");
        }
    }

    /** Publishes or prolongs the driver's ad, or with off=1 takes it off the market. */
    static Object publish(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject ad = own(call, driver);
            if (ad == null) {
                return Call.fail(0, "Объявление не найдено");
            }
            boolean off = "1".equals(call.param("off"));
            ad.addProperty("flags", off ? flags(ad) & ~3 : flags(ad) | 3);
            ad.addProperty("status", off ? "Снято с публикации" : "Опубликовано");
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            return out;
        }
    }

    /** Deletes the driver's ad; the answer counts the ads deleted. */
    static Object delete(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject ad = own(call, driver);
            JsonObject out = new JsonObject();
            out.addProperty("id", call.param("id"));
            out.addProperty("count", ad != null && call.store.ads().remove(ad) ? 1 : 0);
            return out;
        }
    }
}
