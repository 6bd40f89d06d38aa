package jobs.payouts;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activities.VipActivity;
import app.App;
import jobs.JobSession;
import routing.StatusSender;

/** VIP priority's branches: an account without it has no screen; a driver who is not VIP yet sends a request. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VipRulesTest {
    @Test
    public void anAccountWithoutThePriorityHasNoScreen() throws Exception {
        try (JobSession session = new JobSession()) {
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            JobSession.waitFor(() -> App.premiumFlags == 6);
            VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
            JobSession.waitFor(vip::isFinishing);
        }
    }

    @Test
    public void aDriverWhoIsNotVipSendsARequest() throws Exception {
        try (JobSession session = new JobSession()) {
            session.driver.addProperty("priority_max", 2);
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            JobSession.waitFor(() -> App.premiumMax == 2);
            VipActivity vip = Robolectric.buildActivity(VipActivity.class, new Intent()).setup().get();
            JobSession.waitFor(() -> JobSession.shows(vip, "Продолжить"));
            assertTrue(JobSession.click(vip.getWindow().getDecorView(), "Продолжить"));
            JobSession.waitFor(() -> JobSession.shows(vip, "Отправить заявку"));
            // the next status poll brings the screen its new step
            new StatusSender(session.service).send("", 0, 0, 0, null, new ArrayList<>(), false, null);
            JobSession.waitFor(() -> vip.vipState != null && vip.vipState.getStep() == 2);
            assertTrue(JobSession.click(vip.getWindow().getDecorView(), "Отправить заявку"));
            JobSession.waitFor(() -> session.driver.has("vip_request"));
            JobSession.waitFor(() -> JobSession.shows(vip, "Заявка на VIP-приоритет отправлена, ждите ответа"));
        }
    }
}
