package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
        try (JobSession session = new JobSession()) {
            session.driver.addProperty("patronymic", "Сергеевич");
            session.driver.addProperty("date_of_birth", "1985-04-12");
            session.driver.addProperty("experience", 12);
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            JobSession.waitFor(() -> JobSession.shows(profile, "Личные данные"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Личные данные"));
            Intent[] next = new Intent[1];
            JobSession.waitFor(() -> (next[0] = Shadows.shadowOf(profile).getNextStartedActivity()) != null);
            assertEquals(ProfileDataActivity.class.getName(), next[0].getComponent().getClassName());
            ProfileDataActivity form = Robolectric.buildActivity(ProfileDataActivity.class, next[0]).setup().get();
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
