/*
 * Compose UI for the phones screen. phonesScreen passes the theme background color and two content
 * lambdas, built over the resources, the activity holder and the state holder, to ScaffoldKt.a.
 * phonesList reads the current PhonesUiState and feeds its phones, a draw lambda and a scroll
 * modifier sharing one LazyListState to LazyDslKt.a. Both functions hand a lambda built from their
 * own arguments to the scope from r.
 */
package app.phones;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.lifecycle.compose.FlowExtKt;

import app.activity.CarsComposableLambda;
import app.activity.LazyListDrawLambda;
import app.activity.ScreenContentLambda;

import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;

import app.ui.ActionLambda;

import app.ui2.ScrollModifiers;

import app.ui.lambda.ComposeLambda;

import kotlin.jvm.functions.Function1;

public abstract class PhonesComposables {
    public static final void phonesScreen(final ActivityHolder activityHolder, final PhoneStateHolder phoneStateHolder, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1473809369);
        // phoneStateHolder adds 32 or 16 depending on f; with i = 2 and f false, i2 = 18 and 18 &
        // 19 = 18, so the second argument to O is false.
        int i2 = i | (composerImpl.f(phoneStateHolder) ? 32 : 16);
        if (composerImpl.O(i2 & 1, (i2 & 19) != 18)) {
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            final long b = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).background;
            ScaffoldKt.a(null, ComposableLambdaKt.b(-314016107, new ScreenContentLambda(23, resources, activityHolder), composerImpl), null, null, null, 0, b, 0L, null, ComposableLambdaKt.b(2110631530, new ComposeLambda(9, phoneStateHolder, activityHolder), composerImpl), composerImpl, 805306416, 445);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ScreenContentLambda(activityHolder, phoneStateHolder, i, 24);
        }
    }

    public static final void phonesList(final ActivityHolder activityHolder, final PhoneStateHolder phoneStateHolder, final float f, final float f2, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1006369427);
        // Each parameter adds one of two bits: 4 or 2, 32 or 16, 256 or 128, 2048 or 1024. With i
        // = 0 and all four checks false, i2 = 1170 and i2 & 0x493 (1171) = 1170, so O gets false;
        // any true check then loses a bit and breaks the match.
        int i2 = i | (composerImpl.f(activityHolder) ? 4 : 2) | (composerImpl.f(phoneStateHolder) ? 32 : 16) | (composerImpl.c(f) ? 256 : 128) | (composerImpl.c(f2) ? 2048 : 1024);
        if (composerImpl.O(i2 & 1, (i2 & 0x493) != 1170)) {
            long colorValue = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).accent;
            float touchSlop = ((ViewConfiguration) composerImpl.j(CompositionLocalsKt.s)).f();
            // The cast requires phoneStateHolder to be a PhoneViewModel; any other
            // PhoneStateHolder throws ClassCastException.
            PhonesUiState uiState = (PhonesUiState) FlowExtKt.a(((PhoneViewModel) phoneStateHolder).uiStateFlow, composerImpl).getValue();
            kotlinx.collections.immutable.ImmutableList phones = uiState.phones;
            PhoneOperation busy = uiState.busy;
            LazyListState lazyListStateA = LazyListStateKt.a(composerImpl);
            FillElement fillElement = SizeKt.c;
            // (i2 & 0x1c00) == 2048 holds when bit 2048 is set and bits 1024 and 4096 are clear;
            // with i = 0 that means the f2 check was true.
            boolean z = composerImpl.f(lazyListStateA) | (i2 & 0x1c00) == 2048 | composerImpl.c(touchSlop) | composerImpl.e(colorValue);
            Object objL = composerImpl.L();
            Object empty = Composer.Companion.a;
            LazyListState listState;
            // The object from L is reused only when z is false and it is not Composer.Companion.a.
            // Otherwise a new LazyListDrawLambda over the list state, f2, touch slop and accent
            // color is built and handed to h0.
            if (!z && objL != empty) {
                listState = lazyListStateA;
            } else {
                LazyListDrawLambda drawLambda = new LazyListDrawLambda(listState = lazyListStateA, f2, touchSlop, colorValue);
                composerImpl.h0(drawLambda);
                objL = drawLambda;
            }
            Modifier modifierD = DrawModifierKt.d(fillElement, (Function1) objL);
            Modifier scrollModifier = ScrollModifiers.scrollableModifier(modifierD, listState);
            Arrangement.HorizontalOrVertical arrangement = Arrangement.e;
            // Only the fourth padding value takes f; the others are 0.
            PaddingValuesImpl padding = PaddingKt.c(0.0F, 0.0F, 0.0F, f, 7);
            // (i2 & 0xe) == 4 holds when bit 4 is set and bits 2 and 8 are clear; with i = 0 that
            // means the activityHolder check was true.
            boolean z2 = composerImpl.h(phones) | (i2 & 0xe) == 4 | composerImpl.d(busy.ordinal()) | composerImpl.f(uiState);
            Object objL2 = composerImpl.L();
            // Same reuse test as the draw lambda: a new ActionLambda over the phones, holder, busy
            // operation and state is built when z2 is true or L returned the empty marker.
            if (z2 || objL2 == empty) {
                ActionLambda content = new ActionLambda(phones, activityHolder, busy, uiState, 5);
                composerImpl.h0(content);
                objL2 = content;
            }
            Function1 function1 = (Function1) objL2;
            LazyDslKt.a(221184, 456, null, null, arrangement, padding, listState, composerImpl, Alignment.Companion.n, scrollModifier, function1, false);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new CarsComposableLambda(activityHolder, phoneStateHolder, f, f2, i, 1);
        }
    }
}
