package jobs.infraui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import activities.LoginActivity2;
import activities.references.lessons.LoginLessonsActivity;
import app.App;
import server.StubServer;
import start.StartApp;

/**
 * The lessons a new driver goes through (LoginActivity2 opens them): pressing the pager's
 * forward button (next slide, next lesson, finish) walks every slide of the four lessons and then
 * hands over to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LessonsJobTest {
    static void clickables(LayoutNode node, List<LayoutNode> out) {
        for (Modifier.Element e : node.getModifier().elements()) {
            if (e instanceof LayoutNode.Clickable) { out.add(node); break; }
        }
        for (LayoutNode child : node.getChildren()) clickables(child, out);
    }

    @Test(timeout = 40000)
    public void lessons() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty("driver.servers", server.baseUrl());
        StartApp.provideServices(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(LoginLessonsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ComposeView view = (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<String> seen = new ArrayList<>();
        int slides = 0;
        while (!activity.isFinishing()) {
            assertTrue("stuck after " + seen, ++slides <= 13);
            String before = view.texts().toString();
            seen.add(before);
            List<LayoutNode> nodes = new ArrayList<>();
            clickables(view.getRoot(), nodes);
            // The forward button is the panel's last one (previous comes before it).
            assertTrue(nodes.get(nodes.size() - 1).performClick());
            ShadowLooper.idleMainLooper();
            if (!activity.isFinishing()) assertNotEquals("the forward button did not move on", before, view.texts().toString());
        }
        // 3 + 4 + 4 + 2 slides, the last lesson's last one with the finish button.
        assertEquals(13, slides);
        assertTrue(seen.get(12), seen.get(12).startsWith("[Меню и обучение"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(0, App.loginFlags & 4);
        assertEquals(0b1110L, App.lessons & 0b1110L);
    }
}
