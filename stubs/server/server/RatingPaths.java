// Stand-in for the app's server: the driver's rating (MyRatingActivity). A driver record keeps its
// rating in percent under "rating" (100 when absent) and, when it may be restored, the offer's text
// under "restore" and the rating it restores to under "restore_to" (100 when absent).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class RatingPaths {
    private RatingPaths() {
    }

    static Object myRating(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject out = new JsonObject();
            out.addProperty("rating", driver.has("rating") ? driver.get("rating").getAsInt() : 100);
            if (driver.has("restore")) {
                out.addProperty("restore", Store.str(driver, "restore"));
            }
            return out;
        }
    }

    /** Restores the rating when an offer stands; the answer is the text to show (a JSON string). */
    static Object restore(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            if (!driver.has("restore")) {
                return new JsonPrimitive("Восстановление рейтинга недоступно");
            }
            driver.addProperty("rating", driver.has("restore_to") ? driver.get("restore_to").getAsInt() : 100);
            driver.remove("restore");
            return new JsonPrimitive("Рейтинг восстановлен");
        }
    }
}
