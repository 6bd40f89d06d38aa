package jobs.faults;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import activities.VipActivity;
import jobs.JobSession;

/** VIP-приоритет from the menu outlives its first refresh (667 ms on) and raises the priority. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class VipFaultJobTest {
    @Test
    public void opensFromTheMenuAndWaits() throws Exception {
        // a VIP driver (premium 0x40) at level 1 of 2
        try (Phone phone = new Phone(d -> {
            d.addProperty("premium", 0x46);
            d.addProperty("priority_max", 2);
            d.addProperty("priority_stars", 1);
        })) {
            // the first status brought the VIP levels (before it the VIP screen closes as it opens: no levels)
            JobSession.waitFor(() -> app.App.premiumMax == 2);
            VipActivity vip = (VipActivity) phone.menu("VIP-приоритет");
            // the refresh that shows the wait runs before the status comes on a loaded phone
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            JobSession.waitFor(() -> JobSession.shows(vip, "Приоритет 1 из 2"));
            JobSession.click(vip.getWindow().getDecorView(), "Повысить приоритет");
            JobSession.waitFor(() -> JobSession.shows(vip, "Приоритет 2 из 2"));
            assertEquals(2, phone.driver.get("priority_stars").getAsInt());
        }
    }
}
