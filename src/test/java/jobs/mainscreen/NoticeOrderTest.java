package jobs.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import activities.OrderActivity;
import jobs.JobSession;
import start.StartApp;

/** A server's message that offers an order: its dialog shows the order's content (OrderDialogs.inflateOrderContent). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoticeOrderTest {
    @Test
    public void anOfferedOrdersNoticeShowsItsRouteAndThePaymentSplit() throws Exception {
        String messages = "[{\"id\": 80, \"title\": \"Новый заказ\", \"message\": \"ул. Ленина, 1 → Вокзал\", \"order\": {\"id\": \"1003\","
                + " \"points\": [{\"name\": \"ул. Ленина, 1\"}, {\"name\": \"Вокзал\"}], \"comment\": \"Подъезд 2\", \"short_description\": \"Без багажа\","
                + " \"amount\": 45000, \"bonus_amount\": 10000}}]";
        try (JobSession session = NoticeJobTest.sessionWithMessages(messages)) {
            Dialog notice = NoticeJobTest.shownDialog("Вокзал");
            List<String> texts = StartApp.visibleTexts(notice.getWindow().getDecorView());
            // the addresses in rows, the comment, the fare's badge; 450 in all, of which 100 in bonuses and 350 in cash
            assertTrue(texts.toString(), texts.contains("Новый заказ") && texts.contains("ул. Ленина, 1") && texts.contains("Подъезд 2")
                    && texts.contains("Без багажа") && texts.contains("Взять") && texts.contains("Отказаться"));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("450")));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("350") && t.contains("наличными")));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("100") && t.contains("бонусами")));
            // taken: the message is confirmed and the order opens to take it
            JobSession.click(notice.getWindow().getDecorView(), "Взять");
            JobSession.waitFor(() -> session.driver.has("answered") && session.driver.getAsJsonObject("answered").has("80"));
            assertEquals("ok", session.driver.getAsJsonObject("answered").get("80").getAsString());
            OrderActivity order = session.device.next(OrderActivity.class);
            assertEquals("1003", ((app.model2.Fare) order.getIntent().getParcelableExtra("item")).id);
        }
    }
}
