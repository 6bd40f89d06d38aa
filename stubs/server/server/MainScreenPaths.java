// Stand-in for the app's server: the main screen's changes to the current order and the driver's desired address.
// The current order's stops (add_address, delete_address, set_addresses: its "points" [{id, name, comment, lat, lon}],
// each change raising its "ver"; a request for another version is refused) and its additional prices (set_add_prices:
// "add_prices" as value * 100 + price id, within the driver's config "add_prices"); the desired address's areas
// (areas: the driver record's "areas" [{id, name, comment}], those in "desired_areas" selected), setting them or a
// place picked by search (set_desired_address; the place kept as "desired_place") and dropping them (reset_desired_address). The status carries what these keep.
// The city's surging areas on their map (areas_map: the city's "surge_areas"). The main screen's banner picture (banner.png, the config's "banner" {image: URL}).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class MainScreenPaths {
    private MainScreenPaths() {
    }

    /** The status parts of the current order: its points on the map and its additional prices. */
    static void addCurrentOrder(JsonObject out, JsonObject order) {
        if (order.has("points")) {
            JsonArray route = new JsonArray();
            for (JsonElement point : order.getAsJsonArray("points")) {
                JsonObject p = point.getAsJsonObject();
                if (!p.has("lat") || !p.has("lon")) {
                    route = null;
                    break;
                }
                JsonArray pair = new JsonArray();
                pair.add(p.get("lat"));
                pair.add(p.get("lon"));
                route.add(pair);
            }
            if (route != null) {
                out.add("route_points", route);
            }
        }
        for (String key : new String[] {"add_prices", "add_prices_fixed", "my_points"}) {
            if (order.has(key)) {
                out.add(key, order.get(key));
            }
        }
    }

    /** The status parts of the driver: the desired address (the names of the desired areas). */
    static void addDriver(JsonObject out, JsonObject driver) {
        if (driver.has("desired_address")) {
            out.add("desired_address", driver.get("desired_address"));
        }
    }

    /** banner.png: the picture of the config's banner (a plain placeholder file beside the data file). */
    static Object bannerImage(Call call) throws java.io.IOException {
        return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/banner.png"));
    }

    /** add_address: with index the stop there is replaced, else the place is added as the last stop; at the point of its id's house or place. */
    static Object addAddress(Call call) {
        return edit(call, points -> {
            JsonObject point = new JsonObject();
            point.addProperty("id", call.param("id"));
            point.addProperty("name", call.param("name"));
            point.addProperty("comment", call.param("comment"));
            JsonObject place = AddressPaths.find(call, call.param("id"));
            if (place != null) {
                point.add("lat", place.get("lat"));
                point.add("lon", place.get("lon"));
            }
            String index = call.param("index");
            if (index.isEmpty()) {
                points.add(point);
            } else if (Integer.parseInt(index) < points.size()) {
                points.set(Integer.parseInt(index), point);
            } else {
                return "Адрес не найден";
            }
            return null;
        });
    }

    /** delete_address: the stop at index goes, when it still has the name and comment the driver saw. */
    static Object deleteAddress(Call call) {
        return edit(call, points -> {
            int index = (int) call.longParam("index");
            if (index <= 0 || index >= points.size()) {
                return "Адрес не найден";
            }
            JsonObject point = points.get(index).getAsJsonObject();
            if (!call.param("name").equals(Store.str(point, "name")) || !call.param("comment").equals(Store.str(point, "comment"))) {
                return "Адрес изменился";
            }
            points.remove(index);
            return null;
        });
    }

    /** set_addresses: the stops in the order sent (id repeated), each an address the order already has. */
    static Object setAddresses(Call call) {
        return edit(call, points -> {
            List<String> ids = call.all("id");
            if (ids.size() != points.size()) {
                return "Адреса заказа изменились";
            }
            JsonArray ordered = new JsonArray();
            for (String id : ids) {
                JsonElement found = null;
                for (JsonElement point : points) {
                    if (id.equals(Store.str(point.getAsJsonObject(), "id")) && !contains(ordered, point)) {
                        found = point;
                        break;
                    }
                }
                if (found == null) {
                    return "Адреса заказа изменились";
                }
                ordered.add(found);
            }
            while (points.size() > 0) {
                points.remove(0);
            }
            points.addAll(ordered);
            return null;
        });
    }

    /** set_add_prices: the chosen prices (value * 100 + id), each a price of the driver's config and one of its values. */
    static Object setAddPrices(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject order = currentOrder(call, driver);
        if (order == null) {
            return OrderPaths.answer(call, driver, "Заказ уже недоступен");
        }
        JsonArray chosen = new JsonArray();
        for (String code : call.param("add_prices").split(",")) {
            if (code.isEmpty()) {
                continue;
            }
            int value = Integer.parseInt(code) / 100;
            int id = Integer.parseInt(code) % 100;
            if (!offers(driver, id, value)) {
                return OrderPaths.answer(call, driver, "Нет такой доплаты");
            }
            chosen.add(Integer.parseInt(code));
        }
        order.add("add_prices", chosen);
        raise(order);
        return OrderPaths.answer(call, driver, null);
    }

    /** areas: the driver's areas, the desired ones selected, under the desired address as the header. */
    static Object areas(Call call) {
        JsonObject driver = call.requireDriver();
        JsonArray desired = driver.has("desired_areas") ? driver.getAsJsonArray("desired_areas") : new JsonArray();
        JsonArray areas = new JsonArray();
        if (driver.has("areas")) {
            for (JsonElement area : driver.getAsJsonArray("areas")) {
                JsonObject copy = area.getAsJsonObject().deepCopy();
                copy.addProperty("selected", desired.contains(copy.get("id")) ? 1 : 0);
                areas.add(copy);
            }
        }
        JsonObject out = new JsonObject();
        out.add("areas", areas);
        if (driver.has("desired_address")) {
            out.add("header", driver.get("desired_address"));
        }
        return out;
    }

    /** areas_map: the city's surging areas as the map draws them (ep, the outline polyline-encoded; alpha, colours), at the city's place. */
    static Object areasMap(Call call) {
        JsonObject driver = call.requireDriver();
        JsonArray areas = new JsonArray();
        for (JsonElement area : MoneyPaths.cityList(call, driver, "surge_areas")) {
            JsonObject copy = area.getAsJsonObject().deepCopy();
            copy.remove("name");
            copy.remove("comment");
            areas.add(copy);
        }
        JsonObject out = new JsonObject();
        out.add("areas", areas);
        for (JsonElement city : call.store.regions().getAsJsonArray("cities")) {
            if (Store.str(city.getAsJsonObject(), "id").equals(Store.str(driver, "city_id"))) {
                for (String key : new String[] {"zoom", "lat", "lon"}) {
                    out.add(key, city.getAsJsonObject().get(key));
                }
            }
        }
        return out;
    }

    /**
     * set_desired_address: areas (ids, comma-separated), each one of the driver's areas; or a place picked by search or
     * on the map (id, name, comment, lat, lon), whose name (else its point) is the desired address.
     */
    static Object setDesiredAddress(Call call) {
        JsonObject driver = call.requireDriver();
        if (call.param("areas").isEmpty()) {
            if (call.param("name").isEmpty() && call.param("lat").isEmpty()) {
                return OrderPaths.answer(call, driver, "Нет адреса");
            }
            String name = call.param("name").isEmpty() ? call.param("lat") + ", " + call.param("lon") : call.param("name");
            JsonObject place = new JsonObject();
            for (String key : new String[] {"id", "name", "comment", "lat", "lon"}) {
                place.addProperty(key, call.param(key));
            }
            driver.remove("desired_areas");
            driver.add("desired_place", place);
            driver.addProperty("desired_address", name);
            return OrderPaths.answer(call, driver, null);
        }
        JsonArray desired = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (String id : call.param("areas").split(",")) {
            JsonObject area = null;
            for (JsonElement candidate : driver.has("areas") ? driver.getAsJsonArray("areas") : new JsonArray()) {
                if (id.equals(Store.str(candidate.getAsJsonObject(), "id"))) {
                    area = candidate.getAsJsonObject();
                }
            }
            if (area == null) {
                return OrderPaths.answer(call, driver, "Нет такого района");
            }
            desired.add(area.get("id"));
            names.append(names.length() == 0 ? "" : ", ").append(Store.str(area, "name"));
        }
        driver.add("desired_areas", desired);
        driver.remove("desired_place");
        driver.addProperty("desired_address", names.toString());
        return OrderPaths.answer(call, driver, null);
    }

    /** reset_desired_address: the driver has no desired address any more. */
    static Object resetDesiredAddress(Call call) {
        JsonObject driver = call.requireDriver();
        driver.remove("desired_areas");
        driver.remove("desired_place");
        driver.remove("desired_address");
        return OrderPaths.answer(call, driver, null);
    }

    /** tariff: the current order's TripCost, its record's "tariff" {stop_amount, kilometer_amount}, for the version the driver saw. */
    static Object tariff(Call call) {
        JsonObject driver = call.requireDriver();
        JsonObject order = currentOrder(call, driver);
        if (order == null) {
            return Call.fail(0, "Заказ уже недоступен");
        }
        if (call.longParam("order_ver") != (order.has("ver") ? order.get("ver").getAsInt() : 1)) {
            return Call.fail(0, "Заказ изменился");
        }
        JsonObject out = order.has("tariff") ? order.getAsJsonObject("tariff").deepCopy() : new JsonObject();
        out.addProperty("success", 1);
        return out;
    }

    /** A change of the current order's stops: refused when the order is gone or the driver saw another version. */
    private static Object edit(Call call, java.util.function.Function<JsonArray, String> change) {
        JsonObject driver = call.requireDriver();
        JsonObject order = currentOrder(call, driver);
        if (order == null) {
            return OrderPaths.answer(call, driver, "Заказ уже недоступен");
        }
        if (call.longParam("order_ver") != (order.has("ver") ? order.get("ver").getAsInt() : 1)) {
            return OrderPaths.answer(call, driver, "Заказ изменился");
        }
        if (!order.has("points")) {
            order.add("points", OrderPaths.points(order));
        }
        String refusal = change.apply(order.getAsJsonArray("points"));
        if (refusal == null) {
            raise(order);
        }
        return OrderPaths.answer(call, driver, refusal);
    }

    private static JsonObject currentOrder(Call call, JsonObject driver) {
        String id = call.param("order_id");
        for (JsonObject order : call.store.orders()) {
            if (id.equals(Store.str(order, "id")) && Store.str(driver, "phone").equals(Store.str(order, "driver"))) {
                return order;
            }
        }
        return null;
    }

    private static void raise(JsonObject order) {
        order.addProperty("ver", (order.has("ver") ? order.get("ver").getAsInt() : 1) + 1);
    }

    private static boolean contains(JsonArray array, JsonElement element) {
        for (JsonElement e : array) {
            if (e == element) {
                return true;
            }
        }
        return false;
    }

    /** Whether the driver's config offers the price with this id and value. */
    private static boolean offers(JsonObject driver, int id, int value) {
        JsonObject config = driver.has("config") ? driver.getAsJsonObject("config") : new JsonObject();
        for (JsonElement price : config.has("add_prices") ? config.getAsJsonArray("add_prices") : new JsonArray()) {
            JsonObject p = price.getAsJsonObject();
            if (p.get("id").getAsInt() == id && p.has("values") && p.getAsJsonArray("values").contains(new com.google.gson.JsonPrimitive(value))) {
                return true;
            }
        }
        return false;
    }
}
