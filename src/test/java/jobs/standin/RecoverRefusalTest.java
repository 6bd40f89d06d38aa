package jobs.standin;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import app.res.ids.ViewIds;
import jobs.Device;
import server.StubServer;

/** The password reminder's refusal (a test class of its own: the login screen asks for the location once a process). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RecoverRefusalTest {
    /** A phone the server does not know: the reminder is refused with the login's unknown-phone dialog, which offers to register. */
    @Test
    public void refusesAnUnknownPhone() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Activity login = Stand.loginForm(new Device());
            ((EditText) login.findViewById(ViewIds.Phone)).setText("9009998877");
            RecoverPasswordJobTest.remind(login, "123");
            Device.answer("Номер телефона не зарегистрирован", "Зарегистрироваться");
        } finally {
            server.stop();
        }
    }
}
