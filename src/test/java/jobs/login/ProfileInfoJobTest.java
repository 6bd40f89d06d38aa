package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import activities.ProfileInfoActivity;
import app.App;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** Services and options: the profile's row opens the driver's options; one is switched on and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileInfoJobTest {
    @Test
    public void switchesAnOptionOn() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("options", JsonParser.parseString(
                    "[{\"id\": \"child_seat\", \"name\": \"Детское кресло\", \"comment\": \"Заказы с детским креслом\", \"values\": [0, 1], \"value\": 0}]"));
            // the services row is one of the account's features (the status's global_flags, bit 0x400)
            session.driver.addProperty("global_flags", 0x400);
            session.nextPoll();
            JobSession.waitFor(() -> App.featureMask == 0x400L);
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Услуги и опции"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Услуги и опции"));
            ProfileInfoActivity options = session.device.next(ProfileInfoActivity.class);
            JobSession.waitFor(() -> JobSession.shows(options, "Детское кресло"));
            assertTrue(JobSession.click(options.getWindow().getDecorView(), "Детское кресло"));
            options.findViewById(ViewIds.Save).performClick();
            JobSession.waitFor(options::isFinishing);
            assertEquals(1, session.driver.getAsJsonArray("options").get(0).getAsJsonObject().get("value").getAsInt());
        }
    }
}
