package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.BonusProgramActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The bonus program: the main screen's menu opens it; it shows the server's program and the driver's code to share. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BonusProgramJobTest {
    @Test
    public void showsTheProgramAndSharesTheCode() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("bonus_program", JsonParser.parseString(
                    "{\"title\": \"Приведи друга\", \"text1\": \"500 ₽ за каждого нового водителя\", \"text2\": \"Бонус придёт после его первых 10 заказов\"}"));
            session.menu("Пригласить друга");
            BonusProgramActivity bonus = session.device.next(BonusProgramActivity.class);
            JobSession.waitFor(() -> JobSession.shows(bonus, "Приведи друга"));
            assertTrue(JobSession.shows(bonus, "D234567"));
            assertTrue(JobSession.shows(bonus, "Бонус придёт после его первых 10 заказов"));
            bonus.findViewById(ViewIds.Share).performClick();
            Intent chooser = Shadows.shadowOf(bonus).getNextStartedActivity();
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("500 ₽ за каждого нового водителя Код приглашения: D234567", shared.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
