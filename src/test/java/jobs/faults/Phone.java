package jobs.faults;

import android.app.Activity;

import com.google.gson.JsonObject;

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

    /** Opens the main screen's menu, taps the entry and returns the screen it opened. */
    Activity menu(String entry) throws Exception {
        main.findViewById(ViewIds.Menu).performClick();
        ShadowLooper.idleMainLooper();
        if (!JobSession.click(main.getWindow().getDecorView(), entry)) throw new AssertionError("no menu entry " + entry);
        return device.next();
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty("driver.servers");
    }
}
