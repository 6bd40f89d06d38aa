package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The app starts the way the launcher starts it, and a driver who is not logged in sees the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartTest {

    @Test
    public void startsToTheLoginScreen() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Activity activity = StartApp.startLauncherActivity();
            assertEquals("activities.LoginActivity2", activity.getClass().getName());
            List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
            String register = activity.getString(activity.getResources().getIdentifier("Register", "string", activity.getPackageName()));
            assertTrue(texts.toString(), texts.contains(register));
        } finally {
            server.stop();
        }
    }
}
