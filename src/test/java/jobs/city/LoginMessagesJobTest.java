package jobs.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.XAlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.MainActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The server's message that comes with a login through the form (after the lessons) shows on the
 * main screen with its buttons, and the driver's answer reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class LoginMessagesJobTest {
    @Test
    public void showsTheLoginsMessage() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        JsonObject driver = server.store.driverByPhone("79001234567");
        driver.getAsJsonObject("config").add("messages", StubServer.GSON.fromJson(
                "[{\"id\": 78, \"title\": \"Диспетчер\", \"message\": \"Завтра ремонт дороги на ул. Ленина\"}]", JsonArray.class));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            MainActivity main = (MainActivity) new Device().logIn("9001234567", "taxi2024");
            JobSession.waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && start.StartApp.visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Завтра ремонт дороги"))
                        && ((XAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
            });
            Dialog message = ShadowDialog.getLatestDialog();
            assertTrue(start.StartApp.visibleTexts(message.getWindow().getDecorView()).contains("Диспетчер"));
            JobSession.click(message.getWindow().getDecorView(), main.getString(app.res.ids.StringRes.Understood));
            JobSession.waitFor(() -> driver.has("answered") && driver.getAsJsonObject("answered").has("78"));
            assertEquals("ok", driver.getAsJsonObject("answered").get("78").getAsString());
        } finally {
            server.stop();
        }
    }
}
