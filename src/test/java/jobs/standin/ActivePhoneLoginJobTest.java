package jobs.standin;

import static jobs.cars.CarsJobTest.click;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.App;
import app.res.ids.ViewIds;
import app.tasks.PrefsBundleSync;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * Мои данные → Номер телефона: a phone is added (with the password the server sends) and made the active one; the
 * app, started again, renews its session with that phone (the service's login with its token), which the server knows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class ActivePhoneLoginJobTest {
    @Test
    public void logsInWithTheNewPhone() throws Exception {
        StubServer server = Stand.start();
        try {
            Device device = new Device();
            Activity main = device.logIn("9005550001", "park2025");
            Stand.firstStatus(server, "79005550001");
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            JobSession.click(main.getWindow().getDecorView(), "Мои данные");
            Activity profile = device.next();
            Activity phones = openPhones(device, profile);
            JobSession.waitFor(() -> Stand.content(phones).texts().contains("+7 (900) 555-00-01"));
            assertTrue(click(Stand.content(phones).getRoot(), "Добавить"));
            Activity add = device.next();
            ((TextView) add.findViewById(ViewIds.Phone)).setText("9005550002");
            add.findViewById(ViewIds.GetPassword).performClick();
            JsonObject driver = server.store.driverByPhone("79005550001");
            JobSession.waitFor(() -> driver.has("phone_passwords") && driver.getAsJsonObject("phone_passwords").has("79005550002"));
            // the screen took the answer (the number locked, Получить пароль gave way to Не приходит пароль?) before the SMS is typed
            JobSession.waitFor(() -> add.findViewById(ViewIds.NoPasswordButton).isShown());
            ((TextView) add.findViewById(ViewIds.Password)).setText(driver.getAsJsonObject("phone_passwords").get("79005550002").getAsString());
            add.findViewById(ViewIds.Add).performClick();
            JobSession.waitFor(() -> driver.getAsJsonArray("phones").size() == 2);
            Device.answer("", "Продолжить");
            JobSession.waitFor(add::isFinishing);
            device.endFinished();
            // back to the profile, and its phones again
            device.back();
            Activity list = openPhones(device, profile);
            JobSession.waitFor(() -> Stand.content(list).texts().contains("+7 (900) 555-00-02"));
            assertTrue(click(Stand.content(list).getRoot(), "+7 (900) 555-00-02"));
            Device.answer("", "Да");
            JobSession.waitFor(() -> "79005550002".equals(driver.get("phone").getAsString()));
            // the app took the answer: it keeps the active phone in its settings
            JobSession.waitFor(() -> PrefsBundleSync.prefsHolder.getPrefs(RuntimeEnvironment.getApplication()).getLong("phone", 0) == 79005550002L);
            // the app's process starts again (it reads its settings back, the active phone among them); half an hour on the
            // service renews its session with that phone (its login with the token), then reports it
            device.home();
            App application = (App) RuntimeEnvironment.getApplication();
            application.loadSettings(PrefsBundleSync.prefsHolder.getPrefs(application));
            device.returnToApp();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
            JobSession.waitFor(() -> driver.has("diag") && "79005550002".equals(driver.getAsJsonObject("diag").get("phone").getAsString()));
        } finally {
            server.stop();
        }
    }

    /** The profile's Номер телефона: the phones screen. */
    private static Activity openPhones(Device device, Activity profile) throws Exception {
        JobSession.waitFor(() -> JobSession.shows(profile, "Номер телефона"));
        JobSession.click(profile.getWindow().getDecorView(), "Номер телефона");
        return device.next();
    }
}
