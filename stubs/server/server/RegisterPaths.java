// Stand-in for the app's server: registering a new driver. The registration under way is kept per
// device (the udid every call carries) until its phone logs in: "register_set" takes the pages'
// fields (the personal data, the car, the nickname, the page reached), "nicknames" offers free
// nicknames, "register_phone" sends a password by SMS (kept in the draft as "sms_code", where a test
// reads it as the driver reads the SMS), and a login with register=1 and that password makes the
// driver of the draft, with the data file's "new_driver" fields (its config), and logs it in: AppConfig as the login
// answers it, success 1 with the new token as message.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;

final class RegisterPaths {
    private RegisterPaths() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The fields the pages send; "city" is kept as the driver's city_id. */
    private static final String[] FIELDS = {"surname", "name", "patronymic", "date_of_birth", "experience", "city",
            "nickname", "step", "car_brand", "car_model", "car_color", "car_color_id", "car_year", "car_number", "comment"};

    /** The draft as the app's Driver: the fields kept, the password left out. */
    private static JsonObject driver(JsonObject draft) {
        JsonObject out = draft.deepCopy();
        out.remove("sms_code");
        return out;
    }

    static Object set(Call call) {
        synchronized (call.store) {
            JsonObject draft = call.store.draft(call.param("udid"));
            for (String key : FIELDS) {
                if (call.params.containsKey(key)) {
                    String value = call.param(key);
                    switch (key) {
                        case "city" -> draft.addProperty("city_id", (int) call.longParam(key));
                        case "experience", "step" -> draft.addProperty(key, (int) call.longParam(key));
                        default -> draft.addProperty(key, value);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.add("init", driver(draft));
            return out;
        }
    }

    /** Nicknames made from the draft's name that no driver of the city has. */
    static Object nicknames(Call call) {
        synchronized (call.store) {
            JsonObject draft = call.store.draft(call.param("udid"));
            String name = Store.str(draft, "name");
            String surname = Store.str(draft, "surname");
            JsonArray out = new JsonArray();
            String[] offers = {name, name + (surname.isEmpty() ? "" : " " + surname.charAt(0) + "."), name + " " + call.param("city")};
            for (String offer : offers) {
                if (!offer.isBlank() && !taken(call.store, offer)) {
                    out.add(offer);
                }
            }
            return out;
        }
    }

    private static boolean taken(Store store, String nickname) {
        for (var driver : store.dump().getAsJsonArray("drivers")) {
            if (nickname.equals(Store.str(driver.getAsJsonObject(), "nickname"))) {
                return true;
            }
        }
        return false;
    }

    static Object phone(Call call) {
        String phone = Store.digits(call.param("phone"));
        if (phone.length() < 10) {
            return Call.fail(0, "Неверный номер телефона");
        }
        if (call.store.driverByPhone(phone) != null) {
            return Call.fail(0, "Этот номер уже зарегистрирован, войдите с паролем");
        }
        synchronized (call.store) {
            JsonObject draft = call.store.draft(call.param("udid"));
            draft.addProperty("phone", phone);
            draft.addProperty("sms_code", String.format("%04d", RANDOM.nextInt(10000)));
        }
        return Call.fail(1, "Пароль отправлен в SMS");
    }

    /** The login with register=1: the draft's phone and its SMS password make the new driver. */
    static Object login(Call call) {
        JsonObject driver;
        synchronized (call.store) {
            JsonObject draft = call.store.draft(call.param("udid"));
            if (!Store.digits(call.param("phone")).equals(Store.str(draft, "phone"))
                    || Store.str(draft, "sms_code").isEmpty() || !Store.str(draft, "sms_code").equals(call.param("password"))) {
                return Call.fail(0, "Неверный пароль");
            }
            driver = driver(draft);
            // what the data file gives every new driver (its config: the session's settings)
            JsonElement start = call.store.section("new_driver");
            if (start != null) {
                for (java.util.Map.Entry<String, JsonElement> field : start.getAsJsonObject().entrySet()) {
                    driver.add(field.getKey(), field.getValue());
                }
            }
            driver.addProperty("password", Store.str(draft, "sms_code"));
            driver.addProperty("completed", 0);
            driver.addProperty("balance", 0);
            call.store.addDriver(driver);
        }
        JsonObject out = LoginPaths.config(call, driver);
        out.addProperty("success", 1);
        out.addProperty("message", call.store.newToken(driver));
        out.addProperty("phone", Long.parseLong(Store.str(driver, "phone")));
        return out;
    }
}
