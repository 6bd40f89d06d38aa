package jobs.misc;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import activities.AdListActivity;
import activities.AdEditActivity;
import android.widget.EditText;
import com.google.gson.JsonObject;
import static org.junit.Assert.assertEquals;
import jobs.JobSession;

/** The ads market: from the main menu a category's ads; from a category, a new ad filled in and published. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdsJobTest {
    @Test
    public void listsTheAdsOfACategory() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // a device that has been up for a while: the list's refresh timer measures its period from boot
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            session.menu("Объявления");
            Activity ads = session.device.next(AdListActivity.class);
            JobSession.waitFor(() -> JobSession.shows(ads, "Продам"));
            JobSession.click(ads.getWindow().getDecorView(), "Продам");
            JobSession.waitFor(() -> JobSession.shows(ads, "Зимние шины R15"));
        }
    }

    /** An ad the server marks with an error and no status shows that error in the list. */
    @Test
    public void showsTheErrorOfAnAd() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            synchronized (session.server.store) {
                JsonObject ad = session.server.store.ads().stream().filter(a -> a.toString().contains("Зимние шины R15")).findFirst().get();
                ad.remove("status");
                ad.addProperty("status2", "Нет фотографий");
            }
            session.menu("Объявления");
            Activity ads = session.device.next(AdListActivity.class);
            JobSession.waitFor(() -> JobSession.shows(ads, "Продам"));
            JobSession.click(ads.getWindow().getDecorView(), "Продам");
            JobSession.waitFor(() -> JobSession.shows(ads, "Нет фотографий"));
        }
    }

    @Test
    public void keepsTheCategoryThroughATurnOfThePhone() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            session.menu("Объявления");
            Activity ads = session.device.next(AdListActivity.class);
            JobSession.waitFor(() -> JobSession.shows(ads, "Продам"));
            JobSession.click(ads.getWindow().getDecorView(), "Продам");
            JobSession.waitFor(() -> JobSession.shows(ads, "Зимние шины R15"));
            session.device.rotate();
            AdListActivity turned = (AdListActivity) session.device.top();
            JobSession.waitFor(() -> turned.currentCategory != null && JobSession.shows(turned, "Зимние шины R15"));
        }
    }

    @Test
    public void createsAndPublishesAnAd() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            session.menu("Объявления");
            AdListActivity ads = session.device.next(AdListActivity.class);
            JobSession.waitFor(() -> JobSession.shows(ads, "Куплю"));
            JobSession.click(ads.getWindow().getDecorView(), "Куплю");
            JobSession.waitFor(() -> ads.currentCategory != null);
            // the action bar's "+" (its description names it)
            java.util.ArrayList<android.view.View> plus = new java.util.ArrayList<>();
            ads.getWindow().getDecorView().findViewsWithText(plus, "Создать объявление", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            plus.stream().filter(android.view.View::isShown).findFirst().get().performClick();
            AdEditActivity edit = session.device.next(AdEditActivity.class);
            JobSession.waitFor(() -> edit.categoryAdapter != null);
            ((EditText) edit.findViewById(app.res.ids.ViewIds.What)).setText("Детское кресло");
            ((EditText) edit.findViewById(app.res.ids.ViewIds.Amount)).setText("3000");
            ((EditText) edit.findViewById(app.res.ids.ViewIds.Comment)).setText("До 18 кг, самовывоз");
            JobSession.click(edit.getWindow().getDecorView(), "Опубликовать");
            // the driver's new ad: reserved, filled in, published
            JobSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            synchronized (session.server.store) { // the stand-in's threads change the store under its lock
                JsonObject ad = session.server.store.ads().stream().filter(a -> a.toString().contains("Детское кресло")).findFirst().get();
                assertEquals("2", ad.getAsJsonObject("category").get("id").getAsString());
                assertEquals(3000, ad.getAsJsonObject("details").get("amount").getAsInt());
                assertEquals("Опубликовано", ad.get("status").getAsString());
            }
            assertEquals("Объявление сохранено и опубликовано", ShadowToast.getTextOfLatestToast());
        }
    }
}
