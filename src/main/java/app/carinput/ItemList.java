/*
 * Renders the screens of a step-by-step car entry form with Jetpack Compose: a scaffold around the
 * steps, lists for brand, model and color, a year grid, a car-number entry with its own keypad and
 * format selector, and a strip of tabs that sums up each step. Every composable reads the current
 * CarInputState and passes user actions to the ItemCallbacks object it is given, and
 * CarSelectScaffold requires that object to be an InputViewModel whose uiState it collects. Text
 * sizes take the smaller of LocalizedApplication.fontScale and a cap for their context from
 * LocalScale. Each composable folds its arguments into a $dirty bit set, one three-bit slot per
 * parameter, which gates whether its body runs, and ends by storing an object that holds the same
 * arguments on the RecomposeScopeImpl it gets back. Children receive these slots shifted into
 * their own parameter positions, so argument order and shift amounts must change together.
 */
package app.carinput;

import app.tasks.BackgroundTasks;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.LazyWindowInfo;
import androidx.compose.ui.platform.PlatformTextInputInterceptor;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.lifecycle.compose.FlowExtKt;

import app.App;
import app.LocalizedApplication;

import app.ui.TaskRunner;
import app.ui.DispatchingFunction;
import kotlinx.collections.immutable.ImmutableList;
import app.model2.ValidColor;
import kotlin.enums.EnumEntries;
import app.res.ids.DrawableResources;
import app.util2.ErrorReporter;
import animators.ComposeContentLambda;
import animators.StateGetterLambda;
import animators.ComposableArgsLambda;
import animators.StateSetterLambda;
import app.tasks.MaskFormatter;
import app.sound.FeatureFlags;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.AppShapes;
import app.theme.ButtonDimensions;
import app.theme.CarTabsDimensions;
import app.theme.CarYearDimensions;
import app.theme.EditTextDimensions;
import app.theme.FontScales;
import app.theme.CarNumberDimensions;
import app.theme.ListItemDimensions;
import app.theme.FontScalesHolder;
import app.theme.SpinnerDimensions;
import app.theme.SwitchComposableFunction;
import app.theme.TabColors;
import app.theme.ThemeColors;
import app.theme.Typography2;
import app.res.ids.DimenIds;
import app.res.ids.StringRes;
import app.ui2.AdEditViewSet;
import app.ui2.ComposeLambda;
import app.ui2.FallbackInvokeLambda;
import app.ui2.HiddenTextToolbar;
import app.ui2.InputStep;
import app.ui2.ScrollModifiers;
import app.ui2.StyledTextKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("all")
public abstract class ItemList {

