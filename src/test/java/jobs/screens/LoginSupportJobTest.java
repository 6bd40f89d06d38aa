package jobs.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import activities.LoginHelpActivity;
import activities.LoginMessagesActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The help and support before a login: the server's sync gives a device with no driver a manager token ('_'),
 * so the login screen shows its manager button; it opens the manager's messages, whose help item opens the help topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class LoginSupportJobTest {
    @Test
    public void managerBeforeALogin() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/drivers.json"))).getAsJsonObject();
        data.add("guest", JsonParser.parseString("{rooms: [{id: 'MANAGER', messages: [{id: 1, flags: 1, timestamp: 1765789200,"
                + " author: 'Поддержка', author_id: 'MANAGER', text: 'Здравствуйте! Чем помочь?'}]}],"
                + " help_topics: {MANAGER: {title: 'Помощь', topics: [{id: 'login', name: 'Не могу войти',"
                + " questions: [{id: 'phone', name: 'Телефон', flags: 1}]}]}}}"));
        Path file = Files.createTempFile("drivers", ".json");
        Files.writeString(file, data.toString());
        StubServer server = StubServer.start(0, file);
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            Activity login = device.launch();
            Device.allow(login);
            View manager = login.findViewById(ViewIds.Manager);
            JobSession.waitFor(() -> manager.getVisibility() == View.VISIBLE);
            manager.performClick();
            LoginMessagesActivity messages = device.next(LoginMessagesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(messages, "Здравствуйте! Чем помочь?"));
            JobSession.waitFor(() -> messages.getActionBarView() != null && messages.getActionBarView().getVisibility() == View.VISIBLE);
            messages.getActionBarView().performClick();
            LoginHelpActivity help = device.next(LoginHelpActivity.class);
            JobSession.waitFor(() -> JobSession.shows(help, "Не могу войти"));
        } finally {
            server.stop();
            Files.delete(file);
        }
    }
}
