package jobs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import activities.BalanceHistoryActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import start.StartApp;

/** The history job: from the balance screen the driver opens the history and sees a payout's row. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BalanceHistoryJobTest {
    private JobSession session;

    @Before
    public void setUp() throws Exception {
        session = JobSession.logIn();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void showsAPayout() throws Exception {
        JsonObject driver = session.driver;
        // a payout of 500 from a balance of 1500, an hour ago (as withdraw_balance keeps it)
        JsonObject payout = new JsonObject();
        payout.addProperty("timestamp", System.currentTimeMillis() / 1000L - 3600L);
        payout.addProperty("amount_before", 150000L);
        payout.addProperty("amount", -50000L);
        JsonArray history = new JsonArray();
        history.add(payout);
        driver.add("history", history);
        // the service's status poll brings the account's premium bits
        Money.poll(session, 6);
        Activity balance = Money.balance(session);
        idle();
        balance.findViewById(ViewIds.History).performClick();
        Activity activity = session.device.next();
        assertEquals(BalanceHistoryActivity.class, activity.getClass());
        idle();
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        String shown = String.join("|", texts);
        // the row: the amount taken off and the balance after it
        assertTrue(shown, texts.stream().anyMatch(t -> t.matches("\\D*[−-]500")) && texts.stream().anyMatch(t -> t.matches("1\\D?000")));
    }

    /** Lets the app's calls to the stand-in come back and their answers run on the main thread. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
