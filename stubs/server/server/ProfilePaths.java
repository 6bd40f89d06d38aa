// Stand-in for the app's server: the paths of the driver's profile. The personal data are the record's
// surname, name, patronymic, date_of_birth, experience and nickname. A driver record keeps its phones
// under "phones" as [{number, flags}], flags bit 0 marking the phone the driver logs in with (the
// record's own phone when the list is absent). A phone is added in two steps: add_phone with the
// phone sends a password to it (kept under "phone_passwords", where a test reads it as the driver
// reads the SMS), add_phone with the phone and that password adds it;
// set_active_phone makes one the login phone (or, with bank, the payouts phone). The services and options the
// driver may switch are the record's "options" [{id, name, comment, values, names, value}].
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

final class ProfilePaths {
    private ProfilePaths() {
    }

    private static final String[] PERSONAL_KEYS = {"surname", "name", "patronymic", "date_of_birth", "experience", "nickname"};

    /** The app's PersonalData: the record's fields, with my_name (the name the driver's chats show). */
    private static JsonObject personalData(JsonObject driver) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        for (String key : PERSONAL_KEYS) {
            if (driver.has(key)) {
                out.add(key, driver.get(key));
            }
        }
        out.addProperty("my_name", (Store.str(driver, "name") + " " + Store.str(driver, "surname")).trim());
        return out;
    }

    static Object getPersonalData(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return personalData(driver);
        }
    }

    /** Saves the form's fields (experience as a number); answers the saved data. */
    static Object setPersonalData(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            for (String key : PERSONAL_KEYS) {
                if (call.params.containsKey(key)) {
                    if ("experience".equals(key)) {
                        driver.addProperty(key, call.longParam(key));
                    } else {
                        driver.addProperty(key, call.param(key));
                    }
                }
            }
            return personalData(driver);
        }
    }

    /** The app's OptionsRequest: the driver's options. */
    static Object profileInfo(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.add("options", driver.has("options") ? driver.get("options").deepCopy() : new JsonArray());
            return out;
        }
    }

    /** Sets the options' values (id and value pairs, repeated); a value the option does not offer is refused. */
    static Object saveProfileInfo(Call call) {
        JsonObject driver = call.requireDriver();
        java.util.List<String> ids = call.all("id");
        java.util.List<String> values = call.all("value");
        synchronized (call.store) {
            JsonArray options = driver.has("options") ? driver.getAsJsonArray("options") : new JsonArray();
            for (int i = 0; i < ids.size() && i < values.size(); i++) {
                for (JsonElement element : options) {
                    JsonObject option = element.getAsJsonObject();
                    if (ids.get(i).equals(Store.str(option, "id"))) {
                        int value = Integer.parseInt(values.get(i).trim());
                        boolean offered = false;
                        for (JsonElement v : option.getAsJsonArray("values")) {
                            offered |= v.getAsInt() == value;
                        }
                        if (!offered) {
                            return Call.fail(0, "Такое значение выбрать нельзя");
                        }
                        option.addProperty("value", value);
                    }
                }
            }
            // 2: saved, the screen closes
            return Call.fail(2, "Сохранено");
        }
    }

    /**
     * A phone as the logins send it and the record keeps it, with the country code: a number sent without it (the
     * profile's forms send 10 digits) takes the leading digits of the driver's own phone.
     */
    private static String full(JsonObject driver, String sent) {
        String phone = Store.digits(sent);
        String own = Store.str(driver, "phone");
        return phone.isEmpty() || phone.length() >= own.length() ? phone : own.substring(0, own.length() - phone.length()) + phone;
    }

    private static JsonArray phones(JsonObject driver) {
        if (!driver.has("phones") || !driver.get("phones").isJsonArray()) {
            JsonArray phones = new JsonArray();
            JsonObject own = new JsonObject();
            own.addProperty("number", Store.str(driver, "phone"));
            own.addProperty("flags", 1);
            phones.add(own);
            driver.add("phones", phones);
        }
        return driver.getAsJsonArray("phones");
    }

    /** The app's PhoneListBase: success 1, the message, the driver's phones as they now are. */
    private static JsonObject answer(JsonObject driver, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        if (message != null) {
            out.addProperty("message", message);
        }
        out.add("phones", phones(driver).deepCopy());
        return out;
    }

    /** The driver's phones: an array of {number, flags}. */
    static Object myPhones(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return phones(driver).deepCopy();
        }
    }

    static Object addPhone(Call call) {
        JsonObject driver = call.requireDriver();
        String phone = full(driver, call.param("phone"));
        synchronized (call.store) {
            for (JsonElement known : phones(driver)) {
                if (phone.equals(Store.digits(Store.str(known.getAsJsonObject(), "number")))) {
                    return Call.fail(0, "Этот номер уже добавлен");
                }
            }
            if (!driver.has("phone_passwords")) {
                driver.add("phone_passwords", new JsonObject());
            }
            JsonObject passwords = driver.getAsJsonObject("phone_passwords");
            String password = call.param("password");
            if (!password.isEmpty()) {
                if (!password.equals(Store.str(passwords, phone))) {
                    return Call.fail(0, "Неверный пароль");
                }
                passwords.remove(phone);
                JsonObject added = new JsonObject();
                added.addProperty("number", phone);
                added.addProperty("flags", 0);
                phones(driver).add(added);
                return answer(driver, null);
            }
            if (call.param("method").isEmpty()) {
                // the ways the password can be sent
                JsonArray ways = new JsonArray();
                JsonObject sms = new JsonObject();
                sms.addProperty("id", "sms");
                sms.addProperty("name", "СМС");
                ways.add(sms);
                return ways;
            }
            passwords.addProperty(phone, String.format("%04d", ThreadLocalRandom.current().nextInt(10000)));
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.addProperty("message", "Пароль отправлен в СМС");
            return out;
        }
    }

    /** Deletes a phone (not the one the driver logs in with): the app's NamedRecord with the phones. */
    static Object deletePhone(Call call) {
        JsonObject driver = call.requireDriver();
        String phone = full(driver, call.param("phone"));
        synchronized (call.store) {
            JsonArray phones = phones(driver);
            for (int i = 0; i < phones.size(); i++) {
                JsonObject known = phones.get(i).getAsJsonObject();
                if (phone.equals(Store.digits(Store.str(known, "number")))) {
                    if ((known.get("flags").getAsInt() & 1) != 0) {
                        return Call.fail(0, "Этот номер удалить нельзя");
                    }
                    phones.remove(i);
                    return answer(driver, null);
                }
            }
            return Call.fail(0, "Номер не найден");
        }
    }
    /**
     * Makes a phone the one the driver logs in with (flags bit 0 moves to it; the record's phone follows), or with a
     * bank (sbol, sbp) the one that bank's payouts go to: the app's NamedRecord with the phones.
     */
    static Object setActivePhone(Call call) {
        JsonObject driver = call.requireDriver();
        String phone = full(driver, call.param("phone"));
        String bank = call.param("bank");
        synchronized (call.store) {
            if (!bank.isEmpty()) {
                // the phone a bank's payouts go to (empty: none); the status's flags tell it: 4 sbol, 0x20 sbp
                int bit = "sbol".equals(bank) ? 4 : 0x20;
                int flags = driver.has("flags") ? driver.get("flags").getAsInt() : 0;
                driver.addProperty("flags", phone.isEmpty() ? flags & ~bit : flags | bit);
                driver.addProperty(bank + "_phone", phone);
                return answer(driver, null);
            }
            JsonObject chosen = null;
            for (JsonElement known : phones(driver)) {
                if (phone.equals(Store.digits(Store.str(known.getAsJsonObject(), "number")))) {
                    chosen = known.getAsJsonObject();
                }
            }
            if (chosen == null) {
                return Call.fail(0, "Номер не найден");
            }
            for (JsonElement known : phones(driver)) {
                JsonObject row = known.getAsJsonObject();
                row.addProperty("flags", row.get("flags").getAsInt() & ~1);
            }
            chosen.addProperty("flags", chosen.get("flags").getAsInt() | 1);
            driver.addProperty("phone", phone);
            return answer(driver, null);
        }
    }
}
