// Stand-in for the app's server: the login screen's password reminder (recover_pass2: phone, digits: the car number's
// digits the driver typed, method). Without method it answers the ways the password can be sent (the app's Labeled[]:
// SMS). With the way chosen the answer (success, message) refuses an unknown or deleted phone (-1) and digits that the
// record's car number does not begin with (0); else the driver gets a new password by SMS (kept as the record's
// password, where a test reads it as the driver reads the SMS): success 1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.concurrent.ThreadLocalRandom;

final class RecoverPaths {
    private RecoverPaths() {
    }

    static Object recover(Call call) {
        if (call.param("method").isEmpty()) {
            // the ways the password can be sent
            JsonArray ways = new JsonArray();
            JsonObject sms = new JsonObject();
            sms.addProperty("id", "sms");
            sms.addProperty("name", "СМС");
            ways.add(sms);
            return ways;
        }
        JsonObject driver = call.store.driverByPhone(call.param("phone"));
        if (driver == null || driver.has("deleted")) {
            return Call.fail(-1, "Номер телефона не зарегистрирован");
        }
        String typed = Store.digits(call.param("digits"));
        if (typed.length() < 3 || !Store.digits(Store.str(driver, "car_number")).startsWith(typed)) {
            return Call.fail(0, "Цифры номера автомобиля не совпадают");
        }
        synchronized (call.store) {
            driver.addProperty("password", String.format("%04d", ThreadLocalRandom.current().nextInt(10000)));
        }
        return Call.fail(1, "Новый пароль отправлен в СМС");
    }
}
