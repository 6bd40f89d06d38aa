package jobs.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.MainActivity;
import activities.MessagesActivity;
import app.App;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * Сообщения from the main menu, from the launcher: the dispatcher's room (the driver's only one) has a
 * field to write in; a message written reaches the server's room (send_message2) and shows as the server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MessagesWriteJobTest {
    @Test
    public void writesToTheDispatcher() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            JobSession.click(main.menuView, "Сообщения");
            MessagesActivity messages = device.next(MessagesActivity.class);
            // the driver's only room, the dispatcher's, opens by itself
            JobSession.waitFor(() -> JobSession.shows(messages, "Тверская закрыта, объезд по Садовому кольцу"));

            assertTrue(messages.contentHolder.inputField.isShown());
            messages.contentHolder.inputField.setText("Понял, поеду по Садовому");
            assertTrue(messages.contentHolder.getSendButton().isEnabled());
            messages.contentHolder.getSendButton().performClick();
            JobSession.waitFor(() -> ChatRooms.message(server, "MANAGER", "Понял, поеду по Садовому") != null);
            assertEquals(2, ChatRooms.message(server, "MANAGER", "Понял, поеду по Садовому").get("id").getAsInt());
            JobSession.waitFor(() -> App.pendingByKey.get("MANAGER").isEmpty() && JobSession.shows(messages, "Понял, поеду по Садовому"));
        } finally {
            server.stop();
        }
    }
}
