/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. Each constructor fixes mode to 0, 1 or 2 and stores its arguments in the same set of
 * fields, so one Object field carries a different type per mode. invoke switches on mode, casts
 * each field back to the type its constructor stored, and forwards the values to LazyDslKt.a,
 * LazyListKt.a or ButtonKt.a. Before passing changed on, it sets bit 0 and runs the value through
 * RecomposeScopeImplKt.a. The second invoke argument is never read, and the result is always
 * Unit.INSTANCE.
 */
package app.compose.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import function.FunctionBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSlot implements Function2 {
    // Modes 0 and 1 hold lazy list arguments, mode 2 holds button arguments in the same fields.
    public final int mode;
    /**
     * Used as a Modifier in every mode, so invoke passes it on without a cast.
     */
    public final Modifier modifier;
    // List state, or the button's click handler.
    public final Object state;
    public final PaddingValues contentPadding;
    // Fling behavior, or the button's elevation.
    public final Object flingBehavior;
    // Reverse layout, or whether the button is enabled.
    public final boolean reverseLayout;
    // Overscroll effect, or the button's interaction source.
    public final Object overscrollEffect;
    // Horizontal alignment, or the button's colors.
    public final Object horizontalAlignment;
    // Vertical arrangement, or the button's shape.
    public final Object verticalArrangement;
    /**
     * Declared as FunctionBase; invoke casts it to Function1 in modes 0 and 1 and to
     * ComposableLambdaImpl in mode 2.
     */
    public final FunctionBase content;
    /**
     * Stored as given and never changed. Each invoke ORs in 1 before passing it on, so repeated
     * invokes compute the same value: 6 becomes 7 every time.
     */
    public final int changed;
    /**
     * Passed as stored in modes 0 and 2, but through RecomposeScopeImplKt.a in mode 1.
     */
    public final int defaults;

    /**
     * Sets mode 0. Its parameter types match the mode 1 constructor in a different order, with
     * vertical arrangement and horizontal alignment before fling behavior here. The order of the
     * arguments at the call site therefore picks the mode.
     */
    public ComposeSlot(Modifier mod, LazyListState state, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean reverseLayout, OverscrollEffect overscrollEffect, Function1 content, int changed, int defaults) {
        super();
        mode = 0;
        this.modifier = mod;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets mode 1. Fling behavior, reverse layout and overscroll effect come before alignment and
     * arrangement, which is all that separates this overload from the mode 0 one.
     */
    public ComposeSlot(Modifier mod, LazyListState state, PaddingValues contentPadding, FlingBehavior flingBehavior, boolean reverseLayout, OverscrollEffect overscrollEffect, Alignment.Horizontal horizontalAlignment, Arrangement.Vertical verticalArrangement, Function1 content, int changed, int defaults) {
        super();
        mode = 1;
        this.modifier = mod;
        this.state = state;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.overscrollEffect = overscrollEffect;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets mode 2. modifier, contentPadding and content keep their meaning, and the other button
     * values go into the list-named fields noted at each declaration, so a change to one of those
     * fields affects both uses.
     */
    public ComposeSlot(Function0 onClick, Modifier mod, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, PaddingValues contentPadding, MutableInteractionSource interactionSource, ComposableLambdaImpl content, int changed, int defaults) {
        super();
        mode = 2;
        this.state = onClick;
        this.modifier = mod;
        this.reverseLayout = enabled;
        this.verticalArrangement = shape;
        this.horizontalAlignment = colors;
        this.flingBehavior = elevation;
        this.contentPadding = contentPadding;
        this.overscrollEffect = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Only the three constructors set mode, so it is always 0, 1 or 2, and default runs only
        // for mode 2. The casts hold because the fields are final and are set by the same
        // constructor that fixed mode.
        switch (mode) {
            case 0: {
                LazyListState lazyListState = (LazyListState) state;
                Arrangement.Vertical vertical = (Arrangement.Vertical) verticalArrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) horizontalAlignment;
                FlingBehavior fling = (FlingBehavior) flingBehavior;
                OverscrollEffect overscroll = (OverscrollEffect) overscrollEffect;
                Function1 function1 = (Function1) content;
                // p0 must be a Composer; p1 is not used.
                Composer composer = (Composer) p0;
                // The arguments are passed in a different order from the fields: the updated
                // changed value and defaults come first, and reverseLayout comes last.
                LazyDslKt.a(RecomposeScopeImplKt.a(changed | 1), defaults, overscroll, fling, vertical, contentPadding, lazyListState, composer, horizontal, modifier, function1, reverseLayout);
                return Unit.INSTANCE;
            }
            case 1: {
                ComposeSlot slot = this;
                LazyListState lazyListState2 = (LazyListState) slot.state;
                FlingBehavior flingBehavior2 = (FlingBehavior) slot.flingBehavior;
                OverscrollEffect overscrollEffect2 = (OverscrollEffect) slot.overscrollEffect;
                Alignment.Horizontal horizontal2 = (Alignment.Horizontal) slot.horizontalAlignment;
                Arrangement.Vertical vertical2 = (Arrangement.Vertical) slot.verticalArrangement;
                Function1 function12 = (Function1) slot.content;
                Composer composer2 = (Composer) p0;
                // Same argument order as mode 0, with LazyListKt.a in place of LazyDslKt.a.
                LazyListKt.a(RecomposeScopeImplKt.a(slot.changed | 1), RecomposeScopeImplKt.a(slot.defaults), overscrollEffect2, flingBehavior2, vertical2, slot.contentPadding, lazyListState2, composer2, horizontal2, slot.modifier, function12, slot.reverseLayout);
                return Unit.INSTANCE;
            }
            default: {
                ComposeSlot slot = this;
                Function0 onClick = (Function0) slot.state;
                Shape shape = (Shape) slot.verticalArrangement;
                ButtonColors colors = (ButtonColors) slot.horizontalAlignment;
                ButtonElevation elevation = (ButtonElevation) slot.flingBehavior;
                MutableInteractionSource interactionSource = (MutableInteractionSource) slot.overscrollEffect;
                ComposableLambdaImpl buttonContent = (ComposableLambdaImpl) slot.content;
                Composer composer = (Composer) p0;
                // Computed first, because ButtonKt.a takes it after the composer, next to defaults
                // at the end, unlike the list modes where it leads.
                int updatedChanged = RecomposeScopeImplKt.a(slot.changed | 1);
                ButtonKt.a(onClick, slot.modifier, slot.reverseLayout, shape, colors, elevation, slot.contentPadding, interactionSource, buttonContent, composer, updatedChanged, slot.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
