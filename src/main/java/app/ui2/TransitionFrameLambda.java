/*
 * Two callbacks share this class, selected by kind. Kind 0 is a drawWithContent block: after a()
 * on the draw scope, it always passes R the theme's borderColor, two packed points on the bottom
 * edge and fraction. Any other kind takes a frame time in p1. Unless transition.h() is true, it
 * passes transition.i that time, offset by g.i() and scaled by fraction.
 */
package app.ui2;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import kotlin.math.MathKt;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransitionFrameLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final float fraction;

    public TransitionFrameLambda(Object target, float fraction, int kind) {
        this.kind = kind;
        this.target = target;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                ThemeColors colors = (ThemeColors) this.target;
                LayoutNodeDrawScope $this$drawWithContent = (LayoutNodeDrawScope) (ContentDrawScope) p1;
                $this$drawWithContent.a();
                // Line along the bottom edge, inset 16 from the left.
                long size = $this$drawWithContent.a.j();
                float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
                long lineEnd = Float.floatToRawIntBits(height) & 0xFFFFFFFFL
                        | (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >>> 32))) << 32;
                long lineStart = (long) Float.floatToRawIntBits(
                        $this$drawWithContent.q0(16)) << 32
                        | (long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
                $this$drawWithContent.R(colors.borderColor, lineStart,
                        lineEnd, this.fraction);
                return Unit.INSTANCE;
            }
            default: {
                Transition transition = (Transition) this.target;
                long playTime = (Long) p1;
                if (!transition.h()) {
                    // When g.i() returns Long.MIN_VALUE, the incoming time goes to g.j and TRUE is
                    // stored in transition.a.a, both before the subtraction below.
                    if (((SnapshotMutableLongStateImpl) transition.g).i() == Long.MIN_VALUE) {
                        ((SnapshotMutableLongStateImpl) transition.g).j(playTime);
                        MutableState runningState = transition.a.a;
                        ((SnapshotMutableStateImpl) runningState).setValue(Boolean.TRUE);
                    }
                    playTime -= ((SnapshotMutableLongStateImpl) transition.g).i();
                    // A nonzero fraction divides the offset and rounds the result: an offset of
                    // 250 with fraction 0.3 gives 250 / 0.3 = 833.33, which rounds to 833. With
                    // fraction 0 the offset is used as is, and transition.i gets true as its
                    // second argument.
                    if (this.fraction != 0.0F) {
                        playTime = MathKt.roundToLong(playTime / (double) this.fraction);
                    }
                    // f receives the scaled time only while transition.b is null.
                    if (transition.b == null) {
                        ((SnapshotMutableLongStateImpl) transition.f).j(playTime);
                    }
                    transition.i(playTime, this.fraction == 0.0F);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
