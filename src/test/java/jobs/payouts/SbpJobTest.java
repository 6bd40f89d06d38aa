package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.BalanceActivity;
import activities.ProfileActivity;
import activities.sbp.SbpActivity;
import app.App;
import app.res.ids.ViewIds;
import jobs.JobSession;
import start.StartApp;

/**
 * SBP: from the balance screen the driver pays out to a phone and a bank of the server's list; from the profile the
 * driver sets the phone and bank that SBP payouts go to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SbpJobTest {
    /**
     * The SBP screen that the balance screen opens for a money account (premium 0x80) offered payouts by SBP (0x10);
     * the server has the app forget the payee kept from an earlier payout (8).
     */
    private static SbpActivity openFromTheBalance(JobSession session) throws Exception {
        session.driver.add("phones", JsonParser.parseString("[{\"number\": \"79001234567\", \"flags\": 1}]"));
        session.driver.addProperty("withdraw_flags", 0x1b);
        session.driver.addProperty("premium", 0x86);
        session.nextPoll();
        JobSession.waitFor(() -> App.premiumFlags == 0x86);
        session.main.findViewById(ViewIds.Balance).performClick();
        BalanceActivity balance = session.device.next(BalanceActivity.class);
        JobSession.waitFor(() -> JobSession.shows(balance, "Можно вывести"));
        balance.findViewById(ViewIds.WithdrawToSBP).performClick();
        return session.device.next(SbpActivity.class);
    }

    @Test
    public void withdrawsToAChosenBankAndPhone() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            SbpActivity sbp = openFromTheBalance(session);
            // the driver's phones come from the server; the amount is typed above them, a phone leads to the banks
            JobSession.waitFor(() -> Screens.shows(sbp, "+7 (900) 123-45-67"));
            Screens.fields(sbp).get(0).type("500");
            JobSession.waitFor(() -> Screens.tap(sbp, "+7 (900) 123-45-67"));
            JobSession.waitFor(() -> Screens.shows(sbp, "Т-Банк"));
            // the bank screen's fields: the bank name search, the amount (still the one typed), the phone (the one chosen)
            assertEquals("500", Screens.fields(sbp).get(1).text().toString());
            assertEquals("+7 (900) 123-45-67", Screens.fields(sbp).get(2).text().toString());
            // the bank name typed leaves the banks that match it
            Screens.fields(sbp).get(0).type("альфа");
            JobSession.waitFor(() -> !Screens.shows(sbp, "Т-Банк"));
            assertTrue(Screens.shows(sbp, "Альфа-Банк") && !Screens.shows(sbp, "Сбербанк"));
            JobSession.waitFor(() -> Screens.tap(sbp, "Альфа-Банк"));
            JobSession.waitFor(() -> Screens.tap(sbp, "Продолжить"));
            JobSession.waitFor(sbp::isFinishing);
            assertEquals(100000L, session.driver.get("balance").getAsLong());
            assertEquals("100000000008", session.driver.getAsJsonObject("sbp_payees").get("79001234567").getAsString());
        }
    }

    @Test
    public void withdrawsToAnotherPhoneTyped() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            SbpActivity sbp = openFromTheBalance(session);
            JobSession.waitFor(() -> Screens.shows(sbp, "+7 (900) 123-45-67"));
            Screens.fields(sbp).get(0).type("500");
            JobSession.waitFor(() -> Screens.tap(sbp, "Другой номер"));
            JobSession.waitFor(() -> Screens.shows(sbp, "Т-Банк"));
            Screens.fields(sbp).get(2).type("79007654321");
            JobSession.waitFor(() -> Screens.tap(sbp, "Т-Банк"));
            JobSession.waitFor(() -> Screens.tap(sbp, "Продолжить"));
            JobSession.waitFor(sbp::isFinishing);
            assertEquals(100000L, session.driver.get("balance").getAsLong());
            assertEquals("100000000004", session.driver.getAsJsonObject("sbp_payees").get("79007654321").getAsString());
        }
    }

    @Test
    public void backFromTheBankChoiceAsksToCancelTheWithdraw() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // no bank takes SBP payouts now: the bank screen's top bar is its title with the back arrow
            session.server.store.load(new StringReader("{\"sbp_banks\": []}"));
            SbpActivity sbp = openFromTheBalance(session);
            JobSession.waitFor(() -> Screens.tap(sbp, "+7 (900) 123-45-67"));
            JobSession.waitFor(() -> Screens.shows(sbp, "Нет банков для вывода через СБП"));
            assertTrue(Screens.tap(sbp, "Назад"));
            JobSession.waitFor(() -> sbp.currentDialog != null
                    && StartApp.visibleTexts(sbp.currentDialog.getWindow().getDecorView()).contains("Отменить вывод средств?"));
            assertFalse(sbp.isFinishing());
            assertTrue(JobSession.click(sbp.currentDialog.getWindow().getDecorView(), "Да"));
            JobSession.waitFor(sbp::isFinishing);
            assertEquals(150000L, session.driver.get("balance").getAsLong());
        }
    }

    @Test
    public void savesThePhoneAndItsBankFromTheProfile() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("phones", JsonParser.parseString("[{\"number\": \"79001234567\", \"flags\": 1}]"));
            // the profile's SBP row is an account feature (global_flags bit 0x800)
            session.driver.addProperty("global_flags", 0x800);
            session.nextPoll();
            JobSession.waitFor(() -> App.featureMask == 0x800L);
            session.menu("Мои данные");
            ProfileActivity profile = session.device.next(ProfileActivity.class);
            JobSession.waitFor(() -> JobSession.shows(profile, "Выплаты через СБП"));
            assertTrue(JobSession.click(profile.getWindow().getDecorView(), "Выплаты через СБП"));
            SbpActivity sbp = session.device.next(SbpActivity.class);
            JobSession.waitFor(() -> Screens.shows(sbp, "+7 (900) 123-45-67"));
            JobSession.waitFor(() -> Screens.tap(sbp, "+7 (900) 123-45-67"));
            JobSession.waitFor(() -> Screens.tap(sbp, "Т-Банк"));
            JobSession.waitFor(() -> Screens.tap(sbp, "Сохранить"));
            // back on the phone list, the phone shows the bank its payouts now go to
            JobSession.waitFor(() -> Screens.shows(sbp, "Т-Банк") && Screens.shows(sbp, "Другой номер"));
            assertEquals("79001234567", session.driver.get("sbp_phone").getAsString());
            assertEquals(0x20, session.driver.get("flags").getAsInt() & 0x20);
        }
    }
}
