package jobs.standin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.compose.ui.platform.ComposeView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Paths;
import java.time.Duration;

import server.StubServer;

/** The stand-in's jobs' start (the stand-in with this part's data file) and the taps their screens take. */
final class Stand {
    private Stand() {
    }

    /** The stand-in on stubs/server/standin.json, the app pointed at it; the phone has been up a while. */
    static StubServer start() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        StubServer server = StubServer.start(0, Paths.get("stubs/server/standin.json"));
        System.setProperty("driver.servers", server.baseUrl());
        return server;
    }

    /** The screen's Compose content. */
    static ComposeView content(android.app.Activity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the item with this text in the list of the dialog on screen. */
    static boolean tapItem(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && tapItem(dialog.getWindow().getDecorView(), text);
    }

    private static boolean tapItem(View view, String text) {
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) return list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tapItem(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
