/*
 * Builds top-bar and row-button UI with Jetpack Compose, and every method follows the same
 * pattern. Each method folds per-argument change checks into a dirty bitmask. It runs its body
 * only when composerImpl.O accepts that mask, and otherwise calls R. The first two methods build a
 * material3 app bar, using TopAppBarColors, placed below window insets and backed by the theme's
 * appBackgroundColor. The first of them adds a custom draw step and a tap handler, and the second
 * hosts a search field with two biometric callbacks. The last two place a clickable chip inside a
 * RowScope, and each method ends by storing its arguments in recomposeScope.d.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import animators.ComposeContentLambda;
import app.LocalizedApplication;
import app.network.AppUtils;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.RippleIndication;
import app.theme.ThemeColors;
import app.theme.TopBarDimensions;
import app.theme.Typography2;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;
import kotlin.jvm.functions.Function3;
import app.res.ids.DrawableResources;
import kotlin.collections.ArraysKt;

/**
 * Holds only static composable functions and keeps no state of its own.
 */
public abstract class ButtonComponents {
    /**
     * Builds a top bar that shows str and an icon, with an actions slot and a tap callback. In
     * defaultFlags, bit 2 means icon was not supplied and bit 4 means actions was not supplied.
     * changed carries the caller's per-argument bits in three-bit fields, masked by 6, 48, 384 and
     * 3072 for str, icon, actions and onClick.
     */
    public static final void a(String str, int icon, Function3 actions, Function0 onClick, Composer composer, int changed, int defaultFlags) {
        int dirty;
        int iconDirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-102900614);
        // When the caller left str's field empty, the result of composerImpl.f(str) chooses 4 or 2
        // for that field; otherwise the caller's bits are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The icon field becomes 32 only when the icon was supplied and composerImpl.d(icon) is
        // true. Every other case, including a defaulted icon, gets 16. The caller's bits under 48
        // are not consulted here.
        if ((defaultFlags & 2) == 0 && composerImpl.d(icon)) {
            iconDirty = 32;
        } else {
            iconDirty = 16;
        }
        int combined = dirty | iconDirty;
        // A defaulted actions argument sets both 128 and 256 (that is, 384) in its field, without
        // checking the lambda.
        if ((defaultFlags & 4) != 0) {
            combined |= 384;
            dirty = combined;
        } else if ((changed & 384) == 0) {
            combined |= composerImpl.h(actions) ? 256 : 128;
            dirty = combined;
        } else {
            dirty = combined;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.h(onClick) ? 2048 : 1024;
        }
        // 1171 is 1 + 2 + 16 + 128 + 1024, which is bit 1 plus the low bit of each of the four
        // fields. The comparison with 1170 is false only when bit 1 is clear and each field holds
        // just its low bit. Example: changed is 0, icon is supplied and every check is false, so
        // dirty is 2|16|128|1024 = 1170 and O receives false.
        if (composerImpl.O(dirty & 1, (dirty & 1171) != 1170)) {
            composerImpl.T();
            // With bit 1 of changed set and y() false, the defaults are not reassigned, so icon
            // and actions keep the incoming values; only the icon field is cleared.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                if ((defaultFlags & 2) != 0) {
                    // -113 is ~112, so this clears bits 16, 32 and 64, the icon's whole field.
                    dirty &= -113;
                }
            } else {
                if ((defaultFlags & 2) != 0) {
                    // A missing icon falls back to DrawableResources.nd_chevron_left, and a
                    // missing actions slot falls back to ButtonSlots.spacerSlot.
                    icon = DrawableResources.nd_chevron_left;
                    dirty &= -113;
                }
                if ((defaultFlags & 4) != 0) {
                    actions = ButtonSlots.spacerSlot;
                }
            }
            composerImpl.q();
            // updatedOnClick wraps onClick in a MutableState, and the TapHandler receives this
            // holder rather than onClick itself.
            MutableState updatedOnClick = SnapshotStateKt.j(onClick, composerImpl);
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).titleStyle;
            TopBarDimensions topBarDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).topBar;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            // Orientation is read here because it is one of the two keys for rebuilding the
            // TapHandler below.
            int orientation = ((Configuration) composerImpl.j(AndroidCompositionLocals_androidKt.a)).orientation;
            Density density = (Density) composerImpl.j(CompositionLocalsKt.h);
            // One MutableInteractionSource is created when the stored value is the
            // Composer.Companion.a object and is reused after that. It is shared by the TapHandler
            // and both content lambdas.
            Object remembered = composerImpl.L();
            Object obj = Composer.Companion.a;
            if (remembered == obj) {
                remembered = InteractionSourceKt.a();
                composerImpl.h0(remembered);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) remembered;
            // insets combines two window-inset sources. The float from WindowInsetsKt.c(insets,
            // density).d() becomes the bar's top padding, while the WindowInsetsSides.e part of
            // the same insets goes to the app bar as barInsets.
            WindowInsets insets = WindowInsetsKt.f(WindowInsets_androidKt.b(composerImpl), WindowInsets_androidKt.a(composerImpl));
            float topBar = WindowInsetsKt.c(insets, density).d();
            long textBarTextIconColor = themeColors.topBarIconColor;
            boolean iconColorChanged = composerImpl.e(textBarTextIconColor);
            Object rememberedIndication = composerImpl.L();
            // The IndicationFactory is rebuilt whenever the check on topBarIconColor is true, so
            // it follows the theme's icon color; otherwise the stored one is reused.
            if (iconColorChanged || rememberedIndication == obj) {
                rememberedIndication = new IndicationFactory(textBarTextIconColor);
                composerImpl.h0(rememberedIndication);
            }
            IndicationFactory indicationFactory = (IndicationFactory) rememberedIndication;
            WindowInsets barInsets = WindowInsetsKt.e(insets, WindowInsetsSides.e);
            long textAppBackgroundColor = themeColors.appBackgroundColor;
            Shape recordTimeLabelTextSize = RectangleShapeKt.a;
            // The background comes first in the chain, so it fills both the topBar padding and the
            // area sized by topBarDimensions.height beneath it.
            Modifier barModifier = SizeKt.c(PaddingKt.k(BackgroundKt.a(Modifier.Companion.a, textAppBackgroundColor, recordTimeLabelTextSize), 0.0f, topBar, 0.0f, 0.0f, 13), topBarDimensions.height);
            boolean colorsChanged = composerImpl.f(themeColors);
            Object rememberedDraw = composerImpl.L();
            // DrawLambda is keyed only on themeColors, and variant 0 is the one passed here.
            if (colorsChanged || rememberedDraw == obj) {
                rememberedDraw = new DrawLambda(themeColors, 0);
                composerImpl.h0(rememberedDraw);
            }
            Modifier drawModifier = DrawModifierKt.b(barModifier, (Function1) rememberedDraw);
            Unit unit = Unit.INSTANCE;
            // The TapHandler is rebuilt when orientation or updatedOnClick compares as changed;
            // Unit is the fixed key passed to the pointer filter.
            boolean tapInputsChanged = composerImpl.d(orientation) | composerImpl.f(updatedOnClick);
            Object rememberedTap = composerImpl.L();
            if (tapInputsChanged || rememberedTap == obj) {
                rememberedTap = new TapHandler(orientation, mutableInteractionSource, updatedOnClick);
                composerImpl.h0(rememberedTap);
            }
            Modifier pointerModifier = SuspendingPointerInputFilterKt.a(drawModifier, unit, (PointerInputEventHandler) rememberedTap);
            float defaultHeight = TopAppBarDefaults.a;
            // topBarColor is the first color passed to TopAppBarDefaults and Color.b is the
            // second.
            TopAppBarColors appBarColors = TopAppBarDefaults.a(themeColors.topBarColor, Color.b, composerImpl);
            // The first lambda renders str with textStyle and the second receives the icon; both
            // share the interaction source and indicationFactory. (dirty << 3) & 7168 moves the
            // actions field from 128–512 to 1024–4096, the position of the fourth argument. The
            // constant 390 is 6 + 384, which marks the first and third arguments, the two lambdas.
            AppBarKt.b(ComposableLambdaKt.b(80128830, new StyledTextContent(mutableInteractionSource, indicationFactory, themeColors, topBarDimensions, textStyle, str), composerImpl), pointerModifier, ComposableLambdaKt.b(2009061056, new ComposeLambda(topBarDimensions, mutableInteractionSource, indicationFactory, icon, themeColors), composerImpl), actions, 0.0f, barInsets, appBarColors, composerImpl, ((dirty << 3) & 7168) | 390, 144);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // Order keeps the possibly defaulted icon and actions, together with the original
            // changed and defaultFlags.
            recomposeScope.d = new Order(str, icon, actions, onClick, changed, defaultFlags);
        }
    }

    /**
     * Builds a search top bar: a text field bound to textFieldState with searchHint and
     * focusRequester, one slot using triggerUnlockBiometric and one using launchBiometricPrompt.
     * Unlike a, it has no default flags, no draw step and no tap handler.
     */
    public static final void b(TextFieldState textFieldState, Function0 triggerUnlockBiometric, Function0 launchBiometricPrompt, String searchHint, FocusRequester focusRequester, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1517847457);
        // textFieldState is checked even when the caller set bits under 6, and focusRequester gets
        // no field in dirty.
        int dirty = (composerImpl.f(textFieldState) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(triggerUnlockBiometric) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.h(launchBiometricPrompt) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.f(searchHint) ? 2048 : 1024;
        }
        // 9363 is 1 + 2 + 16 + 128 + 1024 + 8192. 9362 includes 8192, which only the incoming
        // changed can supply, so the comparison is false only when the caller passes 8192 with bit
        // 1 clear and every other field holding its low bit.
        if (composerImpl.O(dirty & 1, (dirty & 9363) != 9362)) {
            TopBarDimensions topBarDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).topBar;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            Object remembered = composerImpl.L();
            if (remembered == Composer.Companion.a) {
                remembered = InteractionSourceKt.a();
                composerImpl.h0(remembered);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) remembered;
            Density density = (Density) composerImpl.j(CompositionLocalsKt.h);
            // This uses the same inset, top-padding and height setup as a, but barModifier goes to
            // the app bar with no draw or pointer step added.
            WindowInsets insets = WindowInsetsKt.f(WindowInsets_androidKt.b(composerImpl), WindowInsets_androidKt.a(composerImpl));
            float topBar = WindowInsetsKt.c(insets, density).d();
            WindowInsets barInsets = WindowInsetsKt.e(insets, WindowInsetsSides.e);
            long textAppBackgroundColor = themeColors.appBackgroundColor;
            Shape recordTimeLabelTextSize = RectangleShapeKt.a;
            Modifier barModifier = SizeKt.c(PaddingKt.k(BackgroundKt.a(Modifier.Companion.a, textAppBackgroundColor, recordTimeLabelTextSize), 0.0f, topBar, 0.0f, 0.0f, 13), topBarDimensions.height);
            float defaultHeight = TopAppBarDefaults.a;
            TopAppBarColors appBarColors = TopAppBarDefaults.a(themeColors.topBarColor, Color.b, composerImpl);
            // The flags 3462 are 6 + 384 + 3072, marking the first, third and fourth arguments,
            // the three lambdas. They are constant rather than taken from dirty. The two biometric
            // callbacks travel inside the lambdas.
            AppBarKt.b(ComposableLambdaKt.b(2125211493, new TextFieldSlots(themeColors, topBarDimensions, focusRequester, textFieldState, searchHint, 0), composerImpl), barModifier, ComposableLambdaKt.b(-2100107929, new ComposeContentLambda(mutableInteractionSource, themeColors, triggerUnlockBiometric, topBarDimensions, 1), composerImpl), ComposableLambdaKt.b(-996026352, new app.ui.lambda.ComposeLambda(4, textFieldState, launchBiometricPrompt), composerImpl), 0.0f, barInsets, appBarColors, composerImpl, 3462, 144);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // SearchBarRecompose receives the original changed, not dirty.
            recomposeScope.d = new SearchBarRecompose(textFieldState, triggerUnlockBiometric, launchBiometricPrompt, searchHint, focusRequester, changed, 0);
        }
    }

    /**
     * Help chip inside a row. Clicking it runs onClick, and the label comes from StringRes.Help.
     */
    public static final void c(RowScope rowScope, Function0 onClick, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1170912496);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(rowScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onClick) ? 32 : 16;
        }
        // 19 is 1 + 2 + 16. The body is skipped only when bit 1 is clear and both fields hold just
        // their low bit, giving 2|16 = 18.
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            Typography2 typography = (Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape);
            float padding = 4;
            // The padding is 12 on the first side and 4 on the other three, followed by row
            // alignment with Alignment.Companion.k and SizeKt.m with 92.
            Modifier padded = PaddingKt.j(Modifier.Companion.a, 12, padding, padding, padding);
            Modifier aligned = SizeKt.m(((RowScopeInstance) rowScope).a(padded, Alignment.Companion.k), 92, 0.0f, 2);
            Object rememberedIndication = composerImpl.L();
            Object obj = Composer.Companion.a;
            if (rememberedIndication == obj) {
                rememberedIndication = new RippleIndication(true);
                composerImpl.h0(rememberedIndication);
            }
            RippleIndication rippleIndication = (RippleIndication) rememberedIndication;
            Object rememberedSource = composerImpl.L();
            if (rememberedSource == obj) {
                rememberedSource = InteractionSourceKt.a();
                composerImpl.h0(rememberedSource);
            }
            // The indication, source and shape are created on the first pass and reused
            // afterwards, because none of them has a changed-key.
            Modifier clickable = ClickableKt.b(aligned, (MutableInteractionSource) rememberedSource, rippleIndication, false, onClick, 28);
            Object rememberedShape = composerImpl.L();
            if (rememberedShape == obj) {
                rememberedShape = RoundedCornerShapeKt.a(2);
                composerImpl.h0(rememberedShape);
            }
            // The chain order is clickable, then the clip to the corner shape of 2, then the
            // accentColor background, then inner padding of 8 and 6.
            Modifier boxModifier = PaddingKt.h(BackgroundKt.a(ClipKt.a(clickable, (RoundedCornerShape) rememberedShape), themeColors.accentColor, RectangleShapeKt.a), 8, 6);
            MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.e, false);
            int compoundKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, boxModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            // Everything from a0() to p(true) belongs to one Box node built with measurePolicy,
            // localMap, compoundKeyHash and the materialized boxModifier. The Text placed between
            // them is its content.
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, compoundKeyHash, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            // The label is read from resources on every pass rather than stored.
            String label = resources.getString(StringRes.Help);
            long textColor = Color.c;
            long textSize = TextUnitKt.c(14);
            boolean typographyChanged = composerImpl.f(typography);
            Object rememberedStyle = composerImpl.L();
            if (typographyChanged || rememberedStyle == obj) {
                // The style derives from typography.buttonStyle and is rebuilt when typography
                // compares as changed.
                rememberedStyle = TextStyle.a(typography.buttonStyle, 0L, 0L, null, null, 0L, 3, 0L, new PlatformTextStyle(), null, 0, 16220159);
                composerImpl.h0(rememberedStyle);
            }
            // Color.c and TextUnitKt.c(14) are passed explicitly alongside rememberedStyle.
            TextKt.b(label, null, textColor, textSize, null, 0L, null, 0L, 0, false, 1, 0, (TextStyle) rememberedStyle, composerImpl, 24960, 12607488, 114666);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // This uses the same holder class as d; the last argument is 0 here and 1 in d.
            recomposeScope.d = new RowSlotFunction(rowScope, onClick, changed, 0);
        }
    }

    /**
     * Builds a language chip in a row. It shows the short name for the current language in
     * accentColor and may add a second line for the context language; clicking runs onClick.
     */
    public static final void d(RowScope rowScope, Function0 onClick, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(999198759);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(rowScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onClick) ? 32 : 16;
        }
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            float padding = 8;
            // The value 8 serves as both the padding and the corner radius of the clip shape, and
            // 44 goes to SizeKt.g.
            Modifier sized = SizeKt.g(PaddingKt.h(Modifier.Companion.a, padding, 2), 44);
            Object rememberedShape = composerImpl.L();
            Object obj = Composer.Companion.a;
            if (rememberedShape == obj) {
                rememberedShape = RoundedCornerShapeKt.a(padding);
                composerImpl.h0(rememberedShape);
            }
            Modifier clipped = ClipKt.a(sized, (RoundedCornerShape) rememberedShape);
            Modifier aligned = ((RowScopeInstance) rowScope).a(clipped, Alignment.Companion.k);
            Object rememberedIndication = composerImpl.L();
            if (rememberedIndication == obj) {
                rememberedIndication = new RippleIndication(true);
                composerImpl.h0(rememberedIndication);
            }
            RippleIndication rippleIndication = (RippleIndication) rememberedIndication;
            Object rememberedSource = composerImpl.L();
            if (rememberedSource == obj) {
                rememberedSource = InteractionSourceKt.a();
                composerImpl.h0(rememberedSource);
            }
            // The chain order is padding, size, clip, row alignment, clickable with the stored
            // ripple and source, and then SizeKt.o with 2.
            Modifier textModifier = SizeKt.o(ClickableKt.b(aligned, (MutableInteractionSource) rememberedSource, rippleIndication, false, onClick, 28), 2);
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            // The text is rebuilt only when themeColors or resources compare as changed. context
            // is not a key, so a locale change that leaves both unchanged reuses the earlier text.
            boolean inputsChanged = composerImpl.f(themeColors) | composerImpl.f(resources);
            Object rememberedText = composerImpl.L();
            if (inputsChanged || rememberedText == obj) {
                // Example: the current language is "en", the context locale is "de", and "de" is
                // in supportedLanguages, so str is "de" and two lines appear. A context language
                // of "en", null or unsupported gives a single line.
                String language = ErrorReporter.currentLocale().getLanguage();
                Locale contextLocale = ErrorReporter.contextLocale(context);
                String language2 = contextLocale != null ? contextLocale.getLanguage() : null;
                // A faded second line names the context language when it differs and is supported
                String str = (language2 == null || language2.equals(language) || !ArraysKt.contains(LocalizedApplication.supportedLanguages, language2)) ? null : language2;
                AnnotatedString.Builder builder = new AnnotatedString.Builder();
                int primaryStyle = builder.f(new SpanStyle(themeColors.accentColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                // The finally keeps builder.d(primaryStyle) paired with the builder.f call even if
                // getString throws.
                try {
                    builder.c(resources.getString(AppUtils.languageShortIndex(language)));
                } finally {
                    builder.d(primaryStyle);
                }
                if (str != null) {
                    int secondaryStyle = builder.f(new SpanStyle(Color.b(0.5f, themeColors.textColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                    try {
                        // The newline is appended inside the secondary style span, just before the
                        // second name.
                        builder.a.append('\n');
                        builder.c(resources.getString(AppUtils.languageShortIndex(str)));
                    } finally {
                        builder.d(secondaryStyle);
                    }
                }
                // The built AnnotatedString is stored and reused until the keys change.
                rememberedText = builder.g();
                composerImpl.h0(rememberedText);
            }
            // The text size comes from topBar.actionLanguageTextSize and the style from
            // buttonStyle.
            TextKt.c((AnnotatedString) rememberedText, textModifier, 0L, ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).topBar.actionLanguageTextSize, 0L, null, 0L, 0, false, 0, 0, null, null, ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).buttonStyle, composerImpl, 0, 0, 262124);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            recomposeScope.d = new RowSlotFunction(rowScope, onClick, changed, 1);
        }
    }
}
