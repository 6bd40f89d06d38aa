package jobs.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

/** Each entry of the main screen's menu opens its screen, and that screen shows its content. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MenuJobTest {
    /** Opens the main screen's menu and taps the entry; returns the screen it opened. */
    static Activity open(JobSession session, String entry) throws Exception {
        session.menu(entry);
        return session.device.next();
    }

    @Test
    public void reference() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            Activity screen = open(session, "Справка");
            assertEquals(ReferenceActivity.class, screen.getClass());
            String texts = ((ComposeView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).texts().toString();
            assertTrue(texts, texts.contains("Справка") && texts.contains("Как взять заказ"));
        }
    }

    @Test
    public void diagnostics() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            Activity screen = open(session, "Диагностика");
            assertEquals(DiagActivity.class, screen.getClass());
            assertTrue(JobSession.shows(screen, "Поверх других приложений"));
        }
    }

    @Test
    public void textSize() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            Activity settings = open(session, "Настройки");
            JobSession.click(settings.getWindow().getDecorView(), "Размер текста");
            Activity screen = session.device.next();
            assertEquals(TextSizeActivity.class, screen.getClass());
            assertTrue(JobSession.shows(screen, "Пример заказа"));
            assertFalse(screen.findViewById(ViewIds.Reset).isEnabled());
        }
    }

    /** Статистика shows the income plan that the status brings (the plan's layouts). */
    @Test
    public void statisticsIncomePlan() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // the server's income plan for the driver: 7 rides done, targets at 5, 10 and 20 rides
            session.driver.add("progress", com.google.gson.JsonParser.parseString("{orders: 7, targets: [{orders: 5, amount: 50000},"
                    + " {orders: 10, amount: 120000}, {orders: 20, amount: 300000}]}"));
            MainActivity main = session.main;
            // going online brings the status with the plan
            main.busyFreeCheck.performClick();
            JobSession.waitFor(() -> App.orderProgress != null);
            Activity screen = open(session, "Статистика");
            // each target of the plan: its money and its rides
            JobSession.waitFor(() -> JobSession.shows(screen, "20 поезд"));
            assertTrue(JobSession.shows(screen, "5 поезд") && JobSession.shows(screen, "10 поезд"));
        }
    }

    @Test
    public void exit() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            MainActivity main = session.main;
            session.menu("Выход");
            jobs.Device.answer("Выйти из приложения? Новые заказы приходить не будут.", "Выйти");
            assertTrue(main.isFinishing());
            // the driver service stopped: nothing runs it, and it polls no more
            assertNull(ServiceHost.instance(DriverService.class));
            assertNull(session.service.callback);
            assertFalse(App.serviceActive);
        }
    }
}
