package jobs.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import activities.RegisterActivity;
import app.ui.RegisterFormViews;
import jobs.Device;
import jobs.JobSession;
import jobs.cars.CarsJobTest;
import server.StubServer;

/**
 * A new driver registers from the launcher (personal data, car, nickname, phone and its SMS password,
 * the terms), goes through the lessons, and sends the documents the server asks for from the profile: one photo
 * taken with the app's own camera, one picked in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class NewDriverDocumentsJobTest {
    static android.widget.CheckBox checkBox(android.view.View view) {
        if (view instanceof android.widget.CheckBox) return (android.widget.CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void registersAndSendsTheDocuments() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Phone.cameraAndGallery();
            // Moscow within a region, as the form's two lists take them
            JsonObject regions = server.store.regions();
            regions.getAsJsonArray("cities").get(0).getAsJsonObject().addProperty("parent_id", 100);
            regions.getAsJsonArray("cities").add(JsonParser.parseString("{\"id\": 100, \"name\": \"Центральный регион\"}"));
            JsonObject data = new JsonObject();
            data.add("regions", regions);
            // what the server gives a new driver: the documents page, and two documents to send
            data.add("new_driver", JsonParser.parseString("{\"config\": {\"allow_documents\": 1}, \"documents\": [{\"id\": \"7\","
                    + " \"name\": \"Документы\", \"documents\": [{\"id\": \"1\", \"name\": \"Водительское удостоверение\"},"
                    + " {\"id\": \"2\", \"name\": \"СТС\"}]}]}"));
            server.store.load(new java.io.StringReader(data.toString()));
            Device device = new Device();
            Activity login = device.launch();
            Device.allow(login);
            assertTrue(JobSession.click(login.getWindow().getDecorView(), "Зарегистрироваться"));
            RegisterActivity register = device.next(RegisterActivity.class);
            RegisterFormViews form = register.formViews;
            jobs.register.RegisterFormJobTest.fillForm(form);
            JobSession.waitFor(() -> register.step == 3);
            JobSession.click(form.next, "Продолжить");
            Activity car = device.next();
            ComposeView page = (ComposeView) ((ViewGroup) car.findViewById(android.R.id.content)).getChildAt(0);
            for (String text : new String[] {"Лада", "Веста", "серый", "2020", "А", "7", "7", "7", "А", "А", "7", "7", "OK"}) {
                JobSession.waitFor(() -> CarsJobTest.shows(page.getRoot(), text));
                assertTrue(text, CarsJobTest.click(page.getRoot(), text));
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            JobSession.waitFor(car::isFinishing);
            RegisterActivity last = device.next(RegisterActivity.class);
            RegisterFormViews page4 = last.formViews;
            JobSession.waitFor(() -> page4.nickname.getAdapter() != null && !RegisterActivity.nicknameSpinnerSuppressed);
            page4.nickname.setSelection(1);
            ShadowLooper.idleMainLooper();
            JobSession.click(page4.next, "Продолжить");
            ShadowLooper.idleMainLooper();
            page4.phone.setText("9007654321");
            page4.getPassword.performClick();
            JsonObject draft = server.store.draft(app.AppState.deviceId(last, app.App.networkChecks));
            JobSession.waitFor(() -> draft.has("sms_code") && page4.noPassword.isShown());
            page4.password.setText(draft.get("sms_code").getAsString());
            page4.login.performClick();
            ShadowLooper.idleMainLooper();
            android.view.View terms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            checkBox(terms).setChecked(true);
            JobSession.click(terms, "Зарегистрироваться");
            Activity lessons = device.next();
            ComposeView slides = (ComposeView) ((ViewGroup) lessons.findViewById(android.R.id.content)).getChildAt(0);
            while (!lessons.isFinishing()) {
                // each slide's forward button (the panel's last)
                java.util.List<androidx.compose.ui.node.LayoutNode> buttons = new java.util.ArrayList<>();
                Device.clickables(slides.getRoot(), buttons);
                buttons.get(buttons.size() - 1).performClick();
                ShadowLooper.idleMainLooper();
            }
            device.endFinished();
            while (!(device.top() instanceof activities.MainActivity)) device.next();
            Activity main = device.top();
            main.findViewById(app.res.ids.ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(JobSession.click(main.getWindow().getDecorView(), "Мои данные"));
            Activity profile = device.next(activities.ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Фотографии документов"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Фотографии документов"));
            activities.AccountConfirmActivity documents = device.next(activities.AccountConfirmActivity.class);
            JobSession.waitFor(() -> JobSession.shows(documents, "СТС"));
            assertTrue(JobSession.click(documents.getWindow().getDecorView(), "Водительское удостоверение"));
            Phone.takePhoto(device, true);
            JobSession.waitFor(() -> documents.currentUpload != null);
            assertTrue(JobSession.click(documents.getWindow().getDecorView(), "Отправить"));
            JobSession.waitFor(() -> !JobSession.shows(documents, "Водительское удостоверение"));
            JobSession.waitFor(documents::isIdle);
            assertTrue(JobSession.click(documents.getWindow().getDecorView(), "СТС"));
            Phone.pickFromGallery(device, 0xff884422);
            JobSession.waitFor(() -> documents.currentUpload != null);
            assertTrue(JobSession.click(documents.getWindow().getDecorView(), "Отправить"));
            // all sent: the page closes and the profile is back
            JobSession.waitFor(documents::isFinishing);
            device.endFinished();
            assertEquals(profile, device.top());
            JsonObject driver = server.store.driverByPhone("79007654321");
            assertEquals(2, driver.getAsJsonObject("photos").size());
        } finally {
            server.stop();
        }
    }
}
