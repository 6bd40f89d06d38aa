package jobs.background;

import jobs.JobSession;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.nio.file.Paths;

import server.StubServer;
import start.StartApp;

/** The update check's rule: a server whose newest version is the installed one (1) offers nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdateRulesTest {
    @Test
    public void theCurrentVersionIsNotOffered() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        server.store.load(new StringReader("{\"app_update\": {\"versionCode\": 1, \"versionName\": \"1.0\", \"checksum\": \"9f86d0\","
                + " \"signaturesChecksums\": \"0c9b\", \"filePath\": \"driver-1.apk\", \"fileSize\": 4}}"));
        System.setProperty("driver.servers", server.baseUrl());
        System.setProperty("driver.update_url", server.baseUrl() + "update");
        try {
            StartApp.startLauncherActivity();
            // the check runs 5 s after the login screen meets the update service; then a while more
            long end = System.currentTimeMillis() + 9000;
            JobSession.waitFor(() -> System.currentTimeMillis() > end);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertTrue(!dialog.isShowing() || !StartApp.visibleTexts(dialog.getWindow().getDecorView()).contains("Обновить"));
            }
        } finally {
            System.clearProperty("driver.servers");
            System.clearProperty("driver.update_url");
            server.stop();
        }
    }
}
