package jobs.mainscreen;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res.ids.ViewIds;
import jobs.JobSession;

/** The banner of the login's config: the main screen fetches its picture from the server and shows it above the order tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BannerJobTest {
    @Test
    public void showsTheBanner() throws Exception {
        try (JobSession session = JobSession.logIn((server, driver) -> {
            JsonObject banner = new JsonObject();
            banner.addProperty("image", server.baseUrl() + "banner.png");
            driver.getAsJsonObject("config").add("banner", banner);
        })) {
            View view = session.main.findViewById(ViewIds.Banner);
            JobSession.waitFor(() -> view.getVisibility() == View.VISIBLE);
            // the stand-in's picture: 96 x 24
            assertEquals(96, ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap().getWidth());
        }
    }
}
