/*
 * Draw node whose i method first calls scope.a() and then, only while pressedState holds true,
 * calls DrawScope.W with highlightColor, 0L and the size from scope.a.j(). pressedState starts as
 * false; e1 launches an IndexedSuspendTask that receives this node, and i only reads the state.
 */
package app.ui2;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.tasks.IndexedSuspendTask;
import coroutines.CoroutineLauncher;

public final class PressIndicatorNode extends Modifier.Node implements DrawModifierNode {
    public final long highlightColor;
    public final InteractionSource interactionSource;
    public final MutableState pressedState;

    /**
     * Press indicator node.
     */
    public PressIndicatorNode(long highlightColor, InteractionSource interactionSource) {
        this.highlightColor = highlightColor;
        this.interactionSource = interactionSource;
        // Starts as Boolean.FALSE, so i draws no highlight until the state holds true.
        pressedState = SnapshotStateKt.e(Boolean.FALSE);
    }

    @Override
    public final void e1() {
        // The task gets this node, a null second argument and index 10, and is launched on the
        // scope from a1() with the remaining launch arguments null, null and 3.
        CoroutineLauncher.launch(a1(), null, null, new IndexedSuspendTask(this, null, 10), 3);
    }

    @Override
    public final void i(LayoutNodeDrawScope scope) {
        scope.a();
        // The cast depends on the constructor's state being a SnapshotMutableStateImpl, and a null
        // value would throw NullPointerException on unboxing.
        if ((Boolean) ((SnapshotMutableStateImpl) pressedState).getValue()) {
            long size = scope.a.j();
            DrawScope.W((DrawScope) scope, this.highlightColor, 0L, size, 0.0F, 122);
        }

    }
}
