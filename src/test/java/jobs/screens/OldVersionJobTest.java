package jobs.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import activities.MessagesActivity;
import activities.OldVersionActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The old-version notice: the server serves no version below the data's minVersionCode (the installed one is
 * 1), so the login's answer says the app is too old (upgrade) and the old-version screen replaces the app's screens;
 * its Чат opens the manager's room of the driver's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class OldVersionJobTest {
    @Test
    public void tooOldForTheServer() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/drivers.json"))).getAsJsonObject();
        data.getAsJsonObject("app_update").addProperty("minVersionCode", 2);
        Path file = Files.createTempFile("drivers", ".json");
        Files.writeString(file, data.toString());
        StubServer server = StubServer.start(0, file);
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            device.submitLogin("9001234567", "taxi2024");
            while (!(device.top() instanceof OldVersionActivity)) device.next();
            OldVersionActivity screen = (OldVersionActivity) device.top();
            assertTrue(JobSession.shows(screen, "Эта версия приложения устарела. Чтобы продолжить работу, обновите приложение."));
            // it is the app's only screen: the ones the login opened ended
            device.endFinished();
            assertEquals(screen, device.top());
            JobSession.click(screen.getWindow().getDecorView(), "Чат");
            MessagesActivity chat = device.next(MessagesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(chat, "Тверская закрыта"));
            // back: the old-version screen again
            device.back();
            assertEquals(screen, device.top());
        } finally {
            server.stop();
            Files.delete(file);
        }
    }
}
