package jobs.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import activities.MainActivity;
import activities.RuleActivity;
import app.res.ids.ViewIds;
import jobs.Device;
import jobs.JobSession;
import server.StubServer;

/**
 * A driver with two rules to read logs in from the launcher; the first rule comes on its locked
 * screen, and once it is confirmed the second one follows; confirmed too, the server lists none and the main screen
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class RulesInTurnJobTest {
    @Test
    public void confirmsTwoRulesInTurn() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/drivers.json"));
        server.store.driverByPhone("79001234567").add("show_rules", StubServer.GSON.toJsonTree(new long[] {11, 12}));
        System.setProperty("driver.servers", server.baseUrl());
        try {
            Device device = new Device();
            device.logIn("9001234567", "taxi2024");
            RuleActivity rule = device.next(RuleActivity.class);
            JobSession.waitFor(() -> JobSession.shows(rule, "Правила работы в аэропорту"));
            confirm(rule);
            JobSession.waitFor(() -> "[12]".equals(server.store.driverByPhone("79001234567").get("show_rules").toString()));
            // the second rule follows on the same locked screen
            JobSession.waitFor(() -> JobSession.shows(rule, "Курение в салоне"));
            assertTrue(rule.locked);
            confirm(rule);
            JobSession.waitFor(rule::isFinishing);
            assertEquals("[]", server.store.driverByPhone("79001234567").get("show_rules").toString());
            device.endFinished();
            assertTrue(device.top() instanceof MainActivity);
        } finally {
            server.stop();
        }
    }

    /** Подтвердить without ticking the box: the screen asks, and Ознакомился confirms the rule. */
    private static void confirm(RuleActivity rule) throws InterruptedException {
        rule.findViewById(ViewIds.Confirm).performClick();
        Device.answer("Подтвердите, что вы ознакомились", "Ознакомился");
    }
}
