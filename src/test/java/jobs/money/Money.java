package jobs.money;

import java.util.ArrayList;

import app.App;
import jobs.JobSession;
import routing.StatusSender;

/** The money tests' session state: the account's premium bits (the driver record's, brought by the status poll). */
final class Money {
    private Money() {
    }

    /** The driver's premium bits on the server (2 top-ups, 4 payouts, 0x80 money), then the service's status poll. */
    static void poll(JobSession session, int premium) throws InterruptedException {
        session.driver.addProperty("premium", premium);
        new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
        JobSession.waitFor(() -> App.premiumFlags == premium);
    }
}
