package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.BonusProgramActivity;
import activities.MainActivity;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The bonus program: the main screen's menu opens it; it shows the server's program and the driver's code to share. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BonusProgramJobTest {
    @Test
    public void showsTheProgramAndSharesTheCode() throws Exception {
        try (JobSession session = new JobSession()) {
            session.driver.add("bonus_program", JsonParser.parseString(
                    "{\"title\": \"Приведи друга\", \"text1\": \"500 ₽ за каждого нового водителя\", \"text2\": \"Бонус придёт после его первых 10 заказов\"}"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView menu = main.findViewById(ViewIds.MenuList);
            int position = java.util.Arrays.stream(MainActivity.quickMenuIds).boxed().toList().indexOf(StringRes.MenuShare);
            menu.performItemClick(null, position, position);
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            BonusProgramActivity bonus = Robolectric.buildActivity(BonusProgramActivity.class, opened).setup().get();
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
