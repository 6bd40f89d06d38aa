package jobs;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import activities.MainActivity;
import api.ApiState;
import app.res.ids.ViewIds;
import common.Clock;
import server.Store;
import server.StubServer;
import service.DriverService;
import start.ServiceHost;
import start.StartApp;

/**
 * The jobs' common start, as a driver starts: the server stand-in with the README's data file on 127.0.0.1, the
 * setting that points the app at it, then the launcher, the login form with the data file's driver, the lessons and
 * the main screen that the login opens (which starts the driver service); waits for answers on the main looper.
 */
public final class JobSession implements AutoCloseable {
    public final StubServer server;
    public final JsonObject driver;
    public final Device device;
    public final MainActivity main;
    public final DriverService service;
    /** The session the last stand-in's driver held when the last job ended. */
    private static String kept;

    private JobSession(java.util.function.BiConsumer<StubServer, JsonObject> setup, Device device) throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        driver = server.store.driverByPhone("79001234567");
        // the app's process outlives a test (the JVM's statics): the server, like the real one, still knows the
        // session it kept from the last login
        if (kept != null) driver.addProperty("token", kept);
        setup.accept(server, driver);
        ApiState.setServerUrls(new String[] {server.baseUrl()});
        this.device = device;
        // the phone has been up a while, as a driver's phone is (the app's first sync waits for its uptime)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        main = (MainActivity) device.logIn("9001234567", "taxi2024");
        waitFor(() -> ServiceHost.instance(DriverService.class) != null);
        service = ServiceHost.instance(DriverService.class);
        waitFor(() -> Clock.lastUpdate > 1L);
    }

    /** The driver logs in as a driver does, on the device: the launcher, the login form, the lessons, the main screen. */
    public static JobSession logIn() throws Exception {
        return logIn(driver -> { });
    }

    /** The same, with the driver record set up first (what the server holds for the login's answer). */
    public static JobSession logIn(java.util.function.Consumer<JsonObject> setup) throws Exception {
        return logIn((server, driver) -> setup.accept(driver));
    }

    /** The same, with the stand-in at hand for the set-up (a record that names the stand-in's address, as a banner's picture). */
    public static JobSession logIn(java.util.function.BiConsumer<StubServer, JsonObject> setup) throws Exception {
        return new JobSession(setup, new Device());
    }

    /** Waits for the driver service's own status poll to start after this point and to bring its answer in. */
    public void nextPoll() throws InterruptedException {
        nextPoll(server, driver);
    }

    /** The same for this stand-in's driver record. */
    public static void nextPoll(StubServer server, JsonObject driver) throws InterruptedException {
        // the stand-in notes each poll's request: a second one starts once the first one's answer is taken
        for (int i = 0; i < 2; i++) {
            synchronized (server.store) {
                driver.remove("last_request");
            }
            waitFor(() -> driver.has("last_request"));
        }
    }

    /** The driver opens the main screen's menu and taps this entry (scrolling the list down to it). */
    public void menu(String entry) {
        // the main screen on top (the login's, or a new one when the driver came back to the app)
        Activity main = device.top() instanceof MainActivity ? device.top() : this.main;
        main.findViewById(ViewIds.Menu).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = main.findViewById(ViewIds.MenuList);
        for (int at = 0; !click(list, entry); at++) {
            if (at >= list.getCount()) throw new AssertionError("the menu has no " + entry);
            list.setSelection(at);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (30 s at most: a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out" + (Device.current == null ? "" : " (" + Device.current + ")"));
            // the main looper's clock follows the wait, so delayed posts (a click's 200 ms debounce) run
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (Device.current != null) Device.current.endFinished();
            Thread.sleep(20);
        }
    }

    public static boolean shows(Activity activity, String text) {
        return StartApp.visibleTexts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** Clicks the shown view with this text (a button of a screen or a dialog, a list row); false when none shows it. */
    public static boolean click(android.view.View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            // a tap on a text that takes no clicks lands on the clickable view around it (a list row)
            android.view.View target = view;
            while (!target.isClickable() && target.getParent() instanceof android.view.View) {
                if (target.getParent() instanceof android.widget.AdapterView) {
                    // a row of a list view: the list hands the tap to its item listener
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    return list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                target = (android.view.View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (click(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Override
    public void close() {
        // the driver goes back to the main screen and ends the day as the menu's Выход ends it (the driver service
        // stops), unless the job left the app already
        device.endFinished();
        for (int i = 0; i < 5 && device.top() != null && device.top() != main; i++) device.back();
        if (device.top() instanceof MainActivity) {
            // a notice still shown is closed first
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing()) shown.cancel();
            ShadowLooper.idleMainLooper();
            menu("Выход");
            android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (asked != null && asked.isShowing()) click(asked.getWindow().getDecorView(), "Выйти");
            ShadowLooper.idleMainLooper();
            device.endFinished();
        }
        // a day the menu could not end (the driver online, a notice over the menu): the service ends with the test
        if (ServiceHost.instance(DriverService.class) == service) service.onDestroy();
        kept = Store.str(driver, "token");
        server.stop();
    }
}
