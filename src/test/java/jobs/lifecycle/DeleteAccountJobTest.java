package jobs.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import activities.LoginActivity2;
import activities.MainActivity;
import activities.PreferencesActivity;
import activities.ProfileActivity;
import activities.deleteAccount.DeleteAccountActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The account deletion: logged in from the launcher, the driver opens Мои данные and Удалить аккаунт and
 * confirms; the account is deleted and the login screen opens on a new task and stays there, with its form. And
 * the same with the night theme chosen in Настройки first (the login screen without a session keeps its own theme).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class DeleteAccountJobTest {
    @Test
    public void theLoginScreenStaysAfterTheDeletion() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(JobSession.click(main.getWindow().getDecorView(), "Настройки"));
            PreferencesActivity settings = device.next(PreferencesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(settings, "Дневной или ночной режим"));
            assertTrue(JobSession.click(settings.getWindow().getDecorView(), "Дневной или ночной режим"));
            Device.answer("Ночная", "Ночная");
            device.back();
            main = (MainActivity) device.top();
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(JobSession.click(main.getWindow().getDecorView(), "Мои данные"));
            ProfileActivity profile = device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Удалить аккаунт"));
            JobSession.click(profile.getWindow().getDecorView(), "Удалить аккаунт");
            DeleteAccountActivity delete = device.next(DeleteAccountActivity.class);
            ComposeView view = (ComposeView) ((ViewGroup) delete.findViewById(android.R.id.content)).getChildAt(0);
            JobSession.waitFor(() -> view.texts().contains("Удалить аккаунт"));
            // the screen's last button: Удалить аккаунт
            List<LayoutNode> buttons = new ArrayList<>();
            Device.clickables(view.getRoot(), buttons);
            buttons.get(buttons.size() - 1).performClick();
            LoginActivity2 login = device.next(LoginActivity2.class);
            assertNotNull("the login screen went on to the main screen", login);
            assertTrue(server.store.driverByPhone("79001234567").get("deleted").getAsBoolean());
            JobSession.waitFor(() -> JobSession.shows(login, "Войти"));
            assertFalse(login.isFinishing());
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
