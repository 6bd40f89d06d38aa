// Stand-in for the app's server: the paths of the driver's cars. A driver record keeps its cars
// under "cars" as [{id, name, status, flags}], flags bit 0 marking the active car. my_cars answers
// the cars themselves; the other paths the app's CarsResponse: success 1 and the cars as they now are.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CarsPaths {
    private CarsPaths() {
    }

    private static JsonArray cars(JsonObject driver) {
        if (!driver.has("cars") || !driver.get("cars").isJsonArray()) {
            driver.add("cars", new JsonArray());
        }
        return driver.getAsJsonArray("cars");
    }

    private static JsonObject answer(JsonObject driver) {
        JsonObject out = new JsonObject();
        out.addProperty("success", 1);
        out.add("cars", cars(driver).deepCopy());
        return out;
    }

    private static JsonObject find(JsonArray cars, String id) {
        for (JsonElement car : cars) {
            if (id.equals(Store.str(car.getAsJsonObject(), "id"))) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    static Object myCars(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            return cars(driver).deepCopy();
        }
    }

    /**
     * The brands with their models, and the colours, that the add-car form offers (the data file's lists); the
     * registration's car page asks for them before the new driver has a session (no token).
     */
    static Object brands(Call call) {
        // a driver's token must be known; none, or a device's manager token ('_'), asks before a session
        if (!call.param("t").isEmpty() && !call.param("t").startsWith("_")) call.requireDriver();
        return call.store.carList("car_brands");
    }

    static Object colors(Call call) {
        if (!call.param("t").isEmpty() && !call.param("t").startsWith("_")) call.requireDriver();
        return call.store.carList("car_colors");
    }

    static Object setActive(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonArray cars = cars(driver);
            JsonObject chosen = find(cars, call.param("id"));
            if (chosen == null) {
                return Call.fail(0, "Автомобиль не найден");
            }
            for (JsonElement car : cars) {
                JsonObject c = car.getAsJsonObject();
                int flags = c.has("flags") ? c.get("flags").getAsInt() : 0;
                c.addProperty("flags", c == chosen ? flags | 1 : flags & ~1);
            }
            return answer(driver);
        }
    }

    static Object delete(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonArray cars = cars(driver);
            JsonObject car = find(cars, call.param("id"));
            if (car == null) {
                return Call.fail(0, "Автомобиль не найден");
            }
            cars.remove(car);
            return answer(driver);
        }
    }

    static Object add(Call call) {
        JsonObject driver = call.requireDriver();
        String number = call.param("car_number").trim();
        synchronized (call.store) {
            JsonArray cars = cars(driver);
            int next = 1;
            for (JsonElement car : cars) {
                try {
                    next = Math.max(next, Integer.parseInt(Store.str(car.getAsJsonObject(), "id")) + 1);
                } catch (NumberFormatException ignored) {
                    // ids the data file gave in another form are left as they are
                }
            }
            JsonObject car = new JsonObject();
            car.addProperty("id", String.valueOf(next));
            car.addProperty("name", (call.param("car_brand") + " " + call.param("car_model")).trim());
            car.addProperty("status", String.join(", ", number, call.param("car_color"), call.param("car_year")));
            car.addProperty("flags", cars.size() == 0 ? 1 : 0);
            cars.add(car);
            return answer(driver);
        }
    }
}
