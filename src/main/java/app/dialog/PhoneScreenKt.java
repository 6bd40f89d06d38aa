/*
 * Compose functions for the phone selection screen. phoneScreen reads Resources and ThemeColors
 * from composition locals and hands ScaffoldKt.a the theme background plus two composable lambdas
 * that carry the handler and listener. phoneList collects the PhoneViewModel ui state and calls
 * LazyDslKt.a with a scroll-and-draw Modifier, bottom spacing and an ActionLambda built from the
 * state's phones, its process and the handler. When composer2.r() returns a scope, each function
 * stores a lambda built from its original arguments into scope.d.
 */
package app.dialog;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.compose.FlowExtKt;

import app.activity.LazyListDrawLambda;
import animators.ComposableArgsLambda;
import kotlin.comparisons.ComparisonsKt;
import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;
import app.ui.ActionLambda;
import app.ui.lambda.ComposeLambda;
import app.ui2.ScrollModifiers;
import app.ui5.TopBarContent;
import app.util2.ScreenInsets;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function1;

public abstract class PhoneScreenKt {

    public static void phoneScreen(PhoneInputHandler handler, ListParams listener, Composer composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.Y(934054648);
        // Bits 0x20 or 0x10 come from composer2.f(listener) and are ORed with the caller's changed
        // bits.
        int i = (composer2.f(listener) ? 0x20 : 0x10) | changed;
        // 0x13 keeps the bits 1, 2 and 16. The second argument is false only when 2 and 16 are set
        // and 1 is not, as with i = 0x12.
        if (composer2.O(i & 1, (i & 0x13) != 18)) {
            Resources resources = (Resources) composer2.j(AndroidCompositionLocals_androidKt.c);
            ThemeColors theme = (ThemeColors) composer2.j(AdaptiveThemeLocals.LocalStyle);
            ScaffoldKt.a(null, ComposableLambdaKt.b(-1984279884, new TopBarContent(4, resources, handler), composer2), null,
                    null, null, 0, theme.background, 0L, null, ComposableLambdaKt.b(1619372617,
                            new ComposeLambda(14, listener, handler), composer2), composer2, 805306416, 445);
        } else {
            composer2.R();
        }
        RecomposeScopeImpl scope = composer2.r();
        if (scope != null) {
            // Captures the handler, the listener and the original changed value, not i.
            scope.d = new TopBarContent(handler, listener, changed, 5);
        }
    }

    public static void phoneList(PhoneInputHandler handler, ListParams listener, PaddingValues padding, Composer composer, int changed) {
        int dirty;
        PaddingValuesImpl bottomSpacing;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.Y(451506887);
        // The handler bits (mask 0x6) are computed only when the caller left them clear. Bit 0x8
        // chooses h over f for the test, and the result is 4 or 2.
        if ((changed & 0x6) == 0) {
            dirty = (((changed & 0x8) == 0 ? composer2.f(handler) : composer2.h(handler)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer2.f(listener) : composer2.h(listener)) ? 32 : 16;
        }
        // The padding is always tested with f, giving 256 or 128.
        if ((changed & 0x180) == 0) {
            dirty |= composer2.f(padding) ? 256 : 128;
        }
        // 0x93 keeps the bits 1, 2, 16 and 128. The second argument is false only when 2, 16 and
        // 128 are set and 1 is not: changed 0 with all three tests false gives dirty = 146.
        if (composer2.O(dirty & 1, (dirty & 0x93) != 146)) {
            LayoutDirection layout = (LayoutDirection) composer2.j(CompositionLocalsKt.n);
            float startPadding = PaddingKt.e(padding, layout);
            float endPadding = PaddingKt.d(padding, layout);
            float bottomPadding = padding.a();
            // f1 is the larger of the Dp derived from rememberBottomInsets and bottomPadding; 24
            // and 56 give 56. It becomes the bottom value of bottomSpacing.
            float f1 = ((Dp) ComparisonsKt.maxOf(new Dp(WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composer2),
                    composer2).a()), new Dp(bottomPadding))).a;
            ThemeColors theme = (ThemeColors) composer2.j(AdaptiveThemeLocals.LocalStyle);
            float slop = ((ViewConfiguration) composer2.j(CompositionLocalsKt.s)).f();
            // listener must be a PhoneViewModel here, or the cast throws ClassCastException.
            SberbankPhoneUiState state = (SberbankPhoneUiState) FlowExtKt.a(((PhoneViewModel) listener)
                    .uiStateView, composer2).getValue();
            long accentColor = theme.accent;
            ImmutableList banks = state.phones;
            PaymentAction action = state.process;
            LazyListState state3 = LazyListStateKt.a(composer2);
            Modifier scrollable = ScrollModifiers.scrollableModifier(PaddingKt.k(SizeKt.c,
                    startPadding, 0.0F, endPadding, 0.0F, 10), state3);
            // Uses | rather than ||, so every composer call in the chain runs on each pass.
            boolean drawChanged = composer2.c(bottomPadding) | composer2.f(state3) | composer2.c(slop)
                    | composer2.e(accentColor);
            Object draw = composer2.L();
            // A new LazyListDrawLambda is built and passed to h0 when any input check returned
            // true or L() returned Composer.Companion.a; otherwise the object from L() is reused.
            if (drawChanged || draw == Composer.Companion.a) {
                draw = new LazyListDrawLambda(bottomPadding, state3, slop, accentColor, 5);
                composer2.h0(draw);
            }
            Modifier drawn = DrawModifierKt.d(scrollable, (Function1) draw);
            bottomSpacing = PaddingKt.c(0.0F, 0.0F, 0.0F, f1, 7);
            // The handler term is true when its dirty bits read 4, or when bit 0x8 is set and
            // h(handler) returns true. As with drawChanged, every check runs.
            boolean itemsChanged = composer2.f(state)
                    | ((dirty & 0xe) == 4 || (dirty & 0x8) != 0 && composer2.h(handler))
                    | composer2.d(action.ordinal()) | composer2.h(banks);
            Object loop = composer2.L();
            if (itemsChanged || loop == Composer.Companion.a) {
                loop = new ActionLambda(banks, state, action, handler, 7);
                composer2.h0(loop);
            }
            LazyDslKt.a(221184, 456, null, null, Arrangement.e, bottomSpacing, state3, composer2,
                    Alignment.Companion.n, drawn, (Function1) loop, false);
        } else {
            composer2.R();
        }
        RecomposeScopeImpl scope = composer2.r();
        if (scope != null) {
            // Captures the original changed value and all three arguments.
            scope.d = new ComposableArgsLambda(changed, 10, handler, listener, padding);
        }
    }
}
