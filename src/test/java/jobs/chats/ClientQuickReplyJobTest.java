package jobs.chats;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import activities.ClientMessageActivity;
import app.App;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** The client chat's quick replies, from the launcher: a reply chosen under the add button is sent as a typed one is. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClientQuickReplyJobTest {
    @Test
    public void sendsAQuickReply() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            ClientMessageActivity chat = ChatRooms.clientChat(server);
            // the add button offers the replies of a driver on the way to the client
            assertTrue(chat.contentHolder.getAddButton().isShown());
            chat.contentHolder.getAddButton().performClick();
            Device.answer("Я на месте", "Я на месте");
            JobSession.waitFor(() -> ChatRooms.message(server, "!3005", "Я на месте") != null);
            JobSession.waitFor(() -> App.pendingByKey.get("!3005").isEmpty() && JobSession.shows(chat, "Я на месте"));
        } finally {
            server.stop();
        }
    }
}
