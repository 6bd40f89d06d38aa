package jobs.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.BalanceActivity;
import activities.BankCardActivity;
import activities.ShiftsActivity;
import app.res.ids.ViewIds;
import jobs.JobSession;
import start.StartApp;

/** The rules the money jobs rest on: what the screens refuse before sending, and the server's refusals shown. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoneyRulesTest {
    @Test
    public void aWrongCardNumberIsRefused() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            BalanceActivity balance = WithdrawJobTest.open(session);
            balance.findViewById(ViewIds.WithdrawToBankCard).performClick();
            Dialog dialog = balance.currentDialog;
            // 16 digits whose check digit is wrong
            ((EditText) dialog.findViewById(ViewIds.Number)).setText("4111111111111112");
            assertTrue(JobSession.click(dialog.getWindow().getDecorView(), "OK"));
            JobSession.waitFor(() -> balance.currentDialog != dialog && balance.currentDialog != null);
            assertTrue(shows(balance.currentDialog, "Неверный номер карты"));
            assertFalse(session.driver.has("history"));
        }
    }

    @Test
    public void theServersRefusalOfAWithdrawIsShown() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            BalanceActivity balance = WithdrawJobTest.open(session);
            // the server takes payouts from 2000 ₽ only
            session.driver.addProperty("withdraw_min", 200000);
            balance.findViewById(ViewIds.WithdrawToBankCard).performClick();
            Dialog dialog = balance.currentDialog;
            ((EditText) dialog.findViewById(ViewIds.Number)).setText("4111111111111111");
            assertTrue(JobSession.click(dialog.getWindow().getDecorView(), "OK"));
            JobSession.waitFor(() -> balance.currentDialog != dialog && balance.currentDialog != null);
            assertTrue(JobSession.click(balance.currentDialog.getWindow().getDecorView(), "Подтвердить"));
            JobSession.waitFor(() -> shows(balance.currentDialog, "Сумма меньше допустимой"));
            assertEquals(150000L, session.driver.get("balance").getAsLong());
        }
    }

    @Test
    public void aTopUpBelowTheLeastIsRefused() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("bank_min", 10000);
            session.driver.addProperty("bank_max", 1500000);
            Money.poll(session, 6);
            Money.balance(session).findViewById(ViewIds.BankCard).performClick();
            BankCardActivity card = session.device.next(BankCardActivity.class);
            JobSession.waitFor(() -> card.currentDialog != null && card.currentDialog.isShowing());
            assertTrue(JobSession.click(card.currentDialog.getWindow().getDecorView(), "Банковская карта"));
            ((EditText) card.currentDialog.findViewById(ViewIds.Amount)).setText("50");
            assertTrue(JobSession.click(card.currentDialog.getWindow().getDecorView(), "Продолжить"));
            JobSession.waitFor(() -> shows(card.currentDialog, "не меньше 100"));
            assertFalse(session.driver.has("top_ups"));
        }
    }

    @Test
    public void aShiftDearerThanTheBalanceAsksForATopUp() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            Money.balance(session).findViewById(ViewIds.BuyShifts).performClick();
            ShiftsActivity shifts = session.device.next(ShiftsActivity.class);
            JobSession.waitFor(() -> ShiftsJobTest.buyButton(shifts, "Смена 24 часа") != null);
            // 2000 ₽ with 1500 ₽ on the balance
            ShiftsJobTest.buyButton(shifts, "Смена 24 часа").performClick();
            JobSession.waitFor(() -> shows(shifts.currentDialog, "не хватает 500"));
            assertFalse(session.driver.has("shift"));
        }
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && StartApp.visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }
}
