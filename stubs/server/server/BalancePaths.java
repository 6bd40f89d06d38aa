// Stand-in for the app's server: the driver's balance and payouts (BalanceActivity, SbpActivity,
// BalanceHistoryActivity). withdraw_balance_info answers PaymentLimits: success, max_amount (the
// balance), the driver record's lower bound "withdraw_min" (min_amount), its bounds of a top-up by
// card "bank_min" and "bank_max" (bank_min_amount, bank_max_amount) and its "withdraw_flags"
// (flags: 1 to a card, 2 to a phone, 0x10 by SBP); withdraw_balance takes type (bank_card, phone,
// sbp), amount (0: the whole balance) and number (card, phone, or "phone@bankId" for sbp), takes
// the amount off the balance, keeps it in the driver's "history" and answers the balance info after
// it; get_balance_history answers that history as Transactions {timestamp, amount_before, amount},
// newest first; my_phones answers the driver record's "phones" [{number, flags: 1 the default}].
// Amounts are in kopecks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class BalancePaths {
    private BalancePaths() {
    }

    private static long get(JsonObject driver, String key) {
        return driver.has(key) ? driver.get(key).getAsLong() : 0L;
    }

    static Object info(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonObject out = new JsonObject();
            out.addProperty("success", 1);
            out.addProperty("min_amount", get(driver, "withdraw_min"));
            out.addProperty("max_amount", get(driver, "balance"));
            out.addProperty("bank_min_amount", get(driver, "bank_min"));
            out.addProperty("bank_max_amount", get(driver, "bank_max"));
            out.addProperty("flags", get(driver, "withdraw_flags"));
            return out;
        }
    }

    static Object withdraw(Call call) {
        JsonObject driver = call.requireDriver();
        String type = call.param("type");
        String number = call.param("number");
        if (!"bank_card".equals(type) && !"phone".equals(type) && !"sbp".equals(type) || number.isEmpty()
                || "sbp".equals(type) && number.indexOf('@') <= 0) {
            return Call.fail(0, "Неверные данные для вывода");
        }
        synchronized (call.store) {
            long balance = get(driver, "balance");
            long amount = call.longParam("amount");
            if (amount == 0L) {
                amount = balance;
            }
            if (amount <= 0L || amount < get(driver, "withdraw_min")) {
                return Call.fail(0, "Сумма меньше допустимой");
            }
            if (amount > balance) {
                return Call.fail(0, "Недостаточно средств на балансе");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("timestamp", System.currentTimeMillis() / 1000L);
            entry.addProperty("amount_before", balance);
            entry.addProperty("amount", -amount);
            if (!driver.has("history")) {
                driver.add("history", new JsonArray());
            }
            driver.getAsJsonArray("history").add(entry);
            driver.addProperty("balance", balance - amount);
            return info(call);
        }
    }

    static Object history(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonArray out = new JsonArray();
            if (driver.has("history")) {
                JsonArray history = driver.getAsJsonArray("history");
                for (int i = history.size() - 1; i >= 0; i--) {
                    out.add(history.get(i).deepCopy());
                }
            }
            return out;
        }
    }
}
