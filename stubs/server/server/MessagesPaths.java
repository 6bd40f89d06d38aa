// Stand-in for the app's server: the driver's messages (MessagesActivity, the chat screen's rooms, a
// client's chat "!<order>", the chat on an ad "#<ad>") and the messages the driver writes in them.
// A driver record keeps its rooms under "chat_rooms": [{"id", "name", "read_by_me", "messages": [the
// app's ChatMessage shape {id, flags, timestamp, author, author_id, text}; a sent one also keeps its uuid]}].
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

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

    /**
     * Messages the driver wrote in a room (id; uuid and text repeated, in the order written): each uuid the
     * room does not hold yet is appended as the driver's own message (flags 1, the room's next id, this
     * server's time, the driver's name), the room made when it is new. Answers the app's RoomList: the room
     * with its messages after last.
     */
    static Object send(Call call) {
        JsonObject driver = call.requireDriver();
        String id = call.param("id");
        long last = call.longParam("last");
        List<String> uuids = call.all("uuid");
        List<String> texts = call.all("text");
        synchronized (call.store) {
            JsonObject room = null;
            for (JsonElement element : rooms(driver)) {
                if (id.equals(Store.str(element.getAsJsonObject(), "id"))) {
                    room = element.getAsJsonObject();
                }
            }
            if (room == null) {
                room = new JsonObject();
                room.addProperty("id", id);
                if (!driver.has("chat_rooms")) {
                    driver.add("chat_rooms", new JsonArray());
                }
                driver.getAsJsonArray("chat_rooms").add(room);
            }
            if (!room.has("messages")) {
                room.add("messages", new JsonArray());
            }
            JsonArray messages = room.getAsJsonArray("messages");
            for (int i = 0; i < uuids.size() && i < texts.size(); i++) {
                long next = 1;
                boolean kept = false;
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject();
                    next = Math.max(next, message.get("id").getAsLong() + 1);
                    kept |= uuids.get(i).equals(Store.str(message, "uuid"));
                }
                if (kept) {
                    continue;
                }
                JsonObject message = new JsonObject();
                message.addProperty("id", next);
                message.addProperty("flags", 1);
                message.addProperty("timestamp", System.currentTimeMillis() / 1000L);
                message.addProperty("author", Store.str(driver, "name"));
                message.addProperty("author_id", Store.str(driver, "phone"));
                message.addProperty("text", texts.get(i));
                message.addProperty("uuid", uuids.get(i));
                messages.add(message);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            answer.addProperty("name", Store.str(room, "name"));
            JsonArray after = new JsonArray();
            for (JsonElement message : messages) {
                if (message.getAsJsonObject().get("id").getAsLong() > last) {
                    after.add(message);
                }
            }
            answer.add("messages", after);
            JsonArray rooms = new JsonArray();
            rooms.add(answer);
            JsonObject out = new JsonObject();
            out.add("rooms", rooms);
            return out;
        }
    }
}
