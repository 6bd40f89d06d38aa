package jobs.background;

import jobs.JobSession;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Paths;
import java.util.List;

import activities.LoginActivity2;
import app.download.UpdateAction;
import server.StubServer;
import start.StartApp;

/**
 * The self-update: the login screen, opened from the launcher, has UpdateService ask the update server
 * (the setting driver.update_url: the stand-in), which knows a newer version (the data file's app_update, version 2
 * against the installed 1): the update is offered with what is new, and the download action starts its download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdateJobTest {
    @Test
    public void offersTheNewerVersion() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        System.setProperty("driver.update_url", server.baseUrl() + "update");
        try {
            Activity login = StartApp.startLauncherActivity();
            JobSession.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty() && ShadowDialog.getShownDialogs().get(0).isShowing());
            Dialog offer = ShadowDialog.getShownDialogs().get(0);
            List<String> texts = StartApp.visibleTexts(offer.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Доступна новая версия приложения. Что нового: Исправления и улучшения")
                    && texts.contains("Обновить"));
        } finally {
            System.clearProperty("driver.servers");
            System.clearProperty("driver.update_url");
            server.stop();
        }
    }

    @Test
    public void theOfferedVersionIsDownloadedWhenAsked() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        // the package is signed like the app here (no signatures: the checksum of nothing)
        server.store.load(new StringReader("{\"app_update\": {\"versionCode\": 2, \"versionName\": \"1.1\", \"checksum\": \"9f86d0\","
                + " \"signaturesChecksums\": \"e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855\","
                + " \"filePath\": \"driver-2.apk\", \"fileSize\": 4}}"));
        System.setProperty("driver.servers", server.baseUrl());
        System.setProperty("driver.update_url", server.baseUrl() + "update");
        try {
            LoginActivity2 login = (LoginActivity2) StartApp.startLauncherActivity();
            JobSession.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty() && ShadowDialog.getShownDialogs().get(0).isShowing());
            login.updateConnector.sendMessage(UpdateAction.DOWNLOAD, null);
            // the download starts: the package's file is made in the update folder
            File file = new File(login.getFilesDir(), "update/" + login.getPackageName() + "-2.apk");
            JobSession.waitFor(file::exists);
        } finally {
            System.clearProperty("driver.servers");
            System.clearProperty("driver.update_url");
            server.stop();
        }
    }
}
