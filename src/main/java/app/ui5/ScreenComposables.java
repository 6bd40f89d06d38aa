/*
 * Builds the Compose screens of a lesson pager and of reference pages. pagerLayout makes one
 * PagerState from the lesson's slides, lays out the pager beside or above a controls panel, and
 * passes that PagerState to pagerWithIndicators, so its page dots and its previous, next and
 * end-of-lesson buttons follow the pager's page. itemContent draws one slide according to its
 * content type. mainScreen and titledScreen read ReferenceUiState from CheckoutViewModel.uiState
 * and pass a top bar and a content lambda to ScaffoldKt.a. The last three functions show lists,
 * link-marked rule text or a loading column. Each function turns its changed argument into a mask
 * and, except when itemContent returns early, ends by storing its arguments in a restart object.
 */
package app.ui5;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexElement;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.LazyWindowInfo;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.compose.FlowExtKt;

import app.activity.CommonUtils;
import app.activity.LazyListDrawLambda;
import animators.ComposableArgsLambda;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;
import app.util.Checks;
import app.res.ids.DrawableResources;
import app.util2.ScreenInsets;
import app.layout.DispatchFunction;
import kotlin.Lazy;
import kotlin.comparisons.ComparisonsKt;
import app.profile.ScrollbarDrawer;
import app.profile.WindowInsetsBackground;
import app.text.selection.EditTextInvoker;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.ButtonDimensions;
import app.theme.LessonDimensions;
import app.theme.LongPair;
import app.theme.ThemeColors;
import app.theme.TopBarDimensions;
import app.theme.Typography2;
import app.ui3.LazyDispatchThunk;
import app.res.ids.ColorResources;
import app.res.ids.StringRes;
import app.ui2.ButtonComposables;
import app.ui2.ComposeLambda;
import app.ui2.InputStep;
import app.ui2.ScrollModifiers;
import app.ui2.StyledTextKt;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

/**
 * Holds only static composable functions and no state of its own. Every function takes the
 * Composer and a changed mask as its last two parameters. The mask bits follow parameter order in
 * three-bit slots 0xe, 0x70, 0x380, 0x1c00, 0xe000 and 0x70000, with bit 1 kept apart, and
 * pagerLayout relies on this layout when it shifts its mask for pagerWithIndicators.
 */
