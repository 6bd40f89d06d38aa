package jobs.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import activities.LoginWebViewActivity;
import activities.RegisterActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The login web page: a new driver opens the registration from the launcher; the offer link its note shows
 * (the server's offer_url, which the sync hands a device with no driver) opens in the login's web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class LoginWebPageJobTest {
    @Test
    public void offerOpensInTheLoginsWebPage() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/drivers.json"))).getAsJsonObject();
        data.add("guest", JsonParser.parseString("{offer_url: 'https://taxi.example/offer'}"));
        Path file = Files.createTempFile("drivers", ".json");
        Files.writeString(file, data.toString());
        StubServer server = StubServer.start(0, file);
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            Activity login = device.launch();
            Device.allow(login);
            JobSession.click(login.getWindow().getDecorView(), "Зарегистрироваться");
            RegisterActivity register = device.next(RegisterActivity.class);
            TextView note = register.findViewById(ViewIds.Confidential);
            JobSession.waitFor(() -> note.getText().toString().contains("https://taxi.example/offer"));
            // a tap on the link
            ((Spanned) note.getText()).getSpans(0, note.length(), ClickableSpan.class)[0].onClick(note);
            LoginWebViewActivity page = device.next(LoginWebViewActivity.class);
            JobSession.waitFor(() -> page.isLoadingPage);
            assertEquals("https://taxi.example/offer", Shadows.shadowOf(page.webView).getLastLoadedUrl());
        } finally {
            server.stop();
            Files.delete(file);
        }
    }
}
