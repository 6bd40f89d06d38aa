package jobs.standin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.compose.ui.node.LayoutNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import activities.LoginActivity2;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** Мои данные → Удалить аккаунт: the account goes, the app returns to the login, and a login with it is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class DeletedAccountJobTest {
    @Test
    public void refusesTheDeletedAccount() throws Exception {
        StubServer server = Stand.start();
        try {
            Device device = new Device();
            Activity main = device.logIn("9005550001", "park2025");
            Stand.firstStatus(server, "79005550001");
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            JobSession.click(main.getWindow().getDecorView(), "Мои данные");
            Activity profile = device.next();
            JobSession.waitFor(() -> JobSession.shows(profile, "Удалить аккаунт"));
            JobSession.click(profile.getWindow().getDecorView(), "Удалить аккаунт");
            Activity delete = device.next();
            // the delete button, the screen's last, once the options came
            List<LayoutNode> buttons = new ArrayList<>();
            JobSession.waitFor(() -> {
                buttons.clear();
                Device.clickables(Stand.content(delete).getRoot(), buttons);
                return Stand.content(delete).texts().contains("Удалить аккаунт") && !buttons.isEmpty();
            });
            buttons.get(buttons.size() - 1).performClick();
            Activity login = device.next();
            assertEquals(LoginActivity2.class, login.getClass());
            JobSession.waitFor(() -> server.store.driverByPhone("79005550001").has("deleted"));
            ((EditText) login.findViewById(ViewIds.Phone)).setText("9005550001");
            ((EditText) login.findViewById(ViewIds.Password)).setText("park2025");
            login.findViewById(ViewIds.Login).performClick();
            Device.answer("Аккаунт удалён", "OK");
        } finally {
            server.stop();
        }
    }
}
