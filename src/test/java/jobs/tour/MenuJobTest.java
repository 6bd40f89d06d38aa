package jobs.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import activities.DiagActivity;
import activities.MainActivity;
import activities.TextSizeActivity;
import activities.references.ReferenceActivity;
import androidx.compose.ui.platform.ComposeView;
import app.App;
import app.res.ids.ViewIds;
import jobs.JobSession;
import service.DriverService;
import start.ServiceHost;
import start.StartApp;

/** Issue 15's menu jobs: each entry of the main screen's menu opens its screen, and that screen shows its content. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MenuJobTest {
    /** The main screen as the login opens it, with the session's driver. */
    static MainActivity main() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).addFlags(98304)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the menu and taps the entry; returns the screen it opened. */
    static Activity open(Activity from, String entry) throws Exception {
        from.findViewById(ViewIds.Menu).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(entry, JobSession.click(from.getWindow().getDecorView(), entry));
        return TourJobTest.next(from);
    }

    @Test
    public void reference() throws Exception {
        try (JobSession session = new JobSession()) {
            Activity screen = open(main(), "Справка");
            assertEquals(ReferenceActivity.class, screen.getClass());
            String texts = ((ComposeView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).texts().toString();
            assertTrue(texts, texts.contains("Справка") && texts.contains("Как взять заказ"));
        }
    }

    @Test
    public void diagnostics() throws Exception {
        try (JobSession session = new JobSession()) {
            Activity screen = open(main(), "Диагностика");
            assertEquals(DiagActivity.class, screen.getClass());
            assertTrue(JobSession.shows(screen, "Поверх других приложений"));
        }
    }

    @Test
    public void textSize() throws Exception {
        try (JobSession session = new JobSession()) {
            Activity settings = open(main(), "Настройки");
            JobSession.click(settings.getWindow().getDecorView(), "Размер текста");
            Activity screen = TourJobTest.next(settings);
            assertEquals(TextSizeActivity.class, screen.getClass());
            assertTrue(JobSession.shows(screen, "Пример заказа"));
            assertFalse(screen.findViewById(ViewIds.Reset).isEnabled());
        }
    }

    /** Статистика shows the income plan that the status brings (the plan's layouts). */
    @Test
    public void statisticsIncomePlan() throws Exception {
        try (JobSession session = new JobSession()) {
            // the server's income plan for the driver: 7 rides done, targets at 5, 10 and 20 rides
            session.driver.add("progress", com.google.gson.JsonParser.parseString("{orders: 7, targets: [{orders: 5, amount: 50000},"
                    + " {orders: 10, amount: 120000}, {orders: 20, amount: 300000}]}"));
            MainActivity main = main();
            // going online brings the status with the plan
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> App.orderProgress != null);
            Activity screen = open(main, "Статистика");
            // each target of the plan: its money and its rides
            JobSession.waitFor(() -> JobSession.shows(screen, "20 поезд"));
            assertTrue(JobSession.shows(screen, "5 поезд") && JobSession.shows(screen, "10 поезд"));
        }
    }

    @Test
    public void exit() throws Exception {
        try (JobSession session = new JobSession()) {
            MainActivity main = main();
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            JobSession.click(main.getWindow().getDecorView(), "Выход");
            jobs.Device.answer("Выйти из приложения? Новые заказы приходить не будут.", "Выйти");
            assertTrue(main.isFinishing());
            // the driver service stopped: nothing runs it, and it polls no more
            assertNull(ServiceHost.instance(DriverService.class));
            assertNull(session.service.callback);
            assertFalse(App.serviceActive);
        }
    }
}
