// Stand-in for the app's server: the app update check (UpdateService asks update_url?package=..&vc=..).
// Answers the data file's "app_update" package when it is newer than the version asking (vc), else {}.
package server;

import com.google.gson.JsonObject;

final class UpdatePaths {
    private UpdatePaths() {
    }

    static Object check(Call call) {
        JsonObject update = call.store.appUpdate();
        if (update == null || update.has("versionCode") && update.get("versionCode").getAsLong() <= call.longParam("vc")) {
            return new JsonObject();
        }
        return update;
    }
}
