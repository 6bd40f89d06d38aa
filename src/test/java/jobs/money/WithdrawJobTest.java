package jobs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.BalanceActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;

/**
 * The payout jobs: from the balance screen the driver withdraws the balance (or a part of it) to a card, or to a saved phone;
 * the whole balance paid out, the next status shows 0 on the balance screen and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WithdrawJobTest {
    @Test
    public void withdrawsToACard() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            BalanceActivity balance = open(session);
            balance.findViewById(ViewIds.WithdrawToBankCard).performClick();
            Dialog dialog = balance.currentDialog;
            ((EditText) dialog.findViewById(ViewIds.Number)).setText("4111111111111111");
            assertTrue(JobSession.click(dialog.getWindow().getDecorView(), "OK"));
            JobSession.waitFor(() -> balance.currentDialog != dialog && balance.currentDialog != null);
            assertTrue(JobSession.click(balance.currentDialog.getWindow().getDecorView(), "Подтвердить"));
            JobSession.waitFor(() -> JobSession.shows(balance, "Сейчас нет денег для вывода"));
            assertEquals(0L, session.driver.get("balance").getAsLong());
            // the next status carries the balance 0: the screen's header, then the main screen, show it
            session.nextPoll();
            JobSession.waitFor(() -> JobSession.shows(balance, "Баланс: 0"));
            session.device.back();
            JobSession.waitFor(() -> JobSession.shows(session.main, "Баланс: 0"));
        }
    }

    @Test
    public void withdrawsAPartToACard() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            // payouts from 100 ₽: the dialog asks how much
            session.driver.addProperty("withdraw_min", 10000);
            BalanceActivity balance = open(session);
            balance.findViewById(ViewIds.WithdrawToBankCard).performClick();
            Dialog dialog = balance.currentDialog;
            dialog.findViewById(ViewIds.AmountPane).performClick();
            ((EditText) dialog.findViewById(ViewIds.Amount)).setText("500");
            ((EditText) dialog.findViewById(ViewIds.Number)).setText("4111111111111111");
            assertTrue(JobSession.click(dialog.getWindow().getDecorView(), "OK"));
            JobSession.waitFor(() -> balance.currentDialog != dialog && balance.currentDialog != null);
            assertTrue(JobSession.click(balance.currentDialog.getWindow().getDecorView(), "Подтвердить"));
            JobSession.waitFor(() -> session.driver.get("balance").getAsLong() != 150000L);
            assertEquals(100000L, session.driver.get("balance").getAsLong());
        }
    }

    @Test
    public void withdrawsToASavedPhone() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.add("phones", JsonParser.parseString("[{\"number\": \"79001234567\", \"flags\": 1}]"));
            BalanceActivity balance = open(session);
            balance.findViewById(ViewIds.WithdrawToPhone).performClick();
            JobSession.waitFor(() -> balance.currentDialog != null && balance.currentDialog.findViewById(ViewIds.Name) != null);
            // the saved phone is offered checked
            assertTrue(JobSession.click(balance.currentDialog.getWindow().getDecorView(), "OK"));
            JobSession.waitFor(() -> JobSession.shows(balance, "Сейчас нет денег для вывода"));
            assertEquals(0L, session.driver.get("balance").getAsLong());
            assertEquals(-150000L, session.driver.getAsJsonArray("history").get(0).getAsJsonObject().get("amount").getAsLong());
        }
    }

    /** The balance screen of a money account (0x80) whose server offers a card, a phone and SBP. */
    static BalanceActivity open(JobSession session) throws Exception {
        session.driver.addProperty("withdraw_flags", 0x13);
        Money.poll(session, 0x86);
        BalanceActivity balance = Money.balance(session);
        JobSession.waitFor(() -> JobSession.shows(balance, "Можно вывести"));
        return balance;
    }
}
