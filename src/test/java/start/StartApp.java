package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import java.util.List;

import server.StubServer;

/**
 * The start command (README, Start): runs the app the way Android starts it from the launcher,
 * under Robolectric, with the server stand-in on 127.0.0.1. Prints the texts the first screen
 * shows and saves a picture of it as target/start.png. The picture is drawn from the laid-out view
 * tree (backgrounds, texts, fields and buttons at their places), since Robolectric's own drawing
 * needs its native runtime, which this platform version and some machines lack.
 *
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartApp {

    /**
     * Lets the app start and bind its own services, as Android does: the service host (ServiceHost) creates each
     * service of the app when it is first started or bound, and anew once it has stopped.
     */
    public static void provideServices(Application app) {
        ServiceHost.host(app);
    }

    /** Starts the launcher activity of the manifest, as the launcher does, and returns it resumed. */
    public static Activity startLauncherActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        provideServices(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        if (info == null) throw new AssertionError("no launcher activity in the manifest");
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        launcher.setClassName(app, cls.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The texts a user sees: of each shown text view its text, or its hint while it is empty. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && text.getHint() != null) shown = text.getHint();
            if (shown.length() > 0) out.add((view instanceof EditText ? "[" + shown + "]" : shown.toString()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG. */
    public static File savePicture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        paint(root, g);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void paint(View view, Graphics2D g) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int w = view.getWidth(), h = view.getHeight();
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) background).getColor(), true));
            g.fillRect(at[0], at[1], w, h);
        }
        if (view instanceof Button) {
            g.setColor(view.isEnabled() ? new Color(0xFFC107) : new Color(0xE0E0E0));
            g.fillRoundRect(at[0] + 4, at[1] + 4, w - 8, h - 8, 12, 12);
        } else if (view instanceof EditText) {
            g.setColor(new Color(0x9E9E9E));
            g.setStroke(new BasicStroke(2f));
            g.drawLine(at[0] + 4, at[1] + h - 6, at[0] + w - 4, at[1] + h - 6);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            boolean hint = shown.length() == 0;
            if (hint) shown = text.getHint() == null ? "" : text.getHint();
            if (shown.length() > 0) {
                g.setColor(hint ? new Color(0x9E9E9E) : new Color(text.getCurrentTextColor(), true));
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(text.getTextSize())));
                int textWidth = g.getFontMetrics().stringWidth(shown.toString());
                int x = at[0] + text.getPaddingLeft();
                if ((text.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL || view instanceof Button) {
                    x = at[0] + (w - textWidth) / 2;
                }
                int y = at[1] + (h + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
                g.drawString(shown.toString(), x, y);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) paint(group.getChildAt(i), g);
        }
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, null);
        // the setting that points the app's server list at the stand-in (ApiState.serverUrls)
        System.setProperty("driver.servers", server.baseUrl());
        // and the update check's (AppState.betaBaseUrl until a login or sync names one)
        System.setProperty("driver.update_url", server.baseUrl() + "update");
        try {
            Activity activity = startLauncherActivity();
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : visibleTexts(activity.getWindow().getDecorView())) System.out.println("  " + text);
            File png = savePicture(activity, new File("target/start.png"));
            System.out.println("Picture: " + png.getPath());
        } finally {
            server.stop();
        }
    }
}
