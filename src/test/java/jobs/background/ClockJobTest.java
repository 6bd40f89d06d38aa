package jobs.background;

import jobs.JobSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util2.AppHelpers;

/**
 * The time sync: once logged in, the driver service's poll asks the SNTP servers of the login's AppConfig
 * (ntp_hosts: the stand-in, whose clock the data file sets 30 s ahead of this machine's) and takes the clock
 * offset from the answer: the app's server time runs 30 s ahead of the phone's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ResolvingNetwork.class)
public class ClockJobTest {
    @Test
    public void takesTheClockOffset() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            long skew = session.server.store.clockSkewMillis();
            JobSession.waitFor(() -> Math.abs(AppHelpers.getServerTime() - System.currentTimeMillis() - skew) < 2000);
        }
    }
}
