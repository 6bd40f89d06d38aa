/*
 * Bundles seventeen unrelated three-argument callbacks into one Function3, chosen by
 * switching_field: sixteen numbered cases and a default. Most cases are composable bodies that
 * take the composer from p2 and the boxed changed flags from p3, then emit part of a screen built
 * from the cars, phones, delete-account, profile, context-menu and other app composables. The
 * other cases forward an undelivered coroutine element, submit a recovery request through
 * LoginActivity2, set a typeface span on a Spannable, or pick a pager snap bound. The constructor
 * values first and second carry whatever each case captured, and invoke casts them to that case's
 * types. No state is kept between calls beyond the three final fields.
 */
package app.ui.lambda;

import activities.LoginActivity2;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.pager.PagerMeasureResult;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.compose.FlowExtKt;

import app.LocalizedApplication;

import app.ui.ActionRef;
import app.ui.LoginRequestCallback;

import app.carinput.CarInputState;

import app.activity.ActivityHolder;
import app.activity.HostAction;
import app.activity.CarsListScreen;
import app.activity.CarsScope;
import app.activity.CarsUiState;
import app.activity.CarsViewModel;
import app.activity.EditMode;
import app.activity.LoadState;

import app.deleteaccount.DeleteAccountContract;
import app.deleteaccount.DeleteAccountUiKt;

import app.dialog.ListParams;
import app.dialog.SberbankPhoneUiState;
import app.dialog.PhoneInputHandler;
import app.dialog.PhoneScreenKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function3;

import icons.IconsAdd;
import icons.IconsSettings;

import app.util2.ScreenInsets;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

import kotlin.Lazy;

import kotlin.comparisons.ComparisonsKt;

import app.phones.PhoneActivityAction;
import app.phones.PhoneOperation;
import app.phones.PhoneStateHolder;
import app.phones.PhoneViewModel;
import app.phones.PhonesComposables;
import app.phones.PhonesUiState;

import app.profile.ProfileDataUiState;
import app.profile.ProfileDataViewModel;

import app.ui5.ActionInvoker;
import app.ui5.ResultCallback;

import app.sbp.ListKind;
import app.sbp.ScreenUi;
import app.sbp.ScreenViewModel;

import app.tasks.SwitchFunction;

import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;
import app.theme.FontScalesHolder;

import app.res.ids.StringRes;

import app.ui2.ButtonComponents;
import app.ui2.ButtonComposables;
import app.ui2.DrawLambda;
import app.ui2.InputStep;
import app.ui2.RowComponents;
import app.ui2.StyledTextKt;

/**
 * Each instance is fixed to one behaviour at construction, so the same class acts as a composable
 * lambda, a plain callback or a float-returning snap calculator depending on that choice.
 */
public final class ComposeLambda implements Function3 {
    /**
     * Selects the case run by invoke; 0 through 15 pick the numbered cases, and any other value,
     * negative ones included, falls to the pager snap calculation in default.
     */
    public final int switching_field;
    /**
     * Captured value for the chosen case, read only through a cast in invoke; a value of the wrong
     * type surfaces as a ClassCastException on the first call, not at construction.
     */
    public final Object first;
    /**
     * Second captured value, under the same casting rule; in case 0 it is passed on as the element
     * without any cast.
     */
    public final Object second;

    /**
     * Stores the three values without checking that first and second match the types the selected
     * case expects.
     */
    public ComposeLambda(int switchingField, Object first, Object second) {
        this.switching_field = switchingField;
        this.first = first;
        this.second = second;
    }

