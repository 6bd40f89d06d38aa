// Stand-in for the app's server: the ride of the driver's current order after its start (OrderPaths
// takes it, marks the arrival and starts it). The receipt of the running ride (receipt) and its close
// with the driver's review of the passenger (review). Every answer is computed from the store's order.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RidePaths {
    private RidePaths() {
    }

    /** The receipt of the driver's running ride: its fare, the extras the order carries, the total and the bonus. */
    static Object receipt(Call call) {
        JsonObject order = runningOrder(call);
        if (order == null) {
            return Call.fail(0, "Заказ уже недоступен");
        }
        JsonArray items = new JsonArray();
        long total = order.get("taken_amount").getAsLong();
        JsonObject fare = new JsonObject();
        fare.addProperty("name", "Поездка");
        fare.addProperty("amount", total);
        items.add(fare);
        if (order.has("extras")) {
            for (var extra : order.getAsJsonArray("extras")) {
                items.add(extra);
                total += extra.getAsJsonObject().get("amount").getAsLong();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(order, "id"));
        out.add("items", items);
        out.addProperty("amount", total);
        out.addProperty("bonus_amount", order.has("bonus_amount") ? order.get("bonus_amount").getAsLong() : 0L);
        return out;
    }

    /**
     * Closes the running ride: the order keeps the review (stars, paid, amount, comment, the chosen tags' ids) and leaves
     * the driver. With less received (paid) than the ride's price the order stays and the answer says so, unless the
     * driver closes it even so (force=1).
     */
    static Object review(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject order = runningOrder(call);
        JsonObject out = new JsonObject();
        if (order == null) {
            out.addProperty("success", 0);
            out.addProperty("message", "Заказ уже недоступен");
        } else if (call.longParam("paid") < order.get("taken_amount").getAsLong() && !"1".equals(call.param("force"))) {
            out.addProperty("success", 0);
            out.addProperty("message", "Получено меньше стоимости поездки (" + order.get("taken_amount").getAsLong() / 100
                    + " ₽). Проверьте сумму.");
        } else {
            JsonObject review = new JsonObject();
            review.addProperty("stars", call.longParam("stars"));
            review.addProperty("paid", call.longParam("paid"));
            review.addProperty("amount", call.longParam("amount"));
            review.addProperty("comment", call.param("comment"));
            review.addProperty("negative", call.param("negative"));
            review.addProperty("positive", call.param("positive"));
            order.add("review", review);
            order.addProperty("status", "DONE");
            driver.remove("order_id");
            out.addProperty("success", 1);
        }
        JsonObject status = new JsonObject();
        OrderPaths.addOrderParts(status, call, driver);
        out.add("status", status);
        return out;
    }

    /** The order of this id that the calling driver is riding (started, not closed), or null. */
    private static JsonObject runningOrder(Call call) {
        JsonObject driver = call.requireDriver();
        String id = call.param("id");
        for (JsonObject order : call.store.orders()) {
            if (id != null && id.equals(Store.str(order, "id")) && Store.str(driver, "phone").equals(Store.str(order, "driver"))
                    && "DOING".equals(Store.str(order, "status"))) {
                return order;
            }
        }
        return null;
    }
}
