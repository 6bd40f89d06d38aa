package jobs.background;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import activities.MainActivity;
import activities.OverlayActivity2;
import server.Store;
import start.StartApp;

/**
 * Issue 20's push job: the driver's main screen goes to the background (the poll asks request=lite); the stand-in's
 * UDP push endpoint, which the login's AppConfig named, pushes the open order, and the order's window opens over
 * the other apps (OverlayActivity2) offering it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class PushJobTest {
    @Test
    public void aPushedOrderOpensItsWindow() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        try (JobSession session = new JobSession(driver -> driver.addProperty("free", true))) {
            Application application = RuntimeEnvironment.getApplication();
            // the driver opens the main screen, then switches to another app
            Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class).addFlags(98304)).setup().pause().stop();
            JobSession.waitFor(() -> "lite".equals(Store.str(session.driver, "last_request")));
            Intent[] overlay = new Intent[1];
            JobSession.waitFor(() -> {
                Intent next = Shadows.shadowOf(application).getNextStartedActivity();
                if (next != null && OverlayActivity2.class.getName().equals(next.getComponent().getClassName())) overlay[0] = next;
                return overlay[0] != null;
            });
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, overlay[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            Robolectric.buildActivity(OverlayActivity2.class, overlay[0]).setup();
            // the order's notice shows over the other apps, to take or decline
            JobSession.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty() && ShadowDialog.getShownDialogs().get(0).isShowing());
            Dialog notice = ShadowDialog.getShownDialogs().get(0);
            List<String> texts = StartApp.visibleTexts(notice.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("ул. Ленина, 1 → Вокзал") && texts.contains("Взять") && texts.contains("Отказаться"));
        }
    }
}
