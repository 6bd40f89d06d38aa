package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.ProfileActivity;
import activities.phones.PhonesActivity;
import jobs.JobSession;

/** The login phone: on the phone list (from the profile) the driver picks another of the phones and confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActivePhoneJobTest {
    @Test
    public void makesAnotherPhoneTheActiveOne() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("phones", JsonParser.parseString(
                    "[{\"number\": \"79001234567\", \"flags\": 1}, {\"number\": \"79001112233\", \"flags\": 0}]"));
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Номер телефона"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Номер телефона"));
            PhonesActivity phones = session.device.next(PhonesActivity.class);
            JobSession.waitFor(() -> PhonesJobTest.content(phones).texts().contains("+7 (900) 111-22-33"));
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(phones).getRoot(), "+7 (900) 111-22-33"));
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Да"));
            JsonArray stored = session.driver.getAsJsonArray("phones");
            JobSession.waitFor(() -> stored.get(1).getAsJsonObject().get("flags").getAsInt() == 1);
            assertEquals(0, stored.get(0).getAsJsonObject().get("flags").getAsInt());
            assertEquals("79001112233", session.driver.get("phone").getAsString());
        }
    }
}
