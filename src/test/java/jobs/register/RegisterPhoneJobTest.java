package jobs.register;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.RegisterActivity;
import activities.references.lessons.LoginLessonsActivity;
import api.ApiState;
import app.ui.RegisterFormViews;
import jobs.JobSession;
import server.StubServer;
import start.StartApp;

/**
 * The registration's last pages, as the car form hands back: a nickname the server offers, then a new phone gets
 * its password by SMS, the terms are accepted and the new driver is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterPhoneJobTest {
    static CheckBox checkBox(android.view.View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox found = checkBox(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void registersWithPhoneAndSmsCode() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        try {
            ApiState.setServerUrls(new String[] {server.baseUrl()});
            StartApp.provideServices(RuntimeEnvironment.getApplication());
            JsonObject draft = server.store.draft(RegisterFormJobTest.udid());
            draft.addProperty("surname", "Петров");
            draft.addProperty("name", "Иван");
            draft.addProperty("city_id", 1);
            Intent back = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("tag", 3).putExtra("car_next", true);
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, back).setup().get();
            RegisterFormViews form = activity.formViews;
            assertEquals(4, activity.step);
            JobSession.waitFor(() -> form.nickname.getAdapter() != null && !RegisterActivity.nicknameSpinnerSuppressed);
            form.nickname.setSelection(1);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            JobSession.click(form.next, "Продолжить");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            form.phone.setText("9007654321");
            form.getPassword.performClick();
            JobSession.waitFor(() -> draft.has("sms_code") && form.noPassword.isShown());
            form.password.setText(draft.get("sms_code").getAsString());
            form.login.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // the terms: agreed, then the registration goes out
            android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            checkBox(dialog).setChecked(true);
            JobSession.click(dialog, "Зарегистрироваться");
            JobSession.waitFor(activity::isFinishing);
            JsonObject driver = server.store.driverByPhone("79007654321");
            assertEquals("Иван П.", driver.get("nickname").getAsString());
            assertEquals("Петров", driver.get("surname").getAsString());
            // logged in with the new driver's session: a first login opens the lessons
            assertEquals(driver.get("token").getAsString(), app.AppState.loadToken(activity));
            assertEquals(LoginLessonsActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
