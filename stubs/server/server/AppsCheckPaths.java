// Stand-in for the app's server: the installed-apps check. The driver record's "upd" ([[the check's name, the packages
// it never flags...]]) goes with the status (StatusPaths); the app's report comes to "time" (phone; upd: the check's
// name; status when no list was sent: empty, or the scan failed; the body: the apps found, [{p: package, n: label,
// v: version, c: version code, t: type}]) and is kept in the record's "apps_check" {upd, status, apps}.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;

final class AppsCheckPaths {
    private AppsCheckPaths() {
    }

    static Object time(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject report = new JsonObject();
        report.addProperty("upd", call.param("upd"));
        if (call.params.containsKey("status")) {
            report.addProperty("status", call.param("status"));
        }
        if (call.body != null && call.body.length > 0) {
            report.add("apps", JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)));
        }
        driver.add("apps_check", report);
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        return out;
    }
}
