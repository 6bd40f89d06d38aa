/*
 * Function0 whose result depends on kind: 0 calls o1() on the captured MagnifierNode and returns
 * Unit, 1 wraps the node's C value in an Offset, and any other value returns an Offset built from
 * the LayoutCoordinates held in the node's A state.
 */
package app.clickable;

import androidx.compose.foundation.MagnifierNode;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MagnifierCenter implements Function0 {
    public final MagnifierNode $this_apply;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                $this_apply.o1();
                return Unit.INSTANCE;
            case 1:
                return new Offset($this_apply.C);
            default:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) ((SnapshotMutableStateImpl) $this_apply.A).getValue();
                // A null LayoutCoordinates yields the fixed constant instead of calling J(0L).
                return new Offset(layoutCoordinates != null ? layoutCoordinates.J(0L) : 9205357640488583168L);
        }
    }

    public MagnifierCenter(MagnifierNode magnifierNode, int kind) {
        this.kind = kind;
        $this_apply = magnifierNode;
    }
}
