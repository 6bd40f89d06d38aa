/*
 * Draws a loading indicator and resolves the text shown with it. showLoading reads dimensions,
 * typography and colors from theme composition locals and remembers a Boolean state that starts
 * false. It hands the delay from Timeouts and that state to an ItemList that is passed to
 * EffectsKt.d. Once the state reads true, it lays out a padded column holding a 48-unit progress
 * indicator, a 16-unit spacer and, when a message is present, styled text. resolveMessage builds
 * the message string from resource ids and can add a VPN hint.
 */
package app.ui2;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;
import timing.Timeouts;
import app.res.ids.StringRes;
import app.util2.ErrorReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Spinner with an optional message below it. Nothing is drawn until the
 * remembered visibility flag, driven by a launched effect, becomes true.
 */
public abstract class InputStep {
    public static final void showLoading(Modifier modifier,
            String message,
            long timeout,
            Composer composer,
            int $changed,
            int $default) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-522649399);
        // Bit 0 of $default marks modifier as defaulted: its change slot is then forced to 6, and
        // Modifier.Companion.a replaces the argument only inside the composing branch.
        int modifierDefault = $default & 1;
        int $dirty;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = $changed | (composerImpl.f(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        // Bit 1 of $default marks message as defaulted; its slot is set to 0x30 in that case,
        // otherwise to 32 or 16 by f, without reading $changed.
        int $default3 = $default & 2;
        int $dirty1;
        String message2;
        if ($default3 != 0) {
            $dirty1 = $dirty | 0x30;
            message2 = message;
        } else {
            message2 = message;
            $dirty1 = $dirty | (composerImpl.f(message) ? 32 : 16);
        }
        // The timeout slot is fixed at 0x180 without examining the argument.
        int $dirty2 = $dirty1 | 0x180;
        long modifier3;
        // Mask 0x93 keeps bit 0 and one bit from each of the three slots, and the comparison is
        // false only for the exact pattern 0x92; for example, modifier slot 2, message slot 16 and
        // the forced 0x180 give 0x192 & 0x93 = 0x92.
        if (composerImpl.O($dirty2 & 1, ($dirty2 & 0x93) != 146)) {
            Modifier emptyModifier = Modifier.Companion.a;
            if (modifierDefault != 0) {
                modifier2 = emptyModifier;
            }
            if ($default3 != 0) {
                message2 = null;
            }
            // The composing path uses Timeouts.timeoutMillis as the delay; the timeout argument is
            // read only in the else branch below.
            long delay = Timeouts.timeoutMillis;
            AppDimensions appDimensions = (AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens);
            Typography2 typography = (Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape);
            ThemeColors colors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);

            // The first composition finds the empty-slot marker and stores a new state holding
            // false; later passes get back the same object, so the flag survives recomposition.
            Object rememberedState = composerImpl.L();
            Object emptySlot = Composer.Companion.a;
            if (rememberedState == emptySlot) {
                rememberedState = SnapshotStateKt.e(Boolean.FALSE);
                composerImpl.h0(rememberedState);
            }
            final State isVisible = (MutableState) rememberedState;

            // The delay, boxed as a Long, is the key passed to EffectsKt.d together with the
            // remembered ItemList.
            Object rememberedKey = Long.valueOf(delay);
            Object rememberedEffect = composerImpl.L();
            if (rememberedEffect == emptySlot) {
                // The ItemList is built once from the delay and the visibility state; later passes
                // only copy the delay into modifier3.
                rememberedEffect = new ItemList(modifier3 = delay, isVisible, null, 0);
                composerImpl.h0(rememberedEffect);
            } else {
                modifier3 = delay;
            }
            EffectsKt.d(composerImpl, rememberedKey, (Function2) rememberedEffect);

            // While the state is false, only the empty branch below runs and nothing is emitted.
            if ((Boolean) isVisible.getValue()) {
                composerImpl.X(-991379944);
                Modifier sizedModifier = SizeKt.j(modifier2.A(SizeKt.a), 0.0F, 0.0F, 600, 0.0F, 11);
                float f = 16;
                float verticalPadding = 8;
                // The padding arguments alternate 16 and 8 and are applied on top of the sized
                // caller modifier.
                Modifier paddedModifier = PaddingKt.j(sizedModifier, f, verticalPadding, f, verticalPadding);
                ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, composerImpl, 54);
                int $changed3 = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap pCLocalMap = composerImpl.l();
                Modifier composed$default = ComposedModifierKt.d(composerImpl, paddedModifier);

                Function0 function = ComposeUiNode.Companion.b;
                composerImpl.a0();
                // Field S chooses between k with the node factory and k0; the five Updater calls
                // below run in both cases.
                if (composerImpl.S) {
                    composerImpl.k(function);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, columnMeasurePolicy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, pCLocalMap, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, $changed3, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, composed$default, ComposeUiNode.Companion.c);

                // The indicator and spacer are built from the empty modifier, not modifier2, so
                // the caller's modifier reaches only the column.
                ProgressIndicatorKt.a(SizeKt.g(emptyModifier, 48), colors.progressColor, 0.0F, 0L, 0, 0.0F, composerImpl, 6, 60);
                SpacerKt.a(composerImpl, SizeKt.c(emptyModifier, f));
                // A null message, which is also the default when bit 1 of $default is set, leaves
                // only the indicator and spacer.
                if (message2 != null) {
                    composerImpl.X(1208606796);
                    long textColor = colors.textColor;
                    long fontSize = appDimensions.buttonWithoutBackgroundDimensions.textSize;
                    TextStyle textStyle = typography.textStyle;
                    // Shifting $dirty2 right by 3 and masking with 0xe moves message's slot into
                    // StyledText's first slot; for example, 32 >> 3 = 4.
                    StyledTextKt.StyledText(message2, null, textColor, fontSize, 0.0F, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, textStyle, composerImpl,
                            $dirty2 >> 3 & 0xe, 0, 130034);
                    composerImpl.p(false);
                } else {
                    composerImpl.X(1208823176);
                    composerImpl.p(false);
                }
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(-990763943);
                composerImpl.p(false);
            }
        } else {
            // When the check above fails, R is called and none of the theme, state or layout work
            // runs; modifier3 takes the timeout argument instead.
            composerImpl.R();
            modifier3 = timeout;
        }
        // If r returns a scope, it stores an AdPosition holding the current modifier, message and
        // delay, plus the original $changed and $default.
        RecomposeScopeImpl endRestartGroup = composerImpl.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new AdPosition(modifier2, message2, modifier3, $changed, $default);
        }
    }

    /**
     * A messageIdRes of 0 falls back to StringRes.PleaseWait. StringRes.ServerFaultMsg never gets
     * the StringRes.TryOffVPN hint, even when includeVpnHint is true.
     */
    public static final String resolveMessage(int messageIdRes, boolean includeVpnHint, Composer composer) {
        int messageIdRes2;
        if (messageIdRes == 0) {
            messageIdRes2 = StringRes.PleaseWait;
        } else {
            messageIdRes2 = messageIdRes;
        }

        // The composer is cast to ComposerImpl before this local is read, so any other Composer
        // implementation fails with a ClassCastException.
        ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.c;

        Resources resources2 = (Resources) ((ComposerImpl) composer).j(localContext);
        // In every other case, the resolved id and StringRes.TryOffVPN go to
        // ErrorReporter.appendHint along with the same Resources.
        if (messageIdRes2 == StringRes.ServerFaultMsg || !includeVpnHint) {
            return resources2.getString(messageIdRes2);
        }
        return ErrorReporter.appendHint(messageIdRes2, StringRes.TryOffVPN, resources2);
    }
}