    /**
     * Top-level frame of the form. It collects the view model's uiState, merges the window insets,
     * and gives ScaffoldKt both the caller's content and a PagerColumnContent lambda that carries
     * the theme colors, the divider height and the current state. itemCallbacks must really be an
     * InputViewModel: the cast below throws ClassCastException for any other ItemCallbacks
     * implementation.
     */
    public static final void CarSelectScaffold(ItemCallbacks itemCallbacks, ComposableLambdaImpl content,
            Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-7040104);
        int $dirty;
        // itemCallbacks owns the lowest slot: 4 when the check on it returns true, 2 otherwise. If
        // the caller already filled that slot in $changed, no check runs at all. Which of the two
        // checks is used depends on bit 8 of $changed.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer2.f(itemCallbacks) : $composer2.h(itemCallbacks)) ? 4 : 2)
                    | $changed;
        } else {
            $dirty = $changed;
        }
        // content takes the next slot, 32 or 16, in the same way. Example: with $changed 0,
        // itemCallbacks reporting true and content false, $dirty1 is 4 | 16 = 20.
        int $dirty1 = ($changed & 0x30) == 0 ? $dirty | ($composer2.h(content) ? 32 : 16) : $dirty;
        // 0x13 keeps bit 0 plus the low bit of each slot. The result equals 18, that is 16 + 2,
        // only when both parameters report the unchanged value and bit 0 is clear, and only then
        // does the else branch run instead of the body.
        if ($composer2.O($dirty1 & 1, ($dirty1 & 0x13) != 18)) {
            Resources resources = (Resources) $composer2.j(AndroidCompositionLocals_androidKt.c);
            ThemeColors style = (ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle);
            long bottomBarBg = style.bottomBarColor;
            Density density = (Density) $composer2.j(CompositionLocalsKt.h);
            // Resources.getDimension returns pixels, so dividing by the screen density gives the
            // divider height in dp; for example 3 px at density 3.0 gives 1.0.
            float dividerHeight = resources.getDimension(DimenIds.list_divider) / density.getDensity();
            // The state comes through FlowExtKt from InputViewModel.uiState and is unwrapped with
            // getValue, so each run of this body sees the latest CarInputState.
            CarInputState uiState = (CarInputState) FlowExtKt.a(((InputViewModel) itemCallbacks).uiState, $composer2)
                    .getValue();
            // Two inset values from WindowInsets_androidKt are merged first; extraInsets is merged
            // on top of them further down to form scaffoldInsets.
            WindowInsets insets = WindowInsetsKt.f(WindowInsets_androidKt.b($composer2),
                    WindowInsets_androidKt.a($composer2));
            WindowInsets extraInsets;
            // FeatureFlags.subtractInsets only chooses which WindowInsetsHolder field becomes
            // extraInsets. The X calls carry different numbers for the two branches, and both
            // branches are closed by the same call after the if.
            if (!FeatureFlags.subtractInsets) {
                $composer2.X(1824411131);
                WeakHashMap holders = WindowInsetsHolder.v;
                extraInsets = WindowInsetsHolder.Companion.c($composer2).c;
            } else {
                $composer2.X(1824411850);
                WeakHashMap holders = WindowInsetsHolder.v;
                extraInsets = WindowInsetsHolder.Companion.c($composer2).q;
            }
            $composer2.p(false);
            WindowInsets scaffoldInsets = WindowInsetsKt.f(insets, extraInsets);
            // Only content's slot is forwarded, as $dirty1 & 0x70, together with the fixed
            // 0x30000000. PagerColumnContent captures style, dividerHeight, bottomBarBg, uiState
            // and itemCallbacks as they are on this run.
            ScaffoldKt.a(null, content, null, null, null, 0, style.background, 0L, scaffoldInsets,
                    ComposableLambdaKt.b(-262027737,
                            new PagerColumnContent(style, dividerHeight, bottomBarBg, uiState, itemCallbacks), $composer2),
                    $composer2, $dirty1 & 0x70 | 0x30000000, 189);
        } else {
            $composer2.R();
        }
        // SlotContent stores the original arguments and the caller's $changed, not the computed
        // $dirty1.
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SlotContent(itemCallbacks, content, $changed, 0);
        }
    }

    /**
     * Shows the note text with SelectButton and, once selectedValue is non-empty, an ActionButton
     * as well. In portrait the two sit in separate rows; otherwise a single row holds both, and
     * with nothing selected a spacer takes the action button's place. noteResId is a string
     * resource resolved here, and contentPadding contributes only its horizontal parts through
     * horizontalPadding.
     */
    public static final void NoteSection(boolean isPortrait, String selectedValue, ItemCallbacks vm,
            CarInputState state, int noteResId, PaddingValues contentPadding, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-1518129137);
        int $dirty;
        // Six parameters fill six three-bit slots: isPortrait 4/2, selectedValue 32/16, vm
        // 256/128, state 2048/1024, noteResId 16384/8192 and contentPadding 131072/65536. A slot
        // the caller already set in $changed is kept as it is.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.g(isPortrait) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.f(selectedValue) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // vm is tested with one of two checks, chosen by bit 0x200 of $changed. Every
            // ItemCallbacks parameter in this file follows the same pattern, each at its own bit.
            $dirty |= (($changed & 0x200) == 0 ? $composer2.f(vm) : $composer2.h(vm)) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.f(state) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.d(noteResId) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer2.f(contentPadding) ? 131072 : 65536;
        }
        // 0x12493 selects bit 0 plus the low bit of each of the six slots. 74898 is 2 + 16 + 128 +
        // 1024 + 8192 + 65536, so the body is skipped only when every slot holds its unchanged
        // value and bit 0 is clear.
        if ($composer2.O($dirty & 1, (0x12493 & $dirty) != 74898)) {
            Modifier.Companion companion = Modifier.Companion.a;
            RowScopeInstance rowScope = RowScopeInstance.a;
            // Portrait layout: the first row holds only SelectButton, and the ActionButton row is
            // started after that row has been closed.
            if (isPortrait) {
                $composer2.X(-579293349);
                Modifier rowModifier = horizontalPadding(companion, contentPadding, $composer2);
                Arrangement.Horizontal start = Arrangement.a;
                BiasAlignment.Vertical top = Alignment.Companion.j;
                RowMeasurePolicy rowPolicy = RowKt.a(start, top, $composer2, 0);
                // From keyHash down to the last Updater call, the same steps set up every Row,
                // Column and Box in this file. Only the measure policy and the modifier differ
                // between the copies.
                int keyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap localMap = $composer2.l();
                Modifier materialized = ComposedModifierKt.d($composer2, rowModifier);
                Function0 factory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                Updater.c($composer2, rowPolicy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.e;
                Updater.c($composer2, localMap, setLocalMap);
                Integer keyHashValue = keyHash;
                Function2 setKeyHash = ComposeUiNode.Companion.h;
                Updater.a($composer2, keyHashValue, setKeyHash);
                Function1 onAttach = ComposeUiNode.Companion.i;
                Updater.b($composer2, onAttach);
                Function2 setModifier = ComposeUiNode.Companion.c;
                Updater.c($composer2, materialized, setModifier);
                String noteText = StringResources_androidKt.a(noteResId, $composer2);
                // The caller's slots are moved into SelectButton's order. State's 1024/2048,
                // shifted right by 9, become 2/4. Vm's 128/256, shifted right by 3, become 16/32.
                // SelectedValue's 16/32, shifted left by 9, become 8192/16384, its fifth slot.
                // 0x180 fills the modifier slot with a fixed value because companion never
                // changes.
                int stateFlags = $dirty >> 9 & 0xe;
                int vmFlags = $dirty >> 3 & 0x70;
                SelectButton(state, vm, companion, noteText, selectedValue, $composer2,
                        stateFlags | 0x180 | vmFlags | $dirty << 9 & 0xe000);
                $composer2.p(true);
                // The action row exists only after something has been selected; an empty
                // selectedValue leaves just the select row.
                if (selectedValue.length() > 0) {
                    $composer2.X(-579039738);
                    RowMeasurePolicy actionRowPolicy = RowKt.a(start, top, $composer2, 0);
                    int actionKeyHash = java.lang.Long.hashCode($composer2.T);
                    PersistentCompositionLocalMap actionLocalMap = $composer2.l();
                    Modifier actionMaterialized = ComposedModifierKt.d($composer2, companion);
                    $composer2.a0();
                    if ($composer2.S) {
                        $composer2.k(factory);
                    } else {
                        $composer2.k0();
                    }
                    Updater.c($composer2, actionRowPolicy, setMeasurePolicy);
                    Updater.c($composer2, actionLocalMap, setLocalMap);
                    Updater.a($composer2, actionKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                    Updater.c($composer2, actionMaterialized, setModifier);
                    SpacerKt.a($composer2, rowScope.c(companion, 0.2F));
                    // Passing 8 as $default makes ActionButton replace the false given for isDone
                    // with its own default, which is also false. The two 0.2 spacers sit on either
                    // side of the button's 1.0.
                    ActionButton(state, vm, rowScope.c(companion, 1.0F), false, $composer2, stateFlags | vmFlags, 8);
                    SpacerKt.a($composer2, rowScope.c(companion, 0.2F));
                    $composer2.p(true);
                    $composer2.p(false);
                } else {
                    $composer2.X(-578904237);
                    $composer2.p(false);
                }
                $composer2.p(false);
            } else {
                // Any orientation other than portrait: SelectButton and the action button share
                // this single row.
                $composer2.X(-578867378);
                Modifier rowModifier = horizontalPadding(companion, contentPadding, $composer2);
                RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.f, Alignment.Companion.k, $composer2, 54);
                int keyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap localMap = $composer2.l();
                Modifier materialized = ComposedModifierKt.d($composer2, rowModifier);
                Function0 factory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, rowPolicy, ComposeUiNode.Companion.f);
                Updater.c($composer2, localMap, ComposeUiNode.Companion.e);
                Updater.a($composer2, keyHash, ComposeUiNode.Companion.h);
                Updater.b($composer2, ComposeUiNode.Companion.i);
                Updater.c($composer2, materialized, ComposeUiNode.Companion.c);
                String noteText = StringResources_androidKt.a(noteResId, $composer2);
                // SelectButton gets the 4.0 value from rowScope only when a value is selected;
                // otherwise it receives the bare companion.
                Modifier buttonModifier = selectedValue.length() > 0 ? rowScope.c(companion, 4.0F) : companion;
                // flags combines state's and vm's slots exactly as the portrait branch does. No
                // fixed modifier bits are added here, because buttonModifier changes with the
                // selection.
                int flags = $dirty >> 9 & 0xe | $dirty >> 3 & 0x70;
                SelectButton(state, vm, buttonModifier, noteText, selectedValue, $composer2, flags | $dirty << 9 & 0xe000);
                if (selectedValue.length() > 0) {
                    $composer2.X(-1983415767);
                    // The value given to the action button is 2.5 when
                    // carNumberButtonDimension.isTablet is false and 1.5 when it is true, and 5
                    // goes in as its third padding value.
                    ActionButton(state, vm,
                            PaddingKt.k(rowScope.c(companion,
                                    ((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).carNumberButtonDimension.isTablet == false
                                            ? 2.5F : 1.5F),
                                    0.0F, 0.0F, 5, 0.0F, 11),
                            false, $composer2, flags, 8);
                    $composer2.p(false);
                } else {
                    $composer2.X(-1983185158);
                    // With nothing selected, a spacer given 1.0 stands in for the action button.
                    SpacerKt.a($composer2, rowScope.c(companion, 1.0F));
                    $composer2.p(false);
                }
                $composer2.p(true);
                $composer2.p(false);
            }
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            // ContentWrapper stores every argument plus the caller's $changed.
            endRestartGroup.d = new ContentWrapper(isPortrait, selectedValue, vm, state, noteResId,
                    contentPadding, $changed);
        }
    }

    /**
     * Brand picker step: a scrollable list of brands with a fade drawn over it, the note and
     * select section below, and an effect built from the list and the selected brand. Until the
     * brands have loaded, or while the list is null or empty, a loading view with the brand
     * loading message is shown instead.
     */
    public static final void BrandList(CarInputState state, ItemCallbacks vm, float bottomPadding,
            PaddingValues contentPadding, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(44572344);
        // All four slots are filled from fresh checks, whatever $changed holds: state 4/2, vm
        // 32/16, bottomPadding 256/128 and contentPadding 2048/1024.
        int $dirty = $changed | ($composer2.f(state) ? 4 : 2) | ($composer2.f(vm) ? 32 : 16)
                | ($composer2.c(bottomPadding) ? 256 : 128) | ($composer2.f(contentPadding) ? 2048 : 1024);
        // 0x493 is bit 0 plus the low bit of the four slots. 1170 is 2 + 16 + 128 + 1024, the
        // value when all four report unchanged and bit 0 is clear.
        if ($composer2.O($dirty & 1, ($dirty & 0x493) != 1170)) {
            ImmutableList brands = state.brands;
            // All three tests must pass before the list is shown. A LOADED state with a null or
            // empty brand list still falls to the loading branch.
            if (state.loadBrandsAndModels == LoadState.LOADED && brands != null && !brands.isEmpty()) {
                $composer2.X(710140318);
                List fadeColors = ((ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle)).fadeColors;
                // The text scale is the smaller of the theme's item cap and the user font scale. A
                // user scale of 1.5 with a cap of 1.2 gives 1.2, while a user scale of 0.9 is
                // kept.
                float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.item,
                        ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
                LazyListState listState = LazyListStateKt.a($composer2);
                String selectedBrand = state.brand;
                // isConfirmed wraps a ContainsCheck over the selected brand and the brand list in
                // a state object. It is rebuilt only when one of those two inputs reports a
                // change; otherwise the stored one is reused.
                boolean selectedChanged = $composer2.f(selectedBrand) | $composer2.h(brands);
                Object remembered = $composer2.L();
                Object empty = Composer.Companion.a;
                if (selectedChanged || remembered == empty) {
                    remembered = SnapshotStateKt.c(new ContainsCheck(selectedBrand, brands, 1));
                    $composer2.h0(remembered);
                }
                State isConfirmed = (State) remembered;
                // bottomPadding is the only non-zero padding value on the outer column, so the
                // list and the note section both sit above it.
                Modifier columnModifier = PaddingKt.k(Modifier.Companion.a, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                Arrangement.Vertical top = Arrangement.c_3;
                BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.n;
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(top, centerHorizontally, $composer2, 48);
                int keyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap localMap = $composer2.l();
                Modifier materialized = ComposedModifierKt.d($composer2, columnModifier);
                Function0 factory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, columnPolicy, ComposeUiNode.Companion.f);
                Updater.c($composer2, localMap, ComposeUiNode.Companion.e);
                Updater.a($composer2, keyHash, ComposeUiNode.Companion.h);
                Updater.b($composer2, ComposeUiNode.Companion.i);
                Updater.c($composer2, materialized, ComposeUiNode.Companion.c);
                Modifier listModifier = ColumnScope.a(SizeKt.c, 1.0F);
                boolean fadeChanged = $composer2.f(listState) | $composer2.h(fadeColors);
                Object fadeDraw = $composer2.L();
                // FadeDrawAction is kept between runs and rebuilt only when listState or
                // fadeColors changes. Variant 1 is used here and variant 0 in ModelList.
                if (fadeChanged || fadeDraw == empty) {
                    fadeDraw = new FadeDrawAction(listState, fadeColors, 1);
                    $composer2.h0(fadeDraw);
                }
                Modifier paddedList = horizontalPadding(DrawModifierKt.d(listModifier, (Function1) fadeDraw),
                        contentPadding, $composer2);
                Orientation orientation = Orientation.Vertical;
                Modifier scrollableList = ScrollModifiers.scrollableModifier(paddedList, listState);
                Arrangement.HorizontalOrVertical center = Arrangement.e;
                // The list content is rebuilt when vm's slot reads 32, when state's slot reads 4,
                // or when the brand, the text scale or the list changed. BrandListBuilder also
                // receives isConfirmed, but that State object is replaced only through the check
                // above.
                boolean contentChanged = ($dirty & 0x70) == 32 | ($dirty & 0xe) == 4 | $composer2.f(selectedBrand)
                        | $composer2.c(textScale) | $composer2.h(brands);
                Object listContent = $composer2.L();
                if (contentChanged || listContent == empty) {
                    listContent = new BrandListBuilder(brands, isConfirmed, selectedBrand, textScale, vm, state, 1);
                    $composer2.h0(listContent);
                }
                LazyDslKt.a(221184, 460, null, null, center, null, listState, $composer2, centerHorizontally,
                        scrollableList, (Function1) listContent, false);
                // orientation 1 is Configuration.ORIENTATION_PORTRAIT. The shifts move this
                // method's slots into NoteSection's: vm 32 becomes 256, state 4 becomes 2048 and
                // contentPadding 2048 becomes 131072. isPortrait, selectedValue and noteResId get
                // no bits, so NoteSection checks them itself.
                NoteSection(((Configuration) $composer2.j(AndroidCompositionLocals_androidKt.a)).orientation == 1,
                        selectedBrand, vm, state, StringRes.CustomCarBrandNoteQst, contentPadding, $composer2,
                        $dirty << 3 & 0x380 | $dirty << 9 & 0x1c00 | 0x70000 & $dirty << 6);
                $composer2.p(true);
                Unit unit = Unit.INSTANCE;
                // ScrollToItem receives brands, listState and the selected brand, and is rebuilt
                // when any of them changes. It is handed to EffectsKt with Unit as the key, and
                // the trailing 0 picks the variant that ModelList replaces with 1.
                boolean effectChanged = $composer2.h(brands) | $composer2.f(selectedBrand) | $composer2.f(listState);
                Object effect = $composer2.L();
                if (effectChanged || effect == empty) {
                    ScrollToItem scrollToSelected = new ScrollToItem(brands, listState, selectedBrand, null, 0);
                    $composer2.h0(scrollToSelected);
                    effect = scrollToSelected;
                }
                EffectsKt.d($composer2, unit, (Function2) effect);
                $composer2.p(false);
            } else {
                $composer2.X(712441231);
                // The loading text comes from state.loadingBrandMessage together with the
                // isVpnConnected flag in state.
                InputStep.showLoading(SizeKt.c,
                        InputStep.resolveMessage(state.loadingBrandMessage, state.isVpnConnected, $composer2), 0L,
                        $composer2, 6, 4);
                $composer2.p(false);
            }
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableDispatch(state, vm, bottomPadding, contentPadding, $changed, 2);
        }
    }

    /**
     * Single-line number field built on BasicTextField. It shows the TextFieldValue held in
     * textState and forwards each edit to a TextChangeHandler bound to autoConfirm, format,
     * textState and vm. A TextFieldContent decoration draws the placeholder and frame, and
     * focusRequester is attached to the field modifier.
     */
    public static final void NumberTextField(FocusRequester focusRequester, MutableState textState, ItemCallbacks vm,
            String placeholder, MaskFormatter format, boolean autoConfirm, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(1140823182);
        // Only vm, placeholder, format and autoConfirm are checked here, into slots 256/128,
        // 2048/1024, 16384/8192 and 131072/65536. focusRequester and textState keep whatever the
        // caller put in $changed.
        int $dirty = $changed | ($composer2.f(vm) ? 256 : 128) | ($composer2.f(placeholder) ? 2048 : 1024)
                | ($composer2.f(format) ? 16384 : 8192) | ($composer2.g(autoConfirm) ? 131072 : 65536);
        if ($composer2.O($dirty & 1, (0x12493 & $dirty) != 74898)) {
            TextFieldColors colors = ((ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle)).textFieldColors;
            EditTextDimensions editText = ((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).editTextDimensions;
            TextStyle body = ((Typography2) $composer2.j(AdaptiveThemeLocals.LocalShape)).body;
            FontScales scales = ((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales;
            // The text scale here is capped by scales.number instead of the item cap the lists
            // use.
            float textScale = Math.min(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(),
                    scales.number);
            boolean styleChanged = $composer2.f(editText) | $composer2.c(textScale) | $composer2.f(colors);
            Object remembered = $composer2.L();
            Object empty = Composer.Companion.a;
            // The scaled TextStyle is rebuilt only when the edit text dimensions, the scale or the
            // colors change.
            if (styleChanged || remembered == empty) {
                long textSize = editText.textSize;
                TextUnitKt.a(textSize);
                // The numeric part of textSize is multiplied by textScale, while the bits under
                // 0xff00000000L, which TextUnit uses for its unit type, are carried over
                // unchanged. A size of 18 at scale 0.9 becomes 16.2 in the same unit.
                long scaledSize = TextUnitKt.d(TextUnit.c(textSize) * textScale, textSize & 0xff00000000L);
                remembered = TextStyle.a(body, colors.a, scaledSize, null, null, 0L, 0, 0L, null, null, 0, 16777212);
                $composer2.h0(remembered);
            }
            TextStyle textStyle = (TextStyle) remembered;
            TextFieldValue value = (TextFieldValue) textState.getValue();
            Modifier fieldModifier = FocusRequesterModifierKt.a(SizeKt.a, focusRequester);
            SolidColor cursorBrush = new SolidColor(colors.i);
            // The handler is replaced when format's slot reads 16384, autoConfirm's reads 131072
            // or vm's reads 256. textState is not part of this test.
            boolean handlerChanged = (0xe000 & $dirty) == 16384 | (0x70000 & $dirty) == 131072
                    | ($dirty & 0x380) == 256;
            Object handler = $composer2.L();
            if (handlerChanged || handler == empty) {
                handler = new TextChangeHandler(autoConfirm, format, textState, vm);
                $composer2.h0(handler);
            }
            Function1 onValueChange = (Function1) handler;
            // The decoration captures the same value that is passed to BasicTextFieldKt, so the
            // placeholder and formatting it shows match the text of this run.
            ComposableLambdaImpl decorationBox = ComposableLambdaKt.b(-1794448245,
                    new TextFieldContent(format, placeholder, value, colors, textStyle), $composer2);
            BasicTextFieldKt.c(value, onValueChange, fieldModifier, false, textStyle, null, null, true, 0, 0, null,
                    null, cursorBrush, decorationBox, $composer2, 100663296);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new FocusFieldComposable(focusRequester, textState, vm, placeholder, format, autoConfirm,
                    $changed);
        }
    }

    /**
     * Provides HiddenTextToolbar.instance through a CompositionLocal and renders
     * ComposeContentLambda beneath it with state, menuState, modifier and vm. ScrollableContent
     * passes the same menuState to CountrySelector.
     */
    public static final void CarContent(CarInputState state, ItemCallbacks vm, Modifier modifier,
            MutableState menuState, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(297435566);
        // state and vm are always checked. modifier is checked only when the caller left its slot
        // empty, and menuState never adds bits here.
        int $dirty = ($composer2.f(state) ? 4 : 2) | $changed | ($composer2.f(vm) ? 32 : 16);
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.f(modifier) ? 256 : 128;
        }
        if ($composer2.O($dirty & 1, ($dirty & 0x493) != 1170)) {
            CompositionLocalKt.a(CompositionLocalsKt.q.b(HiddenTextToolbar.instance),
                    ComposableLambdaKt.b(372205166, new ComposeContentLambda(state, menuState, modifier, vm),
                            $composer2),
                    $composer2, 56);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeLambda(state, vm, modifier, menuState, $changed, 2);
        }
    }

    /**
     * Color picker step: a list of colors with a ScrollIndicatorDraw over it, an action row once a
     * color is chosen, and an effect built from the colors and the selection. Until the colors
     * have loaded, or while the list is null or empty, a loading view with the color loading
     * message is shown.
     */
    public static final void ColorList(CarInputState state, ItemCallbacks vm, float bottomPadding,
            PaddingValues contentPadding, float itemHeight, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-1304315376);
        // Five slots are checked without condition. itemHeight uses the fifth slot, 16384/8192, so
        // the skip value 9362 is 2 + 16 + 128 + 1024 + 8192.
        int $dirty = $changed | ($composer2.f(state) ? 4 : 2) | ($composer2.f(vm) ? 32 : 16)
                | ($composer2.c(bottomPadding) ? 256 : 128) | ($composer2.f(contentPadding) ? 2048 : 1024)
                | ($composer2.c(itemHeight) ? 16384 : 8192);
        if ($composer2.O($dirty & 1, ($dirty & 0x2493) != 9362)) {
            ImmutableList colors = state.newColors;
            if (state.loadColors == LoadState.LOADED && colors != null && !colors.isEmpty()) {
                $composer2.X(-289882878);
                ThemeColors style = (ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle);
                List fadeColors = style.fadeColors;
                long shade = style.shadeColor;
                float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.item,
                        ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
                LazyListState listState = LazyListStateKt.a($composer2);
                float touchSlop = ((ViewConfiguration) $composer2.j(CompositionLocalsKt.s)).f();
                ValidColor selectedColor = state.color;
                int selectedId;
                // A missing color becomes id 0, and every later test uses selectedId > 0, so an id
                // of zero or less counts as no selection.
                if (selectedColor != null) {
                    selectedId = selectedColor.id;
                } else {
                    selectedId = 0;
                }
                Arrangement.Vertical top = Arrangement.c_3;
                BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.n;
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(top, centerHorizontally, $composer2, 48);
                int keyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap localMap = $composer2.l();
                Modifier.Companion companion = Modifier.Companion.a;
                Modifier materialized = ComposedModifierKt.d($composer2, companion);
                Function0 factory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                Updater.c($composer2, columnPolicy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.e;
                Updater.c($composer2, localMap, setLocalMap);
                Integer keyHashValue = keyHash;
                Function2 setKeyHash = ComposeUiNode.Companion.h;
                Updater.a($composer2, keyHashValue, setKeyHash);
                Function1 onAttach = ComposeUiNode.Companion.i;
                Updater.b($composer2, onAttach);
                Function2 setModifier = ComposeUiNode.Companion.c;
                Updater.c($composer2, materialized, setModifier);
                Modifier listModifier = ColumnScope.a(SizeKt.c, 1.0F);
                // The indicator is rebuilt when the list state, the selection, the fade colors,
                // itemHeight (its slot reading 16384), the touch slop or the shade color changes,
                // and ScrollIndicatorDraw captures all of them.
                boolean drawChanged = $composer2.f(listState) | $composer2.d(selectedId) | $composer2.h(fadeColors)
                        | ($dirty & 0xe000) == 16384 | $composer2.c(touchSlop) | $composer2.e(shade);
                Object drawer = $composer2.L();
                Object empty = Composer.Companion.a;
                if (drawChanged || drawer == empty) {
                    ScrollIndicatorDraw indicatorDraw = new ScrollIndicatorDraw(listState, selectedId, fadeColors,
                            itemHeight, touchSlop, shade);
                    $composer2.h0(indicatorDraw);
                    drawer = indicatorDraw;
                }
                Modifier paddedList = horizontalPadding(DrawModifierKt.d(listModifier, (Function1) drawer),
                        contentPadding, $composer2);
                Orientation orientation = Orientation.Vertical;
                Modifier scrollableList = ScrollModifiers.scrollableModifier(paddedList, listState);
                Arrangement.HorizontalOrVertical center = Arrangement.e;
                // With a color selected the list gets no bottom padding, because the action row
                // below carries bottomPadding. With selectedId 0 the list itself is padded by
                // bottomPadding and no row is drawn.
                PaddingValuesImpl listPadding = PaddingKt.c(0.0F, 0.0F, 0.0F, selectedId > 0 ? 0 : bottomPadding, 7);
                // vm's slot reading 32 rebuilds the content, but state's slot is not consulted.
                // BrandItemsBuilder receives only style, colors, selectedId, textScale and vm.
                boolean contentChanged = ($dirty & 0x70) == 32 | ($composer2.f(style) | $composer2.h(colors))
                        | $composer2.d(selectedId) | $composer2.c(textScale);
                Object listContent = $composer2.L();
                if (contentChanged || listContent == empty) {
                    listContent = new BrandItemsBuilder(style, colors, selectedId, textScale, vm);
                    $composer2.h0(listContent);
                }
                LazyDslKt.a(221184, 456, null, null, center, listPadding, listState, $composer2, centerHorizontally,
                        scrollableList, (Function1) listContent, false);
                if (selectedId > 0) {
                    $composer2.X(-1700537585);
                    float spacerWeight;
                    // The spacers around the action button get 0.3 each when
                    // carNumberButtonDimension.isTablet is false and 0.5 when it is true, against
                    // the button's 1.0.
                    if (((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).carNumberButtonDimension.isTablet == false) {
                        spacerWeight = 0.3F;
                    } else {
                        spacerWeight = 0.5F;
                    }
                    Modifier rowModifier = PaddingKt.k(companion, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                    RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, $composer2, 0);
                    int rowKeyHash = java.lang.Long.hashCode($composer2.T);
                    PersistentCompositionLocalMap rowLocalMap = $composer2.l();
                    Modifier rowMaterialized = ComposedModifierKt.d($composer2, rowModifier);
                    $composer2.a0();
                    if ($composer2.S) {
                        $composer2.k(factory);
                    } else {
                        $composer2.k0();
                    }
                    Updater.c($composer2, rowPolicy, setMeasurePolicy);
                    Updater.c($composer2, rowLocalMap, setLocalMap);
                    Updater.a($composer2, rowKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                    Updater.c($composer2, rowMaterialized, setModifier);
                    RowScopeInstance rowScope = RowScopeInstance.a;
                    SpacerKt.a($composer2, rowScope.c(companion, spacerWeight));
                    // $dirty & 0x7e passes state's and vm's slots through unchanged, because both
                    // sit in the same positions in ActionButton. Passing 8 as $default leaves
                    // isDone at its default, false.
                    ActionButton(state, vm, rowScope.c(companion, 1.0F), false, $composer2, $dirty & 0x7e, 8);
                    SpacerKt.a($composer2, rowScope.c(companion, spacerWeight));
                    $composer2.p(true);
                    $composer2.p(false);
                } else {
                    $composer2.X(-1700241597);
                    $composer2.p(false);
                }
                $composer2.p(true);
                Unit unit = Unit.INSTANCE;
                // ScrollToMatchingItem receives the colors, listState and selectedId, and is
                // rebuilt when any of them changes; Unit is the effect key.
                boolean effectChanged = $composer2.h(colors) | $composer2.d(selectedId) | $composer2.f(listState);
                Object effect = $composer2.L();
                if (effectChanged || effect == empty) {
                    effect = new ScrollToMatchingItem(colors, listState, selectedId, null);
                    $composer2.h0(effect);
                }
                EffectsKt.d($composer2, unit, (Function2) effect);
                $composer2.p(false);
            } else {
                $composer2.X(-287424361);
                InputStep.showLoading(SizeKt.c,
                        InputStep.resolveMessage(state.loadingColorMessage, state.isVpnConnected, $composer2), 0L,
                        $composer2, 6, 4);
                $composer2.p(false);
            }
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableCallback(state, vm, bottomPadding, contentPadding, itemHeight, $changed,
                    0);
        }
    }

    /**
     * A row that holds the note text and a button that commits selectedValue for the current step.
     * The parts sit between rowScope values of 0.2, 1.5, 0.1, 2.5 and 0.2, in that order, so the
     * button gets the largest value. The click goes through a FallbackInvokeLambda that wraps a
     * TaskRunner built from vm, the current page and selectedValue.
     */
    public static final void SelectButton(CarInputState state, ItemCallbacks vm, Modifier modifier, String noteText,
            String selectedValue, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-1480518091);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer2.f(state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // vm uses one of two checks, chosen by bit 0x40 of $changed. The other slots are state
            // 4/2, modifier 256/128, noteText 2048/1024 and selectedValue 16384/8192.
            $dirty |= (($changed & 0x40) == 0 ? $composer2.f(vm) : $composer2.h(vm)) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.f(modifier) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.f(noteText) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.f(selectedValue) ? 16384 : 8192;
        }
        if ($composer2.O($dirty & 1, ($dirty & 0x2493) != 9362)) {
            ThemeColors style = (ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle);
            long textColor = style.textFieldColors.c_3;
            ButtonColors buttonColors = style.primaryButtonColors;
            AppDimensions dimens = (AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens);
            ListItemDimensions listItem = dimens.listItemDimensions;
            ButtonDimensions button = dimens.buttonDimensions;
            Typography2 typography = (Typography2) $composer2.j(AdaptiveThemeLocals.LocalShape);
            FontScales scales = ((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales;
            float fontScale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
            // noteStyle starts from the body font, with textFieldColors.c_3 as its color and
            // listItem.text as its size. buttonStyle starts from the button font, with
            // button.textSize as its size.
            TextStyle noteStyle = TextStyle.f(typography.body, textColor, listItem.text, FontWeight.f, 0L, 3, 0L, 0,
                    16744440);
            TextStyle buttonStyle = TextStyle.f(typography.button, 0L, button.textSize, FontWeight.g, 0L, 3, 0L, 0,
                    16744441);
            CarFieldType step = state.page;
            // The TaskRunner is rebuilt when selectedValue's slot reads 16384 or the page ordinal
            // changes. vm is not part of the test.
            boolean selectChanged = (0xe000 & $dirty) == 16384 | $composer2.d(step.ordinal());
            Object remembered = $composer2.L();
            Object empty = Composer.Companion.a;
            if (selectChanged || remembered == empty) {
                // TaskRunner variant 2 binds vm, the step and the selected text as they are on
                // this run. NumberKeypad uses variant 1 of TaskRunner for key presses.
                remembered = new TaskRunner(vm, step, selectedValue, 2);
                $composer2.h0(remembered);
            }
            Function0 onSelect = (Function0) remembered;
            FillElement fillMaxWidth = SizeKt.a;
            // The row fills the width and gets the add_car_button_inset dimension, read through
            // PrimitiveResources_androidKt, as its second padding value.
            Modifier rowModifier = PaddingKt.i(modifier.A(fillMaxWidth), 0.0F,
                    PrimitiveResources_androidKt.a(DimenIds.add_car_button_inset, $composer2), 1);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.e, centerVertically, $composer2, 54);
            int keyHash = java.lang.Long.hashCode($composer2.T);
            PersistentCompositionLocalMap localMap = $composer2.l();
            Modifier materialized = ComposedModifierKt.d($composer2, rowModifier);
            Function0 factory = ComposeUiNode.Companion.b;
            $composer2.a0();
            if ($composer2.S) {
                $composer2.k(factory);
            } else {
                $composer2.k0();
            }
            Updater.c($composer2, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c($composer2, localMap, ComposeUiNode.Companion.e);
            Updater.a($composer2, keyHash, ComposeUiNode.Companion.h);
            Updater.b($composer2, ComposeUiNode.Companion.i);
            Updater.c($composer2, materialized, ComposeUiNode.Companion.c);
            RowScopeInstance rowScope = RowScopeInstance.a;
            Modifier.Companion companion = Modifier.Companion.a;
            SpacerKt.a($composer2, rowScope.c(companion, 0.2F));
            // The note text scale is capped by scales.comment. noteText's slot, 1024/2048 in
            // $dirty, is shifted right by 9 to 2/4 because StyledText takes the text as its first
            // argument.
            StyledTextKt.StyledText(noteText,
                    rowScope.c(PaddingKt.k(companion, 0.0F, 0.0F, 4, 0.0F, 11), 1.5F).A(fillMaxWidth), 0L, 0L,
                    Math.min(fontScale, scales.comment), null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, noteStyle,
                    $composer2, $dirty >> 9 & 0xe, 0, 130028);
            SpacerKt.a($composer2, rowScope.c(companion, 0.1F));
            Modifier buttonModifier = rowScope.c(PaddingKt.f(companion, button.padding).A(fillMaxWidth), 2.5F);
            RoundedCornerShape shape = AppShapes.shapes.small;
            ButtonElevation elevation = button.elevation;
            PaddingValuesImpl buttonPadding = button.inset;
            boolean onSelectChanged = $composer2.f(onSelect);
            Object onClick = $composer2.L();
            if (onSelectChanged || onClick == empty) {
                // The click is wrapped again, so the button gets a new lambda only when onSelect
                // itself has been replaced.
                onClick = new FallbackInvokeLambda(10, onSelect);
                $composer2.h0(onClick);
            }
            // LabelContent2 gets the uncapped fontScale together with the scales holder and
            // buttonStyle.
            ButtonKt.c((Function0) onClick, buttonModifier, false, shape, buttonColors, elevation, buttonPadding,
                    ComposableLambdaKt.b(1676714815, new LabelContent2(fontScale, scales, buttonStyle), $composer2),
                    $composer2, 805309440, 324);
            SpacerKt.a($composer2, rowScope.c(companion, 0.2F));
            $composer2.p(true);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new AdEditViewSet(state, vm, modifier, noteText, selectedValue, $changed, 1);
        }
    }

    /**
     * Wraps content through PlatformTextInputModifierNodeKt with a TextInputInterceptor made from
     * allowTextInput.
     */
    public static final void TextInputHost(boolean allowTextInput, ComposableLambdaImpl content, Composer $composer,
            int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-1480800656);
        int $dirty = ($composer2.g(allowTextInput) ? 4 : 2) | $changed;
        if ($composer2.O($dirty & 1, ($dirty & 0x13) != 18)) {
            // The interceptor is rebuilt only when allowTextInput's slot reads 4; otherwise the
            // stored one is reused.
            boolean allowChanged = ($dirty & 0xe) == 4;
            Object interceptor = $composer2.L();
            if (allowChanged || interceptor == Composer.Companion.a) {
                interceptor = new TextInputInterceptor(allowTextInput);
                $composer2.h0(interceptor);
            }
            PlatformTextInputModifierNodeKt.a((PlatformTextInputInterceptor) interceptor, content, $composer2, 48);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SwitchComposableFunction(allowTextInput, content, $changed, 1);
        }
    }

    /**
     * On-screen keypad for the car number. The key grid uses the format's own keys at a letter
     * position of format.suffix and KeyLayouts everywhere else, and beside the grid a column holds
     * a backspace key and a secondary button. Which keys are enabled follows from the typed
     * number, format.isWithinLimit and the mask character at the next position. Nothing is drawn
     * unless format.altAliases and format.suffix are both non-null.
     */
    public static final void NumberKeypad(String number, MaskFormatter format, ItemCallbacks vm, Composer $composer,
            int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(815006614);
        // The slots are number 4/2, format 32/16 and vm 256/128, with vm's check chosen by bit
        // 0x200. The mask 0x93 and the value 146 cover just these three.
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer2.f(number) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.f(format) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= (($changed & 0x200) == 0 ? $composer2.f(vm) : $composer2.h(vm)) ? 256 : 128;
        }
        if ($composer2.O($dirty & 1, ($dirty & 0x93) != 146)) {
            // keys starts as format.altAliases, and keyMask is read one character per number
            // position to decide the kind of the next character.
            String[] keys = format.altAliases;
            String keyMask = format.suffix;
            Object remembered = $composer2.L();
            Object empty = Composer.Companion.a;
            // ActionCallback variant 1 is created on the first run only, with no input checked, so
            // later vm values do not reach it.
            if (remembered == empty) {
                remembered = new ActionCallback(vm, 1);
                $composer2.h0(remembered);
            }
            Function0 onSecondaryAction = (Function0) remembered;
            AppDimensions dimens = (AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens);
            CarNumberDimensions keypad = dimens.carNumberButtonDimension;
            ButtonDimensions keyButton = dimens.inputCarNumberDimensions;
            ButtonElevation elevation = keyButton.elevation;
            TextStyle body = ((Typography2) $composer2.j(AdaptiveThemeLocals.LocalShape)).body;
            float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.keyboard,
                    ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
            if (keys != null && keyMask != null) {
                $composer2.X(412698804);
                // position is the index the next typed character would take; with the number
                // "AB12" it is 4.
                int position = number.length();
                // When canType is false every grid key is disabled; the backspace key follows its
                // own rule.
                boolean canType = format.isWithinLimit(number, position);
                int lastMaskIndex = keyMask.length() - 1;
                char nextKind;
                // Once the number is as long as the mask or longer, the next kind counts as '0',
                // which lands in the final else branch and allows zero.
                if (position > lastMaskIndex) {
                    nextKind = '0';
                } else {
                    nextKind = keyMask.charAt(position);
                }
                int zeroAllowed;
                int useFormatKeys;
                if (nextKind == '1') {
                    // '0' is only enabled when the current digit group already holds a non-zero digit
                    position--;
                    // The walk starts one before position and moves back over mask '0' positions
                    // that hold the digit '0'. With mask "001" and number "05", index 1 holds 5,
                    // so zeroAllowed becomes 1. With "00" the walk passes index 0 and reaches -1,
                    // so zeroAllowed becomes 0. A mask character other than '0' also ends the walk
                    // with zeroAllowed 0.
                    while (true) {
                        int onlyZeros;
                        if (-1 < position && (position > lastMaskIndex || keyMask.charAt(position) == '0')) {
                            if (number.charAt(position) == '0') {
                                position--;
                                continue;
                            }
                            onlyZeros = 0;
                        } else {
                            onlyZeros = 1;
                        }
                        zeroAllowed = onlyZeros ^ 1;
                        break;
                    }
                    // Mask '1' positions always use the shared KeyLayouts grid, never format.altAliases.
                    useFormatKeys = 0;
                } else if (nextKind == '\u0410') {
                    // letter position: the format's own keys are shown
                    zeroAllowed = 1;
                    useFormatKeys = 1;
                } else {
                    // Any other mask character, including '0', allows zero and uses the shared
                    // layout.
                    zeroAllowed = 1;
                    useFormatKeys = 0;
                }
                Modifier.Companion companion = Modifier.Companion.a;
                Modifier rowModifier = PaddingKt.i(companion, 0.0F, 4, 1);
                RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.e, Alignment.Companion.k, $composer2, 54);
                int keyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap localMap = $composer2.l();
                Modifier materialized = ComposedModifierKt.d($composer2, rowModifier);
                Function0 factory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                Updater.c($composer2, rowPolicy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.e;
                Updater.c($composer2, localMap, setLocalMap);
                Integer keyHashValue = keyHash;
                Function2 setKeyHash = ComposeUiNode.Companion.h;
                Updater.a($composer2, keyHashValue, setKeyHash);
                Function1 onAttach = ComposeUiNode.Companion.i;
                Updater.b($composer2, onAttach);
                Function2 setModifier = ComposeUiNode.Companion.c;
                Updater.c($composer2, materialized, setModifier);
                boolean isPortrait;
                // orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value, undefined
                // included, takes the landscape layout here.
                if (((Configuration) $composer2.j(AndroidCompositionLocals_androidKt.a)).orientation == 1) {
                    isPortrait = true;
                } else {
                    isPortrait = false;
                }
                StaticProvidableCompositionLocal localStyle = AdaptiveThemeLocals.LocalStyle;
                ButtonColors keyColors = ((ThemeColors) $composer2.j(localStyle)).primaryButtonColors;
                ButtonColors secondaryColors = ((ThemeColors) $composer2.j(localStyle)).secondaryButtonColors;
                Density density = (Density) $composer2.j(CompositionLocalsKt.h);
                Object shapeValue = $composer2.L();
                if (shapeValue == empty) {
                    // The key shape, made from 8 through RoundedCornerShapeKt, is created once and
                    // shared by every grid key, the backspace key and the secondary button.
                    shapeValue = RoundedCornerShapeKt.a(8);
                    $composer2.h0(shapeValue);
                }
                RoundedCornerShape shape = (RoundedCornerShape) shapeValue;
                Object heightValue = $composer2.L();
                if (heightValue == empty) {
                    // keysHeight starts at Dp(0) and is handed, together with density, to the
                    // HeightCapture on the key grid. The side column below takes its height from
                    // keysHeight, so it reads 0 until a new value is stored.
                    heightValue = SnapshotStateKt.e(new Dp(0));
                    $composer2.h0(heightValue);
                }
                MutableState keysHeight = (MutableState) heightValue;
                // format.altAliases is kept only at a letter position (useFormatKeys). Everywhere else
                // the shared layout for the current orientation replaces it, even if the format
                // has its own keys.
                if (useFormatKeys == 0) {
                    if (isPortrait) {
                        keys = KeyLayouts.PORTRAIT;
                    } else {
                        keys = KeyLayouts.LANDSCAPE;
                    }
                }
                float spacing = keypad.oneSidePadding;
                float keyHeight = keypad.heightForButton;
                // columnSpacing is twice oneSidePadding in portrait and equal to it otherwise, so
                // 6 becomes 12 in portrait. It sets the key column's arrangement and also the
                // secondary button's padding.
                float columnSpacing = !isPortrait ? spacing : 2 * spacing;
                boolean keyModifierChanged = $composer2.c(keyHeight) | $composer2.c(spacing);
                Object keyModifierValue = $composer2.L();
                RowScopeInstance rowScope = RowScopeInstance.a;
                if (keyModifierChanged || keyModifierValue == empty) {
                    // keyHeight, keyButton.minHeight and spacing are combined into one modifier
                    // shared by every key. It is rebuilt only when keyHeight or spacing changes,
                    // so a change to keyButton.minHeight alone keeps the stored modifier.
                    keyModifierValue = rowScope.c(PaddingKt.g(
                            SizeKt.b(SizeKt.c(companion, keyHeight), 0.0F, keyButton.minHeight, 1), spacing), 1.0F);
                    $composer2.h0(keyModifierValue);
                }
                Modifier keyModifier = (Modifier) keyModifierValue;
                boolean orientationChanged = $composer2.g(isPortrait);
                Object columnsValue = $composer2.L();
                if (orientationChanged || columnsValue == empty) {
                    // Portrait uses 3 key columns and landscape 4. When format.altAliases is used, its
                    // length has to fit whichever count the current orientation picks.
                    columnsValue = isPortrait ? 3 : 4;
                    $composer2.h0(columnsValue);
                }
                int columns = ((Number) columnsValue).intValue();
                boolean columnsChanged = $composer2.d(columns);
                Object rowsValue = $composer2.L();
                if (columnsChanged || rowsValue == empty) {
                    // rows is the ceiling of keys.length / columns: 12 keys over 3 columns give
                    // (12 + 2) / 3 = 4, and 10 keys over 4 columns give 13 / 4 = 3. It is
                    // recomputed only when columns changes.
                    rowsValue = (keys.length + columns - 1) / columns;
                    $composer2.h0(rowsValue);
                }
                int rows = ((Number) rowsValue).intValue();
                float sidePadding = 16;
                // The key area gets the fixed sidePadding of 16 as its first padding value and
                // spacing as its third, and 3.0 from rowScope against the side column's 1.15 or
                // 0.8.
                Modifier keysModifier = rowScope.c(PaddingKt.k(companion, sidePadding, 0.0F, spacing, 0.0F, 10), 3.0F);
                boolean densityChanged = $composer2.f(density);
                Object positioned = $composer2.L();
                if (densityChanged || positioned == empty) {
                    positioned = new HeightCapture(density, keysHeight, 2);
                    $composer2.h0(positioned);
                }
                // The HeightCapture is rebuilt only when density changes, and it always receives
                // the same keysHeight state.
                Modifier measuredKeys = OnGloballyPositionedModifierKt.a(keysModifier, (Function1) positioned);
                ColumnMeasurePolicy keysPolicy = ColumnKt.a(Arrangement.g(columnSpacing), Alignment.Companion.m,
                        $composer2, 0);
                int keysKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap keysLocalMap = $composer2.l();
                Modifier keysMaterialized = ComposedModifierKt.d($composer2, measuredKeys);
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, keysPolicy, setMeasurePolicy);
                Updater.c($composer2, keysLocalMap, setLocalMap);
                Updater.a($composer2, keysKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                Updater.c($composer2, keysMaterialized, setModifier);
                $composer2.X(1071471639);
                for (int row = 0; row < rows; row++) {
                    FillElement fillMaxWidth = SizeKt.a;
                    RowMeasurePolicy keyRowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, $composer2, 0);
                    int keyRowHash = java.lang.Long.hashCode($composer2.T);
                    PersistentCompositionLocalMap keyRowLocalMap = $composer2.l();
                    Modifier keyRowMaterialized = ComposedModifierKt.d($composer2, fillMaxWidth);
                    Function0 keyRowFactory = ComposeUiNode.Companion.b;
                    $composer2.a0();
                    if ($composer2.S) {
                        $composer2.k(keyRowFactory);
                    } else {
                        $composer2.k0();
                    }
                    Updater.c($composer2, keyRowPolicy, ComposeUiNode.Companion.f);
                    Updater.c($composer2, keyRowLocalMap, ComposeUiNode.Companion.e);
                    Updater.a($composer2, keyRowHash, ComposeUiNode.Companion.h);
                    Updater.b($composer2, ComposeUiNode.Companion.i);
                    Updater.c($composer2, keyRowMaterialized, ComposeUiNode.Companion.c);
                    $composer2.X(1923256031);
                    int column = 0;
                    while (column < columns) {
                        // Cells are read row by row, so the index runs up to rows * columns - 1.
                        // With 10 keys and 4 columns that is 11, past the last entry, which is why
                        // keys.length must be a multiple of columns.
                        String key = keys[row * columns + column];
                        // A null entry still takes its cell. It is drawn with alpha 0, and because
                        // the test below lets null through, it stays enabled whenever canType is
                        // true.
                        boolean hasKey = key != null;
                        // The key's click is rebuilt when the key text or format's slot (32)
                        // changes. TaskRunner variant 1 binds the key, vm and format.
                        boolean keyClickChanged = $composer2.f(key) | ($dirty & 0x70) == 32;
                        Object keyClick = $composer2.L();
                        if (keyClickChanged || keyClick == empty) {
                            keyClick = new TaskRunner(key, vm, format, 1);
                            $composer2.h0(keyClick);
                        }
                        Function0 onKey = (Function0) keyClick;
                        Modifier visibleKey = AlphaKt.a(keyModifier, hasKey ? 1.0F : 0.0F);
                        boolean keyEnabled;
                        // A non-null key needs at least one character, since charAt(0) is read.
                        // Keys starting with '0' are disabled while zeroAllowed is 0, and every
                        // key is disabled when canType is false.
                        if ((key == null || (key.charAt(0) != '0' || zeroAllowed != 0)) && canType) {
                            keyEnabled = true;
                        } else {
                            keyEnabled = false;
                        }
                        float zero = 0;
                        PaddingValuesImpl noPadding = new PaddingValuesImpl(zero, zero, zero, zero);
                        boolean onKeyChanged = $composer2.f(onKey);
                        Object onClick = $composer2.L();
                        if (onKeyChanged || onClick == empty) {
                            onClick = new FallbackInvokeLambda(5, onKey);
                            $composer2.h0(onClick);
                        }
                        // Each key has zero content padding. Its label comes from CheckmarkItem,
                        // built from the key, the key button dimensions, the text scale and the
                        // body style.
                        ButtonKt.a((Function0) onClick, visibleKey, keyEnabled, shape, keyColors, elevation, noPadding,
                                null,
                                ComposableLambdaKt.b(-504335703, new CheckmarkItem(key, keyButton, textScale, body),
                                        $composer2),
                                $composer2, 817892352, 320);
                        column++;
                    }
                    $composer2.p(false);
                    $composer2.p(true);
                }
                $composer2.p(false);
                $composer2.p(true);
                // The side column's height is the stored keysHeight. Its third padding value adds
                // sidePadding to spacing, and it gets 1.15 in portrait or 0.8 in landscape against
                // the grid's 3.0.
                Modifier sideColumn = rowScope.c(SizeKt.c(PaddingKt.j(companion, spacing, spacing, spacing + sidePadding,
                        spacing), ((Dp) keysHeight.getValue()).a), isPortrait ? 1.15F : 0.8F);
                Arrangement.HorizontalOrVertical center = Arrangement.e;
                BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.n;
                ColumnMeasurePolicy sidePolicy = ColumnKt.a(center, centerHorizontally, $composer2, 54);
                int sideKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap sideLocalMap = $composer2.l();
                Modifier sideMaterialized = ComposedModifierKt.d($composer2, sideColumn);
                Function0 sideFactory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(sideFactory);
                } else {
                    $composer2.k0();
                }
                Function2 sideSetPolicy = ComposeUiNode.Companion.f;
                Updater.c($composer2, sidePolicy, sideSetPolicy);
                Function2 sideSetLocalMap = ComposeUiNode.Companion.e;
                Updater.c($composer2, sideLocalMap, sideSetLocalMap);
                Integer sideKeyHashValue = sideKeyHash;
                Function2 sideSetKeyHash = ComposeUiNode.Companion.h;
                Updater.a($composer2, sideKeyHashValue, sideSetKeyHash);
                Function1 sideOnAttach = ComposeUiNode.Companion.i;
                Updater.b($composer2, sideOnAttach);
                Function2 sideSetModifier = ComposeUiNode.Companion.c;
                Updater.c($composer2, sideMaterialized, sideSetModifier);
                Modifier backspaceColumn = ColumnScope.a(companion, 1.0F);
                ColumnMeasurePolicy backspacePolicy = ColumnKt.a(Arrangement.c_3, centerHorizontally, $composer2, 54);
                int backspaceKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap backspaceLocalMap = $composer2.l();
                Modifier backspaceMaterialized = ComposedModifierKt.d($composer2, backspaceColumn);
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(sideFactory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, backspacePolicy, sideSetPolicy);
                Updater.c($composer2, backspaceLocalMap, sideSetLocalMap);
                Updater.a($composer2, backspaceKeyHash, sideSetKeyHash);
                    Updater.b($composer2, sideOnAttach);
                Updater.c($composer2, backspaceMaterialized, sideSetModifier);
                // Backspace is enabled only while number is non-empty. Its DeferredAction receives
                // the length, vm, number and format.
                int numberLength = number.length();
                Modifier backspaceModifier = PaddingKt.g(SizeKt.c(companion, keyHeight).A(SizeKt.a), spacing);
                boolean canDelete = number.length() > 0;
                float zero = 0;
                PaddingValuesImpl noPadding = new PaddingValuesImpl(zero, zero, zero, zero);
                boolean lengthChanged = $composer2.d(numberLength);
                // The backspace action is rebuilt when format's slot reads 32, number's reads 4,
                // vm's reads 256 (or its other check passes while bit 0x200 is set), or the length
                // changed.
                boolean backspaceChanged = ($dirty & 0x70) == 32
                        | ((($dirty & 0x380) == 256 || ($dirty & 0x200) != 0 && $composer2.h(vm)) | lengthChanged
                                | ($dirty & 0xe) == 4);
                Object backspace = $composer2.L();
                if (backspaceChanged || backspace == empty) {
                    backspace = new DeferredAction(numberLength, vm, number, format);
                    $composer2.h0(backspace);
                }
                ButtonKt.a((Function0) backspace, backspaceModifier, canDelete, shape, keyColors, elevation, noPadding,
                        null, KeypadIcons.backspace, $composer2, 817892352, 320);
                $composer2.p(true);
                // The box holding the secondary button gets 1.0 in portrait and 2.0 in landscape,
                // against the backspace column's 1.0.
                Modifier bottomBox = ColumnScope.a(companion, isPortrait ? 1.0F : 2.0F);
                MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.a, false);
                int boxKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap boxLocalMap = $composer2.l();
                Modifier boxMaterialized = ComposedModifierKt.d($composer2, bottomBox);
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(sideFactory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, boxPolicy, sideSetPolicy);
                Updater.c($composer2, boxLocalMap, sideSetLocalMap);
                Updater.a($composer2, boxKeyHash, sideSetKeyHash);
                    Updater.b($composer2, sideOnAttach);
                Updater.c($composer2, boxMaterialized, sideSetModifier);
                Modifier secondaryModifier = PaddingKt.j(SizeKt.c, spacing, columnSpacing, spacing, spacing);
                float verticalPadding = 1;
                float horizontalPadding = 8;
                // The secondary button's content padding is 8 at start and end and 1 at top and
                // bottom.
                PaddingValuesImpl secondaryPadding = new PaddingValuesImpl(horizontalPadding, verticalPadding,
                        horizontalPadding, verticalPadding);
                Object secondaryClick = $composer2.L();
                if (secondaryClick == empty) {
                    // Like onSecondaryAction, this wrapper is built on the first run only.
                    secondaryClick = new FallbackInvokeLambda(6, onSecondaryAction);
                    $composer2.h0(secondaryClick);
                }
                // In this use LabelContent2 receives keyButton, textScale and body, a different
                // set of arguments from the one SelectButton passes.
                ButtonKt.a((Function0) secondaryClick, secondaryModifier, false, shape, secondaryColors, elevation,
                        secondaryPadding, null,
                        ComposableLambdaKt.b(714601972, new LabelContent2(keyButton, textScale, body), $composer2),
                        $composer2, 805309446, 324);
                $composer2.p(true);
                $composer2.p(true);
                $composer2.p(true);
                $composer2.p(false);
            } else {
                // Unless both altAliases and suffix are present, only this empty branch runs and
                // no keypad appears.
                $composer2.X(417888204);
                $composer2.p(false);
            }
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableArgsLambda($changed, 3, number, format, vm);
        }
    }

    /**
     * Model picker step, built like BrandList: a faded list of models, the note section with the
     * custom model note, and an effect built from the models and the selected model. It shows the
     * loading view with the brand loading message until loadBrandsAndModels is LOADED.
     */
    public static final void ModelList(CarInputState state, ItemCallbacks vm, float bottomPadding,
            PaddingValues contentPadding, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(720015322);
        int $dirty = $changed | ($composer2.f(state) ? 4 : 2) | ($composer2.f(vm) ? 32 : 16)
                | ($composer2.c(bottomPadding) ? 256 : 128) | ($composer2.f(contentPadding) ? 2048 : 1024);
        if ($composer2.O($dirty & 1, ($dirty & 0x493) != 1170)) {
            // Only the load state is tested here. Unlike in BrandList, a null or empty models list
            // still reaches BrandListBuilder and ScrollToItem.
            if (state.loadBrandsAndModels == LoadState.LOADED) {
                $composer2.X(910067176);
                List fadeColors = ((ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle)).fadeColors;
                float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.item,
                        ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
                LazyListState listState = LazyListStateKt.a($composer2);
                ImmutableList models = state.models;
                String selectedModel = state.model;
                // isConfirmed is rebuilt only when selectedModel changes, so a new models list on
                // its own keeps the ContainsCheck made with the earlier list.
                boolean selectedChanged = $composer2.f(selectedModel);
                Object remembered = $composer2.L();
                Object empty = Composer.Companion.a;
                if (selectedChanged || remembered == empty) {
                    remembered = SnapshotStateKt.c(new ContainsCheck(selectedModel, models, 0));
                    $composer2.h0(remembered);
                }
                State isConfirmed = (State) remembered;
                Modifier columnModifier = PaddingKt.k(Modifier.Companion.a, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                Arrangement.Vertical top = Arrangement.c_3;
                BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.n;
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(top, centerHorizontally, $composer2, 48);
                int keyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap localMap = $composer2.l();
                Modifier materialized = ComposedModifierKt.d($composer2, columnModifier);
                Function0 factory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, columnPolicy, ComposeUiNode.Companion.f);
                Updater.c($composer2, localMap, ComposeUiNode.Companion.e);
                Updater.a($composer2, keyHash, ComposeUiNode.Companion.h);
                Updater.b($composer2, ComposeUiNode.Companion.i);
                Updater.c($composer2, materialized, ComposeUiNode.Companion.c);
                Modifier listModifier = ColumnScope.a(SizeKt.c, 1.0F);
                boolean fadeChanged = $composer2.f(listState) | $composer2.h(fadeColors);
                Object fadeDraw = $composer2.L();
                if (fadeChanged || fadeDraw == empty) {
                    fadeDraw = new FadeDrawAction(listState, fadeColors, 0);
                    $composer2.h0(fadeDraw);
                }
                Modifier paddedList = horizontalPadding(DrawModifierKt.d(listModifier, (Function1) fadeDraw),
                        contentPadding, $composer2);
                Orientation orientation = Orientation.Vertical;
                Modifier scrollableList = ScrollModifiers.scrollableModifier(paddedList, listState);
                Arrangement.HorizontalOrVertical center = Arrangement.e;
                // Unlike in BrandList, isConfirmed is also part of this test, and variant 0 of
                // BrandListBuilder is used.
                boolean contentChanged = $composer2.h(models) | $composer2.f(isConfirmed) | $composer2.f(selectedModel)
                        | ($dirty & 0x70) == 32 | ($dirty & 0xe) == 4 | $composer2.c(textScale);
                Object listContent = $composer2.L();
                if (contentChanged || listContent == empty) {
                    BrandListBuilder modelsContent = new BrandListBuilder(models, isConfirmed, selectedModel,
                            textScale, vm, state, 0);
                    $composer2.h0(modelsContent);
                    listContent = modelsContent;
                }
                LazyDslKt.a(221184, 460, null, null, center, null, listState, $composer2, centerHorizontally,
                        scrollableList, (Function1) listContent, false);
                // The same slot shifts as in BrandList carry vm, state and contentPadding into
                // NoteSection, here with the custom model note string.
                NoteSection(((Configuration) $composer2.j(AndroidCompositionLocals_androidKt.a)).orientation == 1,
                        selectedModel, vm, state, StringRes.CustomCarModelNoteQst, contentPadding, $composer2,
                        $dirty << 3 & 0x380 | $dirty << 9 & 0x1c00 | 0x70000 & $dirty << 6);
                $composer2.p(true);
                Unit unit = Unit.INSTANCE;
                boolean effectChanged = $composer2.h(models) | $composer2.f(selectedModel) | $composer2.f(listState);
                Object effect = $composer2.L();
                if (effectChanged || effect == empty) {
                    // ScrollToItem variant 1 is used for models; BrandList uses variant 0.
                    ScrollToItem scrollToSelected = new ScrollToItem(models, listState, selectedModel, null, 1);
                    $composer2.h0(scrollToSelected);
                    effect = scrollToSelected;
                }
                EffectsKt.d($composer2, unit, (Function2) effect);
                $composer2.p(false);
            } else {
                $composer2.X(912510317);
                InputStep.showLoading(SizeKt.c,
                        InputStep.resolveMessage(state.loadingBrandMessage, state.isVpnConnected, $composer2), 0L,
                        $composer2, 6, 4);
                $composer2.p(false);
            }
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableDispatch(state, vm, bottomPadding, contentPadding, $changed, 0);
        }
    }

    /**
     * One button that either moves on to the next step or finishes. It shows the Done label with
     * the secondary colors when isDone is true or when the stored DispatchingFunction state
     * reports true. Otherwise it shows Next with the primary colors and calls StateCallback for
     * the current page. Bit 8 of $default stands for an omitted isDone.
     */
    public static final void ActionButton(CarInputState state, ItemCallbacks vm, Modifier modifier, boolean isDone,
            Composer $composer, int $changed, int $default) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-38651463);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer2.f(state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // vm picks one of two checks by bit 0x40 of $changed, as in SelectButton.
            $dirty |= (($changed & 0x40) == 0 ? $composer2.f(vm) : $composer2.h(vm)) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.f(modifier) ? 256 : 128;
        }
        // When bit 8 of $default is set, isDone's slot is filled with 0xc00 without a check, and
        // inside the body the value passed in is replaced by false.
        int isDoneDefault = $default & 8;
        if (isDoneDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.g(isDone) ? 2048 : 1024;
        }
        if ($composer2.O($dirty & 1, ($dirty & 0x493) != 1170)) {
            if (isDoneDefault != 0) {
                isDone = false;
            }
            ButtonDimensions button = ((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).buttonDimensions;
            // A finishing button uses the fixed 20 from TextUnitKt as its label size; otherwise
            // the theme's button.textSize applies.
            TextStyle labelStyle = TextStyle.f(((Typography2) $composer2.j(AdaptiveThemeLocals.LocalShape)).button,
                    0L, isDone ? TextUnitKt.c(20) : button.textSize, FontWeight.g, 0L, 0, 0L, 0, 16777209);
            String number = state.carNumber;
            MaskFormatter format = state.carNumberType;
            Object remembered = $composer2.L();
            Object empty = Composer.Companion.a;
            // The DispatchingFunction state is built on the first run from the carNumber and
            // carNumberType read at that moment, and no input is checked afterwards, so later
            // values of those two fields are not passed to it.
            if (remembered == empty) {
                remembered = SnapshotStateKt.c(new DispatchingFunction(8, number, format));
                $composer2.h0(remembered);
            }
            String label;
            Function0 onClick;
            ButtonColors colors;
            if (!(java.lang.Boolean) ((State) remembered).getValue() && !isDone) {
                $composer2.X(-413667452);
                CarFieldType step = state.page;
                label = StringResources_androidKt.a(StringRes.NextButton, $composer2);
                // The Next callback is rebuilt only when the page ordinal changes. StateCallback
                // variant 0 captures vm and the state of that run.
                boolean stepChanged = $composer2.d(step.ordinal());
                Object next = $composer2.L();
                if (stepChanged || next == empty) {
                    next = new StateCallback(vm, state, 0);
                    $composer2.h0(next);
                }
                onClick = (Function0) next;
                colors = ((ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle)).primaryButtonColors;
                $composer2.p(false);
            } else {
                $composer2.X(-413820871);
                label = StringResources_androidKt.a(StringRes.Done, $composer2);
                Object done = $composer2.L();
                if (done == empty) {
                    // ActionCallback variant 0 is built once; NumberKeypad uses variant 1 for its
                    // secondary button.
                    done = new ActionCallback(vm, 0);
                    $composer2.h0(done);
                }
                onClick = (Function0) done;
                colors = ((ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle)).secondaryButtonColors;
                $composer2.p(false);
            }
            Object shapeValue = $composer2.L();
            if (shapeValue == empty) {
                // The shape is taken from AppShapes.shapes.small on the first run and reused after
                // that.
                shapeValue = AppShapes.shapes.small;
                $composer2.h0(shapeValue);
            }
            Shape shape = (Shape) shapeValue;
            Modifier sizedModifier = modifier;
            // Only a non-finishing button passes modifier through SizeKt.n with 3. A finishing
            // button keeps the caller's sizing, such as the largeButtonDimensions.minHeight that
            // ScrollableContent applies.
            if (!isDone) {
                sizedModifier = SizeKt.n(modifier, 3);
            }
            Modifier buttonModifier = PaddingKt.f(sizedModifier, button.padding);
            ButtonElevation elevation = button.elevation;
            boolean onClickChanged = $composer2.f(onClick);
            Object click = $composer2.L();
            if (onClickChanged || click == empty) {
                click = new FallbackInvokeLambda(4, onClick);
                $composer2.h0(click);
            }
            ButtonKt.c((Function0) click, buttonModifier, false, shape, colors, elevation, null,
                    ComposableLambdaKt.b(-325961561, new TextLabel(6, label, labelStyle), $composer2), $composer2,
                    805309440, 452);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            // ItemContentWrapper also stores $default, so an omitted isDone stays omitted.
            endRestartGroup.d = new ItemContentWrapper(state, vm, modifier, isDone, $changed, $default);
        }
    }

    /**
     * Car number step. It places the country selector and the number area either stacked or side
     * by side, adds a Done row when the format has no altAliases, then the keypad, all inside a
     * vertically scrolling column with a ScrollDrawer. The area's measured size is kept in
     * parentSize for CountrySelector, and menuState is shared between CountrySelector and
     * CarContent. A BackgroundTasks block is passed as an effect with state and vm.
     */
    public static final void ScrollableContent(CarInputState state, ItemCallbacks vm, float bottomPadding,
            PaddingValues contentPadding, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(1572479766);
        int $dirty = $changed | ($composer2.f(state) ? 4 : 2) | ($composer2.f(vm) ? 32 : 16)
                | ($composer2.c(bottomPadding) ? 256 : 128) | ($composer2.f(contentPadding) ? 2048 : 1024);
        if ($composer2.O($dirty & 1, ($dirty & 0x493) != 1170)) {
            ScrollState scrollState = ScrollKt.a($composer2);
            Object remembered = $composer2.L();
            Object empty = Composer.Companion.a;
            if (remembered == empty) {
                long zero = 0;
                // IntSize packs the width into the upper 32 bits and the height into the lower 32.
                // Both are 0 here, so the packed value is 0.
                remembered = SnapshotStateKt.e(new IntSize(zero << 32 | zero & 0xffffffffL));
                $composer2.h0(remembered);
            }
            MutableState parentSize = (MutableState) remembered;
            float touchSlop = ((ViewConfiguration) $composer2.j(CompositionLocalsKt.s)).f();
            ThemeColors style = (ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle);
            long shade = style.shadeColor;
            FillElement fillMaxSize = SizeKt.c;
            Object sizeSetter = $composer2.L();
            if (sizeSetter == empty) {
                // StateSetterLambda variant 1 is given parentSize and used as the position
                // callback on the outer modifier; it is created once.
                sizeSetter = new StateSetterLambda(parentSize, 1);
                $composer2.h0(sizeSetter);
            }
            Modifier measured = OnGloballyPositionedModifierKt.a(fillMaxSize, (Function1) sizeSetter);
            // The drawer is rebuilt when bottomPadding's slot reads 256, or when the scroll state,
            // touch slop, shade color or theme style changes.
            boolean drawChanged = ($dirty & 0x380) == 256 | $composer2.f(scrollState) | $composer2.c(touchSlop)
                    | $composer2.e(shade) | $composer2.f(style);
            Object drawer = $composer2.L();
            if (drawChanged || drawer == empty) {
                ScrollDrawer scrollDrawer = new ScrollDrawer(scrollState, bottomPadding, touchSlop, shade, style);
                $composer2.h0(scrollDrawer);
                drawer = scrollDrawer;
            }
            Modifier scrolled = ScrollKt.c(horizontalPadding(DrawModifierKt.d(measured, (Function1) drawer),
                    contentPadding, $composer2), scrollState, 14);
            Orientation orientation = Orientation.Vertical;
            // bottomPadding is the fourth padding value, added after both scroll modifiers.
            Modifier columnModifier = PaddingKt.k(ScrollModifiers.verticalScroll(scrolled, scrollState, 20), 0.0F,
                    0.0F, 0.0F, bottomPadding, 7);
            Arrangement.HorizontalOrVertical center = Arrangement.e;
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(center, Alignment.Companion.n, $composer2, 54);
            int keyHash = java.lang.Long.hashCode($composer2.T);
            PersistentCompositionLocalMap localMap = $composer2.l();
            Modifier materialized = ComposedModifierKt.d($composer2, columnModifier);
            Function0 factory = ComposeUiNode.Companion.b;
            $composer2.a0();
            if ($composer2.S) {
                $composer2.k(factory);
            } else {
                $composer2.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c($composer2, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.e;
            Updater.c($composer2, localMap, setLocalMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a($composer2, keyHashValue, setKeyHash);
            Function1 onAttach = ComposeUiNode.Companion.i;
            Updater.b($composer2, onAttach);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c($composer2, materialized, setModifier);
            Configuration configuration = (Configuration) $composer2.j(AndroidCompositionLocals_androidKt.a);
            long windowSize = ((LazyWindowInfo) (WindowInfo) $composer2.j(CompositionLocalsKt.t)).a();
            int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
            int screenOrientation = configuration.orientation;
            // Side by side only outside portrait, on sw600dp screens whose window is wider than tall
            int singleColumn = 1;
            if (screenOrientation != 1) {
                // The lower 32 bits of windowSize are compared with the upper 32 bits. With 800
                // below, 1280 above and smallestScreenWidthDp 800, the test passes and
                // singleColumn becomes 0; with smallestScreenWidthDp 480 it stays 1.
                singleColumn = (int) (windowSize & 0xffffffffL) < (int) (windowSize >> 32)
                        && smallestScreenWidthDp >= 600 ? 0 : 1;
            }
            MaskFormatter format = state.carNumberType;
            String number = state.carNumber;
            Object menuValue = $composer2.L();
            if (menuValue == empty) {
                menuValue = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                $composer2.h0(menuValue);
            }
            MutableState menuState = (MutableState) menuValue;
            RowScopeInstance rowScope = RowScopeInstance.a;
            Modifier.Companion companion = Modifier.Companion.a;
            int vmFlag;
            if (singleColumn != 0) {
                $composer2.X(-722158843);
                // format.maxLength and format.kind are what CountrySelector receives as flagRes
                // and nameRes. A 0 in either makes it leave out the flag or show the
                // CarNumberOther text.
                int flagRes = format.maxLength;
                int nameRes = format.kind;
                FillElement fillMaxWidth = SizeKt.a;
                // Stacked layout: CountrySelector comes first and CarContent below it, both
                // filling the width. The shift moves vm's 16/32 to 1024/2048, CountrySelector's vm
                // slot, while 0x30006 fixes its modifier and menuState slots.
                CountrySelector(fillMaxWidth, flagRes, nameRes, vm, ((IntSize) parentSize.getValue()).a, menuState,
                        $composer2, $dirty << 6 & 0x1c00 | 0x30006);
                // CarContent receives vm's and state's slots as they are, plus 0xd80 as fixed bits
                // for modifier and menuState.
                CarContent(state, vm, fillMaxWidth, menuState, $composer2, $dirty & 0x70 | ($dirty & 0xe | 0xd80));
                $composer2.p(false);
                // vmFlag is 1 on both paths, so the effect test below comes down to state's slot
                // reading 4 or vm's reading 32.
                vmFlag = 1;
            } else {
                $composer2.X(-721764554);
                // Side-by-side layout: the row's height comes from IntrinsicSize.Max, and
                // CarContent comes first, then CountrySelector, each given 1.0 from rowScope.
                Modifier rowModifier = IntrinsicKt.a(SizeKt.a, IntrinsicSize.Max);
                RowMeasurePolicy rowPolicy = RowKt.a(center, Alignment.Companion.k, $composer2, 54);
                int rowKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap rowLocalMap = $composer2.l();
                Modifier rowMaterialized = ComposedModifierKt.d($composer2, rowModifier);
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, rowPolicy, setMeasurePolicy);
                Updater.c($composer2, rowLocalMap, setLocalMap);
                Updater.a($composer2, rowKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                Updater.c($composer2, rowMaterialized, setModifier);
                CarContent(state, vm, rowScope.c(companion, 1.0F), menuState, $composer2,
                        $dirty & 0xe | 0xc00 | $dirty & 0x70);
                int flagRes = format.maxLength;
                int nameRes = format.kind;
                CountrySelector(rowScope.c(companion, 1.0F), flagRes, nameRes, vm, ((IntSize) parentSize.getValue()).a,
                        menuState, $composer2, $dirty << 6 & 0x1c00 | 0x30000);
                vmFlag = 1;
                $composer2.p(true);
                $composer2.p(false);
            }
            // The Done row is shown only for formats without altAliases; for those formats
            // NumberKeypad below draws nothing.
            if (format.altAliases == null) {
                $composer2.X(-721148770);
                RowMeasurePolicy doneRowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, $composer2, 0);
                int doneKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap doneLocalMap = $composer2.l();
                Modifier doneMaterialized = ComposedModifierKt.d($composer2, companion);
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, doneRowPolicy, setMeasurePolicy);
                Updater.c($composer2, doneLocalMap, setLocalMap);
                Updater.a($composer2, doneKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                Updater.c($composer2, doneMaterialized, setModifier);
                SpacerKt.a($composer2, rowScope.c(companion, 0.3F));
                // The finishing button gets 10 as its second padding value, the theme's
                // largeButtonDimensions.minHeight for its size, and 1.0 against two 0.3 spacers.
                // isDone is true, and $default 0 keeps it that way.
                ActionButton(state, vm,
                        rowScope.c(SizeKt.c(PaddingKt.k(companion, 0.0F, 10, 0.0F, 0.0F, 13),
                                ((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).largeButtonDimensions.minHeight),
                                1.0F),
                        true, $composer2, $dirty & 0xe | 0xc00 | $dirty & 0x70, 0);
                SpacerKt.a($composer2, rowScope.c(companion, 0.3F));
                $composer2.p(true);
                $composer2.p(false);
            } else {
                $composer2.X(-720806654);
                $composer2.p(false);
            }
            // NumberKeypad is always called. vm's slot, shifted left by 3, becomes 128/256; number
            // and format get no bits, so NumberKeypad checks them itself.
            NumberKeypad(number, format, vm, $composer2, $dirty << 3 & 0x380);
            $composer2.p(true);
            Unit unit = Unit.INSTANCE;
            int effectChanged = (($dirty & 0xe) == 4 ? 1 : 0) | (($dirty & 0x70) != 32 ? 0 : vmFlag);
            Object effect = $composer2.L();
            if (effectChanged != 0 || effect == empty) {
                // BackgroundTasks variant 19 captures state and vm as they are on this run, and is
                // rebuilt when either slot reports a change; Unit is the effect key.
                effect = new BackgroundTasks(state, vm, null, 19);
                $composer2.h0(effect);
            }
            EffectsKt.d($composer2, unit, (Function2) effect);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableDispatch(state, vm, bottomPadding, contentPadding, $changed, 1);
        }
    }

    /**
     * Dropdown field for the number format: a bordered row with the flag, the format name and an
     * arrow, above a menu that lists every format from App.numberRegions through
     * CountryMenuContent. expanded holds whether the menu is open and is changed by the row's
     * click, and menuState is handed to the menu content. parentSize, the area ScrollableContent
     * measured, caps the menu's height and sets its width.
     */
    public static final void CountrySelector(Modifier modifier, int flagRes, int nameRes, ItemCallbacks vm,
            long parentSize, MutableState menuState, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(-1205073039);
        int $dirty;
        // The slots are modifier 4/2, flagRes 32/16, nameRes 256/128, vm 2048/1024 (its check
        // chosen by bit 0x1000), parentSize 16384/8192 and menuState 131072/65536.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.f(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.d(flagRes) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.d(nameRes) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= (($changed & 0x1000) == 0 ? $composer2.f(vm) : $composer2.h(vm)) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.e(parentSize) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer2.f(menuState) ? 131072 : 65536;
        }
        if ($composer2.O($dirty & 1, (0x12493 & $dirty) != 74898)) {
            ThemeColors style = (ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle);
            Object sourceValue = $composer2.L();
            Object empty = Composer.Companion.a;
            if (sourceValue == empty) {
                // The interaction source and the expanded state are each created on the first run
                // and reused after that.
                sourceValue = InteractionSourceKt.a();
                $composer2.h0(sourceValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) sourceValue;
            Object expandedValue = $composer2.L();
            if (expandedValue == empty) {
                expandedValue = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                $composer2.h0(expandedValue);
            }
            MutableState expanded = (MutableState) expandedValue;
            TextFieldColors colors = style.textFieldColors;
            State pressed = PressInteractionKt.a(interactionSource, $composer2);
            long borderColor;
            float borderWidth;
            // The border is 1 wide in colors.n while the menu is closed and the row is not
            // pressed. When either is true it becomes 2 wide in colors.l. The same color tints the
            // arrow.
            if (!(java.lang.Boolean) expanded.getValue() && !(java.lang.Boolean) pressed.getValue()) {
                borderWidth = 1;
                borderColor = colors.n;
            } else {
                borderWidth = 2;
                borderColor = colors.l;
            }
            TextStyle body = ((Typography2) $composer2.j(AdaptiveThemeLocals.LocalShape)).body;
            StaticProvidableCompositionLocal localDimens = AdaptiveThemeLocals.LocalDimens;
            SpinnerDimensions spinner = ((AppDimensions) $composer2.j(localDimens)).spinnerDimensions;
            EditTextDimensions editText = ((AppDimensions) $composer2.j(localDimens)).editTextDimensions;
            Density density = (Density) $composer2.j(CompositionLocalsKt.h);
            // The text scale here is capped by scales.typeNumber.
            float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.typeNumber,
                    ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
            long textSize = spinner.textSize;
            FontWeight normal = FontWeight.f;
            TextStyle textStyle = TextStyle.f(body, colors.a, textSize, normal, 0L, 0, 0L, 0, 16777208);
            Modifier sized = SizeKt.j(modifier, 48, 0.0F, 480, 0.0F, 10);
            FillElement fillHeight = SizeKt.b;
            Modifier padded = PaddingKt.f(sized.A(fillHeight), editText.padding);
            Object toggleValue = $composer2.L();
            if (toggleValue == empty) {
                toggleValue = new StateGetterLambda(expanded, 1);
                $composer2.h0(toggleValue);
            }
            // A click on the padded row runs StateGetterLambda variant 1 on expanded. It goes
            // through the same interactionSource that the pressed state above is read from.
            Modifier clickable = ClickableKt.b(padded, interactionSource, null, false, (Function0) toggleValue, 28);
            boolean borderChanged = $composer2.e(borderColor) | $composer2.c(borderWidth) | $composer2.f(editText);
            Object borderValue = $composer2.L();
            if (borderChanged || borderValue == empty) {
                // DispatchJob variant 0 is given the current border color, width and edit text
                // dimensions, and is rebuilt when any of them changes.
                borderValue = new DispatchJob(borderColor, borderWidth, editText, 0);
                $composer2.h0(borderValue);
            }
            Modifier bordered = DrawModifierKt.d(clickable, (Function1) borderValue);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, $composer2, 48);
            int keyHash = java.lang.Long.hashCode($composer2.T);
            PersistentCompositionLocalMap localMap = $composer2.l();
            Modifier materialized = ComposedModifierKt.d($composer2, bordered);
            Function0 factory = ComposeUiNode.Companion.b;
            $composer2.a0();
            if ($composer2.S) {
                $composer2.k(factory);
            } else {
                $composer2.k0();
            }
            Updater.c($composer2, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c($composer2, localMap, ComposeUiNode.Companion.e);
            Updater.a($composer2, keyHash, ComposeUiNode.Companion.h);
            Updater.b($composer2, ComposeUiNode.Companion.i);
            Updater.c($composer2, materialized, ComposeUiNode.Companion.c);
            Object formatsValue = $composer2.L();
            if (formatsValue == empty) {
                // The format list is built from App.numberRegions on the first run and reused
                // afterwards, so later changes to App.numberRegions do not reach this menu.
                formatsValue = FormatList.fromConfig(App.numberRegions);
                $composer2.h0(formatsValue);
            }
            MaskFormatter[] formats = (MaskFormatter[]) formatsValue;
            Object flagModifierValue = $composer2.L();
            Modifier.Companion companion = Modifier.Companion.a;
            if (flagModifierValue == empty) {
                // flagModifier is built once, with the spinner.regNumWidth of the first run and 12
                // as its third padding value. It is also handed to the menu content.
                flagModifierValue = SizeKt.k(PaddingKt.k(companion, 0.0F, 0.0F, 12, 0.0F, 11), spinner.regNumWidth);
                $composer2.h0(flagModifierValue);
            }
            Modifier flagModifier = (Modifier) flagModifierValue;
            // With flagRes 0 the flag image is left out; any other value is loaded as a painter
            // resource.
            if (flagRes != 0) {
                $composer2.X(-1268904733);
                ImageKt.a(PainterResources_androidKt.a(flagRes, $composer2, $dirty >> 3 & 0xe), flagModifier, null, null,
                        0.0F, null, $composer2, 440, 120);
                $composer2.p(false);
            } else {
                $composer2.X(-1268791211);
                $composer2.p(false);
            }
            Modifier labelModifier = RowScopeInstance.a.c(companion, 1.0F).A(fillHeight);
            // nameRes 0 falls back to the CarNumberOther string.
            StyledTextKt.StyledText(
                    StringResources_androidKt.a(nameRes != 0 ? nameRes : StringRes.CarNumberOther, $composer2),
                    labelModifier, 0L, 0L, textScale, null, 0L, null, 0L, 0, false, 1, 0, textStyle, $composer2, 0,
                    24576, 114668);
            IconKt.b(VectorResources_androidKt.b(DrawableResources.material_arrow_drop_down_24, $composer2), null,
                    RotateKt.a(companion, ((java.lang.Boolean) expanded.getValue()).booleanValue() ? 180.0F : 0.0F),
                    borderColor, $composer2, 48, 0);
            int count = formats.length;
            FloatRef menuWidth = new FloatRef();
            // The lower 32 bits of parentSize give parentHeight and the upper 32 bits the width,
            // each passed through density.c0. menuWidth is that width minus twice
            // horizontalMenuPadding, so 360 with a padding of 16 gives 328.
            float parentHeight = density.c0((int) (parentSize & 0xffffffffL));
            menuWidth.element = density.c0((int) (parentSize >> 32)) - spinner.horizontalMenuPadding * 2;
            // menuHeight is the smaller of count × minItemHeight and parentHeight, recomputed when
            // count or parentHeight changes. Ten formats at 48 give 480, which a parentHeight of
            // 400 caps to 400.
            boolean menuHeightChanged = $composer2.d(count) | $composer2.c(parentHeight);
            Object menuHeightValue = $composer2.L();
            if (menuHeightChanged || menuHeightValue == empty) {
                float itemsHeight = spinner.minItemHeight * count;
                Dp listHeight = new Dp(itemsHeight);
                Dp maxHeight = new Dp(parentHeight);
                menuHeightValue = SnapshotStateKt.e(listHeight.compareTo(maxHeight) > 0 ? maxHeight : listHeight);
                $composer2.h0(menuHeightValue);
            }
            MutableState menuHeight = (MutableState) menuHeightValue;
            Modifier menuModifier = BackgroundKt.a(companion, style.menuBackground, RectangleShapeKt.a);
            boolean isExpanded = (java.lang.Boolean) expanded.getValue();
            float zero = 0;
            // menuOffset packs two zero floats, one into each 32-bit half, so both halves are 0.
            long menuOffset = (long) java.lang.Float.floatToRawIntBits(zero) << 32
                    | java.lang.Float.floatToRawIntBits(zero) & 0xffffffffL;
            Object dismissValue = $composer2.L();
            if (dismissValue == empty) {
                // Dismissal runs StateGetterLambda variant 2 on expanded, built once.
                dismissValue = new StateGetterLambda(expanded, 2);
                $composer2.h0(dismissValue);
            }
            // CountryMenuContent gets the format count, style, spinner dimensions, the shared
            // menuWidth holder, the formats, vm, menuState, the text scale and style, menuHeight,
            // expanded and flagModifier.
            AndroidMenu_androidKt.a(isExpanded, (Function0) dismissValue, menuModifier, menuOffset, null, null, null,
                    0L, 0.0F, 0.0F,
                    ComposableLambdaKt.b(-410772536,
                            new CountryMenuContent(count, style, spinner, menuWidth, formats, vm, menuState, textScale,
                                    textStyle, menuHeight, expanded, flagModifier),
                            $composer2),
                    $composer2, 3120, 2032);
            $composer2.p(true);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ModifiedComposable(modifier, flagRes, nameRes, vm, parentSize, menuState,
                    $changed);
        }
    }

    /**
     * Strip of step tabs, one for each CarFieldType entry, leaving out the model tab when
     * state.isOtherBrand is true. The row scrolls horizontally with scrollState and lays out its
     * tabs through WeightedMeasurePolicy. Each tab works out its label, whether it is enabled and
     * whether it is the active page, draws a matching border, dispatches DispatchingFunction
     * variant 7 with vm and its step on click, and runs a ScrollIntoViewAction keyed on its
     * selection and label.
     */
    public static final void SummaryList(CarInputState state, ItemCallbacks vm, PaddingValues contentPadding,
            LayoutDirection layoutDirection, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(17378780);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer2.f(state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= (($changed & 0x40) == 0 ? $composer2.f(vm) : $composer2.h(vm)) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.f(contentPadding) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            // layoutDirection is checked by its ordinal in the fourth slot, 2048/1024.
            $dirty |= $composer2.d(layoutDirection.ordinal()) ? 2048 : 1024;
        }
        if ($composer2.O($dirty & 1, ($dirty & 0x493) != 1170)) {
            TabColors tabColors = ((ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle)).tabColors;
            CarTabsDimensions tabsDimens = ((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).carTabs;
            ScrollState scrollState = ScrollKt.a($composer2);
            float screenWidth = ((Configuration) $composer2.j(AndroidCompositionLocals_androidKt.a)).screenWidthDp;
            float labelHeight = tabsDimens.tabHeight;
            float labelWidth = tabsDimens.minTabWidth;
            ObjectRef tabPositions = new ObjectRef();
            float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.tabs,
                    ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
            // Start and end padding are resolved for layoutDirection once here, then used both on
            // the row and in WeightedMeasurePolicy.
            float paddingStart = PaddingKt.e(contentPadding, layoutDirection);
            float paddingEnd = PaddingKt.d(contentPadding, layoutDirection);
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier rowModifier = PaddingKt.k(companion, paddingStart, 0.0F, paddingEnd, 0.0F, 10).A(SizeKt.a);
            long background = tabColors.background;
            long disabledText = tabColors.disabledText;
            long inactiveBorder = tabColors.inactiveBorder;
            long text = tabColors.text;
            Shape rectangle = RectangleShapeKt.a;
            Modifier scrollingRow = ScrollKt.b(BackgroundKt.a(rowModifier, background, rectangle), scrollState, false,
                    false);
            // A new WeightedMeasurePolicy is made on every run. tabPositions, an ObjectRef, is the
            // same object handed to each tab's ScrollIntoViewAction, so the policy and those
            // actions share it.
            WeightedMeasurePolicy measurePolicy = new WeightedMeasurePolicy(screenWidth, paddingStart, paddingEnd, tabsDimens,
                    tabPositions);
            int keyHash = java.lang.Long.hashCode($composer2.T);
            PersistentCompositionLocalMap localMap = $composer2.l();
            Modifier materialized = ComposedModifierKt.d($composer2, scrollingRow);
            Function0 factory = ComposeUiNode.Companion.b;
            $composer2.a0();
            if ($composer2.S) {
                $composer2.k(factory);
            } else {
                $composer2.k0();
            }
            Updater.c($composer2, measurePolicy, ComposeUiNode.Companion.f);
            Updater.c($composer2, localMap, ComposeUiNode.Companion.e);
            Updater.a($composer2, keyHash, ComposeUiNode.Companion.h);
            Updater.b($composer2, ComposeUiNode.Companion.i);
            Updater.c($composer2, materialized, ComposeUiNode.Companion.c);
            TextStyle tabTextStyle = TextStyle.f(((Typography2) $composer2.j(AdaptiveThemeLocals.LocalShape)).body,
                    0L, tabsDimens.text, FontWeight.g, 0L, 3, 0L, 0, 16744441);
            boolean modelSkipped = state.isOtherBrand;
            String model = state.model;
            ValidColor color = state.color;
            String year = state.year;
            String brand = state.brand;
            CarFieldType activeStep = state.page;
            EnumEntries steps = CarFieldType.getEntries();
            int size = steps.size();
            $composer2.X(-815741191);
            // index counts every entry, including a skipped model tab, so later tabs keep the same
            // index whether or not the model tab is shown. ScrollIntoViewAction also receives
            // modelSkipped.
            for (int index = 0; index < size; index++) {
                $composer2.X(481856648);
                CarFieldType step = (CarFieldType) steps.get(index);
                int ordinal = step.ordinal();
                Color swatch;
                String label;
                boolean enabled;
                // The branches handle ordinals 0 to 4, which going by their labels are brand,
                // model, color, year and number. Any other ordinal throws, so a new CarFieldType entry needs its own branch here.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            $composer2.X(482285812);
                            int colorId;
                            if (color != null) {
                                colorId = color.id;
                            } else {
                                colorId = 0;
                            }
                            // The color tab is disabled only when there is no model, no color, and
                            // no skipped model backed by a brand. With model empty, no color,
                            // isOtherBrand true and brand "X", it is enabled; with isOtherBrand
                            // false it is disabled.
                            if (model.length() == 0 && colorId <= 0 && (!modelSkipped || brand.length() == 0)) {
                                enabled = false;
                            } else {
                                enabled = true;
                            }
                            // A null color, a null name or an empty name all give a null label,
                            // which then falls back to the Color string.
                            if (color == null || (label = color.name) == null || label.length() == 0) {
                                label = null;
                            }
                            if (label == null) {
                                $composer2.X(-815719823);
                                label = StringResources_androidKt.a(StringRes.Color, $composer2);
                                $composer2.p(false);
                            } else {
                                $composer2.X(-815720846);
                                $composer2.p(false);
                            }
                            // A swatch needs an id above 0 and a non-zero color value, so a color
                            // value of exactly 0 counts as no swatch.
                            if (colorId > 0 && color != null) {
                                int rgb = color.color;
                                Number rgbValue = rgb;
                                if (rgb == 0) {
                                    rgbValue = null;
                                }
                                if (rgbValue != null) {
                                    long colorValue = ColorKt.b(rgbValue.intValue());
                                    swatch = new Color(colorValue);
                                } else {
                                    swatch = null;
                                }
                            } else {
                                swatch = null;
                            }
                            $composer2.p(false);
                        } else {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    $composer2.X(-815740510);
                                    $composer2.p(false);
                                    throw new kotlin.NoWhenBranchMatchedException();
                                }
                                $composer2.X(482924102);
                                // The number tab is enabled once a year is set.
                                enabled = year.length() > 0;
                                String number = state.carNumber;
                                MaskFormatter format = state.carNumberType;
                                if (number.length() > 0) {
                                    $composer2.X(-815699835);
                                    $composer2.p(false);
                                    // format.format lays the number out for display, and every
                                    // space becomes U+00A0, a no-break space, so the label does
                                    // not break between groups.
                                    label = format.format(number).replace(' ', '\u00a0');
                                } else {
                                    $composer2.X(-815698734);
                                    label = StringResources_androidKt.a(StringRes.Number, $composer2);
                                    $composer2.p(false);
                                }
                                $composer2.p(false);
                            } else {
                                $composer2.X(482706606);
                                // The year tab is enabled once a color with an id above 0 is
                                // chosen, and shows the year or the CarYearTab string.
                                enabled = color != null && color.id > 0;
                                label = year.length() == 0 ? StringResources_androidKt.a(StringRes.CarYearTab, $composer2)
                                        : year;
                                $composer2.p(false);
                            }
                            swatch = null;
                        }
                    } else {
                        $composer2.X(482052351);
                        // When modelSkipped is true no model tab is drawn and the loop moves on to
                        // the next entry.
                        if (modelSkipped) {
                            $composer2.p(false);
                            $composer2.p(false);
                            continue;
                        }
                        // The model tab is enabled once a brand is set, and shows the model or the
                        // Model string.
                        enabled = brand.length() > 0;
                        label = model.length() == 0 ? StringResources_androidKt.a(StringRes.Model, $composer2) : model;
                        $composer2.p(false);
                        swatch = null;
                    }
                } else {
                    // The brand tab is always enabled, and shows the brand or the Brand string.
                    $composer2.X(481875155);
                    if (brand.length() == 0) {
                        label = StringResources_androidKt.a(StringRes.Brand, $composer2);
                    } else {
                        label = brand;
                    }
                    $composer2.p(false);
                    enabled = true;
                    swatch = null;
                }
                boolean selected;
                if (activeStep == step) {
                    selected = true;
                } else {
                    selected = false;
                }
                long borderColor = tabColors.border;
                float borderWidth = 2;
                float thickBorder = 4;
                long tabBackground;
                // There are four cases. Selected and enabled uses selectedBackground with the
                // thick border in tabColors.border. Selected but disabled uses the thick border in
                // inactiveBorder. Enabled only uses enabledBorder at width 2, and neither uses
                // inactiveBorder at width 2. The last three cases use Color.f as the background.
                if (selected && enabled) {
                    tabBackground = tabColors.selectedBackground;
                    borderWidth = thickBorder;
                } else if (selected) {
                    tabBackground = Color.f;
                    borderWidth = thickBorder;
                    borderColor = inactiveBorder;
                } else if (enabled) {
                    borderColor = tabColors.enabledBorder;
                    tabBackground = Color.f;
                } else {
                    tabBackground = Color.f;
                    borderColor = inactiveBorder;
                }
                Modifier tabModifier = SizeKt.c(BackgroundKt.a(companion, tabBackground, rectangle), tabsDimens.tabHeight);
                // The click is rebuilt when vm's slot reads 32 (or its other check passes under
                // bit 0x40) or when the step ordinal changes; enabled is passed to ClickableKt
                // together with it.
                boolean clickChanged = (($dirty & 0x70) == 32 || ($dirty & 0x40) != 0 && $composer2.h(vm))
                        | $composer2.d(step.ordinal());
                Object click = $composer2.L();
                Object empty = Composer.Companion.a;
                if (clickChanged || click == empty) {
                    click = new DispatchingFunction(7, vm, step);
                    $composer2.h0(click);
                }
                Modifier clickableTab = ClickableKt.c(tabModifier, enabled, null, (Function0) click, 14);
                boolean borderChanged = $composer2.c(borderWidth) | $composer2.e(borderColor);
                Object border = $composer2.L();
                if (borderChanged || border == empty) {
                    // DividerDrawAction is given borderWidth, 0 and borderColor, and is rebuilt
                    // when the width or the color changes.
                    border = new DividerDrawAction(borderWidth, 0, borderColor);
                    $composer2.h0(border);
                }
                Modifier borderedTab = DrawModifierKt.d(clickableTab, (Function1) border);
                BiasAlignment center = Alignment.Companion.e;
                MeasurePolicy boxPolicy = BoxKt.d(center, false);
                int tabKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap tabLocalMap = $composer2.l();
                Modifier tabMaterialized = ComposedModifierKt.d($composer2, borderedTab);
                Function0 tabFactory = ComposeUiNode.Companion.b;
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(tabFactory);
                } else {
                    $composer2.k0();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                Updater.c($composer2, boxPolicy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.e;
                Updater.c($composer2, tabLocalMap, setLocalMap);
                Integer tabKeyHashValue = tabKeyHash;
                Function2 setKeyHash = ComposeUiNode.Companion.h;
                Updater.a($composer2, tabKeyHashValue, setKeyHash);
                Function1 onAttach = ComposeUiNode.Companion.i;
                Updater.b($composer2, onAttach);
                Function2 setModifier = ComposeUiNode.Companion.c;
                Updater.c($composer2, tabMaterialized, setModifier);
                // With a swatch, the tab shows a 48 by 48 box holding the swatch icon, tinted from
                // text, before the label. Without one, the label alone is padded with 16 through
                // PaddingKt.i.
                if (swatch != null) {
                    $composer2.X(-1510031821);
                    BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
                    RowMeasurePolicy swatchRowPolicy = RowKt.a(Arrangement.a, centerVertically, $composer2, 48);
                    int swatchRowKeyHash = java.lang.Long.hashCode($composer2.T);
                    PersistentCompositionLocalMap swatchRowLocalMap = $composer2.l();
                    Modifier swatchRowMaterialized = ComposedModifierKt.d($composer2, companion);
                    $composer2.a0();
                    if ($composer2.S) {
                        $composer2.k(tabFactory);
                    } else {
                        $composer2.k0();
                    }
                    Updater.c($composer2, swatchRowPolicy, setMeasurePolicy);
                    Updater.c($composer2, swatchRowLocalMap, setLocalMap);
                    Updater.a($composer2, swatchRowKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                    Updater.c($composer2, swatchRowMaterialized, setModifier);
                    float iconSize = 48;
                    Modifier iconBox = SizeKt.j(companion, iconSize, iconSize, 0.0F, 0.0F, 12);
                    MeasurePolicy iconBoxPolicy = BoxKt.d(center, false);
                    int iconBoxKeyHash = java.lang.Long.hashCode($composer2.T);
                    PersistentCompositionLocalMap iconBoxLocalMap = $composer2.l();
                    Modifier iconBoxMaterialized = ComposedModifierKt.d($composer2, iconBox);
                    $composer2.a0();
                    if ($composer2.S) {
                        $composer2.k(tabFactory);
                    } else {
                        $composer2.k0();
                    }
                    Updater.c($composer2, iconBoxPolicy, setMeasurePolicy);
                    Updater.c($composer2, iconBoxLocalMap, setLocalMap);
                    Updater.a($composer2, iconBoxKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                    Updater.c($composer2, iconBoxMaterialized, setModifier);
                    IconKt.b(ColorSwatch.swatchIcon(swatch.a, text), "leading_icon", companion, 0L, $composer2, 432, 8);
                    $composer2.p(true);
                    Modifier labelModifier = PaddingKt.k(SizeKt.l(companion, labelWidth, labelHeight), 0.0F, 0.0F, 16,
                            0.0F, 11);
                    // Labels on disabled tabs use disabledText; enabled tabs use text.
                    long textColor = enabled ? text : disabledText;
                    TextAlign align = new TextAlign(3);
                    StyledTextKt.StyledText(label, labelModifier, textColor, 0L, textScale, null, 0L, align, 0L, 2,
                            false, 2, 0, tabTextStyle, $composer2, 0, 24960, 109544);
                    $composer2.p(true);
                    $composer2.p(false);
                } else {
                    $composer2.X(-1509114996);
                    Modifier labelModifier = PaddingKt.i(SizeKt.l(companion, labelWidth, labelHeight), 16, 0.0F, 2);
                    long textColor = enabled ? text : disabledText;
                    StyledTextKt.StyledText(label, labelModifier, textColor, 0L, textScale, null, 0L, new TextAlign(3),
                            0L, 2, false, 2, 0, tabTextStyle, $composer2, 0, 24960, 109544);
                    $composer2.p(false);
                }
                $composer2.p(true);
                // ScrollIntoViewAction is keyed on selected and label for this tab, and captures
                // tabPositions, modelSkipped, index and scrollState.
                EffectsKt.e(selected, label,
                        new ScrollIntoViewAction(selected, tabPositions, modelSkipped, index, scrollState, null),
                        $composer2);
                $composer2.p(false);
            }
            $composer2.p(false);
            $composer2.p(true);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeLambda(state, vm, contentPadding, layoutDirection, $changed, 1);
        }
    }

    /**
     * Year picker step: a grid of years from the current year back to 1980, with one column or two
     * in landscape, a GridDrawAction over it, an action row once a year is chosen, and an effect
     * built from the years and the selection. Years are strings, and the selection is matched by
     * the string in state.year.
     */
    public static final void YearGrid(CarInputState state, ItemCallbacks vm, float bottomPadding,
            PaddingValues contentPadding, float itemHeight, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.Y(1132231514);
        int $dirty = $changed | ($composer2.f(state) ? 4 : 2) | ($composer2.f(vm) ? 32 : 16)
                | ($composer2.c(bottomPadding) ? 256 : 128) | ($composer2.f(contentPadding) ? 2048 : 1024)
                | ($composer2.c(itemHeight) ? 16384 : 8192);
        if ($composer2.O($dirty & 1, ($dirty & 0x2493) != 9362)) {
            Object remembered = $composer2.L();
            Object empty = Composer.Companion.a;
            if (remembered == empty) {
                // get(1) reads Calendar.YEAR in the locale given by ErrorReporter.currentLocale().
                // The loop adds that year and each earlier one while the value is above 1979, so
                // 1980 is the last entry and the newest year comes first.
                int currentYear = Calendar.getInstance(ErrorReporter.currentLocale()).get(1);
                ArrayList yearList = new ArrayList<>();
                for (; 1979 < currentYear; currentYear--) {
                    yearList.add(String.valueOf(currentYear));
                }
                // The list is built once and kept, so a change of year while this grid stays on
                // screen does not add the new year.
                $composer2.h0(yearList);
                remembered = yearList;
            }
            List years = (List) remembered;
            float textScale = Math.min(((FontScalesHolder) $composer2.j(AdaptiveThemeLocals.LocalScale)).scales.item,
                    ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
            ThemeColors style = (ThemeColors) $composer2.j(AdaptiveThemeLocals.LocalStyle);
            long shade = style.shadeColor;
            List fadeColors = style.fadeColors;
            LazyGridState gridState = LazyGridStateKt.a($composer2);
            float touchSlop = ((ViewConfiguration) $composer2.j(CompositionLocalsKt.s)).f();
            String selectedYear = state.year;
            CarYearDimensions yearDimens = ((AppDimensions) $composer2.j(AdaptiveThemeLocals.LocalDimens)).carYearDimensions;
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.n, $composer2, 48);
            int keyHash = java.lang.Long.hashCode($composer2.T);
            PersistentCompositionLocalMap localMap = $composer2.l();
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier materialized = ComposedModifierKt.d($composer2, companion);
            Function0 factory = ComposeUiNode.Companion.b;
            $composer2.a0();
            if ($composer2.S) {
                $composer2.k(factory);
            } else {
                $composer2.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c($composer2, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.e;
            Updater.c($composer2, localMap, setLocalMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a($composer2, keyHashValue, setKeyHash);
            Function1 onAttach = ComposeUiNode.Companion.i;
            Updater.b($composer2, onAttach);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c($composer2, materialized, setModifier);
            Configuration configuration = (Configuration) $composer2.j(AndroidCompositionLocals_androidKt.a);
            Modifier gridModifier = ColumnScope.a(SizeKt.c, 1.0F);
            // GridDrawAction is rebuilt when the grid state, the selection, the fade colors,
            // itemHeight (slot 16384), the touch slop or the shade color changes.
            boolean drawChanged = $composer2.f(gridState) | $composer2.f(selectedYear) | $composer2.h(fadeColors)
                    | ($dirty & 0xe000) == 16384 | $composer2.c(touchSlop) | $composer2.e(shade);
            Object drawer = $composer2.L();
            if (drawChanged || drawer == empty) {
                GridDrawAction gridDraw = new GridDrawAction(gridState, selectedYear, fadeColors, itemHeight, touchSlop,
                        shade);
                $composer2.h0(gridDraw);
                drawer = gridDraw;
            }
            Modifier paddedGrid = horizontalPadding(DrawModifierKt.d(gridModifier, (Function1) drawer), contentPadding,
                    $composer2);
            Orientation orientation = Orientation.Vertical;
            Modifier scrollableGrid = ScrollModifiers.scrollableModifier(paddedGrid, gridState);
            // orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gives two columns; any
            // other value gives one.
            GridCells.Fixed columns = new GridCells.Fixed(configuration.orientation != 2 ? 1 : 2);
            // Until a year is chosen the grid carries bottomPadding itself. After that the action
            // row below carries it, and the grid gets only zero values through PaddingKt.a.
            PaddingValuesImpl gridPadding = selectedYear.length() == 0
                    ? PaddingKt.c(0.0F, 0.0F, 0.0F, bottomPadding, 7) : PaddingKt.a(0.0F, 0.0F, 3);
            boolean contentChanged = $composer2.h(years) | $composer2.f(yearDimens) | $composer2.f(selectedYear)
                    | $composer2.c(textScale);
            int vmFlags = $dirty & 0x70;
            // vm's slot reading 32 also rebuilds GridItemsBuilder, which receives the years,
            // yearDimens, the selected year, the text scale and vm.
            boolean contentOrVmChanged = contentChanged | vmFlags == 32;
            Object gridContent = $composer2.L();
            if (contentOrVmChanged || gridContent == empty) {
                gridContent = new GridItemsBuilder(years, yearDimens, selectedYear, textScale, vm);
                $composer2.h0(gridContent);
            }
            LazyGridDslKt.a(columns, scrollableGrid, gridState, gridPadding, null, null, null, false, null,
                    (Function1) gridContent, $composer2, 0);
            if (selectedYear.length() > 0) {
                $composer2.X(1554881165);
                Modifier rowModifier = PaddingKt.k(companion, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, $composer2, 0);
                int rowKeyHash = java.lang.Long.hashCode($composer2.T);
                PersistentCompositionLocalMap rowLocalMap = $composer2.l();
                Modifier rowMaterialized = ComposedModifierKt.d($composer2, rowModifier);
                $composer2.a0();
                if ($composer2.S) {
                    $composer2.k(factory);
                } else {
                    $composer2.k0();
                }
                Updater.c($composer2, rowPolicy, setMeasurePolicy);
                Updater.c($composer2, rowLocalMap, setLocalMap);
                Updater.a($composer2, rowKeyHash, setKeyHash);
                    Updater.b($composer2, onAttach);
                Updater.c($composer2, rowMaterialized, setModifier);
                RowScopeInstance rowScope = RowScopeInstance.a;
                // The action button sits between two spacers given 0.5 each against its 1.0.
                // Passing 8 as $default keeps isDone at false.
                SpacerKt.a($composer2, rowScope.c(companion, 0.5F));
                Modifier buttonModifier = rowScope.c(companion, 1.0F);
                ActionButton(state, vm, buttonModifier, false, $composer2, $dirty & 0x7e, 8);
                SpacerKt.a($composer2, rowScope.c(companion, 0.5F));
                $composer2.p(true);
                $composer2.p(false);
            } else {
                $composer2.X(1555070482);
                $composer2.p(false);
            }
            $composer2.p(true);
            Unit unit = Unit.INSTANCE;
            // ScrollToYear is rebuilt when the years, the selection, the grid state, state's slot
            // (4) or vm's slot (32) change; it also receives state and vm.
            boolean effectChanged = $composer2.h(years) | $composer2.f(selectedYear) | $composer2.f(gridState)
                    | ($dirty & 0xe) == 4 | vmFlags == 32;
            Object effect = $composer2.L();
            if (effectChanged || effect == empty) {
                ScrollToYear scrollToYear = new ScrollToYear(years, gridState, state, vm, selectedYear, null);
                $composer2.h0(scrollToYear);
                effect = scrollToYear;
            }
            EffectsKt.d($composer2, unit, (Function2) effect);
        } else {
            $composer2.R();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableCallback(state, vm, bottomPadding, contentPadding, itemHeight, $changed,
                    1);
        }
    }

    /** Applies only the start and end parts of the given padding. */
    public static final Modifier horizontalPadding(Modifier modifier, PaddingValues contentPadding,
            Composer $composer) {
        // Both sides of contentPadding are resolved for the LayoutDirection read here, so the
        // result follows the composition's current direction.
        StaticProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.n;
        LayoutDirection layoutDirection = (LayoutDirection) ((ComposerImpl) $composer).j(localLayoutDirection);
        return PaddingKt.k(modifier, PaddingKt.e(contentPadding, layoutDirection), 0.0F,
                PaddingKt.d(contentPadding, layoutDirection), 0.0F, 10);
    }
}
