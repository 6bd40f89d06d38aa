package jobs.money;

import activities.BalanceActivity;
import app.App;
import app.res.ids.ViewIds;
import jobs.JobSession;

/** The money tests' session state: the account's premium bits (the driver record's, brought by the status poll); the balance screen. */
final class Money {
    private Money() {
    }

    /** The driver's premium bits on the server (2 top-ups, 4 payouts, 0x80 money), then the service's status poll. */
    static void poll(JobSession session, int premium) throws InterruptedException {
        session.driver.addProperty("premium", premium);
        // the driver service's own status poll (each period) brings them
        session.nextPoll();
        JobSession.waitFor(() -> App.premiumFlags == premium);
    }

    /** The driver opens the balance screen from the main screen's balance. */
    static BalanceActivity balance(JobSession session) throws Exception {
        session.main.findViewById(ViewIds.Balance).performClick();
        return session.device.next(BalanceActivity.class);
    }
}
