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

import java.nio.file.Paths;
import java.util.List;

import server.StubServer;
import start.StartApp;

/**
 * The self-update: the login screen, opened from the launcher, has UpdateService ask the update server
 * (the setting driver.update_url: the stand-in), which knows a newer version (the data file's app_update, version 2
 * against the installed 1): the update is offered with what is new.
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
}
