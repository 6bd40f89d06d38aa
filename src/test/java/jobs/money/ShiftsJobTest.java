package jobs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.ShiftsActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The shifts job: from the balance screen the driver buys a shift (its price leaves the balance), then activates the free one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShiftsJobTest {
    @Test
    public void buysAShiftAndActivatesTheFreeOne() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            Money.poll(session, 6);
            Activity balance = Money.balance(session);
            balance.findViewById(ViewIds.BuyShifts).performClick();
            ShiftsActivity shifts = session.device.next(ShiftsActivity.class);
            JobSession.waitFor(() -> buyButton(shifts, "Смена 12 часов") != null);
            buyButton(shifts, "Смена 12 часов").performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Купить"));
            JobSession.waitFor(() -> session.driver.has("shift"));
            assertEquals(120000L, session.driver.get("balance").getAsLong());
            assertEquals("s12", session.driver.get("shift").getAsString());

            // back on the balance screen, the driver opens the shifts again
            session.device.back();
            balance.findViewById(ViewIds.BuyShifts).performClick();
            ShiftsActivity again = session.device.next(ShiftsActivity.class);
            JobSession.waitFor(() -> buyButton(again, "Бесплатная смена") != null);
            buyButton(again, "Бесплатная смена").performClick();
            JobSession.waitFor(() -> "free".equals(session.driver.get("shift").getAsString()));
        }
    }

    /** The buy button of the listed shift with this title, or null while it isn't listed. */
    static View buyButton(ShiftsActivity activity, String title) {
        ListView list = activity.findViewById(ViewIds.List);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(ViewIds.Title);
            if (text != null && title.contentEquals(text.getText())) return row.findViewById(ViewIds.BuyShift);
        }
        return null;
    }
}
