package jobs.misc;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.MessagesActivity;
import jobs.JobSession;

/** The driver's messages: from the main menu, the dispatcher's room and its message (the data file's chat_rooms). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessagesJobTest {
    @Test
    public void showsTheDriversMessages() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // a device that has been up for a while: the chat's refresh timer measures its period from boot
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            session.menu("Сообщения");
            Activity messages = session.device.next(MessagesActivity.class);
            JobSession.waitFor(() -> JobSession.shows(messages, "Тверская закрыта, объезд по Садовому кольцу"));
            JobSession.waitFor(() -> JobSession.shows(messages, "Диспетчер"));
        }
    }
}
