package jobs.ride;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.ClientMessageActivity;
import activities.MainActivity;
import jobs.JobSession;
import server.StubServer;

/** The chat with the client: a tap on the current order's panel opens it, with the client's messages from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClientChatJobTest {
    @Test
    public void readsTheClientsMessages() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            RideScreens.takenOrder(session, "3005", "ASSIGNED");
            // the client's room of the order ("!" and its id) among the driver's chat rooms
            session.driver.add("chat_rooms", StubServer.GSON.fromJson("[{\"id\": \"!3005\", \"name\": \"Клиент\", \"messages\":"
                    + " [{\"id\": 1, \"author\": \"Клиент\", \"text\": \"Я у второго подъезда\"}]}]", com.google.gson.JsonArray.class));
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Мой заказ: 3005"));
            main.currentOrderView.performClick();
            ClientMessageActivity chat = session.device.next(ClientMessageActivity.class);
            JobSession.waitFor(() -> JobSession.shows(chat, "Я у второго подъезда"));
        }
    }
}
