package jobs.payouts;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.List;

/** The payout tests' reading of a Compose screen (the stand-in's node tree): its texts, taps and text fields. */
public final class Screens {
    private Screens() {
    }

    public static ComposeView content(Activity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static boolean shows(Activity activity, String text) {
        return content(activity).texts().contains(text);
    }

    /** Taps the innermost node that holds this text (or an icon so described) and takes taps. */
    public static boolean tap(Activity activity, String text) {
        return tap(content(activity).getRoot(), text);
    }

    private static boolean tap(LayoutNode node, String text) {
        for (LayoutNode child : node.getChildren()) if (tap(child, text)) return true;
        return holds(node, text) && node.performClick();
    }

    private static boolean holds(LayoutNode node, String text) {
        if (text.equals(node.contentDescription) || node.text != null && text.contentEquals(node.text)) return true;
        for (LayoutNode child : node.getChildren()) if (holds(child, text)) return true;
        return false;
    }

    /** The screen's text fields, in the order they are composed. */
    public static List<LayoutNode.TextInput> fields(Activity activity) {
        List<LayoutNode.TextInput> out = new ArrayList<>();
        collect(content(activity).getRoot(), out);
        return out;
    }

    private static void collect(LayoutNode node, List<LayoutNode.TextInput> out) {
        if (node.textInput != null) out.add(node.textInput);
        for (LayoutNode child : node.getChildren()) collect(child, out);
    }
}
