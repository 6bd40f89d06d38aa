package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's ComposeView (ui): the Android view that hosts one composition. It provides
 * the Android locals at the root, composes at once when given content, recomposes as state
 * changes, and disposes the composition when it leaves the window. As in Compose, the content given is composed
 * once the view is attached to a window (at once if it already is), so an activity's first composition and its
 * effects come after onResume. Nothing is measured or drawn:
 * the emitted nodes hang under {@link #getRoot()}, where a reader finds their texts and click
 * handlers ({@link #texts()} lists the texts in order).
 */
public class ComposeView extends ViewGroup {
    private final LayoutNode root = new LayoutNode();
    private CompositionImpl composition;
    private Function2 content;

    public ComposeView(Context context) {
        super(context);
    }

    public LayoutNode getRoot() {
        return root;
    }

    public void setContent(Function2 content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    private void compose() {
        if (composition == null) {
            composition = new CompositionImpl(root, rootLocals());
        }
        composition.setContent(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null) {
            compose();
        }
    }

    private ProvidedValue[] rootLocals() {
        Context context = getContext();
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        android.view.ViewConfiguration viewConfiguration = android.view.ViewConfiguration.get(context);
        return new ProvidedValue[] {
            AndroidCompositionLocals_androidKt.a.b(configuration),
            AndroidCompositionLocals_androidKt.b.b(context),
            AndroidCompositionLocals_androidKt.c.b(context.getResources()),
            AndroidCompositionLocals_androidKt.f.b(this),
            CompositionLocalsKt.h.b(DensityKt.a(metrics.density, configuration.fontScale)),
            CompositionLocalsKt.i.b((FocusManager) force -> { }),
            CompositionLocalsKt.n.b(getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? LayoutDirection.Rtl : LayoutDirection.Ltr),
            CompositionLocalsKt.p.b(new DelegatingSoftwareKeyboardController()),
            CompositionLocalsKt.s.b((ViewConfiguration) () -> viewConfiguration.getScaledTouchSlop()),
            CompositionLocalsKt.t.b(new LazyWindowInfo(metrics.widthPixels, metrics.heightPixels)),
            androidx.activity.compose.LocalActivityKt.a.b(context instanceof android.app.Activity ? context : null),
        };
    }

    /** The texts of the emitted nodes, in order. */
    public List<CharSequence> texts() {
        ArrayList<CharSequence> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(LayoutNode node, List<CharSequence> out) {
        if (node.text != null) {
            out.add(node.text);
        }
        for (LayoutNode child : node.getChildren()) {
            collectTexts(child, out);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
