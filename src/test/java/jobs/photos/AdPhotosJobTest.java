package jobs.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import activities.AdEditActivity;
import activities.AdListActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.Store;
import server.StubServer;

/**
 * A new ad of a category that wants photos: one taken with the app's own camera and one picked in
 * the gallery show as thumbnails, and the published ad's images reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class AdPhotosJobTest {
    /** From the launcher: the main menu's Объявления, the category Продам, its "+": the new ad's form. */
    static AdEditActivity newAd(Device device) throws Exception {
        Activity main = device.logIn("9001234567", "taxi2024");
        main.findViewById(ViewIds.Menu).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(JobSession.click(main.getWindow().getDecorView(), "Объявления"));
        AdListActivity ads = device.next(AdListActivity.class);
        JobSession.waitFor(() -> JobSession.shows(ads, "Продам"));
        JobSession.click(ads.getWindow().getDecorView(), "Продам");
        JobSession.waitFor(() -> ads.currentCategory != null);
        ArrayList<View> plus = new ArrayList<>();
        ads.getWindow().getDecorView().findViewsWithText(plus, "Создать объявление", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.stream().filter(View::isShown).findFirst().get().performClick();
        AdEditActivity edit = device.next(AdEditActivity.class);
        JobSession.waitFor(() -> edit.categoryAdapter != null);
        return edit;
    }

    @Test
    public void publishesAnAdWithTwoPhotos() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Phone.cameraAndGallery();
            Device device = new Device();
            AdEditActivity edit = newAd(device);
            ((EditText) edit.findViewById(ViewIds.What)).setText("Зимние шины R16");
            ((EditText) edit.findViewById(ViewIds.Amount)).setText("12000");
            ((EditText) edit.findViewById(ViewIds.Comment)).setText("Четыре колеса, один сезон");
            edit.views.add.performClick();
            Phone.takePhoto(device, true);
            JobSession.waitFor(() -> edit.views.container1.isShown());
            edit.views.add.performClick();
            Phone.pickFromGallery(device, Color.BLUE);
            JobSession.waitFor(() -> edit.views.container2.isShown());
            JobSession.click(edit.getWindow().getDecorView(), "Опубликовать");
            // the stand-in's threads change the store under its lock: read it under the same lock
            JobSession.waitFor(() -> {
                synchronized (server.store) {
                    return server.store.ads().stream().anyMatch(a -> a.toString().contains("Зимние шины R16")
                            && "Опубликовано".equals(Store.str(a, "status")));
                }
            });
            synchronized (server.store) {
                JsonObject ad = server.store.ads().stream().filter(a -> a.toString().contains("Зимние шины R16")).findFirst().get();
                // both photos, each sent once with its bytes
                assertEquals(ad.toString(), 2, ad.getAsJsonObject("kept").size());
                assertEquals(ad.toString(), 2, ad.getAsJsonArray("images").size());
            }
        } finally {
            server.stop();
        }
    }
}
