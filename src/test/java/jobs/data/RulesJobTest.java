package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import activities.RuleActivity;
import app.AppState;
import app.res.ids.ViewIds;
import jobs.JobSession;
import server.StubServer;

/**
 * The rules: the login names the city's rules on the server stand-in and a rule the driver has to read; the
 * driver service's poll downloads the rules into rules.db and puts that rule on the rule screen, locked; the driver
 * confirms it there and it leaves the rules to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RulesJobTest {
    @Test
    public void downloadsTheRulesAndShowsTheOneToRead() throws Exception {
        // the driver has a rule to read: the session's login (the service's session start) names it
        try (JobSession session = JobSession.logIn(driver -> driver.add("show_rules", StubServer.GSON.toJsonTree(new long[] {11})))) {
            Application application = RuntimeEnvironment.getApplication();
            // the service's poll downloads the rules and opens the one to read over the main screen
            android.app.Activity next = session.device.next();
            while (!(next instanceof RuleActivity)) next = session.device.next();
            RuleActivity rule = (RuleActivity) next;
            Intent[] opened = {rule.getIntent()};
            assertTrue(application.getDatabasePath("rules.db").exists());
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
