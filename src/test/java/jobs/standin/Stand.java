package jobs.standin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.compose.ui.node.LayoutNode;

import androidx.compose.ui.platform.ComposeView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import activities.MainActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;

import server.StubServer;

/** The stand-in's jobs' start (the stand-in with this part's data file) and the taps their screens take. */
final class Stand {
    private Stand() {
    }

    /** The stand-in on stubs/server/standin.json, the app pointed at it; the phone has been up a while. */
    static StubServer start() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/standin.json"));
        System.setProperty("driver.servers", server.baseUrl());
        return server;
    }

    /**
     * Waits for the driver service's second status poll, so the first one's answer is in: the profile's rows change with
     * it, and a tap while they change is dropped (the app's click guard, ClickActionObserver).
     */
    static void firstStatus(StubServer server, String phone) throws InterruptedException {
        JobSession.nextPoll(server, server.store.driverByPhone(phone));
    }

    /** From the launcher to the login form: the location allowed, Войти, already a driver. */
    static Activity loginForm(Device device) throws Exception {
        Activity login = device.launch();
        Device.allow(login);
        JobSession.click(login.getWindow().getDecorView(), "Войти");
        Device.answer("Вы уже зарегистрированы как водитель?", "Да");
        return login;
    }

    /** On the login form: this phone and password, Войти, the phone confirmed, then the lessons; the main screen. */
    static Activity logIn(Device device, Activity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(ViewIds.Phone)).setText(phone);
        ((EditText) login.findViewById(ViewIds.Password)).setText(password);
        login.findViewById(ViewIds.Login).performClick();
        Device.answer("Ваш номер:", "Продолжить");
        return lessons(device);
    }

    /** The lessons a login opens, each slide's forward button, then the main screen. */
    static Activity lessons(Device device) throws Exception {
        Activity lessons = device.next();
        while (!lessons.isFinishing()) {
            List<LayoutNode> buttons = new ArrayList<>();
            Device.clickables(content(lessons).getRoot(), buttons);
            buttons.get(buttons.size() - 1).performClick();
            ShadowLooper.idleMainLooper();
        }
        device.endFinished();
        while (!(device.top() instanceof MainActivity)) device.next();
        return device.top();
    }

    /** The screen's Compose content. */
    static ComposeView content(android.app.Activity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the item with this text in the list of the dialog on screen. */
    static boolean tapItem(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && tapItem(dialog.getWindow().getDecorView(), text);
    }

    private static boolean tapItem(View view, String text) {
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) return list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tapItem(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
