// Stand-in for the app's server: the driver's orders. The status poll's order parts (the current
// order, the orders offered to a free driver), the busy/free switch (auto_search), taking an order
// at its price or offering another price (request_order), declining (decline) or cancelling
// (cancel) one, and the steps of the current order (arrived, start2). Every answer is computed
// from the store's orders, which keep who took them ("driver"), the drivers who declined them
// ("declined") and the prices offered for them ("offers"). The lists end with the driver's own
// orders (flags bit 1).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OrderPaths {
    private OrderPaths() {
    }

    /** The status poll: StatusPaths' answer with the order parts of this driver. */
    static Object status(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject out = (JsonObject) StatusPaths.status(call);
        addOrderParts(out.getAsJsonObject("status"), call, driver);
        return out;
    }

    /** The current order, the busy/free state and, with request=orders or preorders, the list. */
    static void addOrderParts(JsonObject out, Call call, JsonObject driver) {
        String phone = Store.str(driver, "phone");
        out.remove("order_id");
        out.remove("order_ver");
        out.remove("status");
        out.remove("orders");
        out.addProperty("auto_search", isFree(driver) ? 1 : 0);
        MainScreenPaths.addDriver(out, driver);
        JsonObject current = find(call, Store.str(driver, "order_id"));
        if (current != null && phone.equals(Store.str(current, "driver"))) {
            out.addProperty("order_id", Store.str(current, "id"));
            out.addProperty("order_ver", current.has("ver") ? current.get("ver").getAsInt() : 1);
            out.addProperty("status", Store.str(current, "status"));
            out.add("points", points(current));
            out.addProperty("amount", Store.str(current, "taken_amount").isEmpty()
                    ? amount(current) : current.get("taken_amount").getAsLong());
            if (current.has("comment")) {
                out.add("comment", current.get("comment"));
            }
            MainScreenPaths.addCurrentOrder(out, current);
        }
        String request = call.param("request");
        if (!"orders".equals(request) && !"preorders".equals(request)) {
            return;
        }
        JsonArray list = new JsonArray();
        // a busy driver, or one with an order, is offered nothing
        if (isFree(driver) && current == null) {
            boolean preorders = "preorders".equals(request);
            for (JsonObject order : call.store.orders()) {
                boolean preorder = order.has("preorder") && order.get("preorder").getAsBoolean();
                if (preorder == preorders && isOpenFor(order, phone)) {
                    list.add(fare(order, phone));
                }
            }
        }
        // then the driver's own orders (taken and not done), marked by flags bit 1, in either list
        for (JsonObject order : call.store.orders()) {
            if (phone.equals(Store.str(order, "driver")) && !"DONE".equals(Store.str(order, "status"))) {
                JsonObject mine = fare(order, phone);
                mine.addProperty("flags", (order.has("flags") ? order.get("flags").getAsLong() : 0L) | 1L);
                list.add(mine);
            }
        }
        out.add("orders", list);
    }

    /** The busy/free switch: on=1 the driver is offered orders, on=0 not. */
    static Object autoSearch(Call call) {
        JsonObject driver = call.requireDriver();
        driver.addProperty("free", "1".equals(call.param("on")));
        return answer(call, driver, null);
    }

    /**
     * Takes an order (amount at most its price) or offers another price (amount above it). An
     * order someone took, that this driver declined, or that is gone cannot be taken.
     */
    static Object requestOrder(Call call) {
        JsonObject driver = call.requireDriver();
        String phone = Store.str(driver, "phone");
        JsonObject order = find(call, call.param("id"));
        if (order == null || !isOpenFor(order, phone)) {
            return answer(call, driver, "Заказ уже недоступен");
        }
        if (find(call, Store.str(driver, "order_id")) != null) {
            return answer(call, driver, "Сначала завершите текущий заказ");
        }
        long amount = call.longParam("amount");
        long price = amount(order);
        if (amount > price) {
            JsonObject offers = order.has("offers") ? order.getAsJsonObject("offers") : new JsonObject();
            offers.addProperty(phone, amount);
            order.add("offers", offers);
            JsonObject out = answer(call, driver, null);
            out.addProperty("message", "Ваше предложение цены отправлено");
            return out;
        }
        order.addProperty("driver", phone);
        order.addProperty("status", "ASSIGNED");
        order.addProperty("taken_amount", price);
        driver.addProperty("order_id", Store.str(order, "id"));
        return answer(call, driver, null);
    }

    /** Declines an offered order (it leaves this driver's list) or the driver's current order. */
    static Object decline(Call call) {
        JsonObject driver = call.requireDriver();
        String phone = Store.str(driver, "phone");
        JsonObject order = find(call, call.param("id"));
        if (order == null) {
            return answer(call, driver, "Заказ уже недоступен");
        }
        if (phone.equals(Store.str(order, "driver"))) {
            release(order, driver);
        }
        JsonArray declined = order.has("declined") ? order.getAsJsonArray("declined") : new JsonArray();
        declined.add(phone);
        order.add("declined", declined);
        return answer(call, driver, null);
    }

    /** Cancels the driver's current order: it goes back to the other drivers. */
    static Object cancel(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject order = find(call, call.param("id"));
        if (order == null || !Store.str(driver, "phone").equals(Store.str(order, "driver"))) {
            return answer(call, driver, "Заказ уже недоступен");
        }
        release(order, driver);
        return answer(call, driver, null);
    }

    /** The driver is at the pickup point of the current order. */
    static Object arrived(Call call) {
        return step(call, "ARRIVED");
    }

    /** The ride of the current order starts. */
    static Object start(Call call) {
        return step(call, "DOING");
    }

    private static Object step(Call call, String status) {
        JsonObject driver = call.requireDriver();
        JsonObject order = find(call, call.param("id"));
        if (order == null || !Store.str(driver, "phone").equals(Store.str(order, "driver"))) {
            return answer(call, driver, "Заказ уже недоступен");
        }
        order.addProperty("status", status);
        order.addProperty("ver", (order.has("ver") ? order.get("ver").getAsInt() : 1) + 1);
        return answer(call, driver, null);
    }

    private static void release(JsonObject order, JsonObject driver) {
        order.remove("driver");
        order.remove("status");
        order.remove("taken_amount");
        driver.remove("order_id");
    }

    /** The app's reply to an order request: success, the message, and the driver's status after it. */
    static JsonObject answer(Call call, JsonObject driver, String refusal) {
        JsonObject out = new JsonObject();
        out.addProperty("success", refusal == null ? 1 : 0);
        if (refusal != null) {
            out.addProperty("message", refusal);
        }
        JsonObject status = ((JsonObject) StatusPaths.status(call)).getAsJsonObject("status");
        addOrderParts(status, call, driver);
        out.add("status", status);
        return out;
    }

    static boolean isFree(JsonObject driver) {
        return driver.has("free") && driver.get("free").getAsBoolean();
    }

    static boolean isOpenFor(JsonObject order, String phone) {
        if (!Store.str(order, "driver").isEmpty()) {
            return false;
        }
        if (order.has("declined")) {
            for (JsonElement who : order.getAsJsonArray("declined")) {
                if (phone.equals(who.getAsString())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static JsonObject find(Call call, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject order : call.store.orders()) {
            if (id.equals(Store.str(order, "id"))) {
                return order;
            }
        }
        return null;
    }

    private static long amount(JsonObject order) {
        return order.has("amount") ? order.get("amount").getAsLong() : 0L;
    }

    /** An order in the shape of the app's Fare, with the price this driver offered for it. */
    private static JsonObject fare(JsonObject order, String phone) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(order, "id"));
        out.addProperty("amount", amount(order));
        out.add("points", points(order));
        for (String key : new String[] {"comment", "timestamp", "flags", "max_amount", "amount_change_steps", "currency_data", "add_prices", "ep_points"}) {
            if (order.has(key)) {
                out.add(key, order.get(key));
            }
        }
        if (order.has("offers") && order.getAsJsonObject("offers").has(phone)) {
            out.add("my_amount", order.getAsJsonObject("offers").get(phone));
        }
        return out;
    }

    /** The order's addresses as the app's points: its "points", else its "address" and "to". */
    static JsonArray points(JsonObject order) {
        if (order.has("points")) {
            return order.getAsJsonArray("points");
        }
        JsonArray points = new JsonArray();
        for (String key : new String[] {"address", "to"}) {
            if (order.has(key)) {
                JsonObject point = new JsonObject();
                point.add("name", order.get(key));
                points.add(point);
            }
        }
        return points;
    }
}
