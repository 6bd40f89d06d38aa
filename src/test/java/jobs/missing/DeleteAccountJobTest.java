package jobs.missing;

import activities.ProfileActivity;
import jobs.JobSession;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.deleteAccount.DeleteAccountActivity;
import app.deleteaccount.LoadState;

/** Deleting the account: the server's options load, one is chosen, the delete goes out and the session ends. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeleteAccountJobTest {
    @Test
    public void deletesTheAccount() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("delete_options", JsonParser.parseString("[{\"name\": \"history\", \"text\": \"Удалить историю заказов\"}]"));
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Удалить аккаунт"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Удалить аккаунт"));
            DeleteAccountActivity activity = session.device.next(DeleteAccountActivity.class);
            JobSession.waitFor(() -> activity.getViewModel().getUiStateFlow().getValue().loadStatus == LoadState.LOADED);
            activity.getViewModel().onOptionChanged(0, true);
            activity.getViewModel().onDeleteClick();
            JobSession.waitFor(activity::isFinishing);
            assertTrue(session.driver.get("deleted").getAsBoolean());
            assertTrue(session.driver.get("delete_choice").toString().contains("history"));
            assertFalse(session.driver.has("token"));
        }
    }
}
