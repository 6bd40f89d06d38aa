package jobs.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.AdActivity;
import activities.AdListActivity;
import activities.ChatActivity;
import activities.MainActivity;
import app.App;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The drivers' chat from an ad of another driver, from the launcher: Объявления, the ad, Написать
 * opens the ad's room "#<ad>"; an empty message is refused (the send button stays off, the keyboard's Send does
 * nothing); a message written is sent (send_message2) and shows as the server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class AdChatJobTest {
    @Test
    public void writesToTheAdsOwner() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
            // the menu button opens the drawer menu
            main.findViewById(ViewIds.Menu).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(JobSession.click(main.menuView, "Объявления"));
            AdListActivity ads = device.next(AdListActivity.class);
            JobSession.waitFor(() -> JobSession.shows(ads, "Продам"));
            JobSession.click(ads.getWindow().getDecorView(), "Продам");
            JobSession.waitFor(() -> JobSession.shows(ads, "Зимние шины R15"));
            JobSession.click(ads.getWindow().getDecorView(), "Зимние шины R15");
            AdActivity ad = device.next(AdActivity.class);
            JobSession.waitFor(() -> JobSession.shows(ad, "Написать"));
            JobSession.click(ad.getWindow().getDecorView(), "Написать");
            ChatActivity chat = device.next(ChatActivity.class);
            assertEquals("#501", chat.contentHolder.getCurrentRoom().id);

            // nothing written: the send button stays off and the keyboard's Send sends nothing
            assertTrue(chat.contentHolder.inputField.isShown());
            assertFalse(chat.contentHolder.getSendButton().isEnabled());
            chat.contentHolder.inputField.onEditorAction(EditorInfo.IME_ACTION_SEND);
            ShadowLooper.idleMainLooper();
            assertTrue(App.pendingByKey.getOrDefault("#501", java.util.List.of()).isEmpty());

            chat.contentHolder.inputField.setText("Шины ещё продаются?");
            assertTrue(chat.contentHolder.getSendButton().isEnabled());
            chat.contentHolder.getSendButton().performClick();
            JobSession.waitFor(() -> ChatRooms.message(server, "#501", "Шины ещё продаются?") != null);
            JobSession.waitFor(() -> App.pendingByKey.get("#501").isEmpty() && JobSession.shows(chat, "Шины ещё продаются?"));
            assertNull(ChatRooms.message(server, "#501", ""));
        } finally {
            server.stop();
        }
    }
}
