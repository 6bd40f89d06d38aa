package jobs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.LoginMessagesActivity;
import activities.RegisterActivity;
import app.ui.RegisterFormViews;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * A new driver, halfway through the personal data page, taps Помощь in the title bar (Служба
 * поддержки) and comes back: the registration is on the same page with what was typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RegisterHelpJobTest {
    @Test
    public void helpAndBackKeepsThePage() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            RegisterFormJobTest.regionWithCities(server);
            Device device = new Device();
            Activity login = device.launch();
            Device.allow(login);
            assertTrue(JobSession.click(login.getWindow().getDecorView(), "Зарегистрироваться"));
            RegisterActivity register = device.next(RegisterActivity.class);
            RegisterFormViews form = register.formViews;
            JobSession.click(form.next, "Зарегистрироваться");
            JobSession.waitFor(() -> form.country.getAdapter() != null && !RegisterActivity.citySpinnerSuppressed);
            form.surname.setText("Петров");
            form.name.setText("Иван");
            JobSession.waitFor(() -> JobSession.shows(register, "Помощь"));
            assertTrue(JobSession.click(register.getWindow().getDecorView(), "Помощь"));
            LoginMessagesActivity help = device.next(LoginMessagesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(help, "Служба поддержки"));
            device.back();
            RegisterActivity again = device.next(RegisterActivity.class);
            // the personal data page, as it was left
            assertEquals("Продолжить", again.formViews.next.getText().toString());
            assertTrue(again.formViews.pagePersonal.isShown());
            assertEquals("Петров", again.formViews.surname.getText().toString());
            assertEquals("Иван", again.formViews.name.getText().toString());
        } finally {
            server.stop();
        }
    }
}
