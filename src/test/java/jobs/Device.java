package jobs;

import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.LocaleList;
import android.view.ViewGroup;
import android.widget.EditText;
import android.window.OnBackInvokedCallback;
import android.window.WindowOnBackInvokedDispatcher;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.ViewIds;
import start.StartApp;

/**
 * The phone as a driver uses it, with Android's activity lifecycle: the launcher starts the app's first screen; a screen
 * the app opens comes over the one on top, which is paused, and stopped once the new one covers it (an opaque screen);
 * a finished screen ends and the one under it comes back (restarted and started, then given the result it asked for,
 * then resumed), unless a screen the app started comes over it; Home sends the app to the background (the screen on
 * top paused and stopped) and the launcher's icon brings it back; the languages the app chooses for itself come as
 * Android's configuration change. Task flags: CLEAR_TASK ends every screen, CLEAR_TOP ends those above the screen's own
 * instance (which takes the intent when SINGLE_TOP, else is made anew), REORDER_TO_FRONT brings that instance up;
 * SINGLE_TOP (or the manifest's launchMode singleTop): the screen on top, of the same class, takes the intent.
 */
public final class Device {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        boolean paused;
        boolean stopped;
        /** A screen this one started for a result that ended while this one stayed under (the app in the background, or
         * another screen starting over it): the result comes when this one comes back. */
        Entry ended;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private boolean background;
    /** The languages the app chose for itself (LocaleManager), as the screens were last made with them. */
    private LocaleList appLocales = LocaleList.getEmptyLocaleList();
    /** The phone the test runs: while a test waits, the screens that finished end as Android ends them. */
    static Device current;

    public Device() {
        current = this;
    }

