package jobs.background;

import jobs.JobSession;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.AppState;

/**
 * The storage job: the app keeps its sound files on the phone's memory card while one is in; when the card
 * is taken out, the app hears of it (StorageStateReceiver, from the manifest) and keeps them in its own storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StorageJobTest {
    @Test
    public void noticesTheCardLeaving() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (JobSession session = JobSession.logIn()) {
            assertEquals(new File(application.getExternalFilesDir(null), "sound"), AppState.resourceDir(application));
            // the card is taken out
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            // (without the card's file: address: Robolectric registers the manifest's filter without its data scheme)
            application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED));
            JobSession.waitFor(() -> AppState.filesDir == null);
            assertEquals(new File(application.getFilesDir(), "sound"), AppState.resourceDir(application));
        }
    }
}