public abstract class ScreenComposables {
    /**
     * Draws the controls for a lesson pager: a Column holding a Box with the selected slide's
     * title, a row of page dots, and a Row of buttons. The index read from pagerState decides the
     * title and which dot is active. It also decides whether the first button slot holds a
     * previous button or a Spacer, and whether the last slot holds a next button or one of the
     * last-page choices. With showFullScreenError true, the title box scrolls and the dots get
     * their own row above the buttons; with false, the title is only padded and the dots sit
     * between the buttons.
     */
    public static final void pagerWithIndicators(PagerState pagerState, Modifier modifier, MenuItemData themeHolder,
            ResultCallback viewModel, boolean showFullScreenError, Lesson screen, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1988708863);
        int dirty;
        // Each parameter has a slot in dirty. When the caller left that slot at zero in changed,
        // the slot gets its high bit if composerImpl.f(pagerState) is true and its low bit
        // otherwise, so dirty & 0xe ends up as 4 or 2. A nonzero caller slot is copied over as it
        // is.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(pagerState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // themeHolder and viewModel check an extra bit of changed (0x200 and 0x1000) to choose
            // between composerImpl.h and composerImpl.f for their slot. The other four parameters
            // always go through f or g.
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(themeHolder) : composerImpl.h(themeHolder)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(showFullScreenError) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.f(screen) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 1 and the low bit of each of the six slots, and 74898 is 2 + 16 + 128
        // + 1024 + 8192 + 65536, the sum of those low bits. The second argument to O is therefore
        // false only when bit 1 is clear and every slot holds its low value. When O returns false,
        // the whole body is passed over and only R runs before the restart object is stored.
        if (composerImpl.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions dimensions = (AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens);
            LessonDimensions pagerDimensions = dimensions.lesson;
            ButtonDimensions standardButtonDimensions = dimensions.buttonDimensions;
            ButtonElevation standardButtonElevation = standardButtonDimensions.elevation;
            float standardButtonHeight = standardButtonDimensions.minHeight;
            PaddingValuesImpl standardButtonContentPadding = standardButtonDimensions.padding;
            int blue = ColorResources.blue;
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            Resources.Theme theme = context.getTheme();
            ThreadLocal typedValueCache = ResourcesCompat.a;
            // ColorResources.blue is resolved against the current context theme through
            // Resources.getColor and passed through ColorKt.b into a long. That value is used
            // twice in translateButtonColors, the colors that both arrow buttons use.
            long blueColor = ColorKt.b(resources.getColor(blue, theme));
            ButtonColors secondaryButtonColors = themeColors.secondaryButtonColors;
            ButtonColors primaryButtonColors = themeColors.primaryButtonColors;
            ButtonColors translateButtonColors = ButtonColors.a(secondaryButtonColors, 0L, blueColor, blueColor, 5);
            LongPair indicatorColors = themeColors.indicatorColors;
            // indicatorColors.first paints the dot of the selected page, and second paints every
            // other dot.
            long indicatorInactiveColor = indicatorColors.second;
            long indicatorActiveColor = indicatorColors.first;
            // selectedIndex is read once and then used for the title, the dots, the button choices
            // and the keys of the cached scroll state and callbacks, so everything built in one
            // pass refers to the same page.
            int selectedIndex = pagerState.d.a();
            List slides = screen.slides;
            // The slide's index field is passed as the string resource for the title.
            // selectedIndex must be a valid position in screen.slides; otherwise List.get throws
            // IndexOutOfBoundsException before any node is built.
            String title = StringResources_androidKt.a(((ParcelableSettings) slides.get(selectedIndex)).index, composerImpl);
            // Every Box, Row and Column below is built with the same sequence. It reads the key
            // hash from composerImpl.T and the locals, passes the modifier through
            // ComposedModifierKt.d, and calls a0. It then calls k with the node constructor when S
            // is set, or k0 otherwise. Finally it sets the measure policy, locals, key hash and
            // modifier through Updater. Each node is closed by a later p(true) and each X group by
            // a p(false). These pairs must stay balanced on every branch, including the empty else
            // branches that open and close a group at once.
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.f, Alignment.Companion.m, composerImpl, 6);
            int columnKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap columnLocals = composerImpl.l();
            Modifier columnModifier = ComposedModifierKt.d(composerImpl, modifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, columnLocals, setLocals);
            Integer columnKey = columnKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, columnKey, setKeyHash);
            Function1 applyKeyHash = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, applyKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, columnModifier, setModifier);
            Modifier.Companion companion = Modifier.Companion.a;
            Object empty = Composer.Companion.a;
            Modifier contentModifier;
            // With showFullScreenError set, the title area scrolls. Its ScrollState is rebuilt at
            // offset 0 whenever indexChanged is true, so moving from page 2 to page 3 starts the
            // new title at the top instead of keeping page 2's offset.
            if (showFullScreenError) {
                composerImpl.X(-1376051243);
                boolean indexChanged = composerImpl.d(selectedIndex);
                Object cachedScroll = composerImpl.L();
                if (indexChanged || cachedScroll == empty) {
                    cachedScroll = new ScrollState(0);
                    composerImpl.h0(cachedScroll);
                }
                ScrollState scrollState = (ScrollState) cachedScroll;
                FillElement fillWidth = SizeKt.a;
                Object cachedDraw = composerImpl.L();
                // The draw lambda DispatchFunction(4) takes no inputs from this function, so it is
                // built only when the stored value is empty and is then reused for every page.
                if (cachedDraw == empty) {
                    cachedDraw = new DispatchFunction(4);
                    composerImpl.h0(cachedDraw);
                }
                Modifier scrollModifier = ScrollKt.c(DrawModifierKt.d(fillWidth, (Function1) cachedDraw), scrollState, 14);
                Orientation orientation = Orientation.Vertical;
                contentModifier = ColumnScope.a(ScrollModifiers.verticalScroll(scrollModifier, scrollState, 20), 1.0F);
                composerImpl.p(false);
            } else {
                composerImpl.X(-1375741708);
                composerImpl.p(false);
                // Outside full-screen mode, the title box gets pagerDimensions.textPadding and no
                // scrolling.
                contentModifier = PaddingKt.f(companion, pagerDimensions.textPadding);
            }
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.a, false);
            int boxKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap boxLocals = composerImpl.l();
            Modifier boxModifier = ComposedModifierKt.d(composerImpl, contentModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, boxPolicy, setMeasurePolicy);
            Updater.c(composerImpl, boxLocals, setLocals);
            CommonUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            Updater.c(composerImpl, boxModifier, setModifier);
            FillElement titleFill = SizeKt.a;
            BiasAlignment center = Alignment.Companion.e;
            // The title fills the box, is placed with the center alignment, and uses
            // themeColors.textColor and pagerDimensions.textSize.
            Modifier titleModifier = BoxScopeInstance.a.a(titleFill, center);
            long titleFontSize = pagerDimensions.textSize;
            StyledTextKt.StyledText(title, titleModifier, themeColors.textColor, titleFontSize, 0.0F, null, 0L,
                    new TextAlign(3), 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 261104);
            composerImpl.p(true);
            Shape rectangle = RectangleShapeKt.a;
            BiasAlignment.Vertical topAlignment = Alignment.Companion.j;
            // In full-screen mode, the dots get their own row between the title box and the
            // buttons. The non-full-screen branch further down puts them inside the button row
            // instead. Because both branches test showFullScreenError with opposite sense, the
            // dots are drawn exactly once.
            if (showFullScreenError) {
                composerImpl.X(-1375398445);
                Modifier indicatorRowModifier = PaddingKt.i(SizeKt.n(companion, 3), 0.0F, 8, 1)
                        .A(new HorizontalAlignElement(Alignment.Companion.n));
                RowMeasurePolicy indicatorRowPolicy = RowKt.a(Arrangement.a, topAlignment, composerImpl, 0);
                int indicatorRowKeyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap indicatorRowLocals = composerImpl.l();
                Modifier indicatorRowMaterialized = ComposedModifierKt.d(composerImpl, indicatorRowModifier);
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, indicatorRowPolicy, setMeasurePolicy);
                Updater.c(composerImpl, indicatorRowLocals, setLocals);
                CommonUtils.updateCompositeKeyHash(indicatorRowKeyHash, composerImpl, setKeyHash, composerImpl,
                        applyKeyHash);
                Updater.c(composerImpl, indicatorRowMaterialized, setModifier);
                composerImpl.X(834031029);
                int pageCount = pagerState.m();
                // One Box is drawn per page count from pagerState.m(), and the page equal to
                // selectedIndex gets the active color. With four pages and selectedIndex 2, the
                // third box is active and the other three are inactive.
                for (int page = 0; page < pageCount; page++) {
                    BoxKt.a(SizeKt.g(BackgroundKt.a(ClipKt.a(PaddingKt.g(companion, 5), RoundedCornerShapeKt.a),
                            selectedIndex == page ? indicatorActiveColor : indicatorInactiveColor, rectangle), 10),
                            composerImpl, 0);
                }
                composerImpl.p(false);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(-1375006357);
                composerImpl.p(false);
            }
            Modifier buttonRowBase = SizeKt.n(companion, 3);
            FillElement rowFill = SizeKt.a;
            Modifier buttonRowModifier = buttonRowBase.A(rowFill);
            RowMeasurePolicy buttonRowPolicy = RowKt.a(Arrangement.e, Alignment.Companion.k, composerImpl, 54);
            int buttonRowKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap buttonRowLocals = composerImpl.l();
            Modifier buttonRowMaterialized = ComposedModifierKt.d(composerImpl, buttonRowModifier);
            ComposeUiNode.P.getClass();
            Function0 rowConstructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(rowConstructor);
            } else {
                composerImpl.k0();
            }
            Function2 rowSetMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, buttonRowPolicy, rowSetMeasurePolicy);
            Function2 rowSetLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, buttonRowLocals, rowSetLocals);
            Integer buttonRowKey = buttonRowKeyHash;
            Function2 rowSetKeyHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, buttonRowKey, rowSetKeyHash);
            Function1 rowApplyKeyHash = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, rowApplyKeyHash);
            Function2 rowSetModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, buttonRowMaterialized, rowSetModifier);
            // One CoroutineScope is built from EmptyCoroutineContext when the stored value is
            // empty and is reused afterwards. Every button callback below captures it and includes
            // it in its rebuild check.
            Object cachedScope = composerImpl.L();
            if (cachedScope == empty) {
                cachedScope = EffectsKt.g(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.h0(cachedScope);
            }
            CoroutineScope scope = (CoroutineScope) cachedScope;
            RowScopeInstance rowScope = RowScopeInstance.a;
            // The first slot is either the previous button or a Spacer, and both take the same
            // rowScope.c(companion, 1.0F) modifier. This keeps the number of weighted children in
            // the row the same on the first page.
            if (selectedIndex > 0) {
                composerImpl.X(672476408);
                Modifier previousWeight = rowScope.c(companion, 1.0F);
                Modifier previousModifier = SizeKt.b(PaddingKt.f(companion, standardButtonContentPadding), 0.0F,
                        standardButtonHeight, 1).A(rowFill);
                PaddingValuesImpl noPadding = PaddingKt.a(0.0F, 0.0F, 3);
                // The previous callback is rebuilt when the pagerState slot reads 4, when h
                // reports the scope, or when selectedIndex changes; otherwise the stored
                // ProtocolTask is reused. The previous and next callbacks are both ProtocolTask
                // instances built from the same scope, pagerState and selectedIndex, told apart
                // only by the trailing 0 or 1.
                boolean previousChanged = (dirty & 0xe) == 4 | composerImpl.h(scope) | composerImpl.d(selectedIndex);
                Object cachedPrevious = composerImpl.L();
                if (previousChanged || cachedPrevious == empty) {
                    cachedPrevious = new ProtocolTask(scope, pagerState, selectedIndex, 0);
                    composerImpl.h0(cachedPrevious);
                }
                Function0 onPrevious = (Function0) cachedPrevious;
                // Both arrow buttons draw their content through ButtonIconLambda with
                // translateButtonColors, using variant 0 here and 1 for next. The previous button
                // is always passed true for enabled.
                ComposableLambdaImpl previousContent = ComposableLambdaKt.b(1102390885,
                        new ButtonIconLambda(translateButtonColors, 0), composerImpl);
                ButtonComposables.ButtonWithContent(previousWeight, previousModifier, translateButtonColors, null,
                        noPadding, true, onPrevious, previousContent, composerImpl, 12807168, 0);
                composerImpl.p(false);
            } else {
                composerImpl.X(673027030);
                SpacerKt.a(composerImpl, rowScope.c(companion, 1.0F));
                composerImpl.p(false);
            }
            // Outside full-screen mode, the dots sit inside the button row between the previous
            // slot and the next slot.
            if (!showFullScreenError) {
                composerImpl.X(673113396);
                Modifier indicatorRowModifier = PaddingKt.i(companion, 8, 0.0F, 2);
                RowMeasurePolicy indicatorRowPolicy = RowKt.a(Arrangement.a, topAlignment, composerImpl, 0);
                int indicatorRowKeyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap indicatorRowLocals = composerImpl.l();
                Modifier indicatorRowMaterialized = ComposedModifierKt.d(composerImpl, indicatorRowModifier);
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(rowConstructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, indicatorRowPolicy, rowSetMeasurePolicy);
                Updater.c(composerImpl, indicatorRowLocals, rowSetLocals);
                CommonUtils.updateCompositeKeyHash(indicatorRowKeyHash, composerImpl, rowSetKeyHash, composerImpl,
                        rowApplyKeyHash);
                Updater.c(composerImpl, indicatorRowMaterialized, rowSetModifier);
                composerImpl.X(900310328);
                int pageCount = pagerState.m();
                for (int page = 0; page < pageCount; page++) {
                    BoxKt.a(SizeKt.g(BackgroundKt.a(ClipKt.a(PaddingKt.g(companion, 5), RoundedCornerShapeKt.a),
                            selectedIndex == page ? indicatorActiveColor : indicatorInactiveColor, rectangle), 10),
                            composerImpl, 0);
                }
                composerImpl.p(false);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(673439175);
                composerImpl.p(false);
            }
            // nextEnabled and previewTrigger are each created once with the value false, before
            // the last-page test, so they exist whether or not the next button is drawn.
            // nextEnabled supplies the next button's enabled flag. Both states are handed to
            // PreviewAnimationEffect and, on the last page, to LaunchUpdateAction.
            Object cachedEnabled = composerImpl.L();
            if (cachedEnabled == empty) {
                cachedEnabled = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                composerImpl.h0(cachedEnabled);
            }
            MutableState nextEnabled = (MutableState) cachedEnabled;
            Object cachedTrigger = composerImpl.L();
            if (cachedTrigger == empty) {
                cachedTrigger = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                composerImpl.h0(cachedTrigger);
            }
            MutableState previewTrigger = (MutableState) cachedTrigger;
            TextStyle buttonTextStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).button;
            // With five slides, selectedIndex 4 is the last page and gets the end-of-lesson
            // choices, while indexes 0 to 3 get the next button.
            boolean isLastPage = selectedIndex == slides.size() - 1;
            if (!isLastPage) {
                composerImpl.X(673730420);
                java.lang.Boolean triggerValue = (java.lang.Boolean) previewTrigger.getValue();
                Integer indexKey = selectedIndex;
                boolean indexChanged = composerImpl.d(selectedIndex);
                int stateBits = dirty & 0xe;
                // PreviewAnimationEffect is rebuilt when selectedIndex changes or the pagerState
                // slot reads 4. EffectsKt.e receives previewTrigger's current value and
                // selectedIndex along with that effect object.
                boolean effectChanged = indexChanged | stateBits == 4;
                Object cachedEffect = composerImpl.L();
                if (effectChanged || cachedEffect == empty) {
                    cachedEffect = new PreviewAnimationEffect(selectedIndex, pagerState, nextEnabled, previewTrigger,
                            null);
                    composerImpl.h0(cachedEffect);
                }
                EffectsKt.e(triggerValue, indexKey, (Function2) cachedEffect, composerImpl);
                // The next button has the same weight, padding and minimum height as the previous
                // button, but its modifier is rotated by 180 degrees and its content uses
                // ButtonIconLambda variant 1.
                Modifier nextWeight = RotateKt.a(rowScope.c(companion, 1.0F), 180.0F);
                Modifier nextModifier = SizeKt.b(PaddingKt.f(companion, standardButtonContentPadding), 0.0F,
                        standardButtonHeight, 1).A(SizeKt.a);
                PaddingValuesImpl noPadding = PaddingKt.a(0.0F, 0.0F, 3);
                // Unlike the previous button, the next button takes enabled from nextEnabled,
                // which starts out false.
                boolean enabled = (java.lang.Boolean) nextEnabled.getValue();
                boolean nextChanged = composerImpl.h(scope) | stateBits == 4 | composerImpl.d(selectedIndex);
                Object cachedNext = composerImpl.L();
                if (nextChanged || cachedNext == empty) {
                    cachedNext = new ProtocolTask(scope, pagerState, selectedIndex, 1);
                    composerImpl.h0(cachedNext);
                }
                Function0 onNext = (Function0) cachedNext;
                ComposableLambdaImpl nextContent = ComposableLambdaKt.b(-96596158,
                        new ButtonIconLambda(translateButtonColors, 1), composerImpl);
                ButtonComposables.ButtonWithContent(nextWeight, nextModifier, translateButtonColors, null, noPadding,
                        enabled, onNext, nextContent, composerImpl, 12610560, 0);
                composerImpl.p(false);
            } else {
                // On the last page, themeHolder is cast to CheckoutViewModel, so any other
                // MenuItemData type throws ClassCastException here. CollectionsKt.last throws
                // NoSuchElementException on an empty list, so repository must hold at least one
                // lesson.
                UserMode lessonKey = screen.lessonId;
                CheckoutViewModel lessonViewModel = (CheckoutViewModel) themeHolder;
                // screen.key is compared by reference (!=) with the key of the lesson that
                // CollectionsKt.last returns from lessons. A key object that is equal but distinct
                // therefore takes the next-lesson branch. If the keys are the same object, a
                // finish button appears only when showFinishButton is set; otherwise a spacer
                // fills the place.
                if (lessonKey != ((Lesson) CollectionsKt.last(lessonViewModel.repository)).lessonId) {
                    composerImpl.X(674765231);
                    // The next-lesson button fills its weighted slot, uses primaryButtonColors and
                    // the standard elevation, and pads its content by 8 on every side.
                    Modifier nextLessonWeight = rowScope.c(companion, 1.0F);
                    Modifier nextLessonModifier = SizeKt.n(PaddingKt.f(companion, standardButtonContentPadding), 3)
                            .A(SizeKt.a);
                    float buttonPadding = 8;
                    PaddingValuesImpl nextLessonPadding = new PaddingValuesImpl(buttonPadding, buttonPadding,
                            buttonPadding, buttonPadding);
                    // The LaunchUpdateAction callback is rebuilt in four cases: the themeHolder
                    // slot reads 256 (or h reports the view model when bit 0x200 is set); the
                    // viewModel slot reads 2048 (or h reports it when bit 0x1000 is set); h
                    // reports the scope; or the pagerState slot reads 4. It is the only last-page
                    // callback that receives nextEnabled, previewTrigger and pagerState.
                    boolean nextLessonChanged = ((dirty & 0x380) == 256
                            || (dirty & 0x200) != 0 && composerImpl.h(lessonViewModel))
                            | ((dirty & 0x1c00) == 2048 || (dirty & 0x1000) != 0 && composerImpl.h(viewModel))
                            | composerImpl.h(scope) | (dirty & 0xe) == 4;
                    Object cachedNextLesson = composerImpl.L();
                    if (nextLessonChanged || cachedNextLesson == empty) {
                        LaunchUpdateAction nextLessonAction = new LaunchUpdateAction(lessonViewModel, viewModel, scope,
                                nextEnabled, previewTrigger, pagerState, 0);
                        composerImpl.h0(nextLessonAction);
                        cachedNextLesson = nextLessonAction;
                    }
                    ButtonComposables.ButtonWithContent(nextLessonWeight, nextLessonModifier, primaryButtonColors,
                            standardButtonElevation, nextLessonPadding, true, (Function0) cachedNextLesson,
                            ComposableLambdaKt.b(-1265601045,
                                    new NextButtonLambda(standardButtonDimensions, buttonTextStyle, 0), composerImpl),
                            composerImpl, 12804096, 0);
                    composerImpl.p(false);
                } else if (((CheckoutViewModel) themeHolder).isEnabled) {
                    composerImpl.X(675491437);
                    Modifier finishWeight = rowScope.c(companion, 1.0F);
                    Modifier finishModifier = SizeKt.n(PaddingKt.f(companion, standardButtonContentPadding), 3);
                    boolean callbackChanged = (dirty & 0x1c00) == 2048
                            || (dirty & 0x1000) != 0 && composerImpl.h(viewModel);
                    Object cachedFinish = composerImpl.L();
                    if (callbackChanged || cachedFinish == empty) {
                        cachedFinish = new ActionInvoker(viewModel, 0);
                        composerImpl.h0(cachedFinish);
                    }
                    ButtonComposables.ButtonWithContent(finishWeight, finishModifier, primaryButtonColors,
                            standardButtonElevation, null, true, (Function0) cachedFinish,
                            ComposableLambdaKt.b(-1832513078,
                                    new NextButtonLambda(standardButtonDimensions, buttonTextStyle, 1), composerImpl),
                            composerImpl, 12779520, 16);
                    composerImpl.p(false);
                } else {
                    // When there is neither a next lesson nor isEnabled, a weighted Spacer keeps
                    // the slot filled.
                    composerImpl.X(675965396);
                    SpacerKt.a(composerImpl, rowScope.c(companion, 1.0F));
                    composerImpl.p(false);
                }
            }
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        // Whether or not the body ran, the scope returned by r receives a
        // PagerWithIndicatorsRestart holding all six arguments and the caller's original changed
        // mask, not dirty.
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new PagerWithIndicatorsRestart(pagerState, modifier, themeHolder, viewModel,
                    showFullScreenError, screen, changed);
        }
    }

    /**
     * Draws one slide in a Column that fills its space. It shows an optional title, then a card
     * chosen by the runtime type of slide.settings. Each card gets themeHolder, enabled or both as
     * its type takes them, plus a scale factor and one RoundedCornerShape built once from 16.
     */
    public static final void itemContent(ParcelableSettings slide, MenuItemData themeHolder, boolean enabled, boolean showTitle,
            int titleRes, boolean allowLargeScale, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1867495478);
        // Unlike the other functions, slide, themeHolder, enabled and titleRes are always queried
        // through f, g and d and ORed onto changed, whatever the caller's slot bits are. Only
        // showTitle and allowLargeScale respect a nonzero caller slot.
        int dirtyBase = (composerImpl.f(slide) ? 4 : 2) | changed | (composerImpl.f(themeHolder) ? 32 : 16)
                | (composerImpl.g(enabled) ? 256 : 128);
        int dirty = ((changed & 0xc00) == 0 ? dirtyBase | (composerImpl.g(showTitle) ? 2048 : 1024) : dirtyBase)
                | (composerImpl.d(titleRes) ? 16384 : 8192);
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.g(allowLargeScale) ? 131072 : 65536;
        }
        if (composerImpl.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            FillElement fillSize = SizeKt.c;
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, composerImpl, 54);
            int keyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap locals = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, fillSize);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, columnPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            AppDimensions dimensions = (AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens);
            // The title appears only when showTitle is true and titleRes is nonzero, so zero means
            // no title even when showTitle is set. The title is sized from topBar.height and uses
            // the top-bar text size and title style.
            if (showTitle && titleRes != 0) {
                composerImpl.X(2082991436);
                TopBarDimensions topBar = dimensions.topBar;
                float topBarHeight = topBar.height;
                Modifier titleModifier = PaddingKt.k(SizeKt.c(Modifier.Companion.a, topBarHeight), 0.0F, 0.0F, 0.0F,
                        8, 7);
                String title = StringResources_androidKt.a(titleRes, composerImpl);
                long titleColor = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).titleColor;
                long fontSize = topBar.textSize;
                TextStyle titleStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).title;
                StyledTextKt.StyledText(title, titleModifier, titleColor, fontSize, 0.0F, null, 0L, new TextAlign(3),
                        0L, 2, false, 0, 0, titleStyle, composerImpl, 0, 384, 125936);
                composerImpl.p(false);
            } else {
                composerImpl.X(2083400822);
                composerImpl.p(false);
            }
            int screenWidthDp = dimensions.smallestScreenWidthDp;
            // scale is 1.25 when smallestScreenWidthDp is 720 or more, also 1.25 from 600 to 719
            // when allowLargeScale is true, and 1.0 otherwise. For example, 480 gives 1.0, 650
            // gives 1.25 with allowLargeScale and 1.0 without it, and 800 gives 1.25 either way.
            float scale = screenWidthDp < 720 && (screenWidthDp < 600 || !allowLargeScale) ? 1.0F : 1.25F;
            // The shape is created only when the stored value is empty, and that same object is
            // passed to every card type.
            Object cachedShape = composerImpl.L();
            if (cachedShape == Composer.Companion.a) {
                cachedShape = RoundedCornerShapeKt.a(16);
                composerImpl.h0(cachedShape);
            }
            RoundedCornerShape shape = (RoundedCornerShape) cachedShape;
            ParcelableBase content = slide.settings;
            // The masks passed down work as follows. dirty & 0x70 forwards the themeHolder slot,
            // dirty & 0x380 forwards the enabled slot, and 0x6000 fills the fifth slot, the shape,
            // with fixed bits; the scale slot stays 0. For OrderDetails, ClippedLayout and
            // SwipeAction, 0xc00 fills the shape slot, which is fourth there.
            if (content instanceof OrderList) {
                composerImpl.X(2145428012);
                ComposeHelpers.RideRequestCard((OrderList) content, themeHolder, enabled, scale, shape,
                        composerImpl, dirty & 0x70 | 0x6000 | dirty & 0x380);
                composerImpl.p(false);
            } else if (content instanceof GestureStep) {
                composerImpl.X(2145433230);
                ComposeHelpers.AddressSummary((GestureStep) content, themeHolder, enabled, scale, shape,
                        composerImpl, dirty & 0x70 | 0x6000 | dirty & 0x380);
                composerImpl.p(false);
            } else if (content instanceof OfferStep) {
                composerImpl.X(2145438363);
                ComposeHelpers.OrderDetails((OfferStep) content, themeHolder, scale, shape, composerImpl,
                        dirty & 0x70 | 0xc00);
                composerImpl.p(false);
            } else if (content instanceof RideStatusStep) {
                composerImpl.X(2145443087);
                ComposeHelpers.RideItem((RideStatusStep) content, themeHolder, enabled, scale, shape,
                        composerImpl, dirty & 0x70 | 0x6000 | dirty & 0x380);
                composerImpl.p(false);
            } else if (content instanceof MapButtonState) {
                composerImpl.X(2145448375);
                // ClippedLayout and SwipeAction take enabled as their second parameter, so dirty
                // >> 3 & 0x70 moves the enabled slot down by one place. An enabled slot of 256
                // becomes 32, and one of 128 becomes 16.
                ComposeHelpers.ClippedLayout((MapButtonState) content, enabled, scale, shape, composerImpl,
                        dirty >> 3 & 0x70 | 0xc00, 0);
                composerImpl.p(false);
            } else {
                // Any SlideContent outside the six types handled here closes its group, calls
                // Checks.unreachable and returns at once.
                if (!(content instanceof MenuState)) {
                    composerImpl.X(2145426590);
                    composerImpl.p(false);
                    Checks.unreachable();
                    return;
                }
                composerImpl.X(2145452688);
                ComposeHelpers.SwipeAction((MenuState) content, enabled, scale, shape, composerImpl,
                        dirty >> 3 & 0x70 | 0xc00);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new ContentSlot(slide, themeHolder, enabled, showTitle, titleRes, allowLargeScale,
                    changed);
        }
    }

    /**
     * Lays out a lesson and builds its PagerState. When pagerDimensions.screenHeightIsLess500 is
     * true and the window is wider than tall, it uses a Row: the pager is sized with
     * pagerDimensions.pagerRatio beside a controls panel sized with 1.0F. Otherwise it uses a
     * Column with an optional title bar, the pager, and the controls below it. Both layouts call
     * pagerWithIndicators with the PagerState that drives PagerKt.a, passing a literal true in the
     * row and false in the column. The showFullScreenError parameter itself goes only to
     * ItemContentRenderer.
     */
    public static final void pagerLayout(ResultCallback viewModel, MenuItemData themeHolder, Lesson screen,
            boolean showFullScreenError, PaddingValues contentPadding, boolean isViewCreated, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(911347826);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(themeHolder) : composerImpl.h(themeHolder)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(screen) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(showFullScreenError) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.f(contentPadding) ? 16384 : 8192;
        }
        // The sixth slot, isViewCreated, follows the same rule as the others to give dirtyAll. The
        // body test then uses the same 0x12493 and 74898 pair as pagerWithIndicators.
        int dirtyAll = (0x30000 & changed) == 0 ? dirty | (composerImpl.g(isViewCreated) ? 131072 : 65536) : dirty;
        if (composerImpl.O(dirtyAll & 1, (dirtyAll & 0x12493) != 74898)) {
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
            // Start and end are resolved from contentPadding for the current layout direction, and
            // the two layouts reuse them, together with the bottom value, for the pager and
            // controls padding.
            float startPadding = PaddingKt.e(contentPadding, layoutDirection);
            float endPadding = PaddingKt.d(contentPadding, layoutDirection);
            float bottomPadding = contentPadding.a();
            ImmutableList slides = screen.slides;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions dimensions = (AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens);
            LessonDimensions pagerDimensions = dimensions.lesson;
            // windowSize is read from the LazyWindowInfo found through CompositionLocalsKt.t and
            // is used only in the orientation test below.
            long windowSize = ((LazyWindowInfo) (WindowInfo) composerImpl.j(CompositionLocalsKt.t)).a();
            boolean slidesChanged = composerImpl.f(slides);
            Object cachedPageCount = composerImpl.L();
            if (slidesChanged || cachedPageCount == Composer.Companion.a) {
                // The page-count source LazyDispatchThunk(slides, 18) is rebuilt only when f
                // reports the slides list as changed, and PagerStateKt.b builds the PagerState
                // from it.
                cachedPageCount = new LazyDispatchThunk(slides, 18);
                composerImpl.h0(cachedPageCount);
            }
            PagerState pagerState = PagerStateKt.b((Function0) cachedPageCount, composerImpl, 6, 2);
            int titleRes = screen.getLessonTitle();
            // Packed window size: height in the low 32 bits, width in the high 32 bits
            boolean isPortrait;
            // A 1080 by 2340 window stores 2340 in the low half and 1080 in the high half, so 2340
            // >= 1080 makes isPortrait true. A square window also counts as portrait.
            if ((int) (windowSize & 0xffffffffL) >= (int) (windowSize >> 32)) {
                isPortrait = true;
            } else {
                isPortrait = false;
            }
            boolean splitLayout = pagerDimensions.screenHeightIsLess500;
            Shape rectangle = RectangleShapeKt.a;
            Modifier.Companion companion = Modifier.Companion.a;
            // The row layout needs both screenHeightIsLess500 and a landscape window. A short
            // portrait window, or any screen where screenHeightIsLess500 is false, gets the column
            // layout.
            if (splitLayout && !isPortrait) {
                composerImpl.X(1475684086);
                float gap = 8;
                // Each outer edge of the row layout keeps at least 8, taken as the larger of 8 and
                // contentPadding, so a startPadding of 0 becomes 8 and one of 24 stays 24. The top
                // edges and the two inner edges between pager and panel are always 8.
                float pagerStart = ((Dp) ComparisonsKt.maxOf(new Dp(startPadding), new Dp(gap))).a;
                float pagerBottom = ((Dp) ComparisonsKt.maxOf(new Dp(bottomPadding), new Dp(gap))).a;
                PaddingValuesImpl pagerPadding = new PaddingValuesImpl(pagerStart, gap, gap, pagerBottom);
                float sideEnd = ((Dp) ComparisonsKt.maxOf(new Dp(endPadding), new Dp(gap))).a;
                float sideBottom = ((Dp) ComparisonsKt.maxOf(new Dp(bottomPadding), new Dp(gap))).a;
                PaddingValuesImpl sidePadding = new PaddingValuesImpl(gap, gap, sideEnd, sideBottom);
                Modifier rowModifier = ClipKt.b(SizeKt.c);
                RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composerImpl, 0);
                int keyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap locals = composerImpl.l();
                Modifier materialized = ComposedModifierKt.d(composerImpl, rowModifier);
                ComposeUiNode.P.getClass();
                Function0 constructor = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, rowPolicy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                FillElement fillHeight = SizeKt.b;
                float pagerWeight = pagerDimensions.pagerRatio;
                RowScopeInstance rowScope = RowScopeInstance.a;
                Modifier pagerModifier = PaddingKt.f(rowScope.c(fillHeight, pagerWeight), pagerPadding);
                PagerKt.a(0.0F, 0, 16380, null, null, null, null, null, pagerState, composerImpl,
                        ComposableLambdaKt.b(-352116046, new ItemContentRenderer(slides, themeHolder,
                                showFullScreenError, isViewCreated, titleRes), composerImpl),
                        null, pagerModifier, null, false);
                // The controls panel fills the height, is aligned with Alignment.Companion.l, has
                // themeColors.backgroundColor behind it, and gets sidePadding inside.
                Modifier sideModifier = PaddingKt.f(BackgroundKt.a(rowScope.a(rowScope.c(companion, 1.0F),
                        Alignment.Companion.l).A(fillHeight), themeColors.backgroundColor, rectangle), sidePadding);
                // The mask is remapped to pagerWithIndicators' parameter order. dirtyAll << 3 &
                // 0x380 moves themeHolder, including its 0x40 flag, to the third slot. Shifting by
                // 9 moves viewModel (0xe) to the fourth slot 0x1c00 and screen (0x380) to the
                // sixth slot 0x70000. 0x6000 fills the showFullScreenError slot for the literal
                // true. A viewModel slot of 4 becomes 2048, the value pagerWithIndicators tests
                // for. The pagerState and modifier slots stay 0, so pagerWithIndicators queries
                // them itself.
                int shifted = dirtyAll << 9;
                pagerWithIndicators(pagerState, sideModifier, themeHolder, viewModel, true, screen, composerImpl,
                        dirtyAll << 3 & 0x380 | 0x6000 | shifted & 0x1c00 | shifted & 0x70000);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(1476781982);
                // When isViewCreated is set, a title bar sized from topBar.height is built first,
                // with ZIndexElement 1.0 against the column's 0.5, and it shows titleRes in the
                // top-bar color, size and style.
                if (isViewCreated) {
                    composerImpl.X(1476767536);
                    TopBarDimensions topBar = dimensions.topBar;
                    Modifier fillWidth = SizeKt.a;
                    Modifier topBarModifier = SizeKt.c(fillWidth.A(new ZIndexElement(1.0F)), topBar.height);
                    MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
                    int keyHash = java.lang.Long.hashCode(composerImpl.T);
                    PersistentCompositionLocalMap locals = composerImpl.l();
                    Modifier materialized = ComposedModifierKt.d(composerImpl, topBarModifier);
                    ComposeUiNode.P.getClass();
                    Function0 constructor = ComposeUiNode.Companion.b;
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.k0();
                    }
                    Updater.c(composerImpl, boxPolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                    Modifier titleModifier = PaddingKt.g(ClipKt.b(fillWidth), 8);
                    String title = StringResources_androidKt.a(titleRes, composerImpl);
                    long titleColor = themeColors.titleColor;
                    long fontSize = topBar.textSize;
                    TextStyle titleStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).title;
                    StyledTextKt.StyledText(title, titleModifier, titleColor, fontSize, 0.0F, null, 0L,
                            new TextAlign(3), 0L, 2, false, 0, 0, titleStyle, composerImpl, 48, 384, 125936);
                    composerImpl.p(true);
                    composerImpl.p(false);
                } else {
                    composerImpl.X(1477321072);
                    composerImpl.p(false);
                }
                Modifier columnModifier = ClipKt.b(SizeKt.c.A(new ZIndexElement(0.5F)));
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, composerImpl, 0);
                int keyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap locals = composerImpl.l();
                Modifier materialized = ComposedModifierKt.d(composerImpl, columnModifier);
                ComposeUiNode.P.getClass();
                Function0 constructor = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, columnPolicy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                BiasAlignment.Horizontal centerHorizontally;
                Modifier pagerWeightModifier = ColumnScope.a(companion, 1.0F)
                        .A(new HorizontalAlignElement(centerHorizontally = Alignment.Companion.n));
                float gap = 8;
                Modifier pagerModifier = PaddingKt.f(pagerWeightModifier,
                        new PaddingValuesImpl(startPadding, gap, endPadding, gap));
                PagerKt.a(0.0F, 0, 16380, null, null, null, null, null, pagerState, composerImpl,
                        ComposableLambdaKt.b(1799167927, new ItemContentRenderer(slides, themeHolder,
                                showFullScreenError, titleRes, isPortrait), composerImpl),
                        null, pagerModifier, null, false);
                // The controls below the pager keep the content start and end padding, 8 on top
                // and the full contentPadding bottom, over themeColors.backgroundColor.
                Modifier indicatorsModifier = PaddingKt.f(BackgroundKt.a(SizeKt.n(companion, 3).A(SizeKt.a)
                        .A(new HorizontalAlignElement(centerHorizontally)), themeColors.backgroundColor, rectangle),
                        new PaddingValuesImpl(startPadding, gap, endPadding, bottomPadding));
                // This is the same mask remapping as in the row layout, with 0x6000 now filling
                // the slot for the literal false.
                int shifted = dirtyAll << 9;
                pagerWithIndicators(pagerState, indicatorsModifier, themeHolder, viewModel, false, screen,
                        composerImpl, dirtyAll << 3 & 0x380 | 0x6000 | shifted & 0x1c00 | shifted & 0x70000);
                composerImpl.p(true);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new SectionContent(viewModel, themeHolder, screen, showFullScreenError,
                    contentPadding, isViewCreated, changed);
        }
    }

    /**
     * Shows a lazy list for a ReferenceUiState, whose item content comes from ValidationUpdater
     * built from reference, knownLanguages, an arrow icon, viewModel and themeHolder.
     * LazyListDrawLambda, given the raw bottom padding, list state, touchSlop and scrollbarColor,
     * is attached through DrawModifierKt.d. The list's bottom padding is the larger of the bottom
     * window inset and contentPadding's bottom.
     */
    public static final void lazyItemList(ResultCallback viewModel, MenuItemData themeHolder,
            ReferenceUiState reference, PaddingValues contentPadding, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(460002935);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(themeHolder) : composerImpl.h(themeHolder)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(reference) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(contentPadding) ? 2048 : 1024;
        }
        // 0x493 keeps bit 1 and the low bit of the four slots, and 1170 is 2 + 16 + 128 + 1024, so
        // O gets false only when all four slots hold their low value and bit 1 is clear.
        if (composerImpl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
            float startPadding = PaddingKt.e(contentPadding, layoutDirection);
            float endPadding = PaddingKt.d(contentPadding, layoutDirection);
            float bottomPadding = contentPadding.a();
            float windowInsetsBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
            // A bottom inset of 24 and a contentPadding bottom of 48 give 48. The list gets top
            // padding 0, and only the draw lambda sees the raw bottomPadding.
            float effectiveBottomPadding = ((Dp) ComparisonsKt.maxOf(new Dp(windowInsetsBottom),
                    new Dp(bottomPadding))).a;
            long scrollbarColor = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).scrollbarColor;
            float touchSlop = ((ViewConfiguration) composerImpl.j(CompositionLocalsKt.s)).f();
            Object cachedItems = composerImpl.L();
            Object empty = Composer.Companion.a;
            // knownLanguages is read from the Lazy in Defaults.DEFAULT_SIZE only when the stored
            // value is empty, and is kept after that. It is not part of the content lambda's
            // rebuild check.
            if (cachedItems == empty) {
                cachedItems = (ImmutableList) ((Lazy) Defaults.DEFAULT_SIZE).getValue();
                composerImpl.h0(cachedItems);
            }
            ImmutableList knownLanguages = (ImmutableList) cachedItems;
            LazyListState listState = LazyListStateKt.a(composerImpl);
            ImageVector arrowIcon = VectorResources_androidKt.b(DrawableResources.material_keyboard_arrow_right_24,
                    composerImpl);
            FillElement fillSize = SizeKt.c;
            Orientation orientation = Orientation.Vertical;
            Modifier scrollableModifier = ScrollModifiers.scrollableModifier(fillSize, listState);
            // The draw lambda is rebuilt when bottomPadding, the list state, touchSlop or
            // scrollbarColor changes. It passes 3 as its last argument, where itemListOrLoading
            // passes 4.
            boolean drawChanged = composerImpl.c(bottomPadding) | composerImpl.f(listState)
                    | composerImpl.c(touchSlop) | composerImpl.e(scrollbarColor);
            Object cachedDraw = composerImpl.L();
            if (drawChanged || cachedDraw == empty) {
                LazyListDrawLambda drawLambda = new LazyListDrawLambda(bottomPadding, listState, touchSlop,
                        scrollbarColor, 3);
                composerImpl.h0(drawLambda);
                cachedDraw = drawLambda;
            }
            Modifier listModifier = DrawModifierKt.d(scrollableModifier, (Function1) cachedDraw);
            Arrangement.HorizontalOrVertical center = Arrangement.e;
            PaddingValuesImpl listPadding = PaddingKt.c(startPadding, 0.0F, endPadding, effectiveBottomPadding, 2);
            // The content lambda is rebuilt when the reference slot reads 256, when f reports a
            // new arrow icon, or when the viewModel or themeHolder slot reports a change. Uses of
            // | instead of || mean every check runs each time.
            boolean contentChanged = (dirty & 0x380) == 256 | composerImpl.f(arrowIcon)
                    | ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composerImpl.h(viewModel))
                    | ((dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composerImpl.h(themeHolder));
            Object cachedContent = composerImpl.L();
            if (contentChanged || cachedContent == empty) {
                ValidationUpdater listContent = new ValidationUpdater(reference, knownLanguages, arrowIcon, viewModel,
                        themeHolder, 2);
                composerImpl.h0(listContent);
                cachedContent = listContent;
            }
            Function1 content = (Function1) cachedContent;
            LazyDslKt.a(221184, 456, null, null, center, listPadding, listState, composerImpl,
                    Alignment.Companion.n, listModifier, content, false);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new ComposeLambda(viewModel, themeHolder, reference, contentPadding, changed, 5);
        }
    }

    /**
     * Reads the current ReferenceUiState from CheckoutViewModel.uiState through FlowExtKt.a. It
     * passes ScaffoldKt.a a WindowInsetsBackground top bar, themeColors.containerColor, and an
     * ExpandableColumn content lambda built from that state, viewModel, themeHolder and state.
     */
    public static final void mainScreen(ResultCallback viewModel, MenuItemData themeHolder, boolean state,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-757494363);
        // Only themeHolder and state are queried, each time, whatever changed holds. The viewModel
        // slot and bit 1 come from changed alone. 0x93 against 146 (2 + 16 + 128) is the usual
        // test over three slots.
        int dirty = changed | (composerImpl.f(themeHolder) ? 32 : 16) | (composerImpl.g(state) ? 256 : 128);
        if (composerImpl.O(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            // themeHolder must be a CheckoutViewModel, or this cast throws ClassCastException.
            ReferenceUiState reference = (ReferenceUiState) FlowExtKt.a(((CheckoutViewModel) themeHolder).uiState,
                    composerImpl).getValue();
            long containerColor = themeColors.containerColor;
            ScaffoldKt.a(null, ComposableLambdaKt.b(-1031551639, new WindowInsetsBackground(themeColors), composerImpl),
                    null, null, null, 0, containerColor, 0L, null,
                    ComposableLambdaKt.b(-987473804, new ExpandableColumn(reference, viewModel, themeHolder, state),
                            composerImpl),
                    composerImpl, 805306416, 445);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new ContentWrapperLambda(viewModel, themeHolder, state, changed, 0);
        }
    }

    /**
     * Works like mainScreen but picks a title from the ReferenceUiState and keeps the container
     * color in a MutableState. It passes TitleBarContent with that title as the top bar, and
     * PaddedColorBox as content with the screen type, reference, colors, state and the
     * MutableState.
     */
    public static final void titledScreen(ResultCallback viewModel, MenuItemData themeHolder, boolean state,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(396354920);
        int dirty = changed | (composerImpl.f(themeHolder) ? 32 : 16) | (composerImpl.g(state) ? 256 : 128);
        if (composerImpl.O(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            ReferenceUiState reference = (ReferenceUiState) FlowExtKt.a(((CheckoutViewModel) themeHolder).uiState,
                    composerImpl).getValue();
            // RULE screens use reference.ruleTitle and fall back to titleRes when it is null. Every
            // other type always uses titleRes.
            ReferenceMode screenType = reference.screen;
            int defaultTitleRes = reference.title;
            String title;
            // On the RULE path, an outer group and one inner group per null-check branch are
            // opened and both are closed after the check. The default path opens and closes one
            // group.
            switch (screenType) {
                case RULE:
                    composerImpl.X(944612264);
                    title = reference.ruleTitle;
                    if (title == null) {
                        composerImpl.X(-1355001307);
                        title = StringResources_androidKt.a(defaultTitleRes, composerImpl);
                    } else {
                        composerImpl.X(-1355001958);
                    }
                    composerImpl.p(false);
                    composerImpl.p(false);
                    break;
                default:
                    composerImpl.X(-1355000027);
                    title = StringResources_androidKt.a(defaultTitleRes, composerImpl);
                    composerImpl.p(false);
                    break;
            }
            long statusBarColor = themeColors.backgroundColor;
            // The color state is rebuilt from themeColors.backgroundColor only when f reports
            // themeColors as changed. Any value stored in it in between stays until that happens.
            boolean themeChanged = composerImpl.f(themeColors);
            Object cachedColor = composerImpl.L();
            if (themeChanged || cachedColor == Composer.Companion.a) {
                cachedColor = SnapshotStateKt.e(new Color(statusBarColor));
                composerImpl.h0(cachedColor);
            }
            MutableState statusBarColorState = (MutableState) cachedColor;
            // containerColor follows the state's current value rather than statusBarColor, so the
            // two can differ after the state has been set.
            long containerColor = ((Color) statusBarColorState.getValue()).a;
            // TitleBarContent gets variant 1, the chosen title and viewModel. PaddedColorBox gets
            // both statusBarColor itself and the state seeded from it.
            ScaffoldKt.a(null, ComposableLambdaKt.b(-867015644, new TitleBarContent(1, title, viewModel), composerImpl),
                    null, null, null, 0, containerColor, 0L, null,
                    ComposableLambdaKt.b(942318841, new PaddedColorBox(screenType, reference, statusBarColor,
                            viewModel, themeHolder, themeColors, state, statusBarColorState), composerImpl),
                    composerImpl, 805306416, 445);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new ContentWrapperLambda(viewModel, themeHolder, state, changed, 1);
        }
    }

    /**
     * Shows the rule text of a ReferenceUiState in a scrolling box, with each match of
     * CheckoutViewModel.urlPattern wrapped in a LinkAnnotation.Url styled with
     * themeColors.linkColor. While getRuleText returns null, it shows a padded column with the
     * LoadingRules message instead.
     */
    public static final void linkedDescription(MenuItemData themeHolder, ReferenceUiState reference,
            PaddingValues contentPadding, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(982072883);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(themeHolder) : composerImpl.h(themeHolder)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(reference) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(contentPadding) ? 256 : 128;
        }
        if (composerImpl.O(dirty & 1, (dirty & 0x93) != 146)) {
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
            float startPadding = PaddingKt.e(contentPadding, layoutDirection);
            float endPadding = PaddingKt.d(contentPadding, layoutDirection);
            float bottomPadding = contentPadding.a();
            float windowInsetsBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
            float effectiveBottomPadding = ((Dp) ComparisonsKt.maxOf(new Dp(windowInsetsBottom),
                    new Dp(bottomPadding))).a;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            long scrollbarColor = themeColors.scrollbarColor;
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            AppDimensions dimensions = (AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens);
            float touchSlop = ((ViewConfiguration) composerImpl.j(CompositionLocalsKt.s)).f();
            // scrollState is created before the null test but is used only in the text branch,
            // both for scrolling and for the ScrollbarDrawer.
            ScrollState scrollState = ScrollKt.a(composerImpl);
            String description = reference.getRuleText();
            if (description != null) {
                composerImpl.X(-383148589);
                FillElement fillSize = SizeKt.c;
                // ScrollbarDrawer is rebuilt when bottomPadding, scrollState, touchSlop or
                // scrollbarColor changes. The box then gets the content start and end padding and
                // effectiveBottomPadding at the bottom.
                boolean drawChanged = composerImpl.c(bottomPadding) | composerImpl.f(scrollState)
                        | composerImpl.c(touchSlop) | composerImpl.e(scrollbarColor);
                Object cachedDraw = composerImpl.L();
                if (drawChanged || cachedDraw == Composer.Companion.a) {
                    cachedDraw = new ScrollbarDrawer(bottomPadding, scrollState, touchSlop, scrollbarColor, 1);
                    composerImpl.h0(cachedDraw);
                }
                Modifier scrollModifier = ScrollKt.c(DrawModifierKt.d(fillSize, (Function1) cachedDraw), scrollState,
                        14);
                Orientation orientation = Orientation.Vertical;
                Modifier boxModifier = PaddingKt.k(ScrollModifiers.verticalScroll(scrollModifier, scrollState, 28),
                        startPadding, 0.0F, endPadding, effectiveBottomPadding, 2);
                MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
                int keyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap locals = composerImpl.l();
                Modifier materialized = ComposedModifierKt.d(composerImpl, boxModifier);
                ComposeUiNode.P.getClass();
                Function0 constructor = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, boxPolicy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                Modifier textModifier = PaddingKt.h(Modifier.Companion.a, 16, 8).A(fillSize);
                long linkColor = themeColors.linkColor;
                Regex urlRegex = CheckoutViewModel.urlPattern;
                if (description.length() < 0) {
                    throw new IndexOutOfBoundsException(
                            "Start index out of bounds: 0, input length: " + description.length());
                }
                // urls holds the matches in the order findAll yields them, mapped by
                // DispatchFunction(5), and the loop below treats each entry as a String to locate
                // again in description.
                Sequence matches = urlRegex.findAll(description, 0);
                DispatchFunction matchValue = new DispatchFunction(5);
                List urls = SequencesKt.toList(SequencesKt.map(matches, matchValue));
                AnnotatedString.Builder builder = new AnnotatedString.Builder();
                if (!((Collection) urls).isEmpty()) {
                    // Plain text between matches is appended as is, each match as an underlined link
                    int position = 0;
                    for (String url : (List<String>) urls) {
                        // Searching from position keeps repeated links in order. In "see a.com and
                        // a.com", the first match starts at 4 and position becomes 9; the second
                        // search from 9 finds 14, and position ends at 19, the full length, so no
                        // tail is added.
                        int urlStart = description.indexOf(url, position);
                        builder.c(description.substring(position, urlStart));
                        int linkIndex = builder.e(new LinkAnnotation.Url(url,
                                new TextLinkStyles(new SpanStyle(linkColor, 0L, null, null, null, null, null, 0L,
                                        null, null, null, 0L, TextDecoration.c, null, 61438), null, null, null)));
                        // The index returned by builder.e is passed to builder.d in a finally
                        // block, so that call runs for this link even if appending url throws.
                        try {
                            builder.c(url);
                        } finally {
                            builder.d(linkIndex);
                        }
                        position = url.length() + urlStart;
                    }
                    // Text after the last match is appended only when some remains.
                    if (position < description.length()) {
                        builder.c(description.substring(position, description.length()));
                    }
                } else {
                    // With no matches, the whole description is appended as a single plain run.
                    builder.c(description);
                }
                AnnotatedString linkedText = builder.g();
                long fontSize = dimensions.lesson.textSize;
                StyledTextKt.StyledAnnotatedText(linkedText, textModifier, textFieldColors.a, fontSize, 0.0F, 0L, null,
                        0L, 0, false, 0, 0, null, null, null, composerImpl, 48, 524272);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(-382332948);
                FillElement fillSize = SizeKt.c;
                float horizontalPadding = 16;
                // The loading column keeps at least 16 at the sides, 8 on top, and the larger of 8
                // and effectiveBottomPadding at the bottom. A startPadding of 0 gives 16, and one
                // of 24 gives 24.
                float paddedStart = ((Dp) ComparisonsKt.maxOf(new Dp(horizontalPadding), new Dp(startPadding))).a;
                float verticalPadding = 8;
                Modifier columnModifier = PaddingKt.j(fillSize, paddedStart, verticalPadding,
                        ((Dp) ComparisonsKt.maxOf(new Dp(horizontalPadding), new Dp(endPadding))).a,
                        ((Dp) ComparisonsKt.maxOf(new Dp(verticalPadding), new Dp(effectiveBottomPadding))).a);
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, composerImpl, 54);
                int keyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap locals = composerImpl.l();
                Modifier materialized = ComposedModifierKt.d(composerImpl, columnModifier);
                ComposeUiNode.P.getClass();
                Function0 constructor = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, columnPolicy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                InputStep.showLoading(null,
                        StringResources_androidKt.a(StringRes.LoadingRules, composerImpl), 0L, composerImpl, 0, 5);
                composerImpl.p(true);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new ComposableArgsLambda(changed, 8, themeHolder, reference, contentPadding);
        }
    }

    /**
     * Shows the rules of a ReferenceUiState as a lazy list whose items come from EditTextInvoker
     * over the rule list, an arrow icon and viewModel. While getRules returns null, it shows a
     * loading column instead. The list padding and the LazyListDrawLambda setup match
     * lazyItemList, except that the draw lambda gets 4 as its last argument and themeHolder plays
     * no part.
     */
    public static final void itemListOrLoading(ResultCallback viewModel, ReferenceUiState reference,
            PaddingValues contentPadding, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(927680317);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(reference) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(contentPadding) ? 256 : 128;
        }
        if (composerImpl.O(dirty & 1, (dirty & 0x93) != 146)) {
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
            float startPadding = PaddingKt.e(contentPadding, layoutDirection);
            float endPadding = PaddingKt.d(contentPadding, layoutDirection);
            float bottomPadding = contentPadding.a();
            float windowInsetsBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
            float effectiveBottomPadding = ((Dp) ComparisonsKt.maxOf(new Dp(windowInsetsBottom),
                    new Dp(bottomPadding))).a;
            long scrollbarColor = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).scrollbarColor;
            float touchSlop = ((ViewConfiguration) composerImpl.j(CompositionLocalsKt.s)).f();
            ImmutableList items = reference.getRules();
            LazyListState listState = LazyListStateKt.a(composerImpl);
            BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.n;
            // items alone decides the branch: null shows the loading column, and any list, even an
            // empty one, shows the lazy list.
            if (items != null) {
                composerImpl.X(-1589451755);
                ImageVector arrowIcon = VectorResources_androidKt.b(DrawableResources.material_keyboard_arrow_right_24,
                        composerImpl);
                FillElement fillSize = SizeKt.c;
                Orientation orientation = Orientation.Vertical;
                Modifier scrollableModifier = ScrollModifiers.scrollableModifier(fillSize, listState);
                boolean drawChanged = composerImpl.c(bottomPadding) | composerImpl.f(listState)
                        | composerImpl.c(touchSlop) | composerImpl.e(scrollbarColor);
                Object cachedDraw = composerImpl.L();
                Object empty = Composer.Companion.a;
                if (drawChanged || cachedDraw == empty) {
                    LazyListDrawLambda drawLambda = new LazyListDrawLambda(bottomPadding, listState, touchSlop,
                            scrollbarColor, 4);
                    composerImpl.h0(drawLambda);
                    cachedDraw = drawLambda;
                }
                Modifier listModifier = DrawModifierKt.d(scrollableModifier, (Function1) cachedDraw);
                Arrangement.HorizontalOrVertical center = Arrangement.e;
                PaddingValuesImpl listPadding = PaddingKt.c(startPadding, 0.0F, endPadding, effectiveBottomPadding,
                        2);
                // items goes through composerImpl.h directly rather than a parameter slot, so the
                // rebuild check looks at the rule list object itself. The arrow icon and viewModel
                // are checked as in lazyItemList.
                boolean contentChanged = composerImpl.h(items) | composerImpl.f(arrowIcon)
                        | ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composerImpl.h(viewModel));
                Object cachedContent = composerImpl.L();
                if (contentChanged || cachedContent == empty) {
                    cachedContent = new EditTextInvoker(items, arrowIcon, viewModel, 9);
                    composerImpl.h0(cachedContent);
                }
                LazyDslKt.a(221184, 456, null, null, center, listPadding, listState, composerImpl,
                        centerHorizontally, listModifier, (Function1) cachedContent, false);
                composerImpl.p(false);
            } else {
                composerImpl.X(-1588342606);
                FillElement fillSize = SizeKt.c;
                float horizontalPadding = 16;
                float verticalPadding = 8;
                // Unlike linkedDescription, this loading column uses fixed padding of 16 and 8 and
                // ignores both contentPadding and the bottom insets.
                Modifier columnModifier = PaddingKt.j(fillSize, horizontalPadding, verticalPadding, horizontalPadding,
                        verticalPadding);
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, centerHorizontally, composerImpl, 54);
                int keyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap locals = composerImpl.l();
                Modifier materialized = ComposedModifierKt.d(composerImpl, columnModifier);
                ComposeUiNode.P.getClass();
                Function0 constructor = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, columnPolicy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, locals, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, keyHash, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                InputStep.showLoading(null,
                        StringResources_androidKt.a(StringRes.LoadingRules, composerImpl), 0L, composerImpl, 0, 5);
                composerImpl.p(true);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl restartScope = composerImpl.r();
        if (restartScope != null) {
            restartScope.d = new ComposableArgsLambda(changed, 9, viewModel, reference, contentPadding);
        }
    }
}
