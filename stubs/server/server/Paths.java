// Stand-in for the app's server: the one table of paths. Each job's paths sit in their own small
// handler class; a new job adds its lines here.
package server;

import java.util.Map;

final class Paths {
    private Paths() {
    }

    static void register(Map<String, Handler> table) {
        // logging in
        table.put("driver", LoginPaths::driver);
        table.put("login", LoginPaths::login);
        // the periodic poll of the driver service
        table.put("status", StatusPaths::status);
    }
}
