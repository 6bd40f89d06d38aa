/*
 * Wraps one composable call as a two-argument function that can be stored and later invoked with a
 * Composer and an Integer. The constructor stores five untyped slots, a flags value and kind.
 * invoke casts the slots to the types the chosen branch needs and forwards them, with the Composer
 * and RecomposeScopeImplKt.a(flags | 1), to ButtonComponents.b, ItemList.SelectButton, CardKt.a or
 * TransitionKt.a. Every branch returns Unit.INSTANCE.
 */
package app.ui2;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;

import app.carinput.CarInputState;
import app.carinput.ItemList;
import app.carinput.ItemCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdEditViewSet implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and any other value, such as
     * 3 or -1, falls to the default TransitionKt.a call.
     */
    public final int kind;
    /**
     * The five slots below hold a different type for each kind: for kind 0 target is a
     * TextFieldState, for kind 2 a Modifier. A slot that does not match its kind makes the cast in
     * invoke throw ClassCastException.
     */
    public final Object target;
    public final Object primary;
    public final Object secondary;
    public final Object label;
    public final Object extra;
    /**
     * Forwarded with its lowest bit forced on, so flags 6 reaches RecomposeScopeImplKt.a as 7, and
     * flags 7 stays 7.
     */
    public final int flags;

    /**
     * Parameter order differs from field order: kind comes last, after flags.
     */
    public AdEditViewSet(Object target, Object primary, Object secondary, Object label, Object extra, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                TextFieldState textInputState = (TextFieldState) this.target;
                Function0 onActionTapped = (Function0) this.primary;
                Function0 onDismissTapped = (Function0) this.secondary;
                String hintText = (String) this.label;
                FocusRequester focusRequester = (FocusRequester) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Arguments follow the slot order target, primary, secondary, label, extra, so a
                // caller building kind 0 must fill the slots in that order.
                ButtonComponents.b(textInputState, onActionTapped, onDismissTapped, hintText, focusRequester, composer, RecomposeScopeImplKt.a(this.flags | 1));
                unit = Unit.INSTANCE;
            }
            return unit;
            case 1: {
                CarInputState stateValue = (CarInputState) this.target;
                ItemCallbacks itemCallbacks = (ItemCallbacks) this.primary;
                Modifier modifier = (Modifier) this.secondary;
                String headingText = (String) this.label;
                String currentValue = (String) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ItemList.SelectButton(stateValue, itemCallbacks, modifier, headingText, currentValue, composer, RecomposeScopeImplKt.a(this.flags | 1));
                unit = Unit.INSTANCE;
            }
            return unit;
            case 2: {
                Modifier cardModifier = (Modifier) this.target;
                Shape shape = (Shape) this.primary;
                CardColors cardColors = (CardColors) this.secondary;
                CardElevation cardElevation = (CardElevation) this.label;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CardKt.a(cardModifier, shape, cardColors, cardElevation, composableLambdaImpl, composer, RecomposeScopeImplKt.a(this.flags | 1));
                unit = Unit.INSTANCE;
            }
            return unit;
            default: {
                Transition transition = (Transition) this.target;
                Transition.TransitionAnimationState animEntry = (Transition.TransitionAnimationState) this.primary;
                FiniteAnimationSpec finiteAnimationSpec = (FiniteAnimationSpec) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // secondary and label are passed uncast as Object; in this branch only target,
                // primary and extra are checked by casts.
                TransitionKt.a(transition, animEntry, this.secondary, this.label, finiteAnimationSpec, composer, RecomposeScopeImplKt.a(this.flags | 1));
                unit = Unit.INSTANCE;
            }
            return unit;
        }
    }
}
