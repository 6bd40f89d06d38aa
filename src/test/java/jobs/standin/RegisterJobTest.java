package jobs.standin;

import static jobs.cars.CarsJobTest.click;
import static jobs.cars.CarsJobTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.XAlertDialog;
import androidx.compose.ui.node.LayoutNode;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import activities.AccountConfirmActivity;
import activities.MainActivity;
import activities.RegisterActivity;
import app.App;
import app.AppState;
import app.res.ids.ViewIds;
import app.ui.RegisterFormViews;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * A new driver registers from the launcher: the note shows the offer's links, the personal data, the car, the nickname,
 * the phone with its SMS password and the terms; the lessons, the main screen, and Мои данные offers the documents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RegisterJobTest {
    @Test
    public void registersAndIsOfferedTheDocuments() throws Exception {
        StubServer server = Stand.start();
        try {
            Device device = new Device();
            Activity login = device.launch();
            JobSession.click(login.getWindow().getDecorView(), "Зарегистрироваться");
            RegisterActivity register = (RegisterActivity) device.next();
            // the note links the offer and the personal data law, which a device without a session gets too
            JobSession.waitFor(() -> JobSession.shows(register, "https://example.com/offer.html"));
            assertTrue(JobSession.shows(register, "https://example.com/personal-data.html"));
            RegisterFormViews form = register.formViews;
            JobSession.click(form.next, "Зарегистрироваться");
            JobSession.waitFor(() -> form.country.getAdapter() != null && !RegisterActivity.citySpinnerSuppressed);
            form.surname.setText("Орлов");
            form.name.setText("Пётр");
            form.dateOfBirth.performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ((XAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            form.experience.setSelection(5);
            select(form.country, "Центральный регион");
            JobSession.waitFor(() -> form.city.getAdapter().getCount() > 1 && !RegisterActivity.districtSpinnerSuppressed);
            select(form.city, "Москва");
            JobSession.click(form.next, "Продолжить");
            JsonObject draft = server.store.draft(AppState.deviceId(RuntimeEnvironment.getApplication(), App.networkChecks));
            JobSession.waitFor(() -> draft.has("city_id") && register.step == 3);
            // the car page: the brand typed into "Указать другую", colour, year and plate tapped
            JobSession.click(form.next, "Продолжить");
            Activity car = device.next();
            tap(car, "Указать другую");
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            XAlertDialog other = (XAlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) other.findViewById(ViewIds.Value)).setText("kia rio");
            other.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            tap(car, "белый", "2020", "А", "7", "7", "7", "А", "А", "7", "7", "OK");
            RegisterActivity nickname = (RegisterActivity) device.next();
            RegisterFormViews form2 = nickname.formViews;
            JobSession.waitFor(() -> form2.nickname.getAdapter() != null && !RegisterActivity.nicknameSpinnerSuppressed);
            form2.nickname.setSelection(1);
            ShadowLooper.idleMainLooper();
            JobSession.click(form2.next, "Продолжить");
            ShadowLooper.idleMainLooper();
            form2.phone.setText("9005550009");
            form2.getPassword.performClick();
            JobSession.waitFor(() -> draft.has("sms_code") && form2.noPassword.isShown());
            form2.password.setText(draft.get("sms_code").getAsString());
            form2.login.performClick();
            ShadowLooper.idleMainLooper();
            View terms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            checkBox(terms).setChecked(true);
            JobSession.click(terms, "Зарегистрироваться");
            Activity main = lessons(device);
            // the new driver's session allows the documents (the data file's new_driver config): Мои данные offers them
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            JobSession.click(main.getWindow().getDecorView(), "Мои данные");
            Activity profile = device.next();
            JobSession.waitFor(() -> JobSession.shows(profile, "Фотографии документов"));
            JobSession.click(profile.getWindow().getDecorView(), "Фотографии документов");
            assertEquals(AccountConfirmActivity.class, device.next().getClass());
        } finally {
            server.stop();
        }
    }

    /** The lessons the login opens, each slide's forward button, then the main screen. */
    private static Activity lessons(Device device) throws Exception {
        Activity lessons = device.next();
        while (!lessons.isFinishing()) {
            List<LayoutNode> buttons = new ArrayList<>();
            Device.clickables(Stand.content(lessons).getRoot(), buttons);
            buttons.get(buttons.size() - 1).performClick();
            ShadowLooper.idleMainLooper();
        }
        device.endFinished();
        while (!(device.top() instanceof MainActivity)) device.next();
        return device.top();
    }

    private static void tap(Activity car, String... texts) throws Exception {
        for (String text : texts) {
            JobSession.waitFor(() -> shows(Stand.content(car).getRoot(), text));
            assertTrue(text, click(Stand.content(car).getRoot(), text));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void select(Spinner list, String name) {
        for (int i = 1; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof app.connection.City && name.equals(((app.connection.City) row).name)) list.setSelection(i);
        }
        ShadowLooper.idleMainLooper();
    }

    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
