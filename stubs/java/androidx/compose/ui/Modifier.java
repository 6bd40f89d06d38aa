package androidx.compose.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Compose's Modifier (ui): an ordered chain of elements. {@code A} is then(other).
 * Nothing is measured or drawn; the chain is kept on the node so a reader can see, e.g., which
 * node is clickable.
 */
public interface Modifier {
    default Modifier A(Modifier other) {
        if (other == Companion.a || other == null) {
            return this;
        }
        return new CombinedModifier(this, other);
    }

    default Modifier then(Modifier other) {
        return A(other);
    }

    /** The elements of the chain, outermost first. */
    default List<Element> elements() {
        ArrayList<Element> out = new ArrayList<>();
        collect(out);
        return out;
    }

    default void collect(List<Element> out) {
        if (this instanceof Element) {
            out.add((Element) this);
        }
    }

    /** One link of a chain. */
    interface Element extends Modifier {
    }

    /** The empty modifier. */
    final class Companion implements Modifier {
        public static final Companion a = new Companion();

        private Companion() {
        }

        @Override
        public Modifier A(Modifier other) {
            return other == null ? this : other;
        }

        @Override
        public void collect(List<Element> out) {
        }

        @Override
        public String toString() {
            return "Modifier";
        }
    }

    /**
     * Stand-in for Modifier.Node: the state object an element makes for the node it sits on. The
     * stand-in makes it when the chain is set on a node and never measures or draws with it.
     */
    abstract class Node implements androidx.compose.ui.node.DelegatableNode {
        /** This node itself (the head of its delegates). */
        public Node a = this;
        /** Whether the node is attached (never, here). */
        public boolean n;
        private kotlinx.coroutines.CoroutineScope scope;

        /** onAttach. */
        public void e1() {
        }

        /** The node's coroutine scope. */
        public final kotlinx.coroutines.CoroutineScope a1() {
            if (scope == null) {
                scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
            }
            return scope;
        }
    }
}
