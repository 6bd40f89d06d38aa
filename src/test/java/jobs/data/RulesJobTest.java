package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import activities.MainActivity;
import activities.RuleActivity;
import app.AppState;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.StubServer;
import service.OfferResponseHandler;

/**
 * Issue 22's rules: the login names the city's rules on the server stand-in and a rule the driver has to read; the
 * driver service's poll downloads the rules into rules.db and puts that rule on the rule screen, locked; the driver
 * confirms it there and it leaves the rules to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RulesJobTest {
    @Test
    public void downloadsTheRulesAndShowsTheOneToRead() throws Exception {
        // the phone has been up a while (the service's poll runs its first step at once)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        try (JobSession session = new JobSession()) {
            // the driver has a rule to read: the session's login (the service's session start) names it
            session.driver.add("show_rules", StubServer.GSON.toJsonTree(new long[] {11}));
            new OfferResponseHandler(session.service).start();
            Application application = RuntimeEnvironment.getApplication();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class).addFlags(98304)).setup().get();
            ShadowApplication shadow = Shadows.shadowOf(application);
            Intent[] opened = new Intent[1];
            JobSession.waitFor(() -> {
                Intent next = shadow.getNextStartedActivity();
                if (next != null && RuleActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
                return opened[0] != null;
            });
            assertTrue(application.getDatabasePath("rules.db").exists());
            RuleActivity rule = Robolectric.buildActivity(RuleActivity.class, opened[0]).setup().get();
            assertTrue(JobSession.shows(rule, "Правила работы в аэропорту"));
            assertTrue(JobSession.shows(rule, "Подача только на парковку P2"));
            assertTrue(rule.locked);
            assertEquals(1765700000L, opened[0].getLongExtra("tag", 0L));

            // confirmed without ticking the box: the screen asks, and the answer confirms the rule on the server
            rule.findViewById(ViewIds.Confirm).performClick();
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ознакомился"));
            JobSession.waitFor(rule::isFinishing);
            assertEquals("[]", session.driver.get("show_rules").toString());
            assertTrue(AppState.pendingRules.isEmpty());
        }
    }
}
