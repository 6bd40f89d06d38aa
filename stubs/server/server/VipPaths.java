// Stand-in for the app's server: the VIP priority (VipActivity). The driver record's "priority_max"
// (the highest level the account may reach; 0: none) and "priority_stars" (its level now) go out with
// the status; premium bits 0x20/0x40 mark a VIP driver. get_vip_status answers the app's FlowState
// {step, status, steps, vip_max}; request_vip raises a VIP driver's level by one while it is below
// the top (else the answer's message refuses it), and sends a new driver's request (step 3: awaited,
// kept as "vip_request"); pre_request_vip (a new driver's first step) moves the driver to the request
// step (2, kept as "vip_step").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class VipPaths {
    private VipPaths() {
    }

    private static int get(JsonObject driver, String key) {
        return driver.has(key) ? driver.get(key).getAsInt() : 0;
    }

    private static boolean vip(JsonObject driver) {
        return (get(driver, "premium") & 0x60) != 0;
    }

    /** The driver's state of the VIP priority, with a message (null: none). */
    private static JsonObject state(JsonObject driver, String message) {
        int step = vip(driver) ? 0 : get(driver, "vip_step");
        JsonObject out = new JsonObject();
        int max = get(driver, "priority_max");
        int stars = get(driver, "priority_stars");
        out.addProperty("vip_max", max);
        if (driver.has("vip_request") && !vip(driver)) {
            out.addProperty("step", 3);
            out.addProperty("status", "Заявка на VIP-приоритет отправлена, ждите ответа");
        } else {
            out.addProperty("step", step);
            out.addProperty("status", vip(driver) ? "Приоритет " + stars + " из " + max : "");
        }
        if (step == 2) {
            JsonArray steps = new JsonArray();
            steps.add("Сравните свой автомобиль с примером");
            steps.add("Отправьте заявку: ответ придёт в сообщениях");
            out.add("steps", steps);
        }
        if (message != null) {
            out.addProperty("message", message);
        }
        return out;
    }

    static Object status(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return state(driver, null);
        }
    }

    static Object preRequest(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            if (get(driver, "priority_max") <= 0) {
                return state(driver, "VIP-приоритет вашему аккаунту недоступен");
            }
            driver.addProperty("vip_step", 2);
            return state(driver, null);
        }
    }

    static Object request(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            int max = get(driver, "priority_max");
            int stars = get(driver, "priority_stars");
            if (max <= 0) {
                return state(driver, "VIP-приоритет вашему аккаунту недоступен");
            }
            if (!vip(driver)) {
                driver.addProperty("vip_request", "sent");
                return state(driver, null);
            }
            if (stars >= max) {
                return state(driver, "У вас наивысший приоритет");
            }
            driver.addProperty("priority_stars", stars + 1);
            return state(driver, "Приоритет повышен до " + (stars + 1));
        }
    }
}
