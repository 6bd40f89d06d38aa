package jobs.faults;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Consumer;

import activities.MainActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** The faults' jobs' start: the stand-in with the data file's driver (set up first), logged in from the launcher. */
final class Phone implements AutoCloseable {
    final StubServer server;
    final JsonObject driver;
    final Device device = new Device();
    final MainActivity main;

    Phone(Consumer<JsonObject> setup) throws Exception {
        // the phone has been up a while (as in the tour)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        driver = server.store.driverByPhone("79001234567");
        setup.accept(driver);
        System.setProperty("driver.servers", server.baseUrl());
        main = (MainActivity) device.logIn("9001234567", "taxi2024");
    }

    /**
     * Opens the main screen's menu, taps the entry and returns the screen it opened; a tap that opened nothing (the
     * location asked for instead, which the driver allows, or the entry not ready before the status came) is made again.
     */
    Activity menu(String entry) throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (int tries = 0; tries < 10; tries++) {
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            if (!JobSession.click(main.getWindow().getDecorView(), entry)) throw new AssertionError("no menu entry " + entry + " in " + start.StartApp.visibleTexts(main.getWindow().getDecorView()));
            for (int i = 0; i < 50 && app.peekNextStartedActivity() == null; i++) {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            if (app.peekNextStartedActivity() != null && !allowed()) return next();
        }
        throw new AssertionError("the menu entry " + entry + " opened nothing");
    }

    /** The screen the app opened (a start of the main screen itself, which the status asks for, comes up first). */
    Activity next() throws Exception {
        while (true) {
            allowed();
            Activity screen = device.next();
            if (!(screen instanceof MainActivity)) return screen;
        }
    }

    /** Waits for the app to start something; when that is the permissions' question, allows them and answers true. */
    private static boolean allowed() throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        JobSession.waitFor(() -> app.peekNextStartedActivity() != null);
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) return false;
        app.grantPermissions(app.getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return app.peekNextStartedActivity() == null || allowed();
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty("driver.servers");
    }
}
