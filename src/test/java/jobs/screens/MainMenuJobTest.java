package jobs.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.BalanceActivity;
import activities.ChatActivity;
import activities.MainActivity;
import activities.MessagesActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * The main menu: the drawer is the menu table with its icons; Служба поддержки opens the manager's room of the
 * messages, Чат водителей the drivers' chat; the main screen's balance opens the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MainMenuJobTest {
    private StubServer server;
    private final Device device = new Device();

    @Before
    public void start() throws Exception {
        // a device that has been up for a while: the chat's refresh timer measures its period from boot
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        server.store.driverByPhone("79001234567").getAsJsonArray("chat_rooms").add(JsonParser.parseString("{id: 'moscow',"
                + " name: 'Водители Москвы', read_by_me: 0, messages: [{id: 2, timestamp: 1765789300, author: 'Иван',"
                + " author_id: '2', text: 'На Ленинградке пробка'}]}"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the drawer and taps the entry (its row shows the table's icon); returns the screen it opened. */
    private Activity open(MainActivity main, String entry) throws Exception {
        main.findViewById(ViewIds.Menu).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(entry, find(main, entry).getCompoundDrawablesRelative()[0]);
        assertTrue(entry, JobSession.click(main.menuView, entry));
        return device.next();
    }

    private static TextView find(MainActivity main, String entry) {
        android.widget.ListView list = (android.widget.ListView) main.menuView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(ViewIds.Text);
            if (entry.contentEquals(text.getText())) return text;
        }
        throw new AssertionError(entry);
    }

    @Test
    public void menuEntries() throws Exception {
        MainActivity main = (MainActivity) device.logIn("9001234567", "taxi2024");
        // Служба поддержки: the manager's room and its message
        Activity support = open(main, "Служба поддержки");
        assertEquals(MessagesActivity.class, support.getClass());
        JobSession.waitFor(() -> JobSession.shows(support, "Тверская закрыта, объезд по Садовому кольцу"));
        device.back();
        // Чат водителей: the rooms, a room's messages
        Activity chat = open(main, "Чат водителей");
        assertEquals(ChatActivity.class, chat.getClass());
        JobSession.waitFor(() -> JobSession.shows(chat, "Водители Москвы"));
        JobSession.click(chat.getWindow().getDecorView(), "Водители Москвы");
        JobSession.waitFor(() -> JobSession.shows(chat, "На Ленинградке пробка"));
        device.back();
        while (device.top() != main) device.back();
        // the balance: the main screen's balance
        main.balanceView.performClick();
        assertEquals(BalanceActivity.class, device.next().getClass());
    }
}
