package jobs.chats;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer;

/** What the stand-in keeps of the data file's driver's chat rooms. */
final class ChatRooms {
    private ChatRooms() {
    }

    /** The message of the room with this text, as the stand-in keeps it, or null. */
    static JsonObject message(StubServer server, String room, String text) {
        synchronized (server.store) {
            JsonObject driver = server.store.driverByPhone("79001234567");
            if (!driver.has("chat_rooms")) return null;
            for (JsonElement r : driver.getAsJsonArray("chat_rooms")) {
                if (!room.equals(r.getAsJsonObject().get("id").getAsString()) || !r.getAsJsonObject().has("messages")) continue;
                for (JsonElement m : r.getAsJsonObject().getAsJsonArray("messages")) {
                    if (text.equals(m.getAsJsonObject().get("text").getAsString())) return m.getAsJsonObject();
                }
            }
            return null;
        }
    }
}
