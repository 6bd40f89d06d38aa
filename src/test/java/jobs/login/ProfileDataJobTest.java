package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.DialogInterface;

import activities.ProfileActivity;
import activities.profileData.ProfileDataActivity;
import androidx.appcompat.app.XAlertDialog;
import androidx.compose.ui.node.LayoutNode;
import app.res.ids.ViewIds;
import jobs.JobSession;
import kankan.wheel.widget.WheelView;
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

    /** A date of birth picked on the wheels shows in its row. */
    @Test
    public void showsThePickedDateOfBirth() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("date_of_birth", "1985-04-12");
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Личные данные"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Личные данные"));
            ProfileDataActivity form = session.device.next(ProfileDataActivity.class);
            JobSession.waitFor(() -> dateRow(form, "12") != null);
            // the driver turns the day wheel from the 12th to the 20th and confirms
            assertTrue(PhonesJobTest.clickNode(PhonesJobTest.content(form).getRoot(), dateRow(form, "12")));
            JobSession.waitFor(() -> form.currentDialog != null && form.currentDialog.isShowing());
            ((WheelView) form.currentDialog.findViewById(ViewIds.Day)).e(19, false, false);
            assertTrue(((XAlertDialog) form.currentDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            JobSession.waitFor(() -> dateRow(form, "20") != null);
        }
    }

    /** The date row's text for this day of a month of 1985, as the form shows it; null while it shows none. */
    static String dateRow(ProfileDataActivity form, String day) {
        for (CharSequence text : PhonesJobTest.content(form).texts()) if (text.toString().matches(day + " \\S+ 1985")) return text.toString();
        return null;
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
