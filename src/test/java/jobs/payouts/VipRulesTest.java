package jobs.payouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import activities.VipActivity;
import app.App;
import jobs.JobSession;

/** VIP priority's branches: an account without it has no screen; a driver who is not VIP yet sends a request. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VipRulesTest {
    @Test
    public void anAccountWithoutThePriorityHasNoScreen() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.nextPoll();
            JobSession.waitFor(() -> App.premiumFlags == 6);
            session.menu("VIP-приоритет");
            JobSession.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(VipActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
            // the screen ends as it starts: the main screen is back on top
            assertSame(session.main, session.device.next());
        }
    }

    @Test
    public void aDriverWhoIsNotVipSendsARequest() throws Exception {
        try (JobSession session = JobSession.logIn()) {
            session.driver.addProperty("priority_max", 2);
            session.nextPoll();
            JobSession.waitFor(() -> App.premiumMax == 2);
            session.menu("VIP-приоритет");
            VipActivity vip = session.device.next(VipActivity.class);
            JobSession.waitFor(() -> JobSession.shows(vip, "Продолжить"));
            assertTrue(JobSession.click(vip.getWindow().getDecorView(), "Продолжить"));
            JobSession.waitFor(() -> JobSession.shows(vip, "Отправить заявку"));
            // the next status poll brings the screen its new step
            session.nextPoll();
            JobSession.waitFor(() -> vip.vipState != null && vip.vipState.getStep() == 2);
            assertTrue(JobSession.click(vip.getWindow().getDecorView(), "Отправить заявку"));
            JobSession.waitFor(() -> session.driver.has("vip_request"));
            JobSession.waitFor(() -> JobSession.shows(vip, "Заявка на VIP-приоритет отправлена, ждите ответа"));
        }
    }
}
