package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.ProfileActivity;
import activities.profileData.ProfileDataActivity;
import androidx.compose.ui.node.LayoutNode;
import jobs.JobSession;
import server.Store;

/** The driver's personal data: the profile's row opens the form with the server's data; a changed field is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileDataJobTest {
    @Test
    public void savesThePersonalData() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("patronymic", "Сергеевич");
            session.driver.addProperty("date_of_birth", "1985-04-12");
            session.driver.addProperty("experience", 12);
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Личные данные"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Личные данные"));
            ProfileDataActivity form = session.device.next(ProfileDataActivity.class);
            JobSession.waitFor(() -> PhonesJobTest.content(form).texts().contains("Сергеевич"));
            // the driver corrects the patronymic and saves
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(form).getRoot(), "Сергеевич"));
            JobSession.waitFor(() -> type(PhonesJobTest.content(form).getRoot(), "Сергеевич", "Петрович"));
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(form).getRoot(), "Сохранить"));
            JobSession.waitFor(() -> "Петрович".equals(Store.str(session.driver, "patronymic")));
            assertEquals("Петров", Store.str(session.driver, "surname"));
        }
    }

    /** Types into the text field that shows this text. */
    static boolean type(LayoutNode node, String shown, String text) {
        if (node.textInput != null && shown.contentEquals(node.textInput.text())) {
            node.textInput.type(text);
            return true;
        }
        for (LayoutNode child : node.getChildren()) if (type(child, shown, text)) return true;
        return false;
    }
}
