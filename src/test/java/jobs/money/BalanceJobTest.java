package jobs.money;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import jobs.JobSession;
import start.StartApp;

/** The balance job: the driver opens the balance screen (MainActivity opens it without extras) and sees the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BalanceJobTest {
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
    public void showsTheBalance() throws Exception {
        // the service's status poll brings the balance and the account's premium bits
        Money.poll(session, 6);
        Activity activity = Money.balance(session);
        idle();
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        // the balance from the poll, and the server's withdraw answer in place of the progress panel
        assertTrue(String.join("|", texts), texts.stream().anyMatch(t -> t.matches("Баланс: 1\\D?500")));
        assertTrue(String.join("|", texts), texts.contains("Вывод денег с баланса сейчас недоступен"));
        // the driver's tariff, from the status's percent
        assertTrue(String.join("|", texts), texts.contains("Тариф: 10%"));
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
