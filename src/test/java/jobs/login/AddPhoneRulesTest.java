package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import activities.AddPhoneActivity;
import activities.phones.PhonesActivity;
import activities.ProfileActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** Adding a phone: Add stays off without a password; a wrong one gets the server's refusal and adds nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddPhoneRulesTest {
    @Test
    public void refusesAnEmptyOrWrongPassword() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            JsonObject driver = session.driver;
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Номер телефона"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Номер телефона"));
            PhonesActivity phones = session.device.next(PhonesActivity.class);
            JobSession.waitFor(() -> PhonesJobTest.content(phones).texts().contains("Добавить"));
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(phones).getRoot(), "Добавить"));
            AddPhoneActivity add = session.device.next(AddPhoneActivity.class);
            ((TextView) add.findViewById(ViewIds.Phone)).setText("9001112233");
            add.findViewById(ViewIds.GetPassword).performClick();
            // the screen took the SMS answer (the number locked, Получить пароль gave way to Не приходит пароль?)
            JobSession.waitFor(() -> add.findViewById(ViewIds.NoPasswordButton).isShown());
            TextView password = add.findViewById(ViewIds.Password);
            // Add stays off while the password is empty
            assertFalse(add.findViewById(ViewIds.Add).isEnabled());
            password.setText("wrong");
            add.findViewById(ViewIds.Add).performClick();
            JobSession.waitFor(() -> "Неверный пароль".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, driver.getAsJsonArray("phones").size());
        }
    }
}