    /**
     * In the composable cases p2 is the ComposerImpl and p3 the boxed changed flags, with p1
     * unused or a scope or padding value. Most cases return Unit.INSTANCE; the pager case returns a boxed
     * Float, and one branch of case 15 throws.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Both locals are read on every call, even in cases that never use them; center goes to
        // BoxKt.d in the box-building cases, and empty is compared by identity with objects
        // returned from composerImpl.L().
        BiasAlignment center = Alignment.Companion.e;
        Object empty = Composer.Companion.a;
        // No case falls through: each one returns or throws inside its own braces.
        switch (this.switching_field) {
            // p1 and p2 are ignored here; first is the handler, second the element and p3 the
            // coroutine context.
            case 0: {
                // Hands the undelivered element to its handler.
                OnUndeliveredElementKt.callUndeliveredElement((Function1) this.first, this.second, (CoroutineContext) p3);
                return Unit.INSTANCE;
            }
            case 1: {
                // Unlike the composable cases, all three arguments are strings and no composer is
                // involved; a null argument passes its cast unchanged and reaches
                // sendRecoverRequest as null.
                LoginActivity2 loginActivity2 = (LoginActivity2) this.first;
                LoginRequestCallback request = (LoginRequestCallback) this.second;
                String firstArg = (String) p1;
                String secondArg = (String) p2;
                String thirdArg = (String) p3;
                String phone = request.phone;
                // The callback's mode and phone are interleaved with the three string arguments:
                // sendRecoverRequest receives p1, mode, p2, phone, p3 in that order, so swapping any two
                // changes what is submitted without any error.
                loginActivity2.sendRecoverRequest(firstArg, request.mode, secondArg, phone, thirdArg);
                return Unit.INSTANCE;
            }
            case 2: {
                CarsUiState carsUiState = (CarsUiState) this.first;
                ActivityHolder activityHolder = (ActivityHolder) this.second;
                // The same test appears in every composable case that has no scope argument; when
                // composerImpl.O returns false, the only work done is composerImpl.R() and nothing
                // is emitted.
                int changed = ((Number) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) p2;
                if (composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    // The HostAction is created only when composerImpl.L() returns the empty
                    // marker, and is then handed to composerImpl.h0; later calls reuse the stored
                    // object, so it keeps the activityHolder captured when it was first created.
                    Object onAdd = composerImpl.L();
                    if (onAdd == empty) {
                        onAdd = new HostAction(activityHolder, 0);
                        composerImpl.h0(onAdd);
                    }
                    // The fifth argument is true only while carsUiState.busy equals
                    // EditMode.ADDING, so any other busy value, null included, passes false.
                    ButtonComposables.IconTextButton(null, StringResources_androidKt.a(StringRes.Add, composerImpl),
                            (ImageVector) ((Lazy) IconsAdd.lazyIcon).getValue(), null,
                            carsUiState.busy == EditMode.ADDING, null, null, (Function0) onAdd, composerImpl, 12582912,
                            105);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                CarsScope carsScope = (CarsScope) this.first;
                ActivityHolder activityHolder = (ActivityHolder) this.second;
                PaddingValues paddingValues = (PaddingValues) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                // When neither bit of 6 is set, the padding bits are filled in from
                // composerImpl.f(paddingValues): 4 if it returns true, 2 otherwise. Example:
                // changed 0 becomes 4 or 2, while changed 2 or 6 is left as it is.
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(paddingValues) ? 4 : 2;
                }
                // This test masks with 0x13 against 18, so the padding bits just filled in take
                // part. Example: changed 2 gives 2 & 0x13 = 2, not 18, so O receives true; changed
                // 18 or 50 both mask to exactly 18 and give false.
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
                    // The layout direction read from composerImpl feeds both PaddingKt calls, so
                    // start and end depend on it while top and bottom do not.
                    float start = PaddingKt.e(paddingValues, layoutDirection);
                    float end = PaddingKt.d(paddingValues, layoutDirection);
                    float bottom = paddingValues.a();
                    // insetBottom comes from ScreenInsets.rememberBottomInsets through
                    // WindowInsetsKt.b. Example for the maximum below: insetBottom 24 with bottom
                    // 56 gives contentBottom 56, and insetBottom 48 with bottom 0 gives 48.
                    float insetBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
                    // The list keeps clear of whichever is larger: the system inset or the scaffold padding.
                    float contentBottom = ((Dp) ComparisonsKt.maxOf(new Dp(insetBottom), new Dp(bottom))).a;
                    float top = paddingValues.d();
                    // Top, start and end go on the box itself, with 0 in the fourth slot; the
                    // bottom space is left to showCarList, which receives both contentBottom and
                    // the raw bottom.
                    Modifier padded = PaddingKt.k(SizeKt.c, start, top, end, 0.0F, 8);
                    // The draw callback is a SwitchFunction built with the constant 18, created
                    // once when the slot holds the empty marker and reused afterwards; nothing
                    // from this call feeds into it.
                    Object drawBackground = composerImpl.L();
                    if (drawBackground == empty) {
                        drawBackground = new SwitchFunction(18);
                        composerImpl.h0(drawBackground);
                    }
                    Modifier modifier = DrawModifierKt.d(padded, (Function1) drawBackground);
                    MeasurePolicy measurePolicy = BoxKt.d(center, false);
                    // These steps run in one fixed order that cases 4, 5, 9, 14 and 15 repeat
                    // exactly. The key hash, local map and materialized modifier are read, then
                    // a0() is called, then k(factory) or k0() depending on composerImpl.S, then
                    // the five Updater calls. The screen content is emitted after the Updater
                    // calls and before the closing composerImpl.p(true).
                    int compositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
                    PersistentCompositionLocalMap localMap = composerImpl.l();
                    Modifier materialized = ComposedModifierKt.d(composerImpl, modifier);
                    ComposeUiNode.P.getClass();
                    Function0 factory = ComposeUiNode.Companion.b;
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                    // The cast to CarsViewModel means carsScope must be that class; any other
                    // CarsScope fails here with a ClassCastException. The state is read from
                    // uiStateFlow on each composition through FlowExtKt.a.
                    CarsUiState state = (CarsUiState) FlowExtKt.a(((CarsViewModel) carsScope).uiStateFlow, composerImpl)
                            .getValue();
                    // Only LoadState.LOADED shows the list. Every other status, null included,
                    // shows the loading view, whose message comes from resolveMessage together
                    // with the VPN flag. Each branch opens with its own X key and closes with
                    // p(false) before the box's p(true).
                    if (state.loadStatus == LoadState.LOADED) {
                        composerImpl.X(1867141626);
                        CarsListScreen.showCarList(activityHolder, carsScope, contentBottom, bottom, composerImpl, 0);
                        composerImpl.p(false);
                    } else {
                        composerImpl.X(1867298765);
                        InputStep.showLoading(null,
                                InputStep.resolveMessage(state.progressMessage, state.isVpnConnected,
                                        composerImpl),
                                0L, composerImpl, 0, 5);
                        composerImpl.p(false);
                    }
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                TextFieldState textFieldState = (TextFieldState) this.first;
                Function0 onClick = (Function0) this.second;
                int changed = ((Number) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) p2;
                if (composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    // The trailing button is shown only while the field has text.
                    if (textFieldState.c().c_3.length() > 0) {
                        composerImpl.X(1308041235);
                        // The box is built on SizeKt.b with the same node steps as case 3, and it
                        // holds only the icon button.
                        FillElement fillElement = SizeKt.b;
                        MeasurePolicy measurePolicy = BoxKt.d(center, false);
                        int compositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
                        PersistentCompositionLocalMap localMap = composerImpl.l();
                        Modifier materialized = ComposedModifierKt.d(composerImpl, fillElement);
                        ComposeUiNode.P.getClass();
                        Function0 factory = ComposeUiNode.Companion.b;
                        composerImpl.a0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.k0();
                        }
                        Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                        Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
                        Updater.b(composerImpl, ComposeUiNode.Companion.i);
                        Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                        // The icon in the theme's icon colour, on no container.
                        long iconColor = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).iconColor;
                        // onClick is taken from second as it is, with no L()/h0 caching, unlike
                        // the actions in cases 2, 5, 7, 10, 12 and 13.
                        ButtonComposables.IconButton(null, null,
                                (ImageVector) ((Lazy) IconsSettings.lazyIcon).getValue(), true, false,
                                new androidx.compose.material3.ButtonColors(0L, iconColor, 0L, iconColor), onClick,
                                composerImpl, 27648, 3);
                        // Here the box sits inside the branch, so p(true) for the box comes before
                        // p(false) for the X(1308041235) branch. This is the reverse of cases 3, 9
                        // and 14, where the branches sit inside the box.
                        composerImpl.p(true);
                        composerImpl.p(false);
                    } else {
                        // With empty text the branch still makes its own X and p(false) calls,
                        // with nothing emitted between them.
                        composerImpl.X(1308347794);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ThemeColors themeColors = (ThemeColors) this.first;
                DeleteAccountContract contract = (DeleteAccountContract) this.second;
                PaddingValues paddingValues = (PaddingValues) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(paddingValues) ? 4 : 2;
                }
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    // Only the top padding is applied to the box, with start and end at 0, and no
                    // layout direction is read. Both bottom and its maximum with the inset go to
                    // DeleteAccountContent.
                    float bottom = paddingValues.a();
                    float insetBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
                    float contentBottom = ((Dp) ComparisonsKt.maxOf(new Dp(insetBottom), new Dp(bottom))).a;
                    Modifier padded = PaddingKt.k(SizeKt.c, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
                    // Unlike case 3's constant draw callback, this DrawLambda captures
                    // themeColors, so it is rebuilt whenever composerImpl.f(themeColors) returns
                    // true, not only when the slot holds the empty marker.
                    boolean colorsChanged = composerImpl.f(themeColors);
                    Object drawBackground = composerImpl.L();
                    if (colorsChanged || drawBackground == empty) {
                        drawBackground = new DrawLambda(themeColors, 1);
                        composerImpl.h0(drawBackground);
                    }
                    Modifier modifier = DrawModifierKt.d(padded, (Function1) drawBackground);
                    MeasurePolicy measurePolicy = BoxKt.d(center, false);
                    int compositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
                    PersistentCompositionLocalMap localMap = composerImpl.l();
                    Modifier materialized = ComposedModifierKt.d(composerImpl, modifier);
                    ComposeUiNode.P.getClass();
                    Function0 factory = ComposeUiNode.Companion.b;
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                    DeleteAccountUiKt.DeleteAccountContent(contract, contentBottom, bottom, composerImpl, 0);
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                String text = (String) this.first;
                TextStyle textStyle = (TextStyle) this.second;
                int changed = ((Number) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) p2;
                // In the StyledText call below, LocalizedApplication.fontScale must be a
                // SnapshotMutableFloatStateImpl, since it is cast before i() is read. Example: a
                // user scale of 1.5 with a theme limit of 1.3 passes 1.3, and a scale of 0.9
                // passes 0.9.
                if (composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    // The user's font scale is capped by the theme's limit.
                    StyledTextKt.StyledText(text, null, 0L, 0L,
                            Math.min(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(),
                                    ((FontScalesHolder) composerImpl.j(AdaptiveThemeLocals.LocalScale)).scales.item),
                            null, 0L, null, 0L, 0, false, 1, 0, textStyle, composerImpl, 0, 24576, 114670);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                CarInputState carInputState = (CarInputState) this.first;
                app.addcar.ActivityHolder activityHolder = (app.addcar.ActivityHolder) this.second;
                RowScope rowScope = (RowScope) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                // Here the scope argument is a RowScope rather than padding, and the same fill-in
                // rule applies: 4 or 2 is ORed in only when neither bit of 6 is set.
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(rowScope) ? 4 : 2;
                }
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    // When isLocked is false, only the empty X/p(false) pair is emitted, so the
                    // language button appears only in the locked state.
                    if (carInputState.isLocked) {
                        composerImpl.X(-1544722259);
                        // The ActionRef is rebuilt whenever composerImpl.h(activityHolder) returns
                        // true or the slot holds the empty marker; case 12 makes the same check
                        // with f instead of h.
                        boolean holderChanged = composerImpl.h(activityHolder);
                        Object onChangeLanguage = composerImpl.L();
                        if (holderChanged || onChangeLanguage == empty) {
                            // The name and JVM method descriptor describe a no-argument method on
                            // app.addcar.ActivityHolder that returns void. Case 12 uses the
                            // descriptor of a method returning a kotlinx Job, and the trailing
                            // integers differ between the two.
                            ActionRef actionRef = new ActionRef(0, activityHolder, app.addcar.ActivityHolder.class,
                                    "onChangeLanguageClick", "onChangeLanguageClick()V", 0, 15);
                            composerImpl.h0(actionRef);
                            onChangeLanguage = actionRef;
                        }
                        // changed & 0xe keeps only bits 1 to 3, the ones filled in for rowScope
                        // above. Example: changed 22 passes 6.
                        ButtonComponents.d(rowScope, (Function0) onChangeLanguage, composerImpl,
                                changed & 0xe);
                        composerImpl.p(false);
                    } else {
                        composerImpl.X(-1544663638);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Applies the resolved typeface of a span style to the given range.
                Spannable spannable = (Spannable) this.first;
                // The resolver's e result is cast to android.graphics.Typeface, so any other
                // return type fails with a ClassCastException.
                androidx.compose.ui.text.platform.Do resolver = (androidx.compose.ui.text.platform.Do) this.second;
                SpanStyle spanStyle = (SpanStyle) p1;
                int start = ((Number) p2).intValue();
                int end = ((Number) p3).intValue();
                FontFamily fontFamily = spanStyle.f;
                FontWeight fontWeight = spanStyle.c_3;
                // A span with no weight falls back to FontWeight.f, and a missing style or
                // synthesis is replaced by a new value built from 0 or 65535. The resolver
                // therefore always receives a non-null weight, style and synthesis, while
                // fontFamily is passed through even when null.
                if (fontWeight == null) {
                    fontWeight = FontWeight.f;
                }
                FontStyle fontStyle = spanStyle.d;
                FontStyle resolvedStyle = new FontStyle(fontStyle != null ? fontStyle.a : 0);
                FontSynthesis fontSynthesis = spanStyle.e;
                Typeface typeface = (Typeface) resolver.e(fontFamily, fontWeight, resolvedStyle,
                        new FontSynthesis(fontSynthesis != null ? fontSynthesis.a : 65535));
                // p2 and p3 are the span's start and end offsets. setSpan needs them to satisfy 0
                // ≤ start ≤ end ≤ the spannable's length, and throws IndexOutOfBoundsException
                // otherwise.
                spannable.setSpan(new TypefaceSpan(typeface), start, end, 33);
                return Unit.INSTANCE;
            }
            case 9: {
                PhoneStateHolder phoneStateHolder = (PhoneStateHolder) this.first;
                app.phones.ActivityHolder activityHolder = (app.phones.ActivityHolder) this.second;
                PaddingValues paddingValues = (PaddingValues) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(paddingValues) ? 4 : 2;
                }
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
                    float start = PaddingKt.e(paddingValues, layoutDirection);
                    float end = PaddingKt.d(paddingValues, layoutDirection);
                    float bottom = paddingValues.a();
                    float insetBottom = WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(composerImpl), composerImpl).a();
                    float contentBottom = ((Dp) ComparisonsKt.maxOf(new Dp(insetBottom), new Dp(bottom))).a;
                    float top = paddingValues.d();
                    // The layout steps match case 3 except that there is no draw callback: the
                    // padded modifier goes straight into ComposedModifierKt.d.
                    Modifier padded = PaddingKt.k(SizeKt.c, start, top, end, 0.0F, 8);
                    MeasurePolicy measurePolicy = BoxKt.d(center, false);
                    int compositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
                    PersistentCompositionLocalMap localMap = composerImpl.l();
                    Modifier materialized = ComposedModifierKt.d(composerImpl, padded);
                    ComposeUiNode.P.getClass();
                    Function0 factory = ComposeUiNode.Companion.b;
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                    // phoneStateHolder must be a PhoneViewModel for this cast to succeed, and the
                    // same object is also passed to phonesList as the state holder.
                    PhonesUiState state = (PhonesUiState) FlowExtKt
                            .a(((PhoneViewModel) phoneStateHolder).uiStateFlow, composerImpl).getValue();
                    // As in case 3, only app.phones.LoadState.LOADED shows the list, and any other
                    // status shows the loading view.
                    if (state.loadStatus == app.phones.LoadState.LOADED) {
                        composerImpl.X(-28034594);
                        PhonesComposables.phonesList(activityHolder, phoneStateHolder, contentBottom, bottom,
                                composerImpl, 0);
                        composerImpl.p(false);
                    } else {
                        composerImpl.X(-27875409);
                        InputStep.showLoading(null,
                                InputStep.resolveMessage(state.progressMessage, state.isVpnConnected,
                                        composerImpl),
                                0L, composerImpl, 0, 5);
                        composerImpl.p(false);
                    }
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                PhonesUiState phonesUiState = (PhonesUiState) this.first;
                app.phones.ActivityHolder activityHolder = (app.phones.ActivityHolder) this.second;
                int changed = ((Number) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) p2;
                if (composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    // The PhoneActivityAction is created once, when the slot holds the empty
                    // marker, and then reused, so it keeps the activityHolder from its first
                    // creation. The busy argument is true only while busy equals
                    // PhoneOperation.ADDING.
                    Object onAdd = composerImpl.L();
                    if (onAdd == empty) {
                        onAdd = new PhoneActivityAction(activityHolder, 0);
                        composerImpl.h0(onAdd);
                    }
                    ButtonComposables.IconTextButton(null, StringResources_androidKt.a(StringRes.Add, composerImpl),
                            (ImageVector) ((Lazy) IconsAdd.lazyIcon).getValue(), null,
                            phonesUiState.busy == PhoneOperation.ADDING, null, null, (Function0) onAdd, composerImpl,
                            12582912, 105);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Function1 buildMenu = (Function1) this.first;
                ContextMenuColors colors = (ContextMenuColors) this.second;
                int changed = ((Number) p3).intValue();
                ContextMenuColors defaultColors = ContextMenuUiKt.a;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                if (composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    // The ContextMenuScope is created once, when the slot holds the empty marker,
                    // and reused on later compositions.
                    Object remembered = composerImpl.L();
                    if (remembered == empty) {
                        remembered = new ContextMenuScope();
                        composerImpl.h0(remembered);
                    }
                    // The remembered scope is refilled on every composition.
                    ContextMenuScope menuScope = (ContextMenuScope) remembered;
                    // Emptying menuScope.a first means buildMenu starts from an empty collection
                    // on each composition, instead of adding to what the previous composition
                    // left.
                    menuScope.a.clear();
                    buildMenu.invoke(menuScope);
                    // The filled scope receives the colors captured in second, not the
                    // ContextMenuUiKt value read above.
                    menuScope.a(colors, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ProfileDataUiState profileDataUiState = (ProfileDataUiState) this.first;
                ProfileDataViewModel profileViewModel = (ProfileDataViewModel) this.second;
                RowScope rowScope = (RowScope) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(rowScope) ? 4 : 2;
                }
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    if (profileDataUiState.isLocked) {
                        composerImpl.X(1338859327);
                        // The structure matches case 7, but the ActionRef targets the view model's
                        // onChangeLanguageClick, and it is rebuilt when
                        // composerImpl.f(profileViewModel) returns true or the slot holds the
                        // empty marker.
                        boolean viewModelChanged = composerImpl.f(profileViewModel);
                        Object onChangeLanguage = composerImpl.L();
                        if (viewModelChanged || onChangeLanguage == empty) {
                            ActionRef functionRef = new ActionRef(0, profileViewModel, ProfileDataViewModel.class,
                                    "onChangeLanguageClick", "onChangeLanguageClick()Lkotlinx/coroutines/Job;", 8, 20);
                            composerImpl.h0(functionRef);
                            onChangeLanguage = functionRef;
                        }
                        ButtonComponents.d(rowScope, (Function0) onChangeLanguage, composerImpl,
                                changed & 0xe);
                        composerImpl.p(false);
                    } else {
                        composerImpl.X(1338919870);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ImageVector imageVector = (ImageVector) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                int changed = ((Number) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) p2;
                if (composerImpl.O(changed & 1, (changed & 0x11) != 16)) {
                    // The title is resolved from StringRes.Recommendations on every composition;
                    // only the click action is cached, and it is rebuilt when
                    // composerImpl.h(resultCallback) returns true or the slot holds the empty
                    // marker.
                    String title = StringResources_androidKt.a(StringRes.Recommendations, composerImpl);
                    boolean callbackChanged = composerImpl.h(resultCallback);
                    Object onClick = composerImpl.L();
                    if (callbackChanged || onClick == empty) {
                        onClick = new ActionInvoker(resultCallback, 2);
                        composerImpl.h0(onClick);
                    }
                    // imageVector comes from first, and onClick wraps resultCallback in an
                    // ActionInvoker built with the constant 2; every other argument is fixed in
                    // this call.
                    RowComponents.IconTextRow(null, 0, 0, title, null, true, false, null, null, imageVector, null,
                            true, 0.0F, null, (Function0) onClick, composerImpl, 196608, 3072, 56279);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ListParams listParams = (ListParams) this.first;
                PhoneInputHandler phoneInputHandler = (PhoneInputHandler) this.second;
                PaddingValues paddingValues = (PaddingValues) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(paddingValues) ? 4 : 2;
                }
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    // SizeKt.c is applied after the top padding through A here, whereas cases 5
                    // and 15 start from SizeKt.c and pad it. Only the top of paddingValues shapes
                    // the box, while the full paddingValues also goes to phoneList.
                    float top = paddingValues.d();
                    Modifier padded = PaddingKt.k(Modifier.Companion.a, 0.0F, top, 0.0F, 0.0F, 13).A(SizeKt.c);
                    MeasurePolicy measurePolicy = BoxKt.d(center, false);
                    int compositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
                    PersistentCompositionLocalMap localMap = composerImpl.l();
                    Modifier materialized = ComposedModifierKt.d(composerImpl, padded);
                    ComposeUiNode.P.getClass();
                    Function0 factory = ComposeUiNode.Companion.b;
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                    // listParams is read as an app.dialog.PhoneViewModel, whose uiStateView
                    // supplies the state; a ListParams of any other class fails here with a
                    // ClassCastException.
                    SberbankPhoneUiState state = (SberbankPhoneUiState) FlowExtKt
                            .a(((app.dialog.PhoneViewModel) listParams).uiStateView, composerImpl).getValue();
                    if (state.loadStatus == app.dialog.LoadState.LOADED) {
                        composerImpl.X(-997180878);
                        // changed << 6 & 0x380 moves bits 1 to 3 of changed up to bits 7 to 9 and
                        // drops the rest. Example: changed 4 becomes 256, and changed 6 becomes
                        // 384.
                        PhoneScreenKt.phoneList(phoneInputHandler, listParams, paddingValues, composerImpl,
                                changed << 6 & 0x380);
                        composerImpl.p(false);
                    } else {
                        composerImpl.X(-997101456);
                        InputStep.showLoading(null,
                                InputStep.resolveMessage(state.progressMessage, state.isVpnConnected,
                                        composerImpl),
                                0L, composerImpl, 0, 5);
                        composerImpl.p(false);
                    }
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                ListKind listKind = (ListKind) this.first;
                ScreenViewModel screenViewModel = (ScreenViewModel) this.second;
                PaddingValues paddingValues = (PaddingValues) p1;
                ComposerImpl composerImpl = (ComposerImpl) p2;
                int changed = ((Number) p3).intValue();
                if ((changed & 6) == 0) {
                    changed |= composerImpl.f(paddingValues) ? 4 : 2;
                }
                if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
                    Modifier padded = PaddingKt.k(SizeKt.c, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
                    MeasurePolicy measurePolicy = BoxKt.d(center, false);
                    int compositeKeyHash = java.lang.Long.hashCode(composerImpl.T);
                    PersistentCompositionLocalMap localMap = composerImpl.l();
                    Modifier materialized = ComposedModifierKt.d(composerImpl, padded);
                    ComposeUiNode.P.getClass();
                    Function0 factory = ComposeUiNode.Companion.b;
                    composerImpl.a0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                    // A null listKind fails here with a NullPointerException, after the box steps
                    // have already run. Ordinal 0 renders the list and ordinal 1 the content.
                    int ordinal = listKind.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composerImpl.X(-266039437);
                            composerImpl.p(false);
                            // Any other ordinal closes its X/p(false) pair and throws.
                            throw new NoWhenBranchMatchedException();
                        }
                        composerImpl.X(-266034482);
                        // changed << 3 & 0x70 moves bits 1 to 3 up to bits 4 to 6. Example:
                        // changed 4 becomes 32, and changed 2 becomes 16.
                        ScreenUi.renderContent(screenViewModel, paddingValues, composerImpl, changed << 3 & 0x70);
                        composerImpl.p(false);
                    } else {
                        composerImpl.X(-266037938);
                        ScreenUi.renderList(screenViewModel, paddingValues, composerImpl, changed << 3 & 0x70);
                        composerImpl.p(false);
                    }
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Picks the snap bound for a pager fling from its velocity and the current page offset.
                PagerState pagerState = (PagerState) this.first;
                LayoutDirection layoutDirection = (LayoutDirection) this.second;
                // All three arguments must be boxed Floats, and unboxing a null throws a
                // NullPointerException; lowerBound and upperBound are the two candidate results.
                float velocity = (Float) p1;
                float lowerBound = (Float) p2;
                float upperBound = (Float) p3;
                // forward comes from PagerSnapLayoutInfoProviderKt.b with the velocity. It is
                // inverted when the measured orientation is not Vertical and the layout direction
                // is not Ltr, so a horizontal pager in a right-to-left layout flips its meaning.
                boolean forward = PagerSnapLayoutInfoProviderKt.b(pagerState, velocity);
                if (((PagerMeasureResult) pagerState.l()).e != Orientation.Vertical
                        && layoutDirection != LayoutDirection.Ltr) {
                    forward = !forward;
                }
                int pageSize = ((PagerMeasureResult) pagerState.l()).b;
                float pageOffset;
                // A measured page size of 0 yields an offset of 0 rather than a division by zero.
                if (pageSize == 0) {
                    pageOffset = 0.0F;
                } else {
                    pageOffset = PagerSnapLayoutInfoProviderKt.a(pagerState) / pageSize;
                }
                // The int cast truncates toward zero, so fraction keeps only the part beyond whole
                // pages, with the sign of pageOffset. Example: 2.7 gives 0.7, and -1.3 gives -0.3
                // because the cast yields -1; the test below uses the absolute value.
                float fraction = pageOffset - (int) pageOffset;
                Density density = pagerState.q;
                // 0: below the fling threshold, 1: positive fling, 2: negative fling.
                int flingDirection = 0;
                // The threshold SnapFlingBehaviorKt.a is converted through the pager's density
                // with q0 before the comparison, and a speed exactly at the threshold counts as a
                // fling. A NaN velocity fails both this test and velocity > 0, so it ends up as
                // flingDirection 2.
                if (!(Math.abs(velocity) < density.q0(SnapFlingBehaviorKt.a))) {
                    if (velocity > 0.0F) {
                        flingDirection = 1;
                    } else {
                        flingDirection = 2;
                    }
                }
                // Starting from lowerBound means flingDirection 2 returns lowerBound with no
                // further assignment, while flingDirection 1 returns upperBound.
                float result = lowerBound;
                if (flingDirection == 0) {
                    // With no fling, the choice runs in three steps. Past half a page, when
                    // |fraction| > 0.5, upperBound is taken when forward is true. Otherwise, if
                    // |pageOffset| is at least min(density-converted PagerStateKt.a, n()/2)
                    // divided by n(), upperBound is taken when forward is false. Otherwise the
                    // bound with the smaller magnitude wins, ties going to upperBound. Example: in
                    // that last step, bounds -30 and 50 return -30.
                    if (Math.abs(fraction) > 0.5F ? forward
                            : Math.abs(pageOffset)
                            >= Math.abs(Math.min(pagerState.q.q0(PagerStateKt.a), pagerState.n() / 2.0F)
                                    / pagerState.n()) ? !forward
                            : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                        result = upperBound;
                    }
                } else if (flingDirection != 1) {
                    if (flingDirection != 2) {
                        result = 0.0F;
                    }
                } else {
                    result = upperBound;
                }
                return result;
            }
        }
    }
}
