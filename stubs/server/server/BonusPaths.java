// Stand-in for the app's server: the bonus program (BonusProgramActivity). bonus_program answers the
// app's ShareResponse from the driver record's "bonus_program" {title, text1, text2} and the driver's
// own code (the record's "bonus_code", else made from its phone), with the text the driver shares;
// without a program the answer is success -1 (not available).
package server;

import com.google.gson.JsonObject;

final class BonusPaths {
    private BonusPaths() {
    }

    static Object program(Call call) {
        JsonObject driver = call.requireDriver();
        if (!driver.has("bonus_program")) {
            return Call.fail(-1, "");
        }
        JsonObject program = driver.getAsJsonObject("bonus_program");
        String phone = Store.digits(Store.str(driver, "phone"));
        String code = driver.has("bonus_code") ? Store.str(driver, "bonus_code") : "D" + phone.substring(Math.max(0, phone.length() - 6));
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.addProperty("title", Store.str(program, "title"));
        out.addProperty("text1", Store.str(program, "text1"));
        out.addProperty("code", code);
        out.addProperty("text2", Store.str(program, "text2"));
        out.addProperty("share_text", Store.str(program, "text1") + " Код приглашения: " + code);
        return out;
    }
}
