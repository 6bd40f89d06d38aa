package jobs.faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.Locale;

import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * Язык on the login screen of a Russian phone. English is handed to the platform, whose configuration
 * change rebuilds the screen in English (its texts stay Russian: the app's resources hold no English ones), and the
 * language button then names the app's language and the system's; Русский brings Russian back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "ru-rRU-w411dp-h891dp")
public class LanguageJobTest {
    /** Opens Язык on the screen: the language the dialog shows as chosen. */
    private static String open(Activity screen) {
        screen.findViewById(ViewIds.Language).performClick();
        ShadowLooper.idleMainLooper();
        return checked(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String checked(View view) {
        if (view instanceof CheckedTextView && ((CheckedTextView) view).isChecked()) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = checked(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Picks the language, confirms, and waits for the screen the platform's change makes anew. */
    private static Activity choose(Device device, String language) throws InterruptedException {
        Activity before = device.top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(JobSession.click(dialog.getWindow().getDecorView(), language));
        assertTrue(JobSession.click(dialog.getWindow().getDecorView(), "Готово"));
        JobSession.waitFor(() -> device.top() != before);
        return device.top();
    }

    private static String label(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(ViewIds.Language)).getChildAt(0)).getText().toString();
    }

    @Test
    public void switchesToEnglishAndBack() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            Activity login = device.launch();
            assertEquals("Язык", label(login));
            assertEquals("Русский", open(login));

            Activity english = choose(device, "English");
            assertNotSame(login, english);
            assertEquals(Locale.ENGLISH, english.getResources().getConfiguration().getLocales().get(0));
            // the app's word and the system's, both read from the Russian strings
            assertEquals("Язык (Язык)", label(english));
            assertEquals("English", open(english));

            Activity russian = choose(device, "Русский");
            assertEquals("ru", russian.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals("Язык", label(russian));
            assertEquals("Русский", open(russian));
        } finally {
            server.stop();
            System.clearProperty("driver.servers");
        }
    }
}
