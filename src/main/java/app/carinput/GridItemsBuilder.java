/*
 * Function object with two unrelated jobs that share five generic fields; the constructor that ran
 * decides which job. Mode 0 is a LazyGridScope builder that adds one interval covering the whole
 * list, with spans from GridSpanProvider and cells from GridItemContent. Mode 1 is a per-frame
 * callback. It takes a Long frame time and forwards it to SuspendAnimationKt.e, together with the
 * AnimationScope held in the shared ObjectRef, the stored float, the Animation, the AnimationState
 * and the callback.
 */
package app.carinput;

import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.events.GridSpanProvider;
import app.theme.CarYearDimensions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GridItemsBuilder implements Function1 {
    public final int mode;
    /**
     * A List in mode 0; an ObjectRef holding the AnimationScope in mode 1.
     */
    public final Object list;
    /**
     * textAlpha in mode 0; velocity in mode 1.
     */
    public final float alpha;
    /**
     * CarYearDimensions in mode 0; the Animation in mode 1.
     */
    public final Object header;
    /**
     * The brand name String in mode 0; the AnimationState in mode 1.
     */
    public final Object animationState;
    /**
     * ItemCallbacks in mode 0; the per-frame Function1 in mode 1.
     */
    public final Object content;

    // Grid body: adds one interval holding every list entry
    public GridItemsBuilder(List list, CarYearDimensions padding, String brandName, float textAlpha, ItemCallbacks onClick) {
        this.mode = 0;
        this.list = list;
        this.header = padding;
        this.animationState = brandName;
        this.alpha = textAlpha;
        this.content = onClick;
    }

    // Animation frame callback
    public GridItemsBuilder(kotlin.jvm.internal.Ref.ObjectRef list, float velocity, Animation animation, AnimationState mutatorJob, Function1 onFrame) {
        this.mode = 1;
        this.list = list;
        this.alpha = velocity;
        this.header = animation;
        this.animationState = mutatorJob;
        this.content = onFrame;
    }

    @Override
    public Object invoke(Object a) {
        switch (mode) {
            case 0: {
                List list2 = (List) list;
                CarYearDimensions padding = (CarYearDimensions) header;
                String brandName = (String) animationState;
                ItemCallbacks onClick = (ItemCallbacks) content;
                LazyGridScope scope = (LazyGridScope) a;
                // The count is the list size at build time; an empty list passes 0.
                int size = list2.size();
                // The same list backs both the span lookup and the item content, so both work from
                // the same entries.
                GridSpanProvider spanLookup = new GridSpanProvider(list2, 1);
                GridItemContent itemContent = new GridItemContent(list2, padding, brandName, alpha, onClick);
                ComposableLambdaImpl lambdaItem = new ComposableLambdaImpl(-962635947, itemContent, true);
                // The scope is then cast to LazyGridIntervalContent, so a LazyGridScope of any
                // other class throws ClassCastException.
                LazyGridInterval interval = new LazyGridInterval(spanLookup, LazyGridIntervalContent.c, lambdaItem);
                ((LazyGridIntervalContent) scope).b.a(size, interval);
                return Unit.INSTANCE;
            }
            default: {
                // The argument must be a non-null Long; unboxing throws otherwise.
                long frameTime = ((Long) a).longValue();
                kotlin.jvm.internal.Ref.ObjectRef tracker = (kotlin.jvm.internal.Ref.ObjectRef) list;
                // The velocity stored by the constructor, passed through unchanged as the third
                // argument.
                float to = alpha;
                Animation anim = (Animation) header;
                AnimationState scopeCoroutine = (AnimationState) animationState;
                Function1 callback = (Function1) content;
                // tracker.element must already hold an AnimationScope when a frame arrives. getClass
                // throws NullPointerException if it is null.
                AnimationScope scope2 = (AnimationScope) tracker.element;
                scope2.getClass();
                SuspendAnimationKt.e(scope2, frameTime, to, anim, scopeCoroutine, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
