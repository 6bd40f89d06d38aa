package jobs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import activities.BalanceActivity;
import activities.BankCardActivity;
import app.App;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The top-up job: from the balance screen the driver tops up by card; the server's payment page for the amount opens in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TopUpJobTest {
    /**
     * Where the city tops up in whole roubles, an amount typed from its separator (",75") shows rounded as a whole
     * amount, as "0,75" does, not as its later digits.
     */
    @Test
    public void showsAnAmountFromItsSeparatorRounded() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("bank_min", 10000);
            session.driver.addProperty("bank_max", 1500000);
            session.driver.addProperty("bank_round_amount", 100);
            Money.poll(session, 6);
            JobSession.waitFor(() -> App.bankRoundAmount == 100);
            BalanceActivity balance = Money.balance(session);
            JobSession.waitFor(() -> !balance.balanceRequested);
            balance.findViewById(ViewIds.BankCard).performClick();
            BankCardActivity card = session.device.next(BankCardActivity.class);
            JobSession.waitFor(() -> card.currentDialog != null && card.currentDialog.isShowing());
            assertTrue(JobSession.click(card.currentDialog.getWindow().getDecorView(), "Банковская карта"));
            EditText amount = card.currentDialog.findViewById(ViewIds.Amount);
            amount.setText("0,75");
            assertEquals("1", amount.getText().toString());
            amount.setText(",75");
            assertEquals("1", amount.getText().toString());
        }
    }

    @Test
    public void topsUpByCard() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("bank_min", 10000);
            session.driver.addProperty("bank_max", 1500000);
            // a browser on the device
            ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            ComponentName browser = new ComponentName("org.mozilla.firefox", "org.mozilla.firefox.App");
            packages.addActivityIfNotPresent(browser).exported = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            packages.addIntentFilterForActivity(browser, filter);
            Money.poll(session, 6);
            BalanceActivity balance = Money.balance(session);
            JobSession.waitFor(() -> !balance.balanceRequested);
            balance.findViewById(ViewIds.BankCard).performClick();
            BankCardActivity card = session.device.next(BankCardActivity.class);
            JobSession.waitFor(() -> card.currentDialog != null && card.currentDialog.isShowing());
            assertTrue(JobSession.click(card.currentDialog.getWindow().getDecorView(), "Банковская карта"));
            ((EditText) card.currentDialog.findViewById(ViewIds.Amount)).setText("500");
            assertTrue(JobSession.click(card.currentDialog.getWindow().getDecorView(), "Продолжить"));
            JobSession.waitFor(() -> session.driver.has("top_ups"));
            // the page opens in the browser (after the location request of the card screen, allowed already)
            Intent[] page = new Intent[1];
            JobSession.waitFor(() -> (page[0] = Shadows.shadowOf(card).getNextStartedActivity()) != null
                    && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(page[0].getAction()));
            // the top-up of 500 ₽ kept under its id, whose payment page the browser shows
            String id = session.driver.getAsJsonObject("top_ups").keySet().iterator().next();
            assertEquals(50000L, session.driver.getAsJsonObject("top_ups").getAsJsonObject(id).get("amount").getAsLong());
            assertEquals(Intent.ACTION_VIEW, page[0].getAction());
            assertEquals("org.mozilla.firefox", page[0].getPackage());
            assertTrue(page[0].getDataString(), page[0].getDataString().endsWith("id=" + id));
        }
    }
}
