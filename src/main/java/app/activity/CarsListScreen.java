/*
 * Renders the cars screen with Jetpack Compose. showScaffold reads resources and the theme
 * background and hands two content lambdas, built from the host and scope, to the Material3
 * scaffold. showCarList collects the view model's UI state and draws the cars in a lazy column
 * with a scrollbar drawn over it. Both functions follow the same protocol: fold per-parameter
 * change bits into a dirty mask, skip the body when nothing changed, and finally store a lambda on
 * the recompose scope built from the same arguments.
 */
package app.activity;

import android.content.res.Resources;

import androidx.compose.foundation.gestures.Orientation;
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

import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;
import app.ui.ActionLambda;
import app.ui.lambda.ComposeLambda;
import app.ui2.ScrollModifiers;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public abstract class CarsListScreen {
    public static final void showScaffold(ActivityHolder host, CarsScope scope, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1929449025);
        // Only scope is compared here: 32 means it changed since the last composition and 16 means
        // it is the same; host gets no bits.
        int dirty = (impl.f(scope) ? 32 : 16) | changed;
        // With scope unchanged, the masked value is 16|2 = 18 and the force bit 0 is clear, so the
        // body is skipped and R() keeps the previous output.
        if (impl.O(dirty & 1, (dirty & 0x13) != 18)) {
            Resources resources = (Resources) impl.j(AndroidCompositionLocals_androidKt.c);
            long background = ((ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle)).background;
            ScaffoldKt.a(null, ComposableLambdaKt.b(285204347, new ScreenContentLambda(resources, host), impl), null,
                    null, null, 0, background, 0L, null,
                    ComposableLambdaKt.b(2098324880, new ComposeLambda(3, scope, host), impl), impl, 805306416, 445);
        } else {
            impl.R();
        }
        RecomposeScopeImpl recomposeScope = impl.r();
        if (recomposeScope != null) {
            // Stored on the scope so it can rerun this content later; it captures host, scope and
            // the caller's changed bits.
            recomposeScope.d = new ScreenContentLambda(host, scope, changed, 2);
        }
    }

    public static final void showCarList(ActivityHolder host, CarsScope scope, float bottomInset, float topInset,
            Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1930021537);
        // Each parameter adds a two-bit code, the higher bit for changed and the lower bit for
        // unchanged: host 4/2, scope 32/16, bottomInset 256/128, topInset 2048/1024.
        int dirty = changed | (impl.f(host) ? 4 : 2) | (impl.f(scope) ? 32 : 16) | (impl.c(bottomInset) ? 256 : 128)
                | (impl.c(topInset) ? 2048 : 1024);
        // The body is skipped only when all four parameters are unchanged (2+16+128+1024 = 1170)
        // and the force bit 0 is clear; any changed parameter or the force bit runs it.
        if (impl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            long scrollbarColor = ((ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle)).scrollbarColor;
            float scrollbarWidth = ((ViewConfiguration) impl.j(CompositionLocalsKt.s)).f();
            // The scope is cast to CarsViewModel, so any other CarsScope fails here; the collected
            // state supplies both the car list and the busy mode.
            CarsUiState uiState = (CarsUiState) FlowExtKt.a(((CarsViewModel) scope).uiStateFlow, impl).getValue();
            ImmutableList cars = uiState.cars;
            EditMode busy = uiState.busy;
            LazyListState listState = LazyListStateKt.a(impl);
            FillElement fillMaxSize = SizeKt.c;
            Orientation orientation = Orientation.Vertical;
            Modifier scrollModifier = ScrollModifiers.scrollableModifier(fillMaxSize, listState);
            // (dirty & 0x1c00) == 2048 holds only when topInset changed; together with changes in
            // list state, scrollbar width or colour it decides whether the remembered draw lambda
            // is rebuilt.
            boolean drawInvalid = ((dirty & 0x1c00) == 2048) | impl.f(listState) | impl.c(scrollbarWidth)
                    | impl.e(scrollbarColor);
            // L() returns the value remembered at this slot, or the Composer empty marker on first
            // composition, which forces creation.
            Object drawLambda = impl.L();
            Object empty = Composer.Companion.a;
            if (drawInvalid || drawLambda == empty) {
                drawLambda = new LazyListDrawLambda(topInset, listState, scrollbarWidth, scrollbarColor, 0);
                impl.h0(drawLambda);
            }
            Modifier modifier = DrawModifierKt.d(scrollModifier, (Function1) drawLambda);
            Arrangement.Vertical verticalArrangement = Arrangement.e;
            // Pads the list content at the bottom only, by bottomInset.
            PaddingValuesImpl contentPadding = PaddingKt.c(0.0F, 0.0F, 0.0F, bottomInset, 7);
            // The row content is rebuilt when the car list, host ((dirty & 0xe) == 4), busy mode
            // or state object changes; otherwise the remembered lambda is reused.
            boolean contentInvalid = impl.h(cars) | ((dirty & 0xe) == 4) | impl.d(busy.ordinal()) | impl.f(uiState);
            Object content = impl.L();
            if (contentInvalid || content == empty) {
                ActionLambda actionLambda = new ActionLambda(cars, busy, host, uiState, 1);
                impl.h0(actionLambda);
                content = actionLambda;
            }
            Function1 listContent = (Function1) content;
            LazyDslKt.a(221184, 456, null, null, verticalArrangement, contentPadding, listState, impl,
                    Alignment.Companion.n, modifier, listContent, false);
        } else {
            impl.R();
        }
        RecomposeScopeImpl recomposeScope = impl.r();
        if (recomposeScope != null) {
            // Stores a rerun lambda that captures all four arguments and the caller's changed
            // bits.
            recomposeScope.d = new CarsComposableLambda(host, scope, bottomInset, topInset, changed, 0);
        }
    }
}
