// Stand-in for the app's server: the regions the service works in (the data file's "regions":
// cities, countries, lang), the cities nearest to the position (lat, lon) first.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RegionsPaths {
    private RegionsPaths() {
    }

    static Object regions(Call call) {
        JsonObject out = call.store.regions();
        double lat = parse(call.param("lat"));
        double lon = parse(call.param("lon"));
        if (out.has("cities") && (lat != 0.0 || lon != 0.0)) {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement city : out.getAsJsonArray("cities")) {
                cities.add(city.getAsJsonObject());
            }
            cities.sort(Comparator.comparingDouble(c -> distance(c, lat, lon)));
            JsonArray sorted = new JsonArray();
            cities.forEach(sorted::add);
            out.add("cities", sorted);
        }
        return out;
    }

    private static double distance(JsonObject city, double lat, double lon) {
        double dLat = (city.has("lat") ? city.get("lat").getAsDouble() : 0.0) - lat;
        double dLon = (city.has("lon") ? city.get("lon").getAsDouble() : 0.0) - lon;
        return dLat * dLat + dLon * dLon;
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
