package jobs;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import api.ApiState;
import app.App;
import app.tasks.ApiClient;
import app.tasks.PrefsBundleSync;
import common.Clock;
import server.Store;
import server.StubServer;
import service.DriverService;
import service.OfferResponseHandler;
import start.ServiceHost;
import start.StartApp;

/**
 * The jobs' common start: the server stand-in with the README's data file on 127.0.0.1, the app pointed at it and
 * the data file's driver logged in (the session token the login screen keeps); waits for answers on the main looper.
 */
public final class JobSession implements AutoCloseable {
    public final StubServer server;
    public final JsonObject driver;
    public final DriverService service;

    public JobSession() throws Exception {
        this(driver -> { });
    }

    /** The same, with the driver record set up first (what the server holds for the login's answer). */
    public JobSession(java.util.function.Consumer<JsonObject> setup) throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        driver = server.store.driverByPhone("79001234567");
        setup.accept(driver);
        ApiState.setServerUrls(new String[] {server.baseUrl()});
        Application app = RuntimeEnvironment.getApplication();
        StartApp.provideServices(app);
        // what an earlier login left (AppState.applySettings): the driver's phone in the app's preferences, read back
        // as the app reads them when its process starts, and the session token, kept by the app's own client
        PrefsBundleSync.prefsHolder.getEditor(app).putLong("phone", Long.parseLong(Store.str(driver, "phone"))).commit();
        new ApiClient(app, String.class).setToken(server.store.newToken(driver));
        ((App) app).loadSettings(PrefsBundleSync.prefsHolder.getPrefs(app));
        // the driver service, started as the main screen starts it, begins the session with them as its first poll
        // does (OfferResponseHandler: the login with the token, whose answer, AppConfig, brings the settings)
        app.startService(new android.content.Intent(app, DriverService.class));
        waitFor(() -> ServiceHost.instance(DriverService.class) != null);
        service = ServiceHost.instance(DriverService.class);
        new OfferResponseHandler(service).start();
        waitFor(() -> Clock.lastUpdate > 1L);
    }

    /** Runs the main looper until the condition holds (30 s at most: a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // the main looper's clock follows the wait, so delayed posts (a click's 200 ms debounce) run
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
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
        // the service ends with the test, unless it has ended already (the driver left the app)
        if (ServiceHost.instance(DriverService.class) == service) service.onDestroy();
        server.stop();
    }
}
