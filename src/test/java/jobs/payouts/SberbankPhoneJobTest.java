package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import activities.sber.SberbankPhoneActivity;
import app.App;
import jobs.JobSession;
import routing.StatusSender;

/** The Sberbank phone: the profile's row (an account feature, global_flags bit 1) opens it; the driver picks a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SberbankPhoneJobTest {
    @Test
    public void setsThePhoneOfSberbankPayouts() throws Exception {
        try (JobSession session = new JobSession()) {
            session.driver.add("phones", JsonParser.parseString(
                    "[{\"number\": \"79001234567\", \"flags\": 1}, {\"number\": \"79001112233\", \"flags\": 0}]"));
            session.driver.addProperty("global_flags", 1);
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            JobSession.waitFor(() -> App.featureMask == 1L);
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            JobSession.waitFor(() -> JobSession.shows(profile, "Выплаты в Сбербанк Онлайн"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Выплаты в Сбербанк Онлайн"));
            Intent[] next = new Intent[1];
            JobSession.waitFor(() -> (next[0] = Shadows.shadowOf(profile).getNextStartedActivity()) != null);
            SberbankPhoneActivity sber = Robolectric.buildActivity(SberbankPhoneActivity.class, next[0]).setup().get();
            JobSession.waitFor(() -> Screens.shows(sber, "+7 (900) 111-22-33"));
            JobSession.waitFor(() -> Screens.tap(sber, "+7 (900) 111-22-33"));
            JobSession.waitFor(() -> session.driver.has("sbol_phone"));
            assertEquals("79001112233", session.driver.get("sbol_phone").getAsString());
        }
    }
}
