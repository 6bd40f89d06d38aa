// Stand-in for the app's server: the banks and phones of the payouts by SBP and to Sberbank Online
// (SbpActivity, SberbankPhoneActivity). sbp_banks answers the data file's "sbp_banks" [{id, name,
// priority, packageName}] as the app's BankConfig {banks, flags, rev}; my_phones with bank (sbp, sbol)
// answers the driver's phones as {phones: [{number, flags, bank_id, bank_name}], formats}: flags bit 0
// marks the phone that bank's payouts go to (set_active_phone with bank keeps it as "<bank>_phone"),
// and for sbp each phone carries the bank its SBP payouts go to ("sbp_payees" {phone: bank id}, kept
// by set_active_phone with bank=sbp and bank_id, and by withdraw_balance type sbp).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PayoutPaths {
    private PayoutPaths() {
    }

    static Object banks(Call call) {
        call.requireDriver();
        JsonArray banks = call.store.carList("sbp_banks");
        JsonObject out = new JsonObject();
        out.add("banks", banks);
        out.addProperty("flags", 0);
        out.addProperty("rev", Integer.toHexString(banks.toString().hashCode()));
        return out;
    }

    /** The payouts phones of a bank; without bank, the plain phone list of the profile. */
    static Object myPhones(Call call) {
        String bank = call.param("bank");
        if (bank.isEmpty()) {
            return ProfilePaths.myPhones(call);
        }
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            String chosen = Store.digits(Store.str(driver, bank + "_phone"));
            JsonObject payees = driver.has("sbp_payees") ? driver.getAsJsonObject("sbp_payees") : new JsonObject();
            JsonArray phones = new JsonArray();
            JsonArray known = driver.has("phones") ? driver.getAsJsonArray("phones") : new JsonArray();
            if (known.isEmpty()) {
                JsonObject own = new JsonObject();
                own.addProperty("number", Store.str(driver, "phone"));
                known.add(own);
            }
            for (JsonElement element : known) {
                String number = Store.digits(Store.str(element.getAsJsonObject(), "number"));
                JsonObject phone = new JsonObject();
                phone.addProperty("number", number);
                phone.addProperty("flags", number.equals(chosen) ? 1 : 0);
                String bankId = "sbp".equals(bank) ? Store.str(payees, number) : "";
                if (!bankId.isEmpty()) {
                    phone.addProperty("bank_id", bankId);
                    phone.addProperty("bank_name", bankName(call.store, bankId));
                }
                phones.add(phone);
            }
            JsonObject out = new JsonObject();
            out.add("phones", phones);
            out.add("formats", new JsonObject());
            return out;
        }
    }

    /** The phone of a bank's payouts; for sbp with the bank (bank_id) it goes to: the SBP phones as my_phones gives them. */
    static Object setActivePhone(Call call) {
        String bank = call.param("bank");
        if (!"sbp".equals(bank)) {
            return ProfilePaths.setActivePhone(call);
        }
        JsonObject driver = call.requireDriver();
        String bankId = call.param("bank_id");
        if (!bankId.isEmpty() && bankName(call.store, bankId).isEmpty()) {
            return Call.fail(0, "Банк не принимает выплаты по СБП");
        }
        Object answer = ProfilePaths.setActivePhone(call);
        synchronized (call.store) {
            if (!driver.has("sbp_payees")) {
                driver.add("sbp_payees", new JsonObject());
            }
            driver.getAsJsonObject("sbp_payees").addProperty(Store.digits(call.param("phone")), bankId);
        }
        JsonObject out = (JsonObject) myPhones(call);
        out.addProperty("success", ((JsonObject) answer).get("success").getAsInt());
        return out;
    }

    /** A payout by SBP ("phone@bankId") to a bank of the list; the phone is kept with that bank. */
    static Object withdraw(Call call) {
        if (!"sbp".equals(call.param("type"))) {
            return BalancePaths.withdraw(call);
        }
        JsonObject driver = call.requireDriver();
        String[] payee = call.param("number").split("@", 2);
        if (payee.length < 2 || bankName(call.store, payee[1]).isEmpty()) {
            return Call.fail(0, "Банк не принимает выплаты по СБП");
        }
        Object answer = BalancePaths.withdraw(call);
        synchronized (call.store) {
            if (answer instanceof JsonObject && !((JsonObject) answer).get("success").getAsString().equals("0")) {
                if (!driver.has("sbp_payees")) {
                    driver.add("sbp_payees", new JsonObject());
                }
                driver.getAsJsonObject("sbp_payees").addProperty(Store.digits(payee[0]), payee[1]);
            }
        }
        return answer;
    }

    private static String bankName(Store store, String id) {
        for (JsonElement bank : store.carList("sbp_banks")) {
            if (id.equals(Store.str(bank.getAsJsonObject(), "id"))) {
                return Store.str(bank.getAsJsonObject(), "name");
            }
        }
        return "";
    }
}
