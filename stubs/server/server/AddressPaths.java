// Stand-in for the app's server: the address database the app searches offline, made from the data file's
// "addresses" {streets: [{name, houses: [{num, postfix, lat, lon}]}], places: [{name, lat, lon}]} as the rows of the
// app's tables, a line a row, tab-separated, an empty field NULL: "s" street (id, name, name_u, syn, names), "h" house
// (id_s, num, postfix, lat, lon; degrees * 100000), "a" named place (id, name, id_s, num, postfix, name_u, syn; its
// house has the negative num), "c" version (ver, lat, lon), the last line. The login's AppConfig names it (address_db_url).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class AddressPaths {
    private AddressPaths() {
    }

    /** The address database's part of the login's answer: where it downloads. */
    static void login(Call call, JsonObject out) {
        if (call.store.section("addresses") != null) {
            out.addProperty("address_db_url", call.base + "addr/addresses.txt");
        }
    }

    /** addr/addresses.txt: the rows. */
    static Object file(Call call) {
        JsonElement section = call.store.section("addresses");
        if (section == null || !call.path.endsWith("/addresses.txt")) {
            return null;
        }
        JsonObject addresses = section.getAsJsonObject();
        StringBuilder out = new StringBuilder();
        int street = 0;
        for (JsonElement element : addresses.getAsJsonArray("streets")) {
            JsonObject s = element.getAsJsonObject();
            String name = Store.str(s, "name");
            row(out, "s", ++street, name, key(name), "", "");
            for (JsonElement house : s.getAsJsonArray("houses")) {
                JsonObject h = house.getAsJsonObject();
                row(out, "h", street, Store.str(h, "num"), Store.str(h, "postfix"), e5(h, "lat"), e5(h, "lon"));
            }
        }
        int place = 0;
        for (JsonElement element : addresses.getAsJsonArray("places")) {
            JsonObject a = element.getAsJsonObject();
            String name = Store.str(a, "name");
            row(out, "h", "", -++place, "", e5(a, "lat"), e5(a, "lon"));
            row(out, "a", place, name, "", -place, "", key(name), "");
        }
        // the version last: a database without it is loaded again
        row(out, "c", 1, "", "");
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The house or place that the app's id of these rows names (h<street>/<num><postfix>, a<place>), else null. */
    static JsonObject find(Call call, String id) {
        JsonElement section = call.store.section("addresses");
        if (section == null) {
            return null;
        }
        int street = 0;
        for (JsonElement element : section.getAsJsonObject().getAsJsonArray("streets")) {
            ++street;
            for (JsonElement house : element.getAsJsonObject().getAsJsonArray("houses")) {
                JsonObject h = house.getAsJsonObject();
                if (id.equals("h" + street + "/" + Store.str(h, "num") + Store.str(h, "postfix"))) {
                    return h;
                }
            }
        }
        int place = 0;
        for (JsonElement element : section.getAsJsonObject().getAsJsonArray("places")) {
            if (id.equals("a" + ++place)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A name as the app matches it: lower case, ё as е. */
    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT).replace('ё', 'е');
    }

    private static long e5(JsonObject object, String key) {
        return Math.round(object.get(key).getAsDouble() * 100000);
    }

    private static void row(StringBuilder out, String table, Object... fields) {
        out.append(table);
        for (Object field : fields) {
            out.append('\t').append(field);
        }
        out.append('\n');
    }
}
