package jobs.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.stream.IntStream;

import activities.ClientMessageActivity;
import app.App;
import app.ui.MessageAdapter;
import jobs.JobSession;
import server.StubServer;

/**
 * The chat with the client of the current order, from the launcher: the order's panel opens it, a
 * message typed there is sent (send_message2 into the room "!<order>") and shows as the server's, leaving the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClientChatSendJobTest {
    @Test
    public void sendsAMessageToTheClient() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            ClientMessageActivity chat = ChatRooms.clientChat(server);
            // the field to write in shows under the (empty) room
            assertTrue(chat.contentHolder.inputField.isShown());
            chat.contentHolder.inputField.setText("Буду через 5 минут");
            assertTrue(chat.contentHolder.getSendButton().isEnabled());
            chat.contentHolder.getSendButton().performClick();
            // queued, it is in the room's message list at once, before the server has it
            MessageAdapter list = chat.contentHolder.getAdapter();
            assertTrue(IntStream.range(0, list.getCount()).mapToObj(list::getItem).anyMatch(m -> m != null && "Буду через 5 минут".equals(m.text)));
            JobSession.waitFor(() -> ChatRooms.message(server, "!3005", "Буду через 5 минут") != null);
            assertEquals(1, ChatRooms.message(server, "!3005", "Буду через 5 минут").get("flags").getAsInt());
            // shown as the server's message: the queue under the room's key is empty again
            JobSession.waitFor(() -> App.pendingByKey.get("!3005").isEmpty() && JobSession.shows(chat, "Буду через 5 минут"));
            assertEquals("", chat.contentHolder.inputField.getText().toString());
        } finally {
            server.stop();
        }
    }
}
