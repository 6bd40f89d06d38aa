// Stand-in for the app's server: the periodic status poll of the driver service. Answers the app's
// StatusResponse: success, and under "status" an OrderInfo with the driver's balance, and the record's premium,
// flags, global_flags, phone, my_status, priority_max and priority_stars (the VIP priority's top and the driver's level), percent, lock, progress, bank_round_amount, positive, negative and
// activate_shift, selfie (a photo the server asks for), upd (the installed-apps check, AppsCheckPaths), the account's state (confirmed) and the shifts button (shift), the city's surging areas (areas), the current order when the driver has one, and the open orders (request=orders) or preorders
// (request=preorders) of the store; request=lite sends no list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StatusPaths {
    private StatusPaths() {
    }

    static Object status(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject out = new JsonObject();
        if (driver.has("balance")) {
            out.add("balance_amount", driver.get("balance"));
        }
        for (String key : new String[] {"premium", "flags", "global_flags", "phone", "my_status", "percent", "lock", "progress",
                "bank_round_amount", "positive", "negative", "activate_shift", "selfie",
                "priority_max", "priority_stars", "upd"}) {
            if (driver.has(key)) {
                out.add(key, driver.get(key));
            }
        }
        // the account's state: 0 while a registration is not completed, else 1, and 2 where the city has terminals
        boolean registered = !driver.has("completed") || driver.get("completed").getAsInt() != 0;
        out.addProperty("confirmed", !registered ? 0 : MoneyPaths.cityList(call, driver, "terminals").isEmpty() ? 1 : 2);
        // the shifts button (its stock word) where the city sells shifts
        if (!MoneyPaths.cityList(call, driver, "shifts").isEmpty()) {
            out.addProperty("shift", "");
        }
        // the surging areas of the city (their names and colours), where it has them
        JsonArray surge = MoneyPaths.cityList(call, driver, "surge_areas");
        if (!surge.isEmpty()) {
            JsonObject areas = new JsonObject();
            JsonArray names = new JsonArray();
            for (com.google.gson.JsonElement area : surge) {
                JsonObject name = new JsonObject();
                for (String key : new String[] {"name", "comment", "color", "color_dark"}) {
                    if (area.getAsJsonObject().has(key)) {
                        name.add(key, area.getAsJsonObject().get(key));
                    }
                }
                names.add(name);
            }
            areas.add("areas", names);
            out.add("areas", areas);
        }
        String current = Store.str(driver, "order_id");
        String request = call.param("request");
        // the push endpoint offers new orders while the app polls lite (in the background)
        driver.addProperty("last_request", request);
        JsonArray list = new JsonArray();
        for (JsonObject order : call.store.orders()) {
            String id = Store.str(order, "id");
            if (!current.isEmpty() && current.equals(id)) {
                out.addProperty("order_id", id);
                out.add("order_ver", order.has("ver") ? order.get("ver") : new com.google.gson.JsonPrimitive(1));
                if (order.has("status")) {
                    out.add("status", order.get("status"));
                }
            }
            boolean open = Store.str(order, "driver").isEmpty();
            boolean preorder = order.has("preorder") && order.get("preorder").getAsBoolean();
            if (open && ("orders".equals(request) && !preorder || "preorders".equals(request) && preorder)) {
                list.add(order);
            }
        }
        if (!"lite".equals(request) && !request.isEmpty()) {
            out.add("orders", list);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.add("status", out);
        return reply;
    }
}
