package jobs.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

import activities.AdEditActivity;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/** The rules the photo jobs rest on: a photo is known by its MD5, so the same picture is not added to an ad twice. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class PhotosRulesTest {
    @Test
    public void theSamePictureIsNotAddedTwice() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Phone.cameraAndGallery();
            Device device = new Device();
            AdEditActivity edit = AdPhotosJobTest.newAd(device);
            edit.views.add.performClick();
            Phone.pickFromGallery(device, Color.GREEN);
            JobSession.waitFor(() -> edit.views.container1.isShown());
            edit.views.add.performClick();
            Phone.pickFromGallery(device, Color.GREEN);
            JobSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Эта фотография уже добавлена в объявление", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.views.container2.isShown());
            assertEquals(1, edit.draft.images.length);
        } finally {
            server.stop();
        }
    }
}
