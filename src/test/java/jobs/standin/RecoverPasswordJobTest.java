package jobs.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

import activities.MainActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The login form's Забыли пароль?: the phone and the car number's digits, the server sends a new password by SMS, and
 * the driver logs in with it. Digits of another car are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RecoverPasswordJobTest {
    @Test
    public void logsInWithTheNewPassword() throws Exception {
        // the phone has been up a while
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            Activity login = Stand.loginForm(device);
            ((EditText) login.findViewById(ViewIds.Phone)).setText("9001234567");
            remind(login, "456");
            JobSession.waitFor(() -> "Цифры номера автомобиля не совпадают".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("taxi2024", server.store.driverByPhone("79001234567").get("password").getAsString());
            remind(login, "123");
            JobSession.waitFor(() -> "Новый пароль отправлен в СМС".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(JobSession.shows(login, "Не приходит пароль?"));
            String sms = server.store.driverByPhone("79001234567").get("password").getAsString();
            assertTrue(Stand.logIn(device, login, "9001234567", sms) instanceof MainActivity);
        } finally {
            server.stop();
        }
    }

    /** Забыли пароль?, the car number's digits typed into its dialog, OK. */
    static void remind(Activity login, String digits) throws Exception {
        assertTrue(JobSession.click(login.getWindow().getDecorView(), "Забыли пароль?"));
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.Digits)).setText(digits);
        assertTrue(JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
    }
}
