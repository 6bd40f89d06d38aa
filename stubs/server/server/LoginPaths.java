// Stand-in for the app's server: the paths of logging in. "driver" is the sync the login screen
// sends before it logs in (answers the app's Driver model; a device with no driver gets a manager token, '_' and its
// udid, and the data file's guest record: the offer links, the manager's room); "login" checks phone and password
// (answers AppConfig, with the driver's city from the regions: success 1 with the new token as message, -1 for an unknown phone, 0 with the
// server's message for a wrong password; upgrade 1 when the version asking, vc, is below the data file's app_update
// minVersionCode: too old for the server); a token instead of the password confirms that session.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class LoginPaths {
    private LoginPaths() {
    }

    /** The Driver fields a driver record may carry; password and token stay on the server. */
    private static final String[] DRIVER_KEYS = {"completed", "city_id", "phone", "surname", "name", "patronymic",
            "date_of_birth", "experience", "car_number", "car_year", "car_brand", "car_model", "car_color", "car_color_id",
            "car_color_value", "comment", "nickname", "blacklisted", "step", "flags", "manager_room_status_message",
            "offer_url", "offer_personal_data_law"};

    static Object driver(Call call) {
        JsonObject out = new JsonObject();
        JsonObject driver = call.driver();
        if (driver != null) {
            for (String key : DRIVER_KEYS) {
                if (driver.has(key)) {
                    out.add(key, driver.get(key));
                }
            }
        } else {
            // a device with no driver (before a login, the registration) gets a manager token ('_' and its udid) and
            // the data file's guest record: {offer_url, offer_personal_data_law, rooms: the manager's room, MANAGER}
            out.addProperty("token", "_" + call.param("udid"));
            JsonElement guest = call.store.section("guest");
            if (guest != null) {
                for (Map.Entry<String, JsonElement> entry : guest.getAsJsonObject().entrySet()) {
                    out.add(entry.getKey(), entry.getValue());
                }
            }
        }
        out.add("update_url", call.store.services.get("update_url"));
        return out;
    }

    static Object login(Call call) {
        if (call.param("register").equals("1")) {
            return RegisterPaths.login(call);
        }
        JsonObject driver = call.store.driverByPhone(call.param("phone"));
        if (driver == null) {
            return Call.fail(-1, "Номер телефона не зарегистрирован");
        }
        if (driver.has("deleted")) {
            return Call.fail(0, "Аккаунт удалён");
        }
        String token = call.param("token");
        if (!token.isEmpty()) {
            // a token the sync handed over is confirmed instead of a password
            if (!token.equals(Store.str(driver, "token"))) {
                return Call.fail(0, "Сессия завершена, войдите снова");
            }
        } else if (!Store.str(driver, "password").equals(call.param("password"))) {
            return Call.fail(0, "Неверный пароль");
        }
        if (driver.has("blacklisted") && driver.get("blacklisted").getAsInt() > 0) {
            return Call.fail(0, "Вход запрещён");
        }
        JsonObject out = config(call, driver);
        out.addProperty("success", 1);
        out.addProperty("message", token.isEmpty() ? call.store.newToken(driver) : token);
        out.addProperty("phone", Long.parseLong(Store.str(driver, "phone")));
        out.addProperty("time", System.currentTimeMillis() / 1000L);
        return out;
    }

    /** The AppConfig of a driver's session: the stand-in's services, the record's config, its city, rules, graph, addresses. */
    static JsonObject config(Call call, JsonObject driver) {
        // the stand-in's push, SNTP and update services, unless the record's config names others
        JsonObject out = call.store.services.deepCopy();
        // a driver record may carry AppConfig fields for its session under "config"
        if (driver.has("config")) {
            for (Map.Entry<String, JsonElement> entry : driver.getAsJsonObject("config").entrySet()) {
                out.add(entry.getKey(), entry.getValue());
            }
        }
        // the driver's city, from the regions
        JsonObject regions = call.store.regions();
        if (regions.has("cities")) {
            for (JsonElement city : regions.getAsJsonArray("cities")) {
                if (Store.str(city.getAsJsonObject(), "id").equals(Store.str(driver, "city_id"))) {
                    out.add("city", city);
                }
            }
        }
        RulesPaths.login(call, driver, out);
        GraphPaths.login(call, out);
        AddressPaths.login(call, out);
        // a version below the data file's app_update minVersionCode is too old for the server: the answer says so
        JsonObject update = call.store.appUpdate();
        if (update != null && update.has("minVersionCode") && update.get("minVersionCode").getAsLong() > call.longParam("vc")) {
            out.addProperty("upgrade", 1);
        }
        return out;
    }
}
