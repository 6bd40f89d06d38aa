package jobs.missing;

import jobs.JobSession;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import activities.HelpActivity;
import activities.MessagesActivity;
import app.ui.SupportRequestController;
import jobs.Device;

/**
 * A support request: the menu's Служба поддержки opens the manager's room, whose bar item Пожаловаться opens that
 * room's help topics; a topic's form is filled in and sent, the server records it and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class HelpJobTest {
    @Test
    public void sendsASupportRequest() throws Exception {
        try (JobSession session = JobSession.logIn(driver -> driver.add("help_topics", JsonParser.parseString("{\"MANAGER\":"
                + " {\"title\": \"Помощь\", \"topics\": [{\"id\": \"pay\", \"name\": \"Не пришла оплата\", \"questions\":"
                + " [{\"id\": \"order\", \"name\": \"Номер заказа\", \"flags\": 1}]}]}}")))) {
            session.menu("Служба поддержки");
            MessagesActivity messages = session.device.next(MessagesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(messages, "Тверская закрыта"));
            ArrayList<View> item = new ArrayList<>();
            messages.getWindow().getDecorView().findViewsWithText(item, "Пожаловаться", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            item.get(0).performClick();
            HelpActivity help = session.device.next(HelpActivity.class);
            SupportRequestController topics = help.helpController;
            JobSession.waitFor(() -> JobSession.shows(help, "Не пришла оплата"));
            assertTrue(JobSession.click(help.getWindow().getDecorView(), "Не пришла оплата"));
            JobSession.waitFor(() -> topics.form != null && topics.form.isShown());
            ((EditText) topics.form.findViewWithTag(0)).setText("1001");
            assertTrue(JobSession.click(help.getWindow().getDecorView(), "Отправить"));
            Device.answer("Запрос отправлен", "OK");
            JobSession.waitFor(help::isFinishing);
            assertTrue(session.driver.get("help_requests").toString().contains("1001"));
        }
    }
}
