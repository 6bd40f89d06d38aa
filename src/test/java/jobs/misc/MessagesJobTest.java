package jobs.misc;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.MainActivity;
import activities.MessagesActivity;
import jobs.JobSession;

/** The driver's messages: from the main menu, the dispatcher's room and its message (the data file's chat_rooms). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessagesJobTest {
    @Test
    public void showsTheDriversMessages() throws Exception {
        try (JobSession session = new JobSession()) {
            // a device that has been up for a while: the chat's refresh timer measures its period from boot
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            JobSession.click(main.menuView, "Сообщения");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            Activity messages = Robolectric.buildActivity(MessagesActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.shows(messages, "Тверская закрыта, объезд по Садовому кольцу"));
            JobSession.waitFor(() -> JobSession.shows(messages, "Диспетчер"));
        }
    }
}
