package androidx.compose.ui.node;

import androidx.compose.runtime.NodeChildren;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Compose's LayoutNode (ui): one emitted node with its modifier chain, measure policy,
 * locals and children. Nothing is measured or drawn, and the chain's Modifier.Nodes are not made. A node that shows text holds it in
 * {@link #text}; a node that edits text holds what it edits in {@link #textInput}; a click handler
 * sits in the modifier chain (see {@link #performClick()}).
 */
public class LayoutNode implements ComposeUiNode, NodeChildren {
    private final ArrayList<LayoutNode> children = new ArrayList<>();
    public Modifier modifier = Modifier.Companion.a;
    public MeasurePolicy measurePolicy;
    public PersistentCompositionLocalMap locals;
    public int compositeKeyHash;
    /** The text this node shows, if it is a text node. */
    public CharSequence text;
    /** What an icon or image node shows, in words, if its caller gave it any. */
    public String contentDescription;
    /** What this node edits, if it is a text field. */
    public TextInput textInput;

    /** The layout delegate ({@code G}): its measure pass ({@code p}) holds the z-index ({@code F}). */
    public final LayoutDelegate G = new LayoutDelegate();

    public static final class LayoutDelegate {
        public final MeasurePassDelegate p = new MeasurePassDelegate();
    }

    public static final class MeasurePassDelegate {
        public float F;
    }

    /** The order the node was placed in among its siblings. */
    public int v() {
        return 0;
    }

    @Override
    public void setChildren(List<Object> nodes) {
        children.clear();
        for (Object node : nodes) {
            children.add((LayoutNode) node);
        }
    }

    public List<LayoutNode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
    }

    public Modifier getModifier() {
        return modifier;
    }

    /** Runs the click handler of this node's modifier chain; false if it has none that is enabled. */
    public boolean performClick() {
        for (Modifier.Element element : modifier.elements()) {
            if (element instanceof Clickable && ((Clickable) element).click()) {
                return true;
            }
        }
        return false;
    }

    /** An element that handles clicks (clickable, buttons, selectable rows...). */
    public interface Clickable {
        /** Runs the handler if enabled; returns whether it ran. */
        boolean click();
    }

    /** A text field's text, and what typing into it does. */
    public interface TextInput {
        CharSequence text();

        /** Replaces the whole text, as typing it would. */
        void type(String text);
    }

    /** Asks for a new measure; nothing is measured here. */
    public final void k() {
    }

    @Override
    public String toString() {
        return text != null ? "LayoutNode(\"" + text + "\")" : "LayoutNode(" + children.size() + " children)";
    }
}
