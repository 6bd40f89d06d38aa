package jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import activities.AddPhoneActivity;
import activities.ProfileActivity;
import activities.phones.PhonesActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The driver's phones: the profile's phone row opens the list; a phone is added (with the password the server sends) and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhonesJobTest {
    static ComposeView content(android.app.Activity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void addsAndDeletesAPhone() throws Exception {
        try (JobSession session = JobSession.logIn(driver -> driver.getAsJsonObject("config").addProperty("flags", 3))) {
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Номер телефона"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Номер телефона"));
            PhonesActivity phones = session.device.next(PhonesActivity.class);
            JobSession.waitFor(() -> content(phones).texts().contains("+7 (900) 123-45-67"));
            // Add: the add screen takes the new phone and asks the server to send its password
            assertTrue(clickNode(content(phones).getRoot(), "Добавить"));
            AddPhoneActivity add = session.device.next(AddPhoneActivity.class);
            ((TextView) add.findViewById(ViewIds.Phone)).setText("9001112233");
            add.findViewById(ViewIds.GetPassword).performClick();
            JsonObject driver = session.driver;
            JobSession.waitFor(() -> driver.has("phone_passwords") && driver.getAsJsonObject("phone_passwords").has("79001112233"));
            JobSession.waitFor(() -> add.findViewById(ViewIds.NoPasswordButton).isShown());
            // the password from the SMS, then Add
            String password = driver.getAsJsonObject("phone_passwords").get("79001112233").getAsString();
            ((TextView) add.findViewById(ViewIds.Password)).setText(password);
            add.findViewById(ViewIds.Add).performClick();
            JobSession.waitFor(() -> driver.getAsJsonArray("phones").size() == 2);
            // the new phone's dialog (whether clients see the number: checked, as the login config's show_phone 1 says) is continued
            JobSession.waitFor(() -> add.currentDialog != null && add.currentDialog.isShowing());
            // the login config's flags 3 ask for both banks' boxes before the show-phone box
            List<String> boxes = start.StartApp.visibleTexts(add.currentDialog.getWindow().getDecorView());
            assertEquals(List.of("Номер для СБП", "Номер для Сбербанка", "Показать мой номер клиенту"), boxes.subList(boxes.size() - 4, boxes.size() - 1));
            assertTrue(JobSession.click(add.currentDialog.getWindow().getDecorView(), "Продолжить"));
            JobSession.waitFor(() -> Shadows.shadowOf(add).getResultCode() == Activity.RESULT_OK);
            JobSession.waitFor(() -> app.App.showPhoneSet);
            assertTrue(app.App.showPhonePref);
            // the add screen ends and the phones screen comes back with its result
            JobSession.waitFor(add::isFinishing);
            session.device.endFinished();
            JobSession.waitFor(() -> content(phones).texts().contains("+7 (900) 111-22-33"));
            // Delete on the new phone's row, confirmed
            assertTrue(clickRowAction(content(phones).getRoot(), "+7 (900) 111-22-33"));
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Удалить"));
            JobSession.waitFor(() -> !content(phones).texts().contains("+7 (900) 111-22-33"));
            assertEquals(1, driver.getAsJsonArray("phones").size());
        }
    }

    /** Clicks the innermost clickable node that holds this text. */
    static boolean clickNode(LayoutNode node, String text) {
        for (LayoutNode child : node.getChildren()) if (clickNode(child, text)) return true;
        return holds(node, text) && node.performClick();
    }

    static boolean holds(LayoutNode node, String text) {
        if (node.text != null && text.contentEquals(node.text)) return true;
        for (LayoutNode child : node.getChildren()) if (holds(child, text)) return true;
        return false;
    }

    /** Clicks the action at the end of the list row that holds this text (the row's delete). */
    static boolean clickRowAction(LayoutNode node, String text) {
        List<LayoutNode> children = node.getChildren();
        for (LayoutNode child : children) {
            if (child.text != null && text.contentEquals(child.text)) return children.get(children.size() - 1).performClick();
            if (clickRowAction(child, text)) return true;
        }
        return false;
    }

    static String dump(LayoutNode node, String indent) {
        StringBuilder sb = new StringBuilder(indent + node + " " + node.getModifier().elements() + "\n");
        for (LayoutNode c : node.getChildren()) sb.append(dump(c, indent + "  "));
        return sb.toString();
    }
}
