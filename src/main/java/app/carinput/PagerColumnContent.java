/*
 * Content lambda that receives PaddingValues and lays out a column: a divider, the ItemList
 * summary list, and a pager whose pages are drawn by PagerPageContent. The column and the pager
 * sit on backgrounds drawn by DrawLambda from the stored ThemeColors. The lambda keeps a coroutine
 * scope, a pager state and a derived State across compositions, and computes the bottom space from
 * the system insets and the padding. It also installs an effect, keyed on the input state's page,
 * that runs a BackgroundTask built from the pager state, the input state and the scope. The pager
 * state and CarInputState are shared by the page content and that task.
 */
package app.carinput;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import addressmatch.SwitchSupplier;
import kotlin.jvm.functions.Function3;
import kotlin.comparisons.ComparisonsKt;
import app.tasks.BackgroundTask;
import app.theme.ThemeColors;
import app.ui2.DrawLambda;
import app.util2.ScreenInsets;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerColumnContent implements Function3 {
    public final ThemeColors colors;
    public final float thickness;
    public final long color;
    public final CarInputState inputState;
    public final ItemCallbacks callbacks;

    public PagerColumnContent(ThemeColors themeColors, float thickness, long color, CarInputState carInputState, ItemCallbacks itemCallbacks) {
        this.colors = themeColors;
        this.thickness = thickness;
        this.color = color;
        this.inputState = carInputState;
        this.callbacks = itemCallbacks;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        PaddingValues paddingValues = (PaddingValues) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // When the caller left bits 2 and 4 clear, paddingValues is checked here: f true adds 4,
        // false adds 2, so changed 0 becomes 4 or 2.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).f(paddingValues) ? 4 : 2;
        }
        // dirty is false only when bits 16 and 2 are set and bit 1 is clear. Changed 16 with f
        // false becomes 18, and 18 & 19 = 18 gives false; changed 0 becomes 2 or 4 and stays
        // dirty.
        boolean dirty = (intValue & 19) != 18;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(i, dirty)) {
            LayoutDirection globalLayoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
            float systemBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
            float paddingBottom = paddingValues.a();
            // Bottom space is the larger of the two Dp values: a system bottom inset of 24 and
            // padding of 56 give 56. paddingBottom on its own is also passed to the page content.
            float maxBottom = ((Dp) ComparisonsKt.maxOf(new Dp(systemBottom), new Dp(paddingBottom))).a;

            FillElement fillElement = SizeKt.c;
            ThemeColors colors = this.colors;
            boolean colorsChanged = composerImpl.f(colors);
            Object rememberedBackground = composerImpl.L();
            Object empty = Composer.Companion.a;
            // The column background DrawLambda is rebuilt only when colors changed or the value
            // from L() is the empty marker; otherwise the earlier one is reused. The pager
            // background below follows the same rule with argument 3.
            if (colorsChanged || rememberedBackground == empty) {
                rememberedBackground = new DrawLambda(colors, 2);
                composerImpl.h0(rememberedBackground);
            }
            Modifier fillModifier = DrawModifierKt.d(fillElement, (Function1) rememberedBackground);
            Modifier paddedModifier = PaddingKt.k(fillModifier, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
            // A ColumnMeasurePolicy, so the divider, summary list and pager emitted below are
            // stacked top to bottom in that order; moving one of those calls changes its place in
            // the column.
            ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, composerImpl, 0);

            int currentCompositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap compositionLocals = composerImpl.l();
            Modifier composedModifier = ComposedModifierKt.d(composerImpl, paddedModifier);

            ComposeUiNode.P.getClass();
            Function0 factory = ComposeUiNode.Companion.b;
            composerImpl.a0();
            // composerImpl.S decides between creating the node through the ComposeUiNode factory
            // and calling k0. Either way, the Updater calls that follow apply the measure policy,
            // locals, key hash and modifier, and p(true) after the effect closes the block.
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, compositionLocals, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, currentCompositeKeyHash, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, composedModifier, ComposeUiNode.Companion.c);

            Modifier dividerModifier = PaddingKt.i(Modifier.Companion.a, 16, 0.0F, 2);
            DividerKt.a(dividerModifier, this.thickness, this.color, composerImpl, 6, 0);

            Object rememberedScope = composerImpl.L();
            // The coroutine scope has no keys: it is created once, when the slot holds the empty
            // marker, and the same scope is then reused, including by the BackgroundTask below.
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.g(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.h0(rememberedScope);
            }
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) rememberedScope;

            Object cachedSupplier = composerImpl.L();
            if (cachedSupplier == empty) {
                cachedSupplier = new SwitchSupplier(28);
                composerImpl.h0(cachedSupplier);
            }
            // The SwitchSupplier is likewise made only once, so PagerStateKt.b always receives the
            // same supplier instance.
            PagerState pagerState = PagerStateKt.b((Function0) cachedSupplier, composerImpl, 0x180, 0x3);

            Object rememberedOffset = composerImpl.L();
            if (rememberedOffset == empty) {
                // Built once around pagerState and shared with every page through PagerPageContent
                // as pagerContentMaxHeight.
                rememberedOffset = SnapshotStateKt.c(new PagerPageProvider(pagerState, 0));
                composerImpl.h0(rememberedOffset);
            }
            State pagerContentMaxHeight = (State) rememberedOffset;

            CarInputState inputState = this.inputState;
            ItemCallbacks callbacks = this.callbacks;
            // Shifting by 6 moves the paddingValues flag bits into the 0x380 mask: a local value
            // of 4 becomes 0x100 and 2 becomes 0x80. These are the only bits passed on to
            // SummaryList.
            ItemList.SummaryList(inputState, callbacks, paddingValues, globalLayoutDirection, composerImpl, (intValue << 6) & 0x380);

            Modifier pagerWeightModifier = SizeKt.a;
            Modifier pagerHeightModifier = ColumnScope.a(pagerWeightModifier, 1.0F);
            boolean colorsChangedForPager = composerImpl.f(colors);
            Object rememberedPagerBackground = composerImpl.L();
            if (colorsChangedForPager || rememberedPagerBackground == empty) {
                rememberedPagerBackground = new DrawLambda(colors, 3);
                composerImpl.h0(rememberedPagerBackground);
            }
            Modifier backgroundModifier = DrawModifierKt.d(pagerHeightModifier, (Function1) rememberedPagerBackground);

            // Each page is drawn by a PagerPageContent holding the derived State, the input state,
            // the callbacks, the larger bottom space, the padding values and the raw padding
            // bottom.
            PagerKt.a(0.0F, 100663296, 16124, null, null, null, null, null, pagerState, composerImpl, ComposableLambdaKt.b(834368208, new PagerPageContent(pagerContentMaxHeight, inputState, callbacks, maxBottom, paddingValues, paddingBottom), composerImpl), null, backgroundModifier, null, false);

            CarFieldType currentPage = inputState.page;

            boolean pagerChanged = composerImpl.f(pagerState);
            boolean stateChanged = pagerChanged | composerImpl.f(inputState);
            // All three checks run on each composition because `|` does not short-circuit; a
            // change in pagerState, inputState or scope rebuilds the BackgroundTask.
            boolean keysChanged = stateChanged | composerImpl.h(scope);

            Object effectCallback = composerImpl.L();
            if (keysChanged || effectCallback == empty) {
                effectCallback = new BackgroundTask(pagerState, inputState, scope, null, 9);
                composerImpl.h0(effectCallback);
            }

            // The task is handed to EffectsKt.d together with inputState.page as read during this
            // composition.
            EffectsKt.d(composerImpl, currentPage, (Function2) effectCallback);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
