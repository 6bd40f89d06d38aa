package jobs.faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.BalanceActivity;
import activities.sbp.SbpActivity;
import jobs.JobSession;
import jobs.payouts.Screens;
import start.StartApp;

/** The system back on the SBP payout's bank choice asks whether to cancel the payout. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class SbpBackJobTest {
    @Test
    public void systemBackOnTheBankChoiceAsksToCancel() throws Exception {
        try (Phone phone = SbpFaultJobTest.phone()) {
            SbpActivity sbp = SbpFaultJobTest.sbp(phone);
            JobSession.waitFor(() -> Screens.tap(sbp, "Другой номер телефона"));
            JobSession.waitFor(() -> Screens.content(sbp).texts().toString().contains("Альфа-Банк"));
            phone.device.back();
            JobSession.waitFor(() -> sbp.currentDialog != null
                    && StartApp.visibleTexts(sbp.currentDialog.getWindow().getDecorView()).contains("Отменить вывод средств?"));
            assertFalse(sbp.isFinishing());
            assertTrue(JobSession.click(sbp.currentDialog.getWindow().getDecorView(), "Да"));
            JobSession.waitFor(sbp::isFinishing);
            phone.device.endFinished();
            assertTrue(phone.device.top() instanceof BalanceActivity);
            assertEquals(150000L, phone.driver.get("balance").getAsLong());
        }
    }
}
