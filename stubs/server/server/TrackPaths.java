// Stand-in for the app's server: the driver's track (the service's track pipe sends the stored
// points as a JSON Route body: ep, ts, sbs). The driver record counts the points it took under
// "track_points" and keeps the time of the last under "track_last".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class TrackPaths {
    private TrackPaths() {
    }

    static Object track(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject route = call.jsonBody();
        JsonArray times = route.has("ts") ? route.getAsJsonArray("ts") : new JsonArray();
        synchronized (call.store) {
            long last = driver.has("track_last") ? driver.get("track_last").getAsLong() : 0L;
            long time = 0L;
            for (int i = 0; i < times.size(); i++) {
                time += times.get(i).getAsLong();
            }
            int points = driver.has("track_points") ? driver.get("track_points").getAsInt() : 0;
            driver.addProperty("track_points", points + times.size());
            driver.addProperty("track_last", Math.max(last, time));
            return new JsonPrimitive("");
        }
    }
}
