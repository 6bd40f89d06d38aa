/*
 * Builds the Compose UI pieces for the bank-selection, profile and card screens from one Function3
 * class whose invoke switches on a case index fixed at construction. The four stored objects are
 * cast to different types in each case. The receiver is the scope or parameter value. The second
 * argument is the Composer and the third is the changed-flag integer. Case 0 emits a context-menu
 * item, case 1 the profile screen body (loaded content or a loading view), case 2 a card
 * placeholder made of lines and dividers, case 3 a comment text in a lazy list, case 4 an "any
 * bank" checkbox item, and every other index a "show all banks" button. Each case runs its body
 * only when impl.O returns true and otherwise calls impl.R; all cases return Unit.INSTANCE.
 */
package app.banks.ui;

import animators.StateGetterLambda;

import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import app.LocalizedApplication;

import kotlin.jvm.functions.Function3;

import app.res.ids.DrawableResources;

import app.util2.ScreenInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlin.comparisons.ComparisonsKt;


import app.profile.LoadState;
import app.profile.ProfileDataUiState;
import app.profile.ProfileFormComponents;
import app.profile.ProfileDataViewModel;
import app.profile.ScreenHolder;

import app.sbp.Bank;
import app.sbp.BankSelectAction;
import app.sbp.ScreenViewModel;

import app.theme.CardOrderDimensions;
import app.theme.ChipColors;
import app.theme.SbpDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;

import app.res.ids.StringRes;

import app.ui2.ButtonComposables;
import app.ui2.DrawLambda;
import app.ui2.InputStep;
import components.ListItems;
import app.ui2.StyledTextKt;

// Composable lambda bodies shared by several screens, selected by the case index.
public final class BankLambda implements Function3 {
    /**
     * Chooses the switch branch in invoke. Values 0 to 4 select their own case, and any other
     * value, negative ones included, reaches the default branch.
     */
    public final int $$caseIndex;
    /**
     * The four fields' names fit only some cases. Case 0 keeps a label provider here, case 1
     * ThemeColors, case 2 ChipColors, case 3 Typography2, and cases 4 and default keep Resources.
     * Invoke casts them without checks, so a wrong order throws ClassCastException at composition
     * time.
     */
    public final Object _f$cornersRadius;
    /**
     * Second stored object. It is the ContextMenuScope in case 0, ProfileDataUiState in case 1,
     * CardOrderDimensions in case 2, the comment text in case 3, the selected bank string in case
     * 4 and ThemeColors in the default case.
     */
    public final Object _f$chipColors;
    /**
     * Third stored object. It is the leading-icon Function3 in case 0, ScreenHolder in case 1,
     * ThemeColors in case 2, SbpDimensions in case 3, ScreenViewModel in case 4 and Typography2 in
     * the default case.
     */
    public final Object _f$dimensions;
    /**
     * Fourth stored object. It is the click Function0 in case 0, the view model in case 1, the
     * LayoutDirection in case 2, ThemeColors in case 3, the Bank in case 4 and the MutableState
     * flag in the default case.
     */
    public final Object _f$bankPadding;

    /**
     * Typed constructor that always selects case 0, the context-menu item. Its parameters line up
     * with the casts done in that branch.
     */
    public BankLambda(Function2 function2, ContextMenuScope contextMenuScope, Function3 composableFunction3, Function0 function0) {
        this.$$caseIndex = 0;
        this._f$cornersRadius = function2;
        this._f$chipColors = contextMenuScope;
        this._f$dimensions = composableFunction3;
        this._f$bankPadding = function0;
    }

