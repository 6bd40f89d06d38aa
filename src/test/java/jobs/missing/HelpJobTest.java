package jobs.missing;

import jobs.JobSession;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import activities.HelpActivity;
import app.ui.SupportRequestController;

/** A support request: the help id's topics load, a topic's form is filled in and sent, the server records it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpJobTest {
    @Test
    public void sendsASupportRequest() throws Exception {
        try (JobSession session = new JobSession()) {
            session.driver.add("help_topics", JsonParser.parseString("{\"main\": {\"title\": \"Помощь\", \"topics\": [{\"id\": \"pay\","
                    + " \"name\": \"Не пришла оплата\", \"questions\": [{\"id\": \"order\", \"name\": \"Номер заказа\", \"flags\": 1}]}]}}"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("id", "main");
            HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            SupportRequestController help = activity.helpController;
            JobSession.waitFor(() -> help.helpItems != null && JobSession.shows(activity, "Не пришла оплата"));
            JobSession.click(activity.getWindow().getDecorView(), "Не пришла оплата");
            JobSession.waitFor(() -> help.form != null);
            ((EditText) help.form.findViewWithTag(0)).setText("1001");
            help.submit();
            JobSession.waitFor(() -> session.driver.has("help_requests"));
            assertTrue(session.driver.get("help_requests").toString().contains("1001"));
        }
    }
}
