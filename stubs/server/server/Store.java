// Stand-in for the app's server: drivers (phone, password, token, profile, balance, cars, phones,
// messages) and orders, kept in memory. Filled from a data file or the admin path, never built in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public final class Store {
    private final List<JsonObject> drivers = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final JsonArray adCategories = new JsonArray();
    private final List<JsonObject> ads = new ArrayList<>();
    private final java.util.Map<String, JsonObject> drafts = new java.util.HashMap<>();
    private JsonObject regions = new JsonObject();
    private final JsonObject carLists = new JsonObject();
    /** The data file's other parts, as they stand ("rules": the cities' rules; "roads": the road graph's roads). */
    private final JsonObject sections = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private long clockSkewMillis;
    private JsonObject appUpdate;
    /** The rules files served; while rulesHeld, a rules file waits (a slow network: a test releases it, notifyAll). */
    public int rulesDownloads;
    public boolean rulesHeld;
    /** The stand-in's own services that a login hands the app (push_host, push_port, ntp_hosts, update_url). */
    final JsonObject services = new JsonObject();

    /** Adds the drivers and orders of a JSON document {"drivers": [...], "orders": [...]}. */
    public synchronized void load(Reader reader) {
        JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
        if (data.has("drivers")) {
            for (JsonElement driver : data.getAsJsonArray("drivers")) {
                addDriver(driver.getAsJsonObject());
            }
        }
        if (data.has("orders")) {
            for (JsonElement order : data.getAsJsonArray("orders")) {
                orders.add(order.getAsJsonObject());
            }
        }
        if (data.has("ad_categories")) {
            for (JsonElement category : data.getAsJsonArray("ad_categories")) {
                adCategories.add(category.getAsJsonObject());
            }
        }
        if (data.has("clock_skew_ms")) {
            clockSkewMillis = data.get("clock_skew_ms").getAsLong();
        }
        if (data.has("app_update")) {
            appUpdate = data.getAsJsonObject("app_update");
        }
        if (data.has("regions")) {
            regions = data.getAsJsonObject("regions");
        }
        for (String list : new String[] {"car_brands", "car_colors", "sbp_banks"}) {
            if (data.has(list)) {
                carLists.add(list, data.getAsJsonArray(list));
            }
        }
        for (String section : new String[] {"rules", "roads", "addresses", "guest", "new_driver"}) {
            if (data.has(section)) {
                sections.add(section, data.get(section));
            }
        }
        if (data.has("ads")) {
            for (JsonElement ad : data.getAsJsonArray("ads")) {
                ads.add(ad.getAsJsonObject());
            }
        }
    }

    /** A driver with the same phone is replaced. */
    public synchronized void addDriver(JsonObject driver) {
        String phone = digits(str(driver, "phone"));
        driver.addProperty("phone", phone);
        drivers.removeIf(d -> phone.equals(str(d, "phone")));
        drivers.add(driver);
    }

    public synchronized void addOrder(JsonObject order) {
        orders.add(order);
    }

    public synchronized List<JsonObject> drivers() {
        return new ArrayList<>(drivers);
    }

    /** How far the stand-in's clock (its SNTP answers) runs ahead of this machine's. */
    public synchronized long clockSkewMillis() {
        return clockSkewMillis;
    }

    /** The newest app package the update check offers: {versionCode, versionName, checksum, fileSize, ...}, or null. */
    public synchronized JsonObject appUpdate() {
        return appUpdate == null ? null : appUpdate.deepCopy();
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized JsonObject driverByPhone(String phone) {
        String wanted = digits(phone);
        for (JsonObject driver : drivers) {
            if (!wanted.isEmpty() && wanted.equals(str(driver, "phone"))) {
                return driver;
            }
        }
        return null;
    }

    public synchronized JsonObject driverByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject driver : drivers) {
            if (token.equals(str(driver, "token"))) {
                return driver;
            }
        }
        return null;
    }

    /** Gives the driver a new token, which ends the sessions of the old one. */
    public synchronized String newToken(JsonObject driver) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        driver.addProperty("token", token);
        return token;
    }

    /** The registration under way on a device (its udid), made on first use. */
    public synchronized JsonObject draft(String udid) {
        return drafts.computeIfAbsent(udid, key -> new JsonObject());
    }

    /** The categories of the ads market: [{id, name, what, example, hint, flags, images, price, datetime_hint}]. */
    public synchronized JsonArray adCategories() {
        return adCategories;
    }

    /** The market's ads, each with its owner's phone under "owner"; callers hold the store's lock. */
    public synchronized List<JsonObject> ads() {
        return ads;
    }

    /** A list the add-car form chooses from: "car_brands" [{name, models: [{name}]}] or "car_colors" [{id, name, color}]. */
    public synchronized JsonArray carList(String name) {
        return carLists.has(name) ? carLists.getAsJsonArray(name).deepCopy() : new JsonArray();
    }

    /** The regions the service works in: {cities, countries, lang}. */
    public synchronized JsonObject regions() {
        return regions.deepCopy();
    }

    /** A part of the data file as it stands (a copy), or null. */
    public synchronized JsonElement section(String name) {
        return sections.has(name) ? sections.get(name).deepCopy() : null;
    }

    /** The whole state, as the admin path shows it. */
    public synchronized JsonObject dump() {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        drivers.forEach(list::add);
        out.add("drivers", list);
        JsonArray orderList = new JsonArray();
        orders.forEach(orderList::add);
        out.add("orders", orderList);
        return out.deepCopy();
    }

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
