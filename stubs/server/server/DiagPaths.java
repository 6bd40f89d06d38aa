// Stand-in for the app's server: the diagnostics the driver service sends once a status went through (diag: phone,
// no_permissions: the kinds of permission the app lacks, comma-separated). Kept on the session's driver record as
// "diag" {phone, no_permissions: [kinds]}; answers success 1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class DiagPaths {
    private DiagPaths() {
    }

    static Object diag(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject diag = new JsonObject();
        diag.addProperty("phone", Store.digits(call.param("phone")));
        JsonArray kinds = new JsonArray();
        for (String kind : call.param("no_permissions").split(",")) {
            if (!kind.isBlank()) {
                kinds.add(Integer.parseInt(kind.trim()));
            }
        }
        diag.add("no_permissions", kinds);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        synchronized (call.store) {
            driver.add("diag", diag);
        }
        return out;
    }
}
