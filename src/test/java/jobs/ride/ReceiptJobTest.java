package jobs.ride;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.MainActivity;
import activities.ReceiptActivity;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/** The receipt of the running ride: the panel's receipt shows the server's rows (the fare, the extras) and the total. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReceiptJobTest {
    @Test
    public void showsTheReceipt() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            RideScreens.takenOrder(session, "3004", "DOING").add("extras", StubServer.GSON.fromJson(
                    "[{\"name\": \"Ожидание\", \"value\": \"5 мин\", \"amount\": 5000}]", com.google.gson.JsonArray.class));
            MainActivity main = RideScreens.mainScreen(session);
            JobSession.waitFor(() -> JobSession.shows(main, "Чек"));
            JobSession.click(main.getWindow().getDecorView(), "Чек");
            ReceiptActivity receipt = session.device.next(ReceiptActivity.class);
            JobSession.waitFor(() -> JobSession.shows(receipt, "Ожидание"));
            List<String> texts = StartApp.visibleTexts(receipt.getWindow().getDecorView());
            // the fare, the waiting with its time, the total and what is left to pay
            assertEquals(List.of("Поездка", "300", "Ожидание", "5 мин", "50", "Итого", "350", "К оплате", "350"),
                    texts.subList(texts.indexOf("Поездка"), texts.size()));
        }
    }
}
