package jobs.faults;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import activities.BalanceActivity;
import activities.sbp.SbpActivity;
import app.SbpCache;
import app.res.ids.ViewIds;
import jobs.JobSession;
import jobs.payouts.Screens;

/** The SBP payout that the balance screen opens (the main screen's balance) to a phone whose bank was kept. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class SbpFaultJobTest {
    /**
     * A money account (premium 0x80) offered payouts by SBP (0x10; 8: the app forgets the payee kept from an earlier
     * payout), whose phone's SBP bank the server keeps (Т-Банк).
     */
    static Phone phone() throws Exception {
        return new Phone(d -> {
            d.add("phones", JsonParser.parseString("[{\"number\": \"79001234567\", \"flags\": 1}]"));
            d.add("sbp_payees", JsonParser.parseString("{\"79001234567\": \"100000000004\"}"));
            d.addProperty("withdraw_flags", 0x1b);
            d.addProperty("premium", 0x86);
        });
    }

    static SbpActivity sbp(Phone phone) throws Exception {
        // the balance on the main screen's bar opens the balance screen
        JobSession.waitFor(() -> phone.main.findViewById(ViewIds.Balance).performClick()
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BalanceActivity balance = (BalanceActivity) phone.next();
        JobSession.waitFor(() -> JobSession.shows(balance, "Можно вывести"));
        balance.findViewById(ViewIds.WithdrawToSBP).performClick();
        return (SbpActivity) phone.next();
    }

    @Test
    public void paysTheTypedAmountToThePhonesKeptBank() throws Exception {
        try (Phone phone = phone()) {
            SbpActivity sbp = sbp(phone);
            // the phone row shows the bank its payouts go to
            JobSession.waitFor(() -> Screens.shows(sbp, "+7 (900) 123-45-67")
                    && Screens.content(sbp).texts().toString().contains("Т-Банк"));
            Screens.fields(sbp).get(0).type("500");
            // the next frame hands the amount typed to the screen's state
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // the banks that take SBP payouts have come with the phones
            JobSession.waitFor(() -> SbpCache.cachedState != null);
            JobSession.waitFor(() -> Screens.tap(sbp, "+7 (900) 123-45-67"));
            JobSession.waitFor(sbp::isFinishing);
            assertEquals(100000L, phone.driver.get("balance").getAsLong());
        }
    }
}
