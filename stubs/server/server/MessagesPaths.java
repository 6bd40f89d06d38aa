// Stand-in for the app's server: the driver's messages (MessagesActivity, the chat screen's rooms).
// A driver record keeps its rooms under "chat_rooms": [{"id", "name", "read_by_me", "messages": [the
// app's ChatMessage shape {id, flags, timestamp, author, author_id, text}]}].
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MessagesPaths {
    private MessagesPaths() {
    }

    private static JsonArray rooms(JsonObject driver) {
        return driver.has("chat_rooms") ? driver.getAsJsonArray("chat_rooms") : new JsonArray();
    }

    private static JsonArray messages(JsonObject room) {
        return room.has("messages") ? room.getAsJsonArray("messages") : new JsonArray();
    }

    /** The rooms, each with how many of its messages came after the last one the driver read. */
    static Object rooms(Call call) {
        JsonObject driver = call.requireDriver();
        synchronized (call.store) {
            JsonArray out = new JsonArray();
            for (JsonElement element : rooms(driver)) {
                JsonObject room = element.getAsJsonObject();
                long read = room.has("read_by_me") ? room.get("read_by_me").getAsLong() : 0L;
                int unread = 0;
                for (JsonElement message : messages(room)) {
                    if (message.getAsJsonObject().get("id").getAsLong() > read) {
                        unread++;
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Store.str(room, "id"));
                entry.addProperty("name", Store.str(room, "name"));
                entry.addProperty("unread", unread);
                entry.addProperty("read_by_me", read);
                out.add(entry);
            }
            return out;
        }
    }

    /** A room's messages (id) after the last one the app holds (last; 0 for all of them). */
    static Object messages(Call call) {
        JsonObject driver = call.requireDriver();
        String id = call.param("id");
        long last = call.longParam("last");
        synchronized (call.store) {
            JsonArray out = new JsonArray();
            for (JsonElement element : rooms(driver)) {
                JsonObject room = element.getAsJsonObject();
                if (id.equals(Store.str(room, "id"))) {
                    for (JsonElement message : messages(room)) {
                        if (message.getAsJsonObject().get("id").getAsLong() > last) {
                            out.add(message);
                        }
                    }
                }
            }
            return out;
        }
    }
}
