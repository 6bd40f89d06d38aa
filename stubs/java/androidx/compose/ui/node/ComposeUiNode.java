package androidx.compose.ui.node;

import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's ComposeUiNode (ui): the node factory and the setters an emitted layout
 * runs. Companion fields by their shortened names: b Constructor, c SetModifier, e
 * SetResolvedCompositionLocals, f SetMeasurePolicy, h SetCompositeKeyHash, i the check run on each
 * update (nothing to check here). {@code P} is the companion itself.
 */
public interface ComposeUiNode {
    Companion P = new Companion();

    final class Companion {
        public static final Function0<LayoutNode> b = LayoutNode::new;
        public static final Function2<LayoutNode, Modifier, Unit> c = (node, modifier) -> {
            node.setModifier(modifier);
            return Unit.INSTANCE;
        };
        public static final Function2<LayoutNode, PersistentCompositionLocalMap, Unit> e = (node, locals) -> {
            node.locals = locals;
            return Unit.INSTANCE;
        };
        public static final Function2<LayoutNode, MeasurePolicy, Unit> f = (node, policy) -> {
            node.measurePolicy = policy;
            return Unit.INSTANCE;
        };
        public static final Function2<LayoutNode, Integer, Unit> h = (node, hash) -> {
            node.compositeKeyHash = hash;
            return Unit.INSTANCE;
        };
        public static final Function1<LayoutNode, Unit> i = node -> Unit.INSTANCE;

        Companion() {
        }
    }
}
