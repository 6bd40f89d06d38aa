/*
 * Callback with two shapes chosen by constructor. Kind 0 advances an UpdatableAnimationState by
 * one frame from a Long frame time and reports the change in value to a callback. Kind 1 draws an
 * image bitmap with a color filter inside a temporarily transformed canvas, restoring the canvas
 * afterwards.
 */
package app.ui4;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScopeKt$asDrawTransform$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.math.MathKt;

public final class AnimationFrameAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final float value;

    /**
     * Kind 0: the float is the divisor applied to the elapsed frame time, and second is the
     * callback that receives each frame's change.
     */
    public AnimationFrameAction(UpdatableAnimationState updatableAnimationState, float value, Function1 second) {
        this.kind = 0;
        this.first = updatableAnimationState;
        this.value = value;
        this.second = second;
    }

    /**
     * Kind 1: the float is the first argument of the transform applied before the bitmap is drawn
     * with the filter.
     */
    public AnimationFrameAction(float f, ImageBitmap imageBitmap, BlendModeColorFilter blendModeColorFilter) {
        this.kind = 1;
        this.value = f;
        this.first = imageBitmap;
        this.second = blendModeColorFilter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                UpdatableAnimationState updatableAnimationState = (UpdatableAnimationState) this.first;
                Function1 callback = (Function1) this.second;
                long longValue = ((Long) obj).longValue();
                // On the first frame the stored time still holds Long.MIN_VALUE, so it is seeded
                // with the current time. This makes the elapsed time zero instead of overflowing
                // the subtraction.
                if (updatableAnimationState.b == Long.MIN_VALUE) {
                    updatableAnimationState.b = longValue;
                }
                AnimationVector1D startVector = new AnimationVector1D(updatableAnimationState.e);
                AnimationVector1D referenceVector = UpdatableAnimationState.f;
                float scale = this.value;
                // A zero divisor takes the play time from a.b on the current vector rather than
                // dividing by zero. Otherwise the elapsed time is scaled; for example, 16,000,000
                // elapsed with a value of 2 gives 8,000,000.
                long playTime = scale == 0.0f ? updatableAnimationState.a.b(new AnimationVector1D(startVector.a), referenceVector, updatableAnimationState.c) : MathKt.roundToLong((longValue - updatableAnimationState.b) / scale);
                float newValue = ((AnimationVector1D) updatableAnimationState.a.f(playTime, startVector, referenceVector, updatableAnimationState.c)).a;
                updatableAnimationState.c = (AnimationVector1D) updatableAnimationState.a.c(playTime, startVector, referenceVector, updatableAnimationState.c);
                updatableAnimationState.b = longValue;
                // The callback gets the old value minus the new one, so moving from 100 to 60
                // reports 40. The state already holds the new value when the callback runs.
                float delta = updatableAnimationState.e - newValue;
                updatableAnimationState.e = newValue;
                callback.invoke(Float.valueOf(delta));
                return Unit.INSTANCE;
            default:
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                float cursorValue = AndroidCursorHandle_androidKt.a;
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) contentDrawScope;
                drawScope.a();
                CanvasDrawScope canvasDrawScope = drawScope.a;
                CanvasDrawScope$drawContext$1 drawContext = canvasDrawScope.b;
                // The draw size is saved before the canvas is changed, so the finally block can
                // put both back.
                long previousSize = drawContext.b();
                drawContext.a().g();
                // Transform changes stay confined to this block: finally restores the canvas and
                // the size even if drawing throws.
                try {
                    CanvasDrawScopeKt$asDrawTransform$1 transform = drawContext.a;
                    transform.d(this.value, 0.0f);
                    transform.b(45.0f, 0L);
                    canvasDrawScope.c((ImageBitmap) this.first, (BlendModeColorFilter) this.second);
                } finally {
                    drawContext.a().restore();
                    drawContext.setSize(previousSize);
                }
                return Unit.INSTANCE;
        }
    }
}
