package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.App;
import org.robolectric.RuntimeEnvironment;
import jobs.JobSession;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/**
 * Logging in: from the start, the driver opens the login form, types the phone and the password and logs in (an empty
 * or a wrong password is refused); the next start of the app goes past the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginTest {

    static android.view.View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Presses a button of the dialog on screen. */
    static void answerDialog(int which) throws Exception {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.view.View) dialog.getClass().getMethod("getButton", int.class).invoke(dialog, which)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen the login opens (answering "show the phone to clients?" with yes when asked). */
    static Intent nextScreen(Activity activity, boolean answerPhoneDialog) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (answerPhoneDialog && dialog != null && dialog.isShowing()) {
                answerDialog(android.content.DialogInterface.BUTTON_POSITIVE);
                answerPhoneDialog = false;
            }
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** From the start, a registered driver opens the login form. */
    static Activity openLoginForm() throws Exception {
        // the driver lets the app see the location when Android asks
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = StartApp.startLauncherActivity();
        view(activity, "ToLogin").performClick();
        ShadowLooper.idleMainLooper();
        answerDialog(android.content.DialogInterface.BUTTON_POSITIVE); // "already registered?": yes
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Activity activity = openLoginForm();
            ((TextView) view(activity, "Phone")).setText("9001234567");
            // an empty password is refused before anything is sent
            view(activity, "Login").performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Введите пароль", ShadowToast.getTextOfLatestToast());
            // a wrong one: the server's refusal shows in a dialog and the form stays
            ((TextView) view(activity, "Password")).setText("taxi2025");
            view(activity, "Login").performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog refusal = ShadowDialog.getLatestDialog();
            assertTrue(StartApp.visibleTexts(refusal.getWindow().getDecorView()).contains("Неверный пароль"));
            assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
            answerDialog(android.content.DialogInterface.BUTTON_POSITIVE);
            // the right one logs in
            ((TextView) view(activity, "Password")).setText("taxi2024");
            view(activity, "Login").performClick();
            Intent next = nextScreen(activity, true);
            System.out.println("texts: " + StartApp.visibleTexts(activity.getWindow().getDecorView()));
            assertNotNull("no screen opened after logging in", next);
            // a first login opens the lessons before the main screen
            assertEquals("activities.references.lessons.LoginLessonsActivity", next.getComponent().getClassName());

            // the next start of the app (a new process: App reads the saved preferences) logs in with the kept
            // session, with nothing typed
            App.started = false;
            App.currentToken = null;
            ((App) RuntimeEnvironment.getApplication()).onCreate();
            Activity again = StartApp.startLauncherActivity();
            Intent skipped = nextScreen(again, false);
            assertNotNull("the next start stays on the login screen", skipped);
            assertEquals(next.getComponent(), skipped.getComponent());
        } finally {
            server.stop();
            // the app process ends with the test: the next start is a fresh one
            App.started = false;
        }
    }
}
