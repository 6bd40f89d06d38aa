// Stand-in for the app's server: the money and misc screens' paths that BalancePaths leaves.
// terminals answers the payment terminals of the driver's city (regions.cities[].terminals, each
// {id: the address, name: the place}); shifts answers the city's shifts (regions.cities[].shifts,
// each {id, title, description, full_description, amount}) with need_balance_amount (what the
// balance lacks for a paid shift); buy_shift takes a shift's price off the balance and keeps it in
// the driver's history; activate_shift starts the driver's free shift and answers the status poll;
// request_bank_card_url keeps a top-up of the asked amount under a new id (the answer's message),
// get_bank_card_url answers that top-up's payment page, bank_card_url_used (the page moved on: the
// bank is done) adds the amount to the balance once; my_stats counts the driver's orders and money.
// Amounts are in kopecks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MoneyPaths {
    private MoneyPaths() {
    }

    /** The app's BaseResponse: success and message (the top-up's id, its page, or why not). */
    private static JsonObject answer(int success, String message) {
        return Call.fail(success, message);
    }

    private static long get(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsLong() : 0L;
    }

    /** The driver's city's list under key (terminals, shifts), empty when the city has none. */
    static JsonArray cityList(Call call, JsonObject driver, String key) {
        JsonObject regions = call.store.regions();
        if (regions.has("cities")) {
            for (JsonElement city : regions.getAsJsonArray("cities")) {
                JsonObject c = city.getAsJsonObject();
                if (Store.str(c, "id").equals(Store.str(driver, "city_id")) && c.has(key)) {
                    return c.getAsJsonArray(key);
                }
            }
        }
        return new JsonArray();
    }

    private static void keep(JsonObject driver, long balance, long amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("timestamp", System.currentTimeMillis() / 1000L);
        entry.addProperty("amount_before", balance);
        entry.addProperty("amount", amount);
        if (!driver.has("history")) {
            driver.add("history", new JsonArray());
        }
        driver.getAsJsonArray("history").add(entry);
        driver.addProperty("balance", balance + amount);
    }

    static Object terminals(Call call) {
        return cityList(call, call.requireDriver(), "terminals");
    }

    private static JsonArray shiftList(Call call, JsonObject driver) {
        long balance = get(driver, "balance");
        JsonArray out = new JsonArray();
        for (JsonElement shift : cityList(call, driver, "shifts")) {
            JsonObject s = shift.getAsJsonObject();
            long amount = get(s, "amount");
            s.addProperty("need_balance_amount", amount > balance ? amount - balance : 0L);
            out.add(s);
        }
        return out;
    }

    static Object shifts(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.add("data", shiftList(call, driver));
            return out;
        }
    }

    static Object buyShift(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject shift = null;
            for (JsonElement s : cityList(call, driver, "shifts")) {
                if (Store.str(s.getAsJsonObject(), "id").equals(call.param("id"))) {
                    shift = s.getAsJsonObject();
                }
            }
            if (shift == null) {
                return Call.fail(0, "Смена недоступна");
            }
            long balance = get(driver, "balance");
            long amount = get(shift, "amount");
            if (amount > balance) {
                return Call.fail(0, "Недостаточно средств на балансе");
            }
            keep(driver, balance, -amount);
            driver.addProperty("shift", Store.str(shift, "id"));
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.add("data", shiftList(call, driver));
            return out;
        }
    }

    static Object activateShift(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            for (JsonElement s : cityList(call, driver, "shifts")) {
                if (get(s.getAsJsonObject(), "amount") == 0L) {
                    driver.addProperty("shift", Store.str(s.getAsJsonObject(), "id"));
                    JsonObject reply = (JsonObject) StatusPaths.status(call);
                    OrderPaths.addOrderParts(reply.getAsJsonObject("status"), call, driver);
                    return reply;
                }
            }
            return Call.fail(0, "");
        }
    }

    static Object requestCardUrl(Call call) {
        JsonObject driver = call.requireDriver();
        long amount = call.longParam("amount");
        if (amount <= 0L) {
            return Call.fail(0, "Неверная сумма");
        }
        synchronized (call.store) {
            String id = Long.toHexString(System.nanoTime());
            JsonObject topUp = new JsonObject();
            topUp.addProperty("amount", amount);
            if (!driver.has("top_ups")) {
                driver.add("top_ups", new JsonObject());
            }
            driver.getAsJsonObject("top_ups").add(id, topUp);
            return answer(1, id);
        }
    }

    private static JsonObject topUp(JsonObject driver, String id) {
        return driver.has("top_ups") && driver.getAsJsonObject("top_ups").has(id)
                ? driver.getAsJsonObject("top_ups").getAsJsonObject(id) : null;
    }

    static Object cardUrl(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            if (topUp(driver, call.param("id")) == null) {
                return answer(-1, "Платёж не найден");
            }
            return answer(1, "https://pay.relay.example/card?id=" + call.param("id"));
        }
    }

    static Object cardUrlUsed(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject topUp = topUp(driver, call.param("id"));
            if (topUp == null || topUp.has("paid")) {
                return Call.fail(0, "Платёж не найден");
            }
            topUp.addProperty("paid", true);
            keep(driver, get(driver, "balance"), get(topUp, "amount"));
            return answer(1, "");
        }
    }

    private static JsonObject row(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", value);
        return row;
    }

    private static String rub(long kopecks) {
        return kopecks / 100L + " ₽";
    }

    static Object myStats(Call call) {
        JsonObject driver = call.requireDriver();
        String phone = Store.str(driver, "phone");
        synchronized (call.store) {
            long taken = 0L;
            long sum = 0L;
            for (JsonObject order : call.store.orders()) {
                if (phone.equals(Store.str(order, "driver"))) {
                    taken++;
                    sum += get(order, "taken_amount");
                }
            }
            long in = 0L;
            long out = 0L;
            if (driver.has("history")) {
                for (JsonElement entry : driver.getAsJsonArray("history")) {
                    long amount = get(entry.getAsJsonObject(), "amount");
                    if (amount > 0L) {
                        in += amount;
                    } else {
                        out -= amount;
                    }
                }
            }
            JsonArray orders = new JsonArray();
            orders.add(row("Принято заказов", String.valueOf(taken)));
            orders.add(row("На сумму", rub(sum)));
            JsonArray money = new JsonArray();
            money.add(row("Баланс", rub(get(driver, "balance"))));
            money.add(row("Пополнено", rub(in)));
            money.add(row("Списано и выведено", rub(out)));
            JsonArray groups = new JsonArray();
            JsonObject group = new JsonObject();
            group.addProperty("name", "Заказы");
            group.add("data", orders);
            groups.add(group);
            group = new JsonObject();
            group.addProperty("name", "Деньги");
            group.add("data", money);
            groups.add(group);
            JsonObject reply = new JsonObject();
            reply.addProperty("title", "Моя статистика");
            reply.add("stats", groups);
            return reply;
        }
    }
}