    /** Taps the app's icon: its launcher screen starts (the service host lets the app run its own services). */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.provideServices(app);
        // the manifest's opt-in to Android 13+ back callbacks, which Robolectric's package parser does not read, is
        // installed as Android installs it
        org.w3c.dom.Element application = (org.w3c.dom.Element) javax.xml.parsers.DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().parse(new java.io.File("src/main/AndroidManifest.xml")).getElementsByTagName("application").item(0);
        if ("true".equals(application.getAttribute("android:enableOnBackInvokedCallback"))) {
            app.getApplicationInfo().privateFlagsExt |= ApplicationInfo.PRIVATE_FLAG_EXT_ENABLE_ON_BACK_INVOKED_CALLBACK;
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        launcher.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launcher, -1);
        return top();
    }

    /**
     * From the launcher to the main screen as a driver: allows the location the app asks for, logs in through the
     * login form with this phone (10 digits) and password, goes through the lessons; returns the main screen. While the
     * app's process keeps a started session (an earlier login in this JVM), its launcher goes on to the main screen.
     */
    public Activity logIn(String phone, String password) throws Exception {
        if (submitLogin(phone, password) == null) {
            // the app's process still holds a started session: its launcher went on to the main screen
            while (!(top() instanceof activities.MainActivity)) next();
            return top();
        }
        Activity lessons = next();
        ComposeView view = (ComposeView) ((ViewGroup) lessons.findViewById(android.R.id.content)).getChildAt(0);
        while (!lessons.isFinishing()) {
            // each slide's forward button (the panel's last)
            List<LayoutNode> buttons = new ArrayList<>();
            clickables(view.getRoot(), buttons);
            buttons.get(buttons.size() - 1).performClick();
            ShadowLooper.idleMainLooper();
        }
        endFinished();
        while (!(top() instanceof activities.MainActivity)) next();
        return top();
    }

    /**
     * From the launcher through the login form: allows the location, sends this phone and password and confirms the
     * phone; null when the launcher went on with the session the app's process keeps.
     */
    public Activity submitLogin(String phone, String password) throws Exception {
        Activity login = launch();
        if (login == null) return null;
        allow(login);
        JobSession.click(login.getWindow().getDecorView(), "Войти");
        answer("Вы уже зарегистрированы как водитель?", "Да");
        ((EditText) login.findViewById(ViewIds.Phone)).setText(phone);
        ((EditText) login.findViewById(ViewIds.Password)).setText(password);
        login.findViewById(ViewIds.Login).performClick();
        answer("Ваш номер:", "Продолжить");
        return login;
    }

    /** Allows the permissions the screen asks for in the system's dialog (the login screen asks once the sync has answered). */
    public static void allow(Activity screen) throws InterruptedException {
        JobSession.waitFor(() -> Shadows.shadowOf(screen).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        Shadows.shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // the system's permission screen, answered, is no screen of the app for next()
        Intent permissions = Shadows.shadowOf(screen.getApplication()).peekNextStartedActivity();
        if (permissions != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(permissions.getAction())) {
            Shadows.shadowOf(screen.getApplication()).getNextStartedActivity();
            Shadows.shadowOf(screen.getApplication()).getNextStartedActivityForResult();
        }
    }

    /**
     * The screen the app started last, taken off both of Robolectric's lists of started screens (which go together),
     * with the request code it was started for (-1: none); the system's permission dialog is passed over.
     */
    private static ShadowActivity.IntentForResult takeStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            JobSession.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
            Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult started = Shadows.shadowOf(app).getNextStartedActivityForResult();
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                return started != null && started.intent == intent ? started : new ShadowActivity.IntentForResult(intent, -1);
            }
        }
    }

    /** Waits for the dialog that shows a text holding this one and taps its button. */
    public static void answer(String text, String button) throws InterruptedException {
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        JobSession.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        ShadowLooper.idleMainLooper();
    }

    /** The Compose nodes that take a tap, in the order they stand. */
    public static void clickables(LayoutNode node, List<LayoutNode> out) {
        for (Modifier.Element e : node.getModifier().elements()) {
            if (e instanceof LayoutNode.Clickable) {
                out.add(node);
                break;
            }
        }
        for (LayoutNode child : node.getChildren()) clickables(child, out);
    }

    /** The screen on top, or null when the app shows none. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Waits until the app starts a screen of its own, brings it up as Android does and returns it. */
    public Activity next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started = takeStarted();
        Intent intent = started.intent;
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            throw new AssertionError("the app started another app's screen: " + intent);
        }
        open(intent, started.requestCode);
        return top();
    }

    /** The same, typed: the screen the app opened must be of this class. */
    public <T extends Activity> T next(Class<T> cls) throws Exception {
        return cls.cast(next());
    }

    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        // a screen the manifest launches singleTop takes the intent as with the flag
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TOP) flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
        Entry under = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (under != null && under.activity().getClass() == cls && !under.activity().isFinishing()
                && (flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)) == Intent.FLAG_ACTIVITY_SINGLE_TOP) {
            background = false;
            bringBack(under, intent);
            return;
        }
        if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry own = stack.get(i);
                if (own.activity().getClass() != cls) continue;
                if ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                    stack.remove(i);
                    stack.add(own);
                } else {
                    while (stack.size() > i + 1) stack.get(i + 1).activity().finish();
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                        own.activity().finish();
                        break;
                    }
                }
                if (under != null && under != own) pause(under);
                background = false;
                bringBack(own, intent);
                endFinished();
                return;
            }
        }
        if (under != null && !under.activity().isFinishing()) pause(under);
        background = false;
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), requestCode);
        stack.add(entry);
        entry.controller.setup();
        ShadowLooper.idleMainLooper();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : new ArrayList<>(stack)) if (e != entry) e.activity().finish();
        }
        if (under != null && !entry.activity().isFinishing() && covers(entry.activity())) stop(under);
        endFinished();
    }

    /** A screen that fills the window: the one under it is stopped (a dialog-like or translucent one leaves it paused). */
    private static boolean covers(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean see = a.getBoolean(0, false) || a.getBoolean(1, false);
        a.recycle();
        return !see;
    }

    private static void pause(Entry entry) {
        if (entry.paused) return;
        entry.controller.pause();
        entry.paused = true;
    }

    private static void stop(Entry entry) {
        if (entry.stopped) return;
        pause(entry);
        entry.controller.saveInstanceState(new android.os.Bundle()).stop();
        entry.stopped = true;
    }

    private static void resume(Entry entry) {
        entry.controller.resume().visible().topActivityResumed(true);
        entry.paused = false;
    }

    private void bringBack(Entry entry, Intent newIntent) {
        if (entry.stopped) {
            entry.controller.restart();
            entry.stopped = false;
        }
        if (newIntent != null) entry.controller.newIntent(newIntent);
        Entry ended = entry.ended;
        entry.ended = null;
        if (ended != null) {
            ShadowActivity result = Shadows.shadowOf(ended.activity());
            ReflectionHelpers.callInstanceMethod(Activity.class, entry.activity(), "dispatchActivityResult",
                    ClassParameter.from(String.class, null), ClassParameter.from(int.class, ended.requestCode),
                    ClassParameter.from(int.class, result.getResultCode()),
                    ClassParameter.from(Intent.class, result.getResultIntent()),
                    ClassParameter.from(String.class, "ACTIVITY_RESULT"));
        }
        if (entry.paused) resume(entry);
        ShadowLooper.idleMainLooper();
    }

    /** Whether the app started a screen that is not up yet (the permission dialog aside): it comes over the one on top. */
    private static boolean starting() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction());
    }

    /**
     * Ends the screens that finished; the one that then stands on top comes back with the result it asked for, unless
     * the app is in the background or a screen the app started is coming over it (as Android, which resumes the new
     * screen and leaves the one under paused and stopped: a screen that starts another and finishes).
     */
    public void endFinished() {
        changeAppLocales();
        while (true) {
            Entry gone = null;
            for (Entry e : stack) if (e.activity().isFinishing()) gone = e;
            if (gone == null) return;
            int at = stack.indexOf(gone);
            boolean wasTop = at == stack.size() - 1;
            stack.remove(at);
            pause(gone);
            if (wasTop && !stack.isEmpty()) {
                Entry back = stack.get(stack.size() - 1);
                if (gone.requestCode >= 0) back.ended = gone;
                if (!background && !starting()) bringBack(back, null);
            }
            if (!gone.stopped) gone.controller.stop();
            gone.controller.destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The screens from the bottom up and the screen started but not up yet: what a failed wait saw. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("screens:");
        for (Entry e : stack) out.append(' ').append(e.activity().getClass().getSimpleName()).append(e.paused ? "" : " (resumed)");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? out.toString() : out.append("; started: ").append(next).toString();
    }

    /**
     * The languages the app chose for itself (LocaleManager.setApplicationLocales, Android 13+) come as Android's
     * configuration change: the app's configuration takes them (none chosen: the system's again), the application
     * hears of it, then each started screen is made anew with it (no screen takes a locale change itself).
     */
    private void changeAppLocales() {
        if (Build.VERSION.SDK_INT < 33) return;
        Application app = RuntimeEnvironment.getApplication();
        LocaleList chosen = app.getSystemService(LocaleManager.class).getApplicationLocales();
        if (chosen.equals(appLocales)) return;
        appLocales = chosen;
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocales(chosen.isEmpty() ? Resources.getSystem().getConfiguration().getLocales() : chosen);
        app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        LocaleList.setDefault(config.getLocales());
        changeConfiguration(config);
    }

    /** The phone turned a quarter: Android's configuration change, each started screen saved and made anew with it. */
    public void rotate() {
        Application app = RuntimeEnvironment.getApplication();
        boolean land = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
        changeConfiguration(app.getResources().getConfiguration());
    }

    private void changeConfiguration(Configuration config) {
        RuntimeEnvironment.getApplication().onConfigurationChanged(config);
        for (Entry e : stack) {
            e.controller.configurationChange(config);
            if (!e.stopped) e.controller.visible();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The system back, then the one under comes back. An app opted in to Android 13+ back callbacks gets it in the top
     * OnBackInvokedCallback of the window on top; the activity's default one asks the system, which finishes the screen.
     * Else the screen's onBackPressed handles it (most finish).
     */
    public void back() {
        Activity top = top();
        if (WindowOnBackInvokedDispatcher.isOnBackInvokedCallbackEnabled(top)) {
            OnBackInvokedCallback callback = top.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback();
            if (callback == ReflectionHelpers.getField(top, "mDefaultBackCallback")) top.finish();
            else callback.onBackInvoked();
        } else {
            top.onBackPressed();
        }
        ShadowLooper.idleMainLooper();
        endFinished();
    }

    /** Home: the app goes to the background, its screen on top paused and stopped. */
    public void home() {
        stop(stack.get(stack.size() - 1));
        background = true;
        ShadowLooper.idleMainLooper();
    }

    /** The app's icon (or its recent task) while it is in the background: the screen on top comes back. */
    public void returnToApp() {
        background = false;
        bringBack(stack.get(stack.size() - 1), null);
        endFinished();
    }

    /**
     * Another app's screen that the app started for a result (a camera or gallery app): it covers the app's screen on
     * top, which is paused and stopped, and answers with this result, which that screen gets when it comes back.
     * Returns the intent the app started it with.
     */
    public Intent answerOtherApp(int resultCode, Intent data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started = takeStarted();
        Intent intent = started.intent;
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            throw new AssertionError("the app started its own screen: " + intent);
        }
        Entry back = stack.get(stack.size() - 1);
        stop(back);
        back.controller.restart();
        back.stopped = false;
        ReflectionHelpers.callInstanceMethod(Activity.class, back.activity(), "dispatchActivityResult",
                ClassParameter.from(String.class, null), ClassParameter.from(int.class, started.requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "ACTIVITY_RESULT"));
        resume(back);
        ShadowLooper.idleMainLooper();
        return intent;
    }
}