    /**
     * General constructor. The caller must pass the objects in the order the chosen case casts
     * them, because nothing is checked until invoke runs.
     */
    public BankLambda(Object first, Object second, Object third, Object fourth, int caseIndex) {
        this.$$caseIndex = caseIndex;
        this._f$cornersRadius = first;
        this._f$chipColors = second;
        this._f$dimensions = third;
        this._f$bankPadding = fourth;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        switch (this.$$caseIndex) {
            case 0:
                {
                    Function2 labelProvider = (Function2) this._f$cornersRadius;
                    ContextMenuScope menuScope = (ContextMenuScope) this._f$chipColors;
                    Function3 leadingIcon = (Function3) this._f$dimensions;
                    Function0 onClick = (Function0) this._f$bankPadding;
                    ContextMenuColors colors = (ContextMenuColors) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    // When neither of the bits worth 2 and 4 is set, the flags are filled in from
                    // impl.f on the receiver: 4 if it returns true, 2 otherwise.
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerImpl) composer).f(colors) ? 4 : 2;
                    }
                    // Mask 0x13 keeps the bits worth 1, 2 and 16. Only the value 18 (2 plus 16,
                    // with bit 1 clear) makes this false. For example, changed = 18 gives false,
                    // while changed = 20 masks to 16 and gives true.
                    boolean shouldCompose = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        // The label comes from calling the provider with the composer and 0. It is
                        // fetched each time the body runs, not stored.
                        String label = (String) labelProvider.invoke(impl, 0);
                        // A blank label, including an empty or all-whitespace string, goes to
                        // InlineClassHelperKt.c with the message before the item is built.
                        if (StringsKt.isBlank(label)) {
                            InlineClassHelperKt.c("Label must not be blank");
                        }
                        // Calling getClass on the scope throws NullPointerException when it is
                        // null, so a missing scope fails here.
                        menuScope.getClass();
                        Boolean enabled = Boolean.TRUE;
                        // Shifts the receiver's flag bits worth 2, 4 and 8 up by nine into the
                        // 0x1c00 range. For example, changed = 4 becomes 2048 and changed = 2
                        // becomes 1024; all other bits are dropped.
                        Integer integer = changed << 9 & 0x1c00;
                        ComposableSingletons$ContextMenuUiKt.a.a(label, enabled, colors, leadingIcon, onClick, impl, integer);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ThemeColors themeColors = (ThemeColors) this._f$cornersRadius;
                    ProfileDataUiState profileDataUiState = (ProfileDataUiState) this._f$chipColors;
                    ScreenHolder screenHolder = (ScreenHolder) this._f$dimensions;
                    ProfileDataViewModel profileViewModel = (ProfileDataViewModel) this._f$bankPadding;
                    PaddingValues paddingValues = (PaddingValues) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerImpl) composer).f(paddingValues) ? 4 : 2;
                    }
                    boolean shouldCompose = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        LayoutDirection layoutDirection = (LayoutDirection) impl.j(CompositionLocalsKt.n);
                        float startPadding = PaddingKt.e(paddingValues, layoutDirection);
                        float endPadding = PaddingKt.d(paddingValues, layoutDirection);
                        float bottomPadding = paddingValues.a();
                        float insetsBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(impl), impl).a();
                        // The bottom space given to the content is the larger of the bottom window
                        // inset and the scaffold's bottom padding. Insets of 24 dp and padding of
                        // 56 dp give 56 dp.
                        float contentBottom = ((Dp) ComparisonsKt.maxOf(new Dp(insetsBottom), new Dp(bottomPadding))).a;
                        float topPadding = paddingValues.d();
                        // Start, top and end come from paddingValues, but the bottom argument is
                        // 0.0F. The bottom values are instead handed to ProfileContent as
                        // contentBottom and bottomPadding.
                        Modifier modifier = PaddingKt.k(SizeKt.c, startPadding, topPadding, endPadding, 0.0F, 8);
                        boolean colorsChanged = impl.f(themeColors);
                        Object drawBlock = impl.L();
                        // A new DrawLambda for themeColors is built only when impl.f reports true
                        // for themeColors or impl.L returns the Composer.Companion.a marker.
                        // Otherwise the object from impl.L is reused.
                        if (colorsChanged || drawBlock == Composer.Companion.a) {
                            drawBlock = new DrawLambda(themeColors, 4);
                            impl.h0(drawBlock);
                        }
                        Modifier drawModifier = DrawModifierKt.d(modifier, (Function1) drawBlock);
                        MeasurePolicy policy = BoxKt.d(Alignment.Companion.e, false);
                        int hashCode = Long.hashCode(impl.T);
                        PersistentCompositionLocalMap localMap = impl.l();
                        Modifier composedModifier = ComposedModifierKt.d(impl, drawModifier);
                        ComposeUiNode.P.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.b;
                        // The node is opened with impl.a0, then created through nodeFactory when
                        // impl.S is true, or handled by impl.k0 otherwise. After that, the five
                        // Updater calls apply the measure policy, local map, hash code, update
                        // hook and modifier in this order before any child is emitted.
                        impl.a0();
                        if (impl.S) {
                            impl.k(nodeFactory);
                        } else {
                            impl.k0();
                        }
                        Updater.c(impl, policy, ComposeUiNode.Companion.f);
                        Updater.c(impl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(impl, hashCode, ComposeUiNode.Companion.h);
                        Updater.b(impl, ComposeUiNode.Companion.i);
                        Updater.c(impl, composedModifier, ComposeUiNode.Companion.c);
                        // Only a LOADED status shows the form. Every other LoadState, including
                        // failures, shows the loading view with a message resolved from
                        // progressMessage and the VPN flag.
                        if (profileDataUiState.loadProfileStatus == LoadState.LOADED) {
                            // Each branch is bracketed by impl.X with its own constant and a
                            // matching impl.p(false). Keep that pairing if branches are added or
                            // reordered.
                            impl.X(1507844748);
                            ProfileFormComponents.ProfileContent(screenHolder, profileViewModel, profileDataUiState, contentBottom, bottomPadding, impl, 0);
                            impl.p(false);
                        } else {
                            impl.X(1508027958);
                            InputStep.showLoading(null, InputStep.resolveMessage(profileDataUiState.progressMessage, profileDataUiState.isVpnConnected, impl), 0L, impl, 0, 5);
                            impl.p(false);
                        }
                        // Closes the box opened by impl.a0 above; it pairs with that single
                        // opening.
                        impl.p(true);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ChipColors chipColors = (ChipColors) this._f$cornersRadius;
                    CardOrderDimensions dimensions = (CardOrderDimensions) this._f$chipColors;
                    ThemeColors themeColors = (ThemeColors) this._f$dimensions;
                    LayoutDirection layoutDirection = (LayoutDirection) this._f$bankPadding;
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    // Mask 0x11 keeps the bits worth 1 and 16, so the body is skipped only for the
                    // value 16. For example, changed = 16 skips and changed = 17 runs.
                    boolean shouldCompose = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        long lineColor = chipColors.lineColor;
                        long accentColor = chipColors.accentColor;
                        PaddingValuesImpl linePadding = dimensions.emptyPadding;
                        float leadingLength = dimensions.numberWidth;
                        float secondLineLength = dimensions.emptyAddress2Width;
                        float lineThickness = dimensions.emptyHeight;
                        PaddingValuesImpl contentPadding = dimensions.bodyPadding;
                        Modifier.Companion base = Modifier.Companion.a;
                        Modifier modifier = PaddingKt.f(base, contentPadding);
                        FillElement fillElement = SizeKt.a;
                        // The column gets the bodyPadding first, then fillElement, then SizeKt.n
                        // with 3. The empty-state lines inside it all share linePadding and
                        // lineThickness.
                        Modifier columnModifier = SizeKt.n(modifier.A(fillElement), 3);
                        ColumnMeasurePolicy policy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, impl, 0);
                        int hashCode = Long.hashCode(impl.T);
                        PersistentCompositionLocalMap localMap = impl.l();
                        Modifier composedModifier = ComposedModifierKt.d(impl, columnModifier);
                        ComposeUiNode.P.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.b;
                        impl.a0();
                        if (impl.S) {
                            impl.k(nodeFactory);
                        } else {
                            impl.k0();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                        Updater.c(impl, policy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.e;
                        Updater.c(impl, localMap, setLocalMap);
                        Integer integer = hashCode;
                        Function2 setHashCode = ComposeUiNode.Companion.h;
                        Updater.a(impl, integer, setHashCode);
                        Function1 nodeUpdate = ComposeUiNode.Companion.i;
                        Updater.b(impl, nodeUpdate);
                        Function2 setModifier = ComposeUiNode.Companion.c;
                        Updater.c(impl, composedModifier, setModifier);
                        // The first two boxes are placeholder lines of lineColor that differ only
                        // in width: emptyAddress1Width, then emptyAddress2Width.
                        Modifier firstLineModifier = SizeKt.c(SizeKt.k(PaddingKt.f(base, linePadding), dimensions.emptyAddress1Width), lineThickness);
                        Shape rectangle = RectangleShapeKt.a;
                        BoxKt.a(BackgroundKt.a(firstLineModifier, lineColor, rectangle), impl, 0);
                        BoxKt.a(BackgroundKt.a(SizeKt.c(SizeKt.k(PaddingKt.f(base, linePadding), secondLineLength), lineThickness), lineColor, rectangle), impl, 0);
                        // The row reuses nodeFactory and the setter functions already taken for
                        // the column. Its own hash code and local map are read again after the
                        // column's children.
                        Modifier rowModifier = PaddingKt.f(fillElement, dimensions.emptyAmountPadding);
                        RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl, 0);
                        int rowHashCode = Long.hashCode(impl.T);
                        PersistentCompositionLocalMap rowLocalMap = impl.l();
                        Modifier composedRowModifier = ComposedModifierKt.d(impl, rowModifier);
                        impl.a0();
                        if (impl.S) {
                            impl.k(nodeFactory);
                        } else {
                            impl.k0();
                        }
                        Updater.c(impl, rowPolicy, setMeasurePolicy);
                        Updater.c(impl, rowLocalMap, setLocalMap);
                        Updater.a(impl, Integer.valueOf(rowHashCode), setHashCode);
                        Updater.b(impl, nodeUpdate);
                        Updater.c(impl, composedRowModifier, setModifier);
                        Modifier leadingModifier = SizeKt.k(base, leadingLength);
                        RowScopeInstance row = RowScopeInstance.a;
                        BiasAlignment.Vertical verticalAlignment = Alignment.Companion.k;
                        DividerKt.a(row.a(leadingModifier, verticalAlignment), 0.0F, themeColors.dividerColor, impl, 0, 2);
                        // The accent bar's start value is the start side of linePadding under
                        // layoutDirection minus numberWidth. With a start of 16 and a numberWidth
                        // of 24 it becomes -8, so a negative value reaches PaddingKt.k.
                        BoxKt.a(BackgroundKt.a(row.c(PaddingKt.k(SizeKt.c(base, lineThickness), PaddingKt.e(linePadding, layoutDirection) - leadingLength, 0.0F, 0.0F,
                                0.0F, 14), 1.5F), accentColor, rectangle), impl, 0);
                        // The four pieces after the leading divider receive 1.5F, 0.9F, 1.3F and
                        // 2.4F through row.c, in order: accent bar, divider, line, divider.
                        DividerKt.a(row.a(row.c(PaddingKt.i(base, dimensions.dividerPadding, 0.0F, 2), 0.9F), verticalAlignment), 0.0F, themeColors.dividerColor, impl, 0, 2);
                        BoxKt.a(BackgroundKt.a(row.c(SizeKt.c(base, lineThickness), 1.3F), lineColor, rectangle), impl, 0);
                        DividerKt.a(row.a(row.c(PaddingKt.k(base, dimensions.dividerPadding, 0.0F, 0.0F, 0.0F, 14), 2.4F), verticalAlignment), 0.0F, themeColors.dividerColor, impl,
                                0, 2);
                        // There are two impl.p(true) calls, one for each impl.a0 opening and in
                        // reverse order. The box between them is placed after the row's block, as
                        // the last line of the column.
                        impl.p(true);
                        BoxKt.a(BackgroundKt.a(SizeKt.c(SizeKt.k(PaddingKt.f(base, linePadding), secondLineLength), lineThickness), lineColor, rectangle), impl, 0);
                        impl.p(true);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Typography2 typography = (Typography2) this._f$cornersRadius;
                    String text = (String) this._f$chipColors;
                    SbpDimensions sbpDimensions = (SbpDimensions) this._f$dimensions;
                    ThemeColors themeColors = (ThemeColors) this._f$bankPadding;
                    LazyItemScope lazyItemScope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldCompose = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        TextStyle baseStyle = typography.textStyle;
                        // Width is limited through SizeKt.m with 480 and then combined with
                        // SizeKt.a. The padding of 16 is passed for start, end and bottom, with 0
                        // for top.
                        Modifier modifier = SizeKt.m(Modifier.Companion.a, 0.0F, 480, 1).A(SizeKt.a);
                        float padding = 16;
                        Modifier paddedModifier = PaddingKt.k(modifier, padding, 0.0F, padding, padding, 2);
                        long commentSize = sbpDimensions.commentSize;
                        // The app-wide font scale is capped at 1.3. A scale of 1.5 becomes 1.3,
                        // while 1.0 stays 1.0.
                        float fontScale = Math.min(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), 1.3F);
                        boolean styleChanged = impl.f(baseStyle);
                        Object cachedStyle = impl.L();
                        // The derived style recolors baseStyle with secondaryText. It is rebuilt
                        // only when impl.f reports a change in baseStyle or impl.L returns the
                        // marker.
                        if (styleChanged || cachedStyle == Composer.Companion.a) {
                            cachedStyle = TextStyle.a(baseStyle, themeColors.secondaryText, 0L, null, null, 0L, 0, 0L, null, null, 131587, 10485758);
                            impl.h0(cachedStyle);
                        }
                        TextStyle style = (TextStyle) cachedStyle;
                        // The text is center-aligned via TextAlign(3) and sized from commentSize
                        // with the capped scale. The trailing integers are the flag masks this
                        // call site passes.
                        StyledTextKt.StyledText(text, paddedModifier, 0L, commentSize, fontScale, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, style,
                                impl, 48, 0, 130020);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Resources resources = (Resources) this._f$cornersRadius;
                    String selectedBank = (String) this._f$chipColors;
                    ScreenViewModel screenViewModel = (ScreenViewModel) this._f$dimensions;
                    Bank bank = (Bank) this._f$bankPadding;
                    LazyItemScope lazyItemScope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldCompose = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        String string = resources.getString(StringRes.SbpAnyBank);
                        // The "any bank" row is checked when no bank is selected, meaning the
                        // selected string is null or has length 0.
                        boolean isChecked = selectedBank == null || selectedBank.length() == 0;
                        // The non-short-circuit | evaluates both impl.h and impl.f on every run. A
                        // change in either the view model or the bank leads to a new
                        // BankSelectAction with mode 1.
                        boolean inputsChanged = impl.h(screenViewModel) | impl.f(bank);
                        Object onClick = impl.L();
                        if (inputsChanged || onClick == Composer.Companion.a) {
                            onClick = new BankSelectAction(screenViewModel, bank, 1);
                            impl.h0(onClick);
                        }
                        // The checkbox gets the localized label and the remembered click action.
                        // The other slots are passed as null, with the flag masks 1772544 and 131.
                        ListItems.checkboxItem(null, null, string, isChecked, null, null, (Function0) onClick, impl, 1772544, 131);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Resources resources = (Resources) this._f$cornersRadius;
                    ThemeColors themeColors = (ThemeColors) this._f$chipColors;
                    Typography2 typography = (Typography2) this._f$dimensions;
                    MutableState showAllBanks = (MutableState) this._f$bankPadding;
                    LazyItemScope lazyItemScope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldCompose = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        // The button label and arrow icon are resolved on each run from Resources
                        // and the drawable id.
                        String string = resources.getString(StringRes.SbpShowAllBanks);
                        ImageVector icon = VectorResources_androidKt.b(DrawableResources.material_keyboard_arrow_down_24, impl);
                        ButtonColors buttonColors = themeColors.buttonColors;
                        TextStyle textStyle = typography.textStyle;
                        Object onClick = impl.L();
                        // The click lambda over showAllBanks is built only when impl.L returns the
                        // marker. There is no input comparison, so the first instance stays for
                        // that slot.
                        if (onClick == Composer.Companion.a) {
                            onClick = new StateGetterLambda(showAllBanks, 6);
                            impl.h0(onClick);
                        }
                        // The button takes its colors from themeColors and its text style from
                        // typography. The click action is passed as a Function0, with the flag
                        // masks 12607488 and 5.
                        ButtonComposables.IconTextButton(null, string, null, icon, false, buttonColors, textStyle, (Function0) onClick, impl, 12607488, 5);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
