package jobs.chats;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.ClientMessageActivity;
import activities.MainActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** The client chat's start, and what the stand-in keeps of the data file's driver's chat rooms. */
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

    /** The driver has taken order 3005 (the stand-in's record), logs in and taps the order's panel. */
    static ClientMessageActivity clientChat(StubServer server) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        System.setProperty("driver.servers", server.baseUrl());
        JsonObject order = StubServer.GSON.fromJson("{\"id\": \"3005\", \"address\": \"ул. Садовая, 3\", \"to\": \"Парк\","
                + " \"amount\": 30000, \"taken_amount\": 30000, \"driver\": \"79001234567\", \"status\": \"ASSIGNED\"}", JsonObject.class);
        server.store.addOrder(order);
        server.store.driverByPhone("79001234567").addProperty("order_id", "3005");
        Device device = new Device();
        MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
        JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 3005"));
        main.currentOrderView.performClick();
        return device.next(ClientMessageActivity.class);
    }
}
