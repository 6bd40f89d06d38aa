package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import activities.sber.SberbankPhoneActivity;
import app.App;
import jobs.JobSession;

/** The Sberbank phone: the profile's row (an account feature, global_flags bit 1) opens it; the driver picks a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SberbankPhoneJobTest {
    @Test
    public void setsThePhoneOfSberbankPayouts() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("phones", JsonParser.parseString(
                    "[{\"number\": \"79001234567\", \"flags\": 1}, {\"number\": \"79001112233\", \"flags\": 0}]"));
            session.driver.addProperty("global_flags", 1);
            session.nextPoll();
            JobSession.waitFor(() -> App.featureMask == 1L);
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Выплаты в Сбербанк Онлайн"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Выплаты в Сбербанк Онлайн"));
            SberbankPhoneActivity sber = session.device.next(SberbankPhoneActivity.class);
            JobSession.waitFor(() -> Screens.shows(sber, "+7 (900) 111-22-33"));
            JobSession.waitFor(() -> Screens.tap(sber, "+7 (900) 111-22-33"));
            JobSession.waitFor(() -> session.driver.has("sbol_phone"));
            assertEquals("79001112233", session.driver.get("sbol_phone").getAsString());
        }
    }
}
